package com.obnotia.model;

/**
 * One viewing appointment as houseplan/info answers it: the list row's fields and the rest;
 * fastjson maps the whole answer onto it.
 * status is SIGHT, NOT_SUBMIT, REJECT, FIXED or PROCESS.
 */
public class HousePlanDetail extends HousePlanList {

    private String name;  // 看房人
    private String mobile;
    private String annotation;  // 备注
    private String contacts;  // 联系人
    private String contactsPhone;
    private String createTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAnnotation() {
        return annotation;
    }

    public void setAnnotation(String annotation) {
        this.annotation = annotation;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
