/*
 * Keeps the image square whenever the width is bounded, by reusing the width constraint as the
 * height constraint; with an unspecified width, it measures normally.
 */
package com.obnotia.widget2;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class W1H1ImageView extends AppCompatImageView {
    public W1H1ImageView(Context context) {
        super(context);
    }

    public W1H1ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public W1H1ImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Under EXACTLY or AT_MOST the width spec is also used as the height spec, so both sides
        // get the same limit.
        super.onMeasure(widthMeasureSpec, widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST ? widthMeasureSpec : heightMeasureSpec);
    }
}
