package com.obnotia.model.basedata;

/**
 * @function 行政区对象. One district of a CityTo, parsed by fastjson.
 */
public class Areas {

    private int areaId;
    private String areaName;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
