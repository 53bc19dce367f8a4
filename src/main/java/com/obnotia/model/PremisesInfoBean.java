/*
 * Holds one premises record as a mutable bean: private String, int, double and boolean fields,
 * each read through a getter and replaced through a setter that stores the argument as given. No
 * method checks, converts or combines values. There is only the implicit no-argument constructor,
 * so every field keeps its Java default until a setter runs. The class shares no state and needs
 * no call order.
 */
package com.obnotia.model;

/**
 * There is no toString, equals or hashCode here, so two instances with equal fields compare
 * unequal, and printing one shows only the class name and an identity hash.
 */
public class PremisesInfoBean {

    private String address;
    /**
     * The int id fields default to 0, so a record whose id was never set reads the same as one set
     * to 0; a caller that must tell them apart needs its own flag.
     */
    private int areaId;
    private int businessDistrictId;
    private int cityId;
    private String commonDescribe;
    private String createTime;
    private String crowd;
    /**
     * This is a primitive boolean, so an unset value reads as false; SearchModel in this package
     * carries the same name as a nullable Integer instead.
     */
    private boolean doorLock;
    /**
     * endtime and starttime are plain ints with no unit or range enforced here; the setters accept
     * negative values and any order, e.g. starttime 20 with endtime 8 is stored unchanged.
     */
    private int endtime;
    private int enjoyTheFlg;
    private String fourRoad;
    private String holidayDescribe;
    /**
     * isCharge and isRestaurant are ints despite the is prefix, so their accessors are getIsCharge
     * and getIsRestaurant, and they can hold values other than 0 and 1.
     */
    private int isCharge;
    private boolean isInvoice;
    private int isRestaurant;
    private boolean isZhimaxinyong;
    /**
     * Latitude and longitude default to 0.0, which is a valid coordinate, so an unset position
     * cannot be told from one set to that point.
     */
    private double latitude;
    private double longitude;
    private int merchantId;
    private int owner;
    private int parkType;
    private String permisesName;
    private String permisesRemark;
    private String phone;
    private String planContact;
    private String planEmail;
    private String planPhone;
    private int premisesId;
    private String prewordContact;
    private String prewordEmail;
    private String prewordPhone;
    private String spareContact;
    private String sparePhone;
    private boolean speedBooking;
    private int starttime;
    private int sumStorey;
    private boolean toFilm;
    private String weekDescribe;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getBusinessDistrictId() {
        return businessDistrictId;
    }

    public void setBusinessDistrictId(int businessDistrictId) {
        this.businessDistrictId = businessDistrictId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCommonDescribe() {
        return commonDescribe;
    }

    public void setCommonDescribe(String commonDescribe) {
        this.commonDescribe = commonDescribe;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCrowd() {
        return crowd;
    }

    public void setCrowd(String crowd) {
        this.crowd = crowd;
    }

    public boolean isDoorLock() {
        return doorLock;
    }

    public void setDoorLock(boolean doorLock) {
        this.doorLock = doorLock;
    }

    public int getEndtime() {
        return endtime;
    }

    public void setEndtime(int endtime) {
        this.endtime = endtime;
    }

    public int getEnjoyTheFlg() {
        return enjoyTheFlg;
    }

    public void setEnjoyTheFlg(int enjoyTheFlg) {
        this.enjoyTheFlg = enjoyTheFlg;
    }

    public String getFourRoad() {
        return fourRoad;
    }

    public void setFourRoad(String fourRoad) {
        this.fourRoad = fourRoad;
    }

    public String getHolidayDescribe() {
        return holidayDescribe;
    }

    public void setHolidayDescribe(String holidayDescribe) {
        this.holidayDescribe = holidayDescribe;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(int isCharge) {
        this.isCharge = isCharge;
    }

    /**
     * Boolean fields whose names already start with is get a doubled prefix such as isIsInvoice;
     * under the JavaBeans naming rules both this getter and setIsInvoice map to the property
     * isInvoice.
     */
    public boolean isIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(boolean isInvoice) {
        this.isInvoice = isInvoice;
    }

    public int getIsRestaurant() {
        return isRestaurant;
    }

    public void setIsRestaurant(int isRestaurant) {
        this.isRestaurant = isRestaurant;
    }

    public boolean isIsZhimaxinyong() {
        return isZhimaxinyong;
    }

    public void setIsZhimaxinyong(boolean isZhimaxinyong) {
        this.isZhimaxinyong = isZhimaxinyong;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public int getOwner() {
        return owner;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public int getParkType() {
        return parkType;
    }

    public void setParkType(int parkType) {
        this.parkType = parkType;
    }

    /**
     * The getter and setter keep the permises spelling of the field, so any code or mapping that
     * refers to this property must use that exact name.
     */
    public String getPermisesName() {
        return permisesName;
    }

    public void setPermisesName(String permisesName) {
        this.permisesName = permisesName;
    }

    public String getPermisesRemark() {
        return permisesRemark;
    }

    public void setPermisesRemark(String permisesRemark) {
        this.permisesRemark = permisesRemark;
    }

    /**
     * The phone fields here (phone, planPhone, prewordPhone, sparePhone) are Strings stored
     * without any format check, so leading zeros, plus signs and spaces survive as given.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPlanContact() {
        return planContact;
    }

    public void setPlanContact(String planContact) {
        this.planContact = planContact;
    }

    public String getPlanEmail() {
        return planEmail;
    }

    public void setPlanEmail(String planEmail) {
        this.planEmail = planEmail;
    }

    public String getPlanPhone() {
        return planPhone;
    }

    public void setPlanPhone(String planPhone) {
        this.planPhone = planPhone;
    }

    public int getPremisesId() {
        return premisesId;
    }

    public void setPremisesId(int premisesId) {
        this.premisesId = premisesId;
    }

    public String getPrewordContact() {
        return prewordContact;
    }

    public void setPrewordContact(String prewordContact) {
        this.prewordContact = prewordContact;
    }

    public String getPrewordEmail() {
        return prewordEmail;
    }

    public void setPrewordEmail(String prewordEmail) {
        this.prewordEmail = prewordEmail;
    }

    public String getPrewordPhone() {
        return prewordPhone;
    }

    public void setPrewordPhone(String prewordPhone) {
        this.prewordPhone = prewordPhone;
    }

    public String getSpareContact() {
        return spareContact;
    }

    public void setSpareContact(String spareContact) {
        this.spareContact = spareContact;
    }

    public String getSparePhone() {
        return sparePhone;
    }

    public void setSparePhone(String sparePhone) {
        this.sparePhone = sparePhone;
    }

    public boolean isSpeedBooking() {
        return speedBooking;
    }

    public void setSpeedBooking(boolean speedBooking) {
        this.speedBooking = speedBooking;
    }

    public int getStarttime() {
        return starttime;
    }

    public void setStarttime(int starttime) {
        this.starttime = starttime;
    }

    /**
     * sumStorey has no lower bound check, so 0 or a negative count is stored as passed.
     */
    public int getSumStorey() {
        return sumStorey;
    }

    public void setSumStorey(int sumStorey) {
        this.sumStorey = sumStorey;
    }

    public boolean isToFilm() {
        return toFilm;
    }

    public void setToFilm(boolean toFilm) {
        this.toFilm = toFilm;
    }

    public String getWeekDescribe() {
        return weekDescribe;
    }

    public void setWeekDescribe(String weekDescribe) {
        this.weekDescribe = weekDescribe;
    }
}
