/*
 * A merchant's pricing and usage policy, held as a Parcelable value so it can be passed between
 * Android components in a Parcel. The Parcel constructor and writeToParcel handle the same fields
 * in the same order, and CREATOR calls that constructor to rebuild an instance. Apart from those,
 * the class is plain getters and setters that store and return values with no checks or
 * conversion.
 */
package com.obnotia.model.premisesdetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Most amounts and times are kept as String, so this class never parses or validates them; a
 * caller that needs a number or date must convert it and handle bad text itself.
 */
public class PolicyInfo implements Parcelable{
    /**
     * The two ids are long and go through writeLong/readLong, so changing either to int means
     * changing both the reading and the writing side together.
     */
    private long policyInfoId;
    private long merchantId;
    private String createTime;
    private String uptateTime;
    private String uptatePerson;
    private String policyName;
    private String firstTime;
    private String lastTime;
    private String abolishDay;  //废除天数
    private String abolishWeek; //废除周
    private String abolishHoliday; //废除节假日
    private String exemptDay;
    private String exemptWeek;
    private String exemptHoliday;
    private String describe;
    /**
     * The int fields default to 0 in an object built with the no-arg constructor, so 0 cannot be
     * told apart from a value that was never set.
     */
    private int policyType;
    private String water;
    private String electricity;
    private String coal; //采暖费
    private String propertyManagement; //物业费
    private String other; //其他
    private String otherCharge; //费用
    private String publicChargeType;
    private String publicChargeExplain;
    private int networkService; //宽带服务网
    private String dayCharge; //日计费
    private String monthCharge; //月计费
    private int isTax; //是否开发票
    private String tax;

    /**
     * These three ints are the last values in the parcel layout; a new field can go anywhere only
     * if it sits at the same position in both the constructor and writeToParcel.
     */
    private int weekCount;
    private int weekBc;
    private int isSdm;


