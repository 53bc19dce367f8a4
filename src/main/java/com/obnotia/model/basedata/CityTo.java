package com.obnotia.model.basedata;

import java.util.List;

/**
 * @function 城市对象. One city of base/searchData ("citys"), parsed by fastjson, with the position
 * filters of the search screens. cityId is boxed: callers compare it with equals.
 */
public class CityTo {

    /**
     * Null when the key is missing from the input, so unboxing it to an int would throw
     * NullPointerException.
     */
    private Integer cityId;
    private String cityName;
    /**
     * A string, not a boolean, so compare it with equals; null when the key is absent.
     */
    private String isHot;  // "YES" for a hot city
    /**
     * Each list is null, not empty, when its key is missing, so check for null before iterating.
     */
    private List<Areas> areas;  // 行政区
    private List<BusinessDistricts> businessDistricts;  // 商圈
    private List<Airport> airports;  // 机场
    private List<Trans> trains;  // 火车站
    private List<Cars> cars;  // 汽车站
    private List<Schools> schools;  // 学校
    private List<SubwayInfos> subwayInfos;  // 地铁
    private List<Infirmarys> infirmarys;  // 医院

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes alter this city's data.
     */
    public List<Areas> getAreas() {
        return areas;
    }

    /**
     * Stores the given reference, so later changes to the caller's list show up here. The other
     * list setters behave the same way.
     */
    public void setAreas(List<Areas> areas) {
        this.areas = areas;
    }

    public List<BusinessDistricts> getBusinessDistricts() {
        return businessDistricts;
    }

    public void setBusinessDistricts(List<BusinessDistricts> businessDistricts) {
        this.businessDistricts = businessDistricts;
    }

    public List<Airport> getAirports() {
        return airports;
    }

    public void setAirports(List<Airport> airports) {
        this.airports = airports;
    }

    public List<Trans> getTrains() {
        return trains;
    }

    public void setTrains(List<Trans> trains) {
        this.trains = trains;
    }

    public List<Cars> getCars() {
        return cars;
    }

    public void setCars(List<Cars> cars) {
        this.cars = cars;
    }

    public List<Schools> getSchools() {
        return schools;
    }

    public void setSchools(List<Schools> schools) {
        this.schools = schools;
    }

    public List<SubwayInfos> getSubwayInfos() {
        return subwayInfos;
    }

    public void setSubwayInfos(List<SubwayInfos> subwayInfos) {
        this.subwayInfos = subwayInfos;
    }

    public List<Infirmarys> getInfirmarys() {
        return infirmarys;
    }

    public void setInfirmarys(List<Infirmarys> infirmarys) {
        this.infirmarys = infirmarys;
    }
}
