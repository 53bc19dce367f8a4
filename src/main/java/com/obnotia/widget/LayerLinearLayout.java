/*
 * Slides itself off screen on close and back on open by animating translationY, toggling the
 * optional bottom view as it goes; close also sets the header hidden, while open leaves the header
 * alone for the caller to reopen. The closed flag is set at once, not when the animation ends, and
 * LayerScrollView reads it to decide whether to take touches.
 */
package com.obnotia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 详情页主体层: close slides it down out of sight, uncovering the all-images layer beneath, and
 * hides the header and the bottom bar; open slides it back and shows the bottom bar again.
 */
public class LayerLinearLayout extends LinearLayout {

    private static final int DURATION = 300;

    private LayerHeaderFrameLayout scrollRootHeader;
    private View bottomLayout;
    private boolean closed;

    public LayerLinearLayout(Context context) {
        super(context);
    }

    public LayerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollRootHeader(LayerHeaderFrameLayout header) {
        this.scrollRootHeader = header;
    }

    public void setBottomLayout(View bottomLayout) {
        this.bottomLayout = bottomLayout;
    }

    public void open() {
        closed = false;
        animate().translationY(0).setDuration(DURATION).start();
        if (bottomLayout != null) {
            bottomLayout.setVisibility(VISIBLE);
        }
    }

    public void close() {
        closed = true;
        // Before layout the height is 0, so the screen height is used instead, e.g. 1920 px, which
        // still moves the layer out of sight.
        int distance = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        animate().translationY(distance).setDuration(DURATION).start();
        if (bottomLayout != null) {
            bottomLayout.setVisibility(GONE);
        }
        if (scrollRootHeader != null) {
            scrollRootHeader.setIsHide(true);
        }
    }

    boolean isClosed() {
        return closed;
    }
}
