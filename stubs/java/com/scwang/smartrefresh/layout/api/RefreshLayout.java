package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not the vendor's code; that library is not
 * served): the layout as its listeners see it.
 */
public interface RefreshLayout {
    RefreshLayout finishRefresh(int delayed);
}
