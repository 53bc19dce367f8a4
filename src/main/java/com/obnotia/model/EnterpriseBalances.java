/*
 * Holds one enterprise balance record as a plain bean: three Long ids tying it to an order and an
 * enterprise, BigDecimal amounts, four Date timestamps and two Short codes. Every field is boxed,
 * so each getter returns null until set, and no code here derives enterpriseMoney or any other
 * amount from the rest.
 */
package com.obnotia.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Description:企业的发票余额对象<br/>
 */

public class EnterpriseBalances {

    private Long enterpriseBalanceId;
    private Long orderId;
    private Long enterpriseInfoId;
    /**
     * A Short code here but a String in EnterpriseInfo and BillingInfo; copying by field name
     * needs a conversion.
     */
    private Short cooperation;
    private BigDecimal total;
    /**
     * Dates are returned as the stored objects, not copies, so changing a returned Date changes
     * this record.
     */
    private Date createTime;
    private Date updateTime;
    private Date affirmTime;
    private Date balanceTime;
    /**
     * A BigDecimal, while BillingInfo stores proportion as an int; 0.35 narrowed with intValue
     * gives 0.
     */
    private BigDecimal proportion;
    private BigDecimal enterpriseMoney;
    /**
     * Short code whose values are not defined in this class.
     */
    private Short status;

    public Long getEnterpriseBalanceId() {
        return enterpriseBalanceId;
    }

    public void setEnterpriseBalanceId(Long enterpriseBalanceId) {
        this.enterpriseBalanceId = enterpriseBalanceId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getEnterpriseInfoId() {
        return enterpriseInfoId;
    }

    public void setEnterpriseInfoId(Long enterpriseInfoId) {
        this.enterpriseInfoId = enterpriseInfoId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getAffirmTime() {
        return affirmTime;
    }

    public void setAffirmTime(Date affirmTime) {
        this.affirmTime = affirmTime;
    }

    public Date getBalanceTime() {
        return balanceTime;
    }

    public void setBalanceTime(Date balanceTime) {
        this.balanceTime = balanceTime;
    }

    public Short getCooperation() {
        return cooperation;
    }

    public void setCooperation(Short cooperation) {
        this.cooperation = cooperation;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public BigDecimal getProportion() {
        return proportion;
    }

    public void setProportion(BigDecimal proportion) {
        this.proportion = proportion;
    }

    public BigDecimal getEnterpriseMoney() {
        return enterpriseMoney;
    }

    public void setEnterpriseMoney(BigDecimal enterpriseMoney) {
        this.enterpriseMoney = enterpriseMoney;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }
}
