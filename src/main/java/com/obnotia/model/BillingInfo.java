/*
 * Holds billing terms and bank account details as a plain bean with getters and setters only. Its
 * two numbers are primitive ints, so an unset value reads as 0, not null, unlike the BigDecimal
 * fields of the same names in EnterpriseInfo.
 */
package com.obnotia.model;

/**
 * Description:顾问发票信息<br/>
 */

public class BillingInfo {
    private String cooperation;
    private int proportion;
    private String bankName;
    private String holderName;
    /**
     * Kept as a String, so leading zeros in an account number survive.
     */
    private String bankNumber;
    private int creditTotal;

    public String getCooperation() {
        return cooperation;
    }

    public void setCooperation(String cooperation) {
        this.cooperation = cooperation;
    }

    public int getProportion() {
        return proportion;
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public int getCreditTotal() {
        return creditTotal;
    }

    public void setCreditTotal(int creditTotal) {
        this.creditTotal = creditTotal;
    }
}
