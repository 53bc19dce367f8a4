package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu search SDK's PoiSortType (not the vendor's code; that SDK is not served).
 */
public enum PoiSortType {
    distance_from_near_to_far
}