    /**
     * Leaves every String null and every number 0 until setters fill them.
     */
    public PolicyInfo() {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them, since a Parcel holds no
     * field names. If two lines were swapped, for example createTime and uptateTime, each would
     * silently receive the other's value, and a swap between a long and a String would misread
     * every later value.
     */
    protected PolicyInfo(Parcel in) {
        policyInfoId = in.readLong();
        merchantId = in.readLong();
        // readString gives back null where writeString was given null, so unset text fields
        // survive the round trip as null.
        createTime = in.readString();
        uptateTime = in.readString();
        uptatePerson = in.readString();
        policyName = in.readString();
        firstTime = in.readString();
        lastTime = in.readString();
        abolishDay = in.readString();
        abolishWeek = in.readString();
        abolishHoliday = in.readString();
        exemptDay = in.readString();
        exemptWeek = in.readString();
        exemptHoliday = in.readString();
        describe = in.readString();
        policyType = in.readInt();
        water = in.readString();
        electricity = in.readString();
        coal = in.readString();
        propertyManagement = in.readString();
        other = in.readString();
        otherCharge = in.readString();
        publicChargeType = in.readString();
        publicChargeExplain = in.readString();
        networkService = in.readInt();
        dayCharge = in.readString();
        monthCharge = in.readString();
        isTax = in.readInt();
        tax = in.readString();
        // weekCount, weekBc and isSdm are read after tax, matching their position at the end of
        // writeToParcel.
        weekCount = in.readInt();
        weekBc = in.readInt();
        isSdm = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(policyInfoId);
        dest.writeLong(merchantId);
        dest.writeString(createTime);
        dest.writeString(uptateTime);
        dest.writeString(uptatePerson);
        dest.writeString(policyName);
        dest.writeString(firstTime);
        dest.writeString(lastTime);
        dest.writeString(abolishDay);
        dest.writeString(abolishWeek);
        dest.writeString(abolishHoliday);
        dest.writeString(exemptDay);
        dest.writeString(exemptWeek);
        dest.writeString(exemptHoliday);
        dest.writeString(describe);
        dest.writeInt(policyType);
        dest.writeString(water);
        dest.writeString(electricity);
        dest.writeString(coal);
        dest.writeString(propertyManagement);
        dest.writeString(other);
        dest.writeString(otherCharge);
        dest.writeString(publicChargeType);
        dest.writeString(publicChargeExplain);
        dest.writeInt(networkService);
        dest.writeString(dayCharge);
        dest.writeString(monthCharge);
        dest.writeInt(isTax);
        dest.writeString(tax);
        dest.writeInt(weekCount);
        dest.writeInt(weekBc);
        dest.writeInt(isSdm);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when unmarshalling;
     * createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<PolicyInfo> CREATOR = new Creator<PolicyInfo>() {
        @Override
        public PolicyInfo createFromParcel(Parcel in) {
            return new PolicyInfo(in);
        }

        @Override
        public PolicyInfo[] newArray(int size) {
            return new PolicyInfo[size];
        }
    };

    public long getPolicyInfoId() {
        return policyInfoId;
    }

    /**
     * Setters assign directly, so an id of 0 or a negative value is stored as given.
     */
    public void setPolicyInfoId(long policyInfoId) {
        this.policyInfoId = policyInfoId;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUptateTime() {
        return uptateTime;
    }

    /**
     * Setters for String fields accept null, which writeToParcel then writes as a null String.
     */
    public void setUptateTime(String uptateTime) {
        this.uptateTime = uptateTime;
    }

    public String getUptatePerson() {
        return uptatePerson;
    }

    public void setUptatePerson(String uptatePerson) {
        this.uptatePerson = uptatePerson;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getAbolishDay() {
        return abolishDay;
    }

    public void setAbolishDay(String abolishDay) {
        this.abolishDay = abolishDay;
    }

    public String getAbolishWeek() {
        return abolishWeek;
    }

    public void setAbolishWeek(String abolishWeek) {
        this.abolishWeek = abolishWeek;
    }

    public String getAbolishHoliday() {
        return abolishHoliday;
    }

    public void setAbolishHoliday(String abolishHoliday) {
        this.abolishHoliday = abolishHoliday;
    }

    public String getExemptDay() {
        return exemptDay;
    }

    public void setExemptDay(String exemptDay) {
        this.exemptDay = exemptDay;
    }

    public String getExemptWeek() {
        return exemptWeek;
    }

    public void setExemptWeek(String exemptWeek) {
        this.exemptWeek = exemptWeek;
    }

    public String getExemptHoliday() {
        return exemptHoliday;
    }

    public void setExemptHoliday(String exemptHoliday) {
        this.exemptHoliday = exemptHoliday;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getPolicyType() {
        return policyType;
    }

    public void setPolicyType(int policyType) {
        this.policyType = policyType;
    }

    public String getWater() {
        return water;
    }

    public void setWater(String water) {
        this.water = water;
    }

    public String getElectricity() {
        return electricity;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    public String getCoal() {
        return coal;
    }

    public void setCoal(String coal) {
        this.coal = coal;
    }

    public String getPropertyManagement() {
        return propertyManagement;
    }

    public void setPropertyManagement(String propertyManagement) {
        this.propertyManagement = propertyManagement;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getOtherCharge() {
        return otherCharge;
    }

    public void setOtherCharge(String otherCharge) {
        this.otherCharge = otherCharge;
    }

    public String getPublicChargeType() {
        return publicChargeType;
    }

    public void setPublicChargeType(String publicChargeType) {
        this.publicChargeType = publicChargeType;
    }

    public String getPublicChargeExplain() {
        return publicChargeExplain;
    }

    public void setPublicChargeExplain(String publicChargeExplain) {
        this.publicChargeExplain = publicChargeExplain;
    }

    public int getNetworkService() {
        return networkService;
    }

    public void setNetworkService(int networkService) {
        this.networkService = networkService;
    }

    public String getDayCharge() {
        return dayCharge;
    }

    public void setDayCharge(String dayCharge) {
        this.dayCharge = dayCharge;
    }

    public String getMonthCharge() {
        return monthCharge;
    }

    public void setMonthCharge(String monthCharge) {
        this.monthCharge = monthCharge;
    }

    /**
     * isTax is returned as the raw int; no mapping to a boolean happens here.
     */
    public int getIsTax() {
        return isTax;
    }

    public void setIsTax(int isTax) {
        this.isTax = isTax;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public int getWeekCount() {
        return weekCount;
    }

    public void setWeekCount(int weekCount) {
        this.weekCount = weekCount;
    }

    public int getWeekBc() {
        return weekBc;
    }

    public void setWeekBc(int weekBc) {
        this.weekBc = weekBc;
    }

    public int getIsSdm() {
        return isSdm;
    }

    public void setIsSdm(int isSdm) {
        this.isSdm = isSdm;
    }
}
