/*
 * Carries a coupon's id and expiry time as strings, and can be passed between Android components
 * as a Parcelable.
 */
package com.obnotia.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The coupon itself inside a CouponDetail. Parcel layout: couponInfoId, then validEndTime.
 */
public class CouponInfo implements Parcelable {

    private String couponInfoId;
    private String validEndTime;  // 有效期截止

    public CouponInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Both fields are strings, so swapping the
     * order on one side would silently swap their values with no error.
     */
    protected CouponInfo(Parcel in) {
        couponInfoId = in.readString();
        validEndTime = in.readString();
    }

    /**
     * Android finds this field by name to rebuild instances, so it must stay public, static, final
     * and named CREATOR.
     */
    public static final Creator<CouponInfo> CREATOR = new Creator<CouponInfo>() {
        @Override
        public CouponInfo createFromParcel(Parcel in) {
            return new CouponInfo(in);
        }

        @Override
        public CouponInfo[] newArray(int size) {
            return new CouponInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponInfoId);
        dest.writeString(validEndTime);
    }

    public String getCouponInfoId() {
        return couponInfoId;
    }

    public void setCouponInfoId(String couponInfoId) {
        this.couponInfoId = couponInfoId;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }
}
