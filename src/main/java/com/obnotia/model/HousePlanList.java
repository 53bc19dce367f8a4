/*
 * Plain bean for one house-viewing list row: id, status, premises name, house summary and viewing
 * time, with a getter and setter for each so the JSON parser can fill it. HousePlanDetail extends
 * it with the detail fields.
 */
package com.obnotia.model;

/**
 * One row of houseplan/list ("housePlans"), parsed by fastjson, as LookHouseListActivity and its
 * adapter show it.
 */
public class HousePlanList {

    /**
     * Stored as a long, so ids above 2^31-1 don't overflow. If the key is missing from the JSON,
     * the value stays 0.
     */
    private long housePlanId;
    private String status;
    private String premisesName;
    private String houseIntro;
    private String homeTime;

    public long getHousePlanId() {
        return housePlanId;
    }

    public void setHousePlanId(long housePlanId) {
        this.housePlanId = housePlanId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPremisesName() {
        return premisesName;
    }

    public void setPremisesName(String premisesName) {
        this.premisesName = premisesName;
    }

    public String getHouseIntro() {
        return houseIntro;
    }

    public void setHouseIntro(String houseIntro) {
        this.houseIntro = houseIntro;
    }

    public String getHomeTime() {
        return homeTime;
    }

    public void setHomeTime(String homeTime) {
        this.homeTime = homeTime;
    }
}
