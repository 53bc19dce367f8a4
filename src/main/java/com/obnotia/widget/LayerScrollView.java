/*
 * Forwards each scroll change first to the header, which moves at half speed, and then to the
 * optional listener, so scroll events reach callers on every platform version. While the body
 * layout reports closed, every touch is refused so the views beneath receive it.
 */
package com.obnotia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 详情页的滚动层: a ScrollView over the all-images layer. It reports scroll changes on every
 * platform version, moves the header at half speed, and lets touches through to the layer below
 * while its body is closed.
 */
public class LayerScrollView extends ScrollView {

    private OnScrollChangeListener onScrollChangeListener;
    private LayerLinearLayout bodyLayout;
    private LayerHeaderFrameLayout header;

    public LayerScrollView(Context context) {
        super(context);
    }

    public LayerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListenerCompat(OnScrollChangeListener listener) {
        this.onScrollChangeListener = listener;
    }

    public void setBodyLayout(LayerLinearLayout bodyLayout) {
        this.bodyLayout = bodyLayout;
    }

    public void setHeader(LayerHeaderFrameLayout header) {
        this.header = header;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The header is moved before the listener runs, so a listener that reads the header's
        // position sees the updated value.
        if (header != null) {
            header.onScrollRootChanged(t);
        }
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed, so it passes to the layer below; the flag
        // is checked on every event, so closing mid-gesture stops the rest of that gesture too.
        if (bodyLayout != null && bodyLayout.isClosed()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnScrollChangeListener {
        void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
