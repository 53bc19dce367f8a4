/*
 * Data holder with the same three fields as Airport, but eIAId here is a String, not a long, so
 * ids from the two types cannot be compared numerically without parsing.
 */
package com.obnotia.model.basedata;

public class Exhibitions {

    private String eIAId;
    private String eIAName;
    private String isHot;

    public String geteIAId() {
        return eIAId;
    }

    public void seteIAId(String eIAId) {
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

    @Override
    public String toString() {
        // eIAId is quoted in the output because it is text here.
        return "Exhibitions{" +
                "eIAId='" + eIAId + '\'' +
                ", eIAName='" + eIAName + '\'' +
                ", isHot='" + isHot + '\'' +
                '}';
    }
}
