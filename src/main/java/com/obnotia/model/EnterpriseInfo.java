/*
 * Holds the full enterprise record as a bean on top of com.obnotia.common.bean.Bean: registration
 * and address data, contact channels, account-management fields, cooperation and credit terms, and
 * bank details. Every field is a boxed type, String, Date or BigDecimal, so each getter returns
 * null until a setter or a deserializer fills it. There is no logic beyond getters and setters.
 * Several field names match BaseInfo, BillingInfo and EnterpriseBalances, but the types differ in
 * places, which matters when copying between them by name.
 */
package com.obnotia.model;

import com.obnotia.common.bean.Bean;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Description:企业信息对象<br/>
 */

public class EnterpriseInfo extends Bean {

    /**
     * Same name and Long type as in BaseInfo and EnterpriseBalances, so a copy by field name, such
     * as a Gson round trip, carries it across unchanged.
     */
    private Long enterpriseInfoId;
    private String enterpriseName;
    /**
     * province, city and district are three independent strings; nothing here derives one from
     * another or from the address fields.
     */
    private String province;
    private String city;
    private String district;
    private String legalPerson;
    /**
     * Short code whose values are not defined in this class; the same holds for departmentInfoId,
     * channelId and gradeId.
     */
    private Short companyType;
    /**
     * Each Date field is returned as the stored object, not a copy, so changing a returned Date
     * changes this record.
     */
    private Date companyCreateTime;
    private String subsidiaryCompany;
    private String companyAddress;
    /**
     * Kept as a String, so a postcode with leading zeros survives intact.
     */
    private String companyPostcode;
    /**
     * A Short tops out at 32767, so a staff count such as 40000 cannot be held in this field.
     */
    private Short staffNum;
    private String overseasCompany;
    private String mail;
    private String fax;
    private String originCompany;
    private String password;
    /**
     * A phone number held as a Long, unlike the String registeredMobile and phone; a leading zero
     * is lost, and a plus sign or spaces cannot be held.
     */
    private Long recommendMobile;
    private Short departmentInfoId;
    private Short channelId;
    /**
     * Boxed Long, null when unset and so distinct from an id of 0.
     */
    private Long magUserId;

    /**
     * A second address besides companyAddress; the two setters are independent, so updating one
     * leaves the other unchanged.
     */
    private String address;
    private String phone;
    /**
     * One of three mail fields with mail and registeredMail; each has its own setter and none is
     * filled from another.
     */
    private String personageMail;
    /**
     * activTime, lastUpTime, loginTime and createTime are separate Dates; no code here orders them
     * or sets one from another.
     */
    private Date activTime;
    private Date lastUpTime;
    private String lastManageName;
    private String source;
    private Short gradeId;
    /**
     * A String here but a Short in EnterpriseBalances; copying between the two by name needs a
     * conversion, and a Gson round trip fails on non-numeric text.
     */
    private String cooperation;
    /**
     * A BigDecimal, while BillingInfo keeps proportion as an int; narrowing 12.5 with intValue
     * gives 12.
     */
    private BigDecimal proportion;
    /**
     * credit and creditTotal are held separately; no code here keeps one within the other.
     */
    private BigDecimal credit;
    private String other;
    private String duty;
    //企业网址
    private String website;
    private String contacts;
    private Date createTime;
    private Date loginTime;

    private String registeredMobile;  // 注册手机
    private String registeredMail;    // 注册邮箱
    private String bankName;              // 开户行
    private String holderName;            // 开户人
    /**
     * A String, so leading zeros and digit runs longer than a long can hold both survive.
     */
    private String bankNumber;            // 开户帐号
    /**
     * A BigDecimal as in BaseInfo, whereas BillingInfo holds an int; 1234.56 narrowed with
     * intValue becomes 1234.
     */
    private BigDecimal creditTotal;   // 授信总额

    private String mmhkey;

    public String getMmhkey() {
        return mmhkey;
    }

    public void setMmhkey(String mmhkey) {
        this.mmhkey = mmhkey;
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public Short getCompanyType() {
        return companyType;
    }

    public void setCompanyType(Short companyType) {
        this.companyType = companyType;
    }

    public Date getCompanyCreateTime() {
        return companyCreateTime;
    }

    public void setCompanyCreateTime(Date companyCreateTime) {
        this.companyCreateTime = companyCreateTime;
    }

    public String getSubsidiaryCompany() {
        return subsidiaryCompany;
    }

    public void setSubsidiaryCompany(String subsidiaryCompany) {
        this.subsidiaryCompany = subsidiaryCompany;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyPostcode() {
        return companyPostcode;
    }

    public void setCompanyPostcode(String companyPostcode) {
        this.companyPostcode = companyPostcode;
    }

    public Short getStaffNum() {
        return staffNum;
    }

    public void setStaffNum(Short staffNum) {
        this.staffNum = staffNum;
    }

    public String getOverseasCompany() {
        return overseasCompany;
    }

    public void setOverseasCompany(String overseasCompany) {
        this.overseasCompany = overseasCompany;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getOriginCompany() {
        return originCompany;
    }

    public void setOriginCompany(String originCompany) {
        this.originCompany = originCompany;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Long getRecommendMobile() {
        return recommendMobile;
    }

    public void setRecommendMobile(Long recommendMobile) {
        this.recommendMobile = recommendMobile;
    }

    public Short getDepartmentInfoId() {
        return departmentInfoId;
    }

    public void setDepartmentInfoId(Short departmentInfoId) {
        this.departmentInfoId = departmentInfoId;
    }

    public Short getChannelId() {
        return channelId;
    }

    public void setChannelId(Short channelId) {
        this.channelId = channelId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getMagUserId() {
        return magUserId;
    }

    public void setMagUserId(Long magUserId) {
        this.magUserId = magUserId;
    }

    public Date getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(Date loginTime) {
        this.loginTime = loginTime;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPersonageMail() {
        return personageMail;
    }

    public void setPersonageMail(String personageMail) {
        this.personageMail = personageMail;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public Date getActivTime() {
        return activTime;
    }

    public void setActivTime(Date activTime) {
        this.activTime = activTime;
    }

    public Date getLastUpTime() {
        return lastUpTime;
    }

    public void setLastUpTime(Date lastUpTime) {
        this.lastUpTime = lastUpTime;
    }

    public String getLastManageName() {
        return lastManageName;
    }

    public void setLastManageName(String lastManageName) {
        this.lastManageName = lastManageName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Short getGradeId() {
        return gradeId;
    }

    public void setGradeId(Short gradeId) {
        this.gradeId = gradeId;
    }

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

    public BigDecimal getCredit() {
        return credit;
    }

    public void setCredit(BigDecimal credit) {
        this.credit = credit;
    }

    public String getRegisteredMobile() {
        return registeredMobile;
    }

    public void setRegisteredMobile(String registeredMobile) {
        this.registeredMobile = registeredMobile;
    }

    public String getRegisteredMail() {
        return registeredMail;
    }

    public void setRegisteredMail(String registeredMail) {
        this.registeredMail = registeredMail;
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
