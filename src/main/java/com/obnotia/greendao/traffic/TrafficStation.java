/*
 * Holds one metro station row stored by greenDAO: the city, the line the station lies on (its name
 * and type) and the station with its coordinates, under one string key built from the three ids.
 * Because the line id is part of the key, the same stationId under two lines gives two separate
 * rows. The index on cityId serves queries for one city.
 */
package com.obnotia.greendao.traffic;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * 地铁站：一个城市某条线路上的一个站点，id 为 "城市id_线路id_站点id"
 */
@Entity
public class TrafficStation {
    @Id
    private String id;
    /**
     * The index on cityId lets a per-city query avoid a full table scan.
     */
    @Index
    private int cityId;
    private String cityName;
    private int lineId;
    private String lineName;
    private String lineType;
    private int stationId;
    private String stationName;
    /**
     * Stored as doubles, so unlike RegionArea's strings they can go straight into distance math.
     * An unset value stays 0.0.
     */
    private double longitude;
    private double latitude;

    public TrafficStation() {
    }

    /**
     * Arguments follow field order. Keep this list and the fields in step when adding a column, or
     * values end up in the wrong property.
     */
    public TrafficStation(String id, int cityId, String cityName, int lineId, String lineName, String lineType, int stationId, String stationName, double longitude, double latitude) {
        this.id = id;
        this.cityId = cityId;
        this.cityName = cityName;
        this.lineId = lineId;
        this.lineName = lineName;
        this.lineType = lineType;
        this.stationId = stationId;
        this.stationName = stationName;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCityId() {
        return this.cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getLineId() {
        return this.lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public String getLineName() {
        return this.lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getLineType() {
        return this.lineType;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    public int getStationId() {
        return this.stationId;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return this.stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
