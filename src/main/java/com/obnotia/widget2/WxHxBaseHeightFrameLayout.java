/*
 * Sizes the frame from a fixed layout height and a width-to-height ratio read from the ratioWidth
 * and ratioHeight attributes. The width is derived from the height rather than the other way
 * round. If either attribute is zero or missing, the ratio falls back to 1:1 and measuring is left
 * to the FrameLayout.
 */
package com.obnotia.widget2;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obnotia.R;

public class WxHxBaseHeightFrameLayout extends FrameLayout{

    /**
     * Width divided by height; a value of 1 turns the ratio sizing off.
     */
    private float factor = 1;

    public WxHxBaseHeightFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public WxHxBaseHeightFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WxHxBaseHeightFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WxHxBaseHeightFrameLayout, defStyleAttr, 0);
        int width = typedArray.getInt(R.styleable.WxHxBaseHeightFrameLayout_ratioWidth,0);
        int height = typedArray.getInt(R.styleable.WxHxBaseHeightFrameLayout_ratioHeight,0);
        // Either side missing or zero falls back to 1:1, which also avoids dividing by zero.
        if (width == 0 || height == 0) {
            width = 1;
            height = 1;
        }
        factor = (float)width/height;
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact 1 also comes from equal sides such as 2:2, and then even a fixed layout height
        // is measured the usual way.
        if (factor == 1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }else {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // Applies only to a fixed pixel height; MATCH_PARENT and WRAP_CONTENT are negative, so
            // they keep the incoming specs.
            if (layoutParams.height > 0) {
                int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
                int originW = MeasureSpec.getSize(widthMeasureSpec);
                int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
                int originH = MeasureSpec.getSize(heightMeasureSpec);

                int newH,newW;
                // A bounded height spec can shrink the fixed height but never grow it; an
                // unspecified spec uses the layout height as it is.
                if (heightSpecMode == MeasureSpec.EXACTLY || heightSpecMode == MeasureSpec.AT_MOST) {
                    if (originH >= layoutParams.height) {
                        newH = layoutParams.height;
                    }else {
                        newH = originH;
                    }
                }else {
                    newH = layoutParams.height;
                }
                // With ratio 16:9 and a height of 180, the width is 320; if the parent allows only
                // 300, it is cut to 300, and the height stays 180.
                newW = (int) (newH * factor);
                if (widthSpecMode == MeasureSpec.EXACTLY || widthSpecMode == MeasureSpec.AT_MOST) {
                    if (originW < newW) {
                        newW = originW;
                    }
                }
                // Both sizes are forced exact, so children are measured against the final box.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(newH,MeasureSpec.EXACTLY);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(newW,MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
