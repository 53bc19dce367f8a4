/*
 * Keeps both thumbs as fractions of the track, 0 to 1, and converts to absolute values only when
 * reporting or when setRange is given values. A touch maps the finger's x to a fraction over the
 * track's screen span and moves the thumb chosen on ACTION_DOWN; listeners hear only of fractions
 * that really changed. The setters clamp so the lower fraction never passes the upper, and each
 * invalidates so onDraw repaints from the two fractions.
 */
package com.obnotia.widget2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 价格区间选择条: two thumbs on one track between an absolute minimum and maximum. Dragging a
 * thumb reports the new pair to both kinds of listener; values set from code are not reported.
 * Built in code with its bounds, or from a layout with the bounds 0 to android:max (default
 * 20000, the price popup's open upper end).
 *
 * @param <T> the value type; the callers' bounds are Integer, and values are reported as Integer
 */
public class RangeSeekBar<T extends Number> extends View {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int DEFAULT_MAX = 20000;

    private final double absMin;
    private final double absMax;
    private double normalizedMinValue = 0d;
    private double normalizedMaxValue = 1d;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float lineHeight;
    /**
     * Which thumb the current gesture moves; set on ACTION_DOWN and cleared on ACTION_UP or
     * ACTION_CANCEL.
     */
    private boolean draggingMin;
    private boolean draggingMax;

    private OnRangeSeekBarChangeListener<T> listener;
    private OnRangeChangedListener rangeChangedListener;

    public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) {
        super(context);
        absMin = absoluteMinValue.doubleValue();
        absMax = absoluteMaxValue.doubleValue();
        thumbRadius = dp(12);
        lineHeight = dp(3);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads android:max straight from the attribute set, falling back to DEFAULT_MAX; the
        // lower bound here is always 0.
        int max = attrs.getAttributeIntValue(ANDROID_NS, "max", DEFAULT_MAX);
        absMin = 0;
        absMax = max;
        thumbRadius = dp(12);
        lineHeight = dp(3);
    }

    private float dp(int value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Binding adapter for the range listener; null removes it.
     */
    public static void setOnRangeChangedListener(RangeSeekBar<?> view, OnRangeChangedListener listener) {
        view.rangeChangedListener = listener;
    }

    /**
     * Binding adapter: moves the thumbs to range[0] and range[1], in absolute values. A null or
     * short array is ignored.
     */
    public static void setRange(RangeSeekBar<?> view, int[] range) {
        if (range == null || range.length < 2) {
            return;
        }
        // The upper thumb is reset first so the new lower value is not clamped by the old upper
        // one. With bounds 0 to 20000 and range {5000, 12000}, min becomes 0.25, then max 0.6; a
        // reversed {12000, 5000} leaves both thumbs at 0.6.
        view.normalizedMaxValue = 1d;
        view.setNormalizedMinValue(view.valueToNormalized(range[0]));
        view.setNormalizedMaxValue(view.valueToNormalized(range[1]));
    }

    /**
     * Sets the lower thumb, 0 to 1 of the track (clamped, and not past the upper thumb).
     */
    public void setNormalizedMinValue(double value) {
        // Clamped first to the upper thumb, then into 0..1, so values beyond the absolute bounds
        // pin to an end.
        normalizedMinValue = Math.max(0d, Math.min(1d, Math.min(value, normalizedMaxValue)));
        invalidate();
    }

    /**
     * Sets the upper thumb, 0 to 1 of the track (clamped, and not below the lower thumb).
     */
    public void setNormalizedMaxValue(double value) {
        normalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(value, normalizedMinValue)));
        invalidate();
    }

    private double valueToNormalized(double value) {
        // Equal bounds would divide by zero, so every value then maps to 0. With bounds 0 to
        // 20000, value 5000 gives 0.25.
        return absMax == absMin ? 0d : (value - absMin) / (absMax - absMin);
    }

    private double normalizedToValue(double normalized) {
        return absMin + normalized * (absMax - absMin);
    }

    @SuppressWarnings("unchecked")
    private T toT(double value) {
        // Rounds to the nearest int and boxes an Integer whatever T is; 4999.6 reports 5000.
        return (T) Integer.valueOf((int) Math.round(value));
    }

    private float trackStart() {
        // The track is inset by the thumb radius at each end, so a thumb at 0 or 1 is drawn fully
        // inside the padding.
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        // At least 1, so screenToNormalized never divides by zero before layout gives a width.
        // Example: 400 px wide, no padding, density 2 gives radius 24 and a track from 24 to 376,
        // width 352.
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float normalizedToScreen(double normalized) {
        return (float) (trackStart() + normalized * trackWidth());
    }

    private double screenToNormalized(float x) {
        // A finger beyond either end clamps to 0 or 1; on the example track, x = 112 gives (112 -
        // 24) / 352 = 0.25.
        return Math.max(0d, Math.min(1d, (x - trackStart()) / trackWidth()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 200dp wide and a height of one thumb diameter plus 8dp and the vertical
        // padding; resolveSize lets an exact or at-most parent spec win.
        int width = resolveSize((int) dp(200), widthMeasureSpec);
        int height = resolveSize((int) (2 * thumbRadius + dp(8)) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float minX = normalizedToScreen(normalizedMinValue);
        float maxX = normalizedToScreen(normalizedMaxValue);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#e0e0e0"));
        // Grey full track first, then the blue span between the thumbs over it, then the thumbs on
        // top.
        canvas.drawRect(trackStart(), cy - lineHeight / 2, trackStart() + trackWidth(), cy + lineHeight / 2, paint);
        paint.setColor(Color.parseColor("#47b8e0"));
        canvas.drawRect(minX, cy - lineHeight / 2, maxX, cy + lineHeight / 2, paint);
        // Each thumb is a white disc with a blue ring drawn over its edge by the stroke pass.
        for (float x : new float[]{minX, maxX}) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x, cy, thumbRadius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#47b8e0"));
            canvas.drawCircle(x, cy, thumbRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar does not consume the touch and moves nothing.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is dragged; on a tie the one the finger is beyond.
                float dMin = Math.abs(x - normalizedToScreen(normalizedMinValue));
                float dMax = Math.abs(x - normalizedToScreen(normalizedMaxValue));
                // When the thumbs coincide, a finger left of them moves the lower thumb and any
                // other the upper, so the pair can be pulled apart in either direction.
                draggingMin = dMin < dMax || (dMin == dMax && x < normalizedToScreen(normalizedMinValue));
                draggingMax = !draggingMin;
                // Keeps a scrolling parent from taking over the gesture while a thumb is dragged.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The down position already moves the chosen thumb, so a tap jumps it to the
                // finger.
                trackTouch(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackTouch(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggingMin = false;
                draggingMax = false;
                return true;
            default:
                return true;
        }
    }

    private void trackTouch(float x) {
        // The old fractions let a move that the clamps leave unchanged go unreported.
        double oldMin = normalizedMinValue;
        double oldMax = normalizedMaxValue;
        if (draggingMin) {
            setNormalizedMinValue(screenToNormalized(x));
        } else if (draggingMax) {
            setNormalizedMaxValue(screenToNormalized(x));
        }
        if (oldMin != normalizedMinValue || oldMax != normalizedMaxValue) {
            // Both listeners get the same rounded values, the second as floats; bounds 0 to 20000
            // and fractions 0.25 and 0.6 report 5000 and 12000.
            T min = toT(normalizedToValue(normalizedMinValue));
            T max = toT(normalizedToValue(normalizedMaxValue));
            if (listener != null) {
                listener.onRangeSeekBarValuesChanged(this, min, max);
            }
            if (rangeChangedListener != null) {
                rangeChangedListener.onRangeChanged(this, min.floatValue(), max.floatValue());
            }
        }
    }

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar bar, float minValue, float maxValue);
    }
}
