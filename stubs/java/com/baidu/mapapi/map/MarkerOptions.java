package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's MarkerOptions (not the vendor's code; that SDK is not served).
 */
public class MarkerOptions extends OverlayOptions {
    /**
     * Only position, icon and title are kept; Baidu's MarkerOptions also has anchor, zIndex and
     * draggable.
     */
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    @Override
    Marker createMarker() {
        if (position == null) throw new IllegalStateException("marker position not set");
        if (icon == null) throw new IllegalStateException("marker icon not set");
        return new Marker(position, icon, title);
    }
}
