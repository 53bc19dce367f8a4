/*
 * Data holder for a school entry with an int eIAId, its name, an int houseCount and a String
 * isHot. Its accessors are named getEIAId and getEIAName with a capital E, unlike the other
 * basedata classes, and it has no toString override.
 */
package com.obnotia.model.basedata;

/**
 * @function Schools对象
 */

public class Schools {

    private int eIAId;
    private String eIAName;
    private int houseCount;
    private String isHot;

    public int getEIAId() {
        return eIAId;
    }

    public void setEIAId(int eIAId) {
        this.eIAId = eIAId;
    }

    public String getEIAName() {
        return eIAName;
  }

    public void setEIAName(String eIAName) {
        this.eIAName = eIAName;
    }

    public int getHouseCount() {
        return houseCount;
    }

    public void setHouseCount(int houseCount) {
        this.houseCount = houseCount;
    }

    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
  }
}
