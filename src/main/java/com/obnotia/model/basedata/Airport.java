/*
 * Plain data holder for one airport entry: a numeric eIAId, an eIAName and an isHot marker kept as
 * a String rather than a boolean, so callers must compare its text; toString lists all three for
 * logging.
 */
package com.obnotia.model.basedata;

public class Airport {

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
        return "Airport{" +
                "eIAId=" + eIAId +
                ", eIAName='" + eIAName + '\'' +
                ", isHot='" + isHot + '\'' +
                '}';
    }
}
