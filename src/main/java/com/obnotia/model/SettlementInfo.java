/*
 * Holds settlement details as a mutable bean of Strings and BigDecimals, each with a getter and a
 * setter that store and return the value unchanged; nothing is validated or derived.
 */
package com.obnotia.model;

import java.math.BigDecimal;

public class SettlementInfo {
    private String cooperation;//同意合作标志
    /**
     * BigDecimal keeps decimal amounts exact, e.g. 0.1 stays 0.1 rather than a binary
     * approximation. Compare values with compareTo, because equals also checks scale and treats
     * 0.10 and 0.1 as different.
     */
    private BigDecimal proportion;//返佣比例
    private String bankName; //开户行
    private String holderName;//持卡人姓名
    private String bankNumber;//银行卡号
    private BigDecimal creditTotal;//信用额度

    public String getCooperation() {
        return cooperation;
    }

    public void setCooperation(String cooperation) {
        this.cooperation = cooperation;
    }

    public BigDecimal getProportion() {
        return proportion;
    }

    public void setProportion(BigDecimal proportion) {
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

    public BigDecimal getCreditTotal() {
        return creditTotal;
    }

    public void setCreditTotal(BigDecimal creditTotal) {
        this.creditTotal = creditTotal;
    }
}
