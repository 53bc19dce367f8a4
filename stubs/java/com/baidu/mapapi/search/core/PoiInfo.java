package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu search SDK's PoiInfo (not the vendor's code; that SDK is not served).
 * One point of interest from the stand-in PoiSearch's table.
 */
public class PoiInfo {
    public String name;
    public LatLng location;
}
