/*
 * Holds one entry with a long eIAId, an eIAName and an isHot marker stored as a String; it has the
 * same shape as Airport and Infirmarys but shares no base type with them, so code handling them
 * must treat each class separately.
 */
package com.obnotia.model.basedata;

/**
 * @function Trans对象
 */

public class Trans {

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
        return "Trans{" +
                "eIAId=" + eIAId +
                ", eIAName='" + eIAName + '\'' +
                ", isHot='" + isHot + '\'' +
                '}';
    }
}
