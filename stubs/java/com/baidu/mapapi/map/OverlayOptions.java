package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's OverlayOptions (not the vendor's code; that SDK is not
 * served). Describes one thing to draw on a map; markers are the only kind the app uses.
 */
public abstract class OverlayOptions {

    abstract Marker createMarker();
}
