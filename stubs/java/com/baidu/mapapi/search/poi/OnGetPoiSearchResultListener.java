package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu search SDK's OnGetPoiSearchResultListener (not the vendor's code; that SDK
 * is not served): the three methods the app implements.
 */
public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    void onGetPoiIndoorResult(PoiIndoorResult result);
}
