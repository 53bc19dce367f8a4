/*
 * Holds a coupon's rule as one string, one int type and two floats, and moves them through an
 * Android Parcel. The parceling constructor and writeToParcel handle the four fields in the same
 * order (string, int, float, float), so the two must always be changed together. CouponDetail
 * carries an instance of this class as its third nested part.
 */
package com.obnotia.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponRegulation implements Parcelable {
    private String explain;
    private int couponType;
    private float maxAmount;
    private float proportion;

    public CouponRegulation() {
    }

    protected CouponRegulation(Parcel in) {
        // readString gives back null when writeString wrote null, so a missing explain survives
        // the round trip.
        explain = in.readString();
        couponType = in.readInt();
        maxAmount = in.readFloat();
        proportion = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(explain);
        dest.writeInt(couponType);
        dest.writeFloat(maxAmount);
        dest.writeFloat(proportion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds the rule when CouponDetail reads it back as a nested part.
     */
    public static final Creator<CouponRegulation> CREATOR = new Creator<CouponRegulation>() {
        @Override
        public CouponRegulation createFromParcel(Parcel in) {
            return new CouponRegulation(in);
        }

        @Override
        public CouponRegulation[] newArray(int size) {
            return new CouponRegulation[size];
        }
    };

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public float getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(float maxAmount) {
        this.maxAmount = maxAmount;
    }

    public float getProportion() {
        return proportion;
    }

    public void setProportion(float proportion) {
        this.proportion = proportion;
    }
}
