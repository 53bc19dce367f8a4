/*
 * A mutable id and name pair with no checks: an id missing from the input stays 0 and a missing
 * name stays null.
 */
package com.obnotia.model.basedata;

/**
 * @function 商圈对象. One business district of a CityTo, parsed by fastjson.
 */
public class BusinessDistricts {

    private int businessDistrictId;
    private String businessDistrictName;

    public int getBusinessDistrictId() {
        return businessDistrictId;
    }

    public void setBusinessDistrictId(int businessDistrictId) {
        this.businessDistrictId = businessDistrictId;
    }

    public String getBusinessDistrictName() {
        return businessDistrictName;
    }

    public void setBusinessDistrictName(String businessDistrictName) {
        this.businessDistrictName = businessDistrictName;
    }
}
