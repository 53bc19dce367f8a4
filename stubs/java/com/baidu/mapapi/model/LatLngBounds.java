package com.baidu.mapapi.model;

/**
 * Stand-in for the Baidu map SDK's LatLngBounds (not the vendor's code; that SDK is not served).
 * The smallest box holding every point given to its Builder.
 */
public class LatLngBounds {
    public final LatLng northeast;
    public final LatLng southwest;

    private LatLngBounds(LatLng northeast, LatLng southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    public static class Builder {
        private double north = -90, south = 90, east = -180, west = 180;
        private boolean empty = true;

        public Builder include(LatLng point) {
            empty = false;
            north = Math.max(north, point.latitude);
            south = Math.min(south, point.latitude);
            east = Math.max(east, point.longitude);
            west = Math.min(west, point.longitude);
            return this;
        }

        public LatLngBounds build() {
            if (empty) throw new IllegalStateException("no point included");
            return new LatLngBounds(new LatLng(north, east), new LatLng(south, west));
        }
    }
}
