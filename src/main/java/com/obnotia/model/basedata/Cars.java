/*
 * Holds one entry with a long eIAId, an eIAName and a String isHot, and extends Bean so it
 * inherits whatever that base class carries.
 */
package com.obnotia.model.basedata;

import com.obnotia.common.bean.Bean;

/**
 * @function 车站对象
 */

public class Cars extends Bean {

    private long eIAId;
    private String eIAName;
    private String isHot;

    public long geteIAId() {
        return eIAId;
    }

    public void seteIAId(long eIAId) {
        this.eIAId = eIAId;
    }

    public String geteIAName() {
        return eIAName;
  }

    public void seteIAName(String eIAName) {
        this.eIAName = eIAName;
    }

    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    @Override public String toString() {
        // Prints its own three fields, then appends Bean's toString output after the closing
        // brace.
        return "Cars{" +
                "eIAId=" + eIAId +
                ", eIAName='" + eIAName + '\'' +
                ", isHot='" + isHot + '\'' +
                "} " + super.toString();
    }
}
