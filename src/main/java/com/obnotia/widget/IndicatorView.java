/*
 * Draws a horizontal row of count dots and marks the dot at currentPosition with its own radius
 * and paint. setIndicatorColor creates both paints that onDraw uses, so call it before the view
 * draws with a count above zero. setIndicatorRadius fixes the sizes and the spacing; setCount and
 * pageSelected update the state and trigger a new layout or a redraw.
 */
package com.obnotia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {

    private int count;
    private int currentPosition;
    private float selectedRadius;
    private float unselectedRadius;
    private float centerDistance;
    private Paint mSelectedPaint;
    private Paint mUnselectedPaint;
    public IndicatorView(Context context) {
        super(context);

    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void setIndicatorColor(int selectedColor,int unselectedColor){
        mSelectedPaint = new Paint();
        mSelectedPaint.setColor(selectedColor);
        mSelectedPaint.setAntiAlias(true);
        mUnselectedPaint = new Paint();
        mUnselectedPaint.setAntiAlias(true);
        mUnselectedPaint.setColor(unselectedColor);
    }


    public void setIndicatorRadius(float selectedRadius,float unselectedRadius,float centerDistance){
        this.selectedRadius = selectedRadius;
        this.unselectedRadius = unselectedRadius;
        // The spacing is raised to at least the sum of the radii so neighbouring dots never
        // overlap: radii 4 and 3 with a requested spacing of 5 give 7.
        this.centerDistance = Math.max(selectedRadius + unselectedRadius,centerDistance);
    }

    public void setCount(int count){
        this.count = count;
        requestLayout();
    }
    public void pageSelected(int position){
        currentPosition = position;
        // Only a redraw is needed, because the measured size does not depend on the selected
        // position.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height;
        int pt = getPaddingTop();
        int pb = getPaddingBottom();
        switch (h){
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                float max = Math.max(selectedRadius, unselectedRadius);
                // The cast applies to max before doubling, so a radius of 3.6 truncates to 3 and
                // gives a diameter of 6.
                int diameter = (int) max * 2;
                // The height is the diameter plus the vertical padding, capped by the parent's
                // limit.
                height = Math.min(diameter + pt + pb,heightSize);
                break;
            default:
                // UNSPECIFIED measures to zero height.
                height = 0;
        }

        // The width ignores count and uses the default size, which is the parent-offered width in
        // EXACTLY and AT_MOST modes.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < count ; i++) {
            float r;
            if (i == currentPosition){
                r = selectedRadius;
            }else {
                r = unselectedRadius;
            }
            Paint paint;
            if (i == currentPosition){
                paint = mSelectedPaint;
            }else {
                paint = mUnselectedPaint;
            }
            // Each dot is offset by the larger radius. With selected radius 4 at index 0, unselected
            // 3 at index 1, and spacing 7, the centres are 4 and 11 plus left padding.
            float cx = getPaddingLeft() + i * centerDistance + Math.max(selectedRadius, unselectedRadius);
            // This is the vertical middle of the padded area in integer pixels: an inner height of
            // 9 gives an offset of 4.
            float cy = getPaddingTop() + (getMeasuredHeight() - getPaddingTop() - getPaddingBottom())/ 2;
            canvas.drawCircle(cx,cy,r,paint);
        }
    }

}
