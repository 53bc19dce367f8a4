package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * Stand-in for the Baidu search SDK's PoiResult (not the vendor's code; that SDK is not served).
 */
public class PoiResult {
    private final List<PoiInfo> allPoi;

    PoiResult(List<PoiInfo> allPoi) {
        this.allPoi = allPoi;
    }

    /** The POIs found, in the order the search asked for; null when nothing was found. */
    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
