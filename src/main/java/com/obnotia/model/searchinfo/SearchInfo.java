/*
 * Holds one premises row of a search result: identity, position, prices, distance, tags, brand and
 * feature flags, with no logic beyond getters and setters. Prices are BigDecimal, so amounts stay
 * exact decimals rather than binary doubles. Primitive fields fall back to 0 or false when the
 * input lacks them, while object fields (name, prices, tags, brand) stay null.
 */
package com.obnotia.model.searchinfo;

import java.math.BigDecimal;
import java.util.List;

/**
 * One premises of a search list ("searchinfos" of search/searchPremises and search/similarPremises),
 * parsed by fastjson or Gson. The flags named isX are read as isX() and written as setX(), as in
 * PremisesInfo; their JSON keys are the field names. distance is in metres, status 0 means full.
 */
public class SearchInfo {

    /**
     * A primitive int, so a missing id reads as 0.
     */
    private int permisesId;
    private String permisesName;
    private int cityId;
    /**
     * Latitude and longitude default to 0.0 when absent, which is itself a valid coordinate, so a
     * missing position cannot be told apart from (0, 0).
     */
    private double latitude;  // 纬度
    private double longitude;  // 经度
    private String imgUrl;
    /**
     * Null when absent. Compare prices with compareTo rather than equals, because BigDecimal
     * equals also checks scale: 2.0 and 2.00 are not equal, yet compareTo returns 0.
     */
    private BigDecimal dayPrice;  // 日租价
    private BigDecimal monthPrice;  // 月租价
    /**
     * An int, so only whole metres fit; 0 means either a distance of zero or a missing value.
     */
    private int distance;
    private int status;
    /**
     * Null, not empty, when the key is absent; the getter returns the stored list itself, not a
     * copy.
     */
    private List<String> tagInfos;
    private String brandTypeName;
    private String brandFilePath;
    private boolean isLong;  // 是否可长租
    private boolean preferential;  // 优惠
    private boolean doorLock;  // 智能门锁
    private boolean toFilm;  // 可拍摄
    private boolean speedBooking;  // 闪订
    private boolean isZhimaxinyong;  // 芝麻信用

    public int getPermisesId() {
        return permisesId;
    }

    public void setPermisesId(int permisesId) {
        this.permisesId = permisesId;
    }

    public String getPermisesName() {
        return permisesName;
    }

    public void setPermisesName(String permisesName) {
        this.permisesName = permisesName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Returns the stored BigDecimal. Because BigDecimal is immutable, sharing it cannot change
     * this row.
     */
    public BigDecimal getDayPrice() {
        return dayPrice;
    }

    public void setDayPrice(BigDecimal dayPrice) {
        this.dayPrice = dayPrice;
    }

    public BigDecimal getMonthPrice() {
        return monthPrice;
    }

    public void setMonthPrice(BigDecimal monthPrice) {
        this.monthPrice = monthPrice;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getTagInfos() {
        return tagInfos;
    }

    public void setTagInfos(List<String> tagInfos) {
        this.tagInfos = tagInfos;
    }

    public String getBrandTypeName() {
        return brandTypeName;
    }

    public void setBrandTypeName(String brandTypeName) {
        this.brandTypeName = brandTypeName;
    }

    public String getBrandFilePath() {
        return brandFilePath;
    }

    public void setBrandFilePath(String brandFilePath) {
        this.brandFilePath = brandFilePath;
    }

    public boolean isLong() {
        return isLong;
    }

    public void setLong(boolean aLong) {
        isLong = aLong;
    }

    public boolean isPreferential() {
        return preferential;
    }

    public void setPreferential(boolean preferential) {
        this.preferential = preferential;
    }

    public boolean isDoorLock() {
        return doorLock;
    }

    public void setDoorLock(boolean doorLock) {
        this.doorLock = doorLock;
    }

    public boolean isToFilm() {
        return toFilm;
    }

    public void setToFilm(boolean toFilm) {
        this.toFilm = toFilm;
    }

    public boolean isSpeedBooking() {
        return speedBooking;
    }

    public void setSpeedBooking(boolean speedBooking) {
        this.speedBooking = speedBooking;
    }

    public boolean isZhimaxinyong() {
        return isZhimaxinyong;
    }

    public void setZhimaxinyong(boolean zhimaxinyong) {
        isZhimaxinyong = zhimaxinyong;
    }
}
