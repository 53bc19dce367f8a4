package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout 1.x (not the vendor's code; that library is not served): a
 * small replacement that hands pull-to-refresh to the support library's SwipeRefreshLayout (one
 * scrolling child, inflatable from XML, no srl* attributes). Pulling the child down past the
 * indicator's distance shows the spinner and calls the OnRefreshListener; finishRefresh hides it.
 * It has no footer and no load-more: the app attaches no load-more listener, so the footer and
 * auto-load-more switches are only kept.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private boolean enableFooterTranslationContent = true;
    private boolean enableAutoLoadmore = true;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        enableFooterTranslationContent = enabled;
        return this;
    }

    public RefreshLayout setEnableAutoLoadmore(boolean enabled) {
        enableAutoLoadmore = enabled;
        return this;
    }

    /** How far the indicator may be pulled, as a multiple of its resting distance. */
    public RefreshLayout setHeaderMaxDragRate(float rate) {
        setSlingshotDistance(Math.round(rate * getProgressViewEndOffset()));
        return this;
    }

    // Named in full: inside this class the simple name is SwipeRefreshLayout's own listener type.
    public RefreshLayout setOnRefreshListener(
            final com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return this;
    }

    /** Hides the refresh indicator after delayed ms (0: at once). */
    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing(false);
            }
        }, Math.max(0, delayed));
        return this;
    }
}
