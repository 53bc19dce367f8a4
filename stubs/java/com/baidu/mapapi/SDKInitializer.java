package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's SDKInitializer (not the vendor's code; that SDK is not served).
 * The stand-in map (map.MapView / map.TextureMapView) draws with Android's own views and needs no
 * engine, key or native library, so there is nothing to set up.
 */
public class SDKInitializer {

    public static void initialize(Context context) {
        // nothing to load: see the class comment
    }
}
