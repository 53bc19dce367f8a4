package com.obnotia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 详情页顶部图片层: follows the scroll root at half speed (parallax). While marked hidden it is
 * transparent; open fades it back in.
 */
public class LayerHeaderFrameLayout extends FrameLayout {

    private static final int DURATION = 300;

    private boolean isHide;

    public LayerHeaderFrameLayout(Context context) {
        super(context);
    }

    public LayerHeaderFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayerHeaderFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollRoot(LayerScrollView scrollRoot) {
        onScrollRootChanged(scrollRoot == null ? 0 : scrollRoot.getScrollY());
    }

    /**
     * Marks the header hidden (transparent at once) or shown.
     */
    public void setIsHide(boolean hide) {
        isHide = hide;
        animate().cancel();
        setAlpha(hide ? 0f : 1f);
    }

    /**
     * Fades the header in if it is hidden.
     */
    public void open() {
        if (isHide) {
            isHide = false;
            animate().alpha(1f).setDuration(DURATION).start();
        }
    }

    void onScrollRootChanged(int scrollY) {
        setTranslationY(Math.max(0, scrollY) / 2f);
    }
}
