package com.obnotia.model;

/**
 * One place near a premises from premises/getMapInfo ("locationExtList"), parsed by Gson or fastjson.
 * distance is in metres.
 */
public class MapInfo {

    private String address;
    private int distance;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
