/*
 * Splits its height into one equal row per entry and draws each entry centred in its row,
 * highlighting the one in choose. onTouchEvent maps the finger's y to a row index; select reports
 * an entry only when that index changes and lies within the data, so a drag reports each new row
 * once. Finger down and finger up or cancel are reported to the second listener with true and
 * false, and lifting the finger clears the highlight.
 */
package com.obnotia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的字母索引条: draws its entries top to bottom in equal rows. Touching or dragging
 * over a row reports that entry once per change; finger down and up are reported to the second
 * listener, so the caller can show a hint meanwhile.
 */
public class MyLetterListView extends View {

    /**
     * Never null: setData replaces null with an empty array, and an empty array turns off both
     * drawing and touch handling.
     */
    private String[] data = new String[0];
    /**
     * Index of the highlighted entry, or -1 for none; setData resets it because the old index may
     * not fit the new data.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private OnTouchingLetterChangedListener2 onTouchingLetterChangedListener2;

    public MyLetterListView(Context context) {
        super(context);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLetterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(String[] data) {
        this.data = data == null ? new String[0] : data;
        choose = -1;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    public void setOnTouchingLetterChangedListener2(OnTouchingLetterChangedListener2 listener) {
        this.onTouchingLetterChangedListener2 = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.length == 0) {
            return;
        }
        // For example, a 520 px view with 26 entries gives rows of 20 px.
        float rowHeight = getHeight() / (float) data.length;
        // The text takes 80% of a row but no more than 12 sp, so short lists don't get oversized
        // letters.
        paint.setTextSize(Math.min(rowHeight * 0.8f, 12 * getResources().getDisplayMetrics().scaledDensity));
        for (int i = 0; i < data.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#757575"));
            float x = getWidth() / 2f - paint.measureText(data[i]) / 2f;
            // Subtracting half of ascent plus descent moves the baseline so the glyphs sit centred
            // on the row's middle, e.g. row 3 of 20 px centres on y 70.
            float y = rowHeight * i + rowHeight / 2f - (paint.ascent() + paint.descent()) / 2f;
            canvas.drawText(data[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.length == 0) {
            return false;
        }
        // With 520 px and 26 entries, a touch at y 250 gives 250 / 520 × 26 = 12.5, truncated to
        // row 12; indexes outside the data are discarded in select.
        int index = (int) (event.getY() / getHeight() * data.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (onTouchingLetterChangedListener2 != null) {
                    onTouchingLetterChangedListener2.onTouchingLetterChanged2(true);
                }
                select(index);
                return true;
            case MotionEvent.ACTION_MOVE:
                select(index);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                if (onTouchingLetterChangedListener2 != null) {
                    onTouchingLetterChangedListener2.onTouchingLetterChanged2(false);
                }
                return true;
            default:
                return true;
        }
    }

    private void select(int index) {
        // Comparing with choose means a drag within one row reports its entry only once, not on
        // every move event.
        if (index == choose || index < 0 || index >= data.length) {
            return;
        }
        choose = index;
        invalidate();
        if (onTouchingLetterChangedListener != null) {
            onTouchingLetterChangedListener.onTouchingLetterChanged(data[index]);
        }
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public interface OnTouchingLetterChangedListener2 {
        void onTouchingLetterChanged2(Boolean isdown);
    }
}
