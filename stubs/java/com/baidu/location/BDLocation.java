package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation (not the vendor's code; that SDK is not
 * served). One fix as LocationClient builds it from Android's LocationManager and Geocoder.
 * A null city means the fix failed (no location or no address for it).
 */
public class BDLocation {
    private final String city;
    private final double latitude;
    private final double longitude;
    private final String addrStr;

    BDLocation(String city, double latitude, double longitude, String addrStr) {
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
    }

    /** e.g. "上海市"; null when there was no fix or no address. */
    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
