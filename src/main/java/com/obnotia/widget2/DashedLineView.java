/*
 * Draws a straight dashed line across the view's content area, either horizontally or vertically.
 * The stroke is as thick as the content box is across. The constructor reads the color, dash
 * length, gap and orientation from XML attributes. The setters change the same fields later and
 * call invalidate so that onDraw repaints. onDraw picks one of two loops, which lay dashes end to
 * end from the padded start edge to the padded far edge.
 */
package com.obnotia.widget2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.obnotia.R;

public class DashedLineView extends View {

    /**
     * Values for orientation. setOrientation accepts only these two, but an attribute value that
     * is neither still draws horizontally, because onDraw treats anything other than VERTICAL as
     * horizontal.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color;
    private int dashWidth;
    private int dashGap;
    private int orientation = HORIZONTAL;

    public DashedLineView(Context context) {
        this(context, null);
    }

    public DashedLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashedLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DashedLineView, defStyleAttr, 0);
        // Grey is used when no color is given.
        color = typedArray.getColor(R.styleable.DashedLineView_lineColor, 0xFF888888);
        dashWidth = typedArray.getDimensionPixelSize(R.styleable.DashedLineView_dashWidth, 0);
        dashGap = typedArray.getDimensionPixelSize(R.styleable.DashedLineView_dashGap, 0);
        orientation = typedArray.getInteger(R.styleable.DashedLineView_lineOrientation, HORIZONTAL);

        paint.setColor(color);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A zero dash length draws nothing. It also keeps the loops below from running forever,
        // since with a zero gap as well neither start coordinate would ever advance.
        if (dashWidth == 0) {
            return;
        }

        if (orientation == VERTICAL) {
            drawVertical(canvas);
        } else {
            drawHorizontal(canvas);
        }
    }

    private void drawVertical(Canvas canvas) {
        int paintWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // The stroke fills the full content width, so each dash is as wide as the view between its
        // left and right padding.
        paint.setStrokeWidth(paintWidth);

        int defaultBottom = getHeight() - getPaddingBottom();
        // The stroke is centred on the line, so the line runs down the middle of the content.
        float startX = getPaddingLeft() + paintWidth / 2f;
        float startY = getPaddingTop();
        float stopX = startX + 0.f;
        float stopY = startY + dashWidth;
        // Each pass draws one dash and clips it at the bottom edge. For example, content from 0 to
        // 100 with dash 30 and gap 10 gives dashes 0–30, 40–70 and 80–100; startY then becomes 110
        // and the loop ends.
        while (startY < defaultBottom) {
            float drawStopY = stopY > defaultBottom ? defaultBottom : stopY;
            canvas.drawLine(startX, startY, stopX, drawStopY, paint);
            startY = drawStopY + dashGap;
            stopY = startY + dashWidth;
        }
    }

    private void drawHorizontal(Canvas canvas) {
        int paintHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        paint.setStrokeWidth(paintHeight);

        int defaultRight = getWidth() - getPaddingRight();
        float startX = getPaddingLeft();
        // The stroke is centred on the line, so the line runs along the middle of the content.
        float startY = getPaddingTop() + paintHeight / 2f;
        float stopX = startX + dashWidth;
        float stopY = startY + 0.f;
        // Same stepping as drawVertical, but along x: each dash is cut off at the right padding
        // edge, and the next one starts one gap past where the last one ended.
        while (startX < defaultRight) {
            float drawStopX = stopX > defaultRight ? defaultRight : stopX;
            canvas.drawLine(startX, startY, drawStopX, stopY, paint);
            startX = drawStopX + dashGap;
            stopX = startX + dashWidth;
        }
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException();
        }

        this.orientation = orientation;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    public void setDashWidth(int dashWidth) {
        this.dashWidth = dashWidth;
        invalidate();
    }

    public void setDashGap(int dashGap) {
        this.dashGap = dashGap;
        invalidate();
    }
}
