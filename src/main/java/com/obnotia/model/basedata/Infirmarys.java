/*
 * Holds one hospital entry with a long eIAId, an eIAName and a String isHot; unlike Cars it does
 * not extend Bean, so toString prints only these three fields.
 */
package com.obnotia.model.basedata;

/**
 * @function 医院对象
 */

public class Infirmarys {

    private long eIAId;
    private String eIAName;
    /**
     * Kept as text, so a check on it must compare strings, not booleans.
     */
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
        return "Infirmarys{" +
                "eIAId=" + eIAId +
                ", eIAName='" + eIAName + '\'' +
                ", isHot='" + isHot + '\'' +
                '}';
    }
}
