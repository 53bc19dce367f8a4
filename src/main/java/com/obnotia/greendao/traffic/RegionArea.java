/*
 * Holds one business-district row stored by greenDAO: the city, region and area it belongs to,
 * their names and a coordinate pair, all under one string key built from the three ids. Rows go in
 * through the field constructor or setters and come back through the getters. Queries by city use
 * the index on cityId.
 */
package com.obnotia.greendao.traffic;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * 商圈：一个城市某个区域下的一个商圈，id 为 "城市id_区域id_商圈id"；没有商圈的区域存一行，商圈部分为空（"3_7_"），areaId 为 null
 */
@Entity
public class RegionArea {
    /**
     * Primary key, so two rows with the same triple clash. For example, city 3, region 7 and area
     * 12 give "3_7_12".
     */
    @Id
    private String id;
    /**
     * The index on cityId lets queries that filter by city avoid scanning the whole table.
     */
    @Index
    private int cityId;
    private String cityName;
    private int regionId;
    private String regionName;
    /**
     * Boxed so a region row without an area can hold null here; a plain int could only hold 0.
     */
    private Integer areaId;
    private String areaName;
    /**
     * Coordinates are kept as text, unlike the doubles in TrafficStation. Parse them before doing
     * any arithmetic with them.
     */
    private String longitude;
    private String latitude;

    public RegionArea() {
    }

    /**
     * Arguments follow field order. When a column is added, extend both the fields and this list,
     * or values land in the wrong property.
     */
    public RegionArea(String id, int cityId, String cityName, int regionId, String regionName, Integer areaId, String areaName, String longitude, String latitude) {
        this.id = id;
        this.cityId = cityId;
        this.cityName = cityName;
        this.regionId = regionId;
        this.regionName = regionName;
        this.areaId = areaId;
        this.areaName = areaName;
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

    public int getRegionId() {
        return this.regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return this.regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public Integer getAreaId() {
        return this.areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return this.areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
