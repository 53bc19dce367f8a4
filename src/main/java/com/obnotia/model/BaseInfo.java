/*
 * Holds an enterprise's name, address, contact details and credit figures as a plain bean with no
 * logic. Every field is a boxed or reference type, so each getter returns null until a setter or a
 * deserializer fills it.
 */
package com.obnotia.model;

import java.math.BigDecimal;

/**
 * Description:发票信息相关bean<br/>
 */

public class BaseInfo {

    /**
     * A Long like the matching field in EnterpriseInfo, so two ids compare correctly with equals,
     * not ==.
     */
    private Long enterpriseInfoId;
    private String enterpriseName;
    private String companyAddress;
    /**
     * credit and creditTotal are separate values; nothing here checks one against the other.
     */
    private BigDecimal credit;
    /**
     * A BigDecimal here but an int in BillingInfo; narrowing 1500.75 with intValue gives 1500.
     */
    private BigDecimal creditTotal;
    private String registeredMail;
    /**
     * registeredMobile and phone are independent strings; neither setter touches the other.
     */
    private String registeredMobile;
    private String contacts;
    private String phone;

    public String getRegisteredMobile() {
        return registeredMobile;
    }

    public void setRegisteredMobile(String registeredMobile) {
        this.registeredMobile = registeredMobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Long getEnterpriseInfoId() {
        return enterpriseInfoId;
    }

    public void setEnterpriseInfoId(Long enterpriseInfoId) {
        this.enterpriseInfoId = enterpriseInfoId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public BigDecimal getCredit() {
        return credit;
    }

    public void setCredit(BigDecimal credit) {
        this.credit = credit;
    }

    public BigDecimal getCreditTotal() {
        return creditTotal;
    }

    public void setCreditTotal(BigDecimal creditTotal) {
        this.creditTotal = creditTotal;
    }

    public String getRegisteredMail() {
        return registeredMail;
    }

    public void setRegisteredMail(String registeredMail) {
        this.registeredMail = registeredMail;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

}
