/*
 * Keeps the frame at a 3:2 width-to-height shape whenever its width is bounded. The height is
 * always forced to an exact value before children are measured. When the width is unspecified, the
 * height falls back to the size offered by the height spec.
 */
package com.obnotia.widget2;

import android.content.Context;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class W3H2FrameLayout extends FrameLayout {

    private final String TAG = getClass().getSimpleName();

    private final boolean DEBUG = false;

    public W3H2FrameLayout(@NonNull Context context) {
        super(context);
    }

    public W3H2FrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public W3H2FrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public W3H2FrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Ignores the height spec's mode entirely; only its size is used, and only when the width is
     * unspecified.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int originW = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int originH = MeasureSpec.getSize(heightMeasureSpec);
        // With a bounded width of 300 pixels, the height becomes 300 × 2 / 3 = 200.
        int newH = widthSpecMode == MeasureSpec.EXACTLY || widthSpecMode == MeasureSpec.AT_MOST ? (int)((float)originW * 2f / 3f):originH;
        // Passing an EXACTLY height means children are measured against exactly this height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(newH, MeasureSpec.EXACTLY));
    }
}
