/*
 * Groups a ConsumeRegulation, a CouponInfo and a CouponRegulation into one Parcelable, so a whole
 * coupon entry crosses a Parcel in one write. Each part is written with writeParcelable and read
 * back with readParcelable using that part's own class loader. Both sides use the same order:
 * consume rule, info, coupon rule. It is also the element type of the coupon lists in the coupon
 * reply beans.
 */
package com.obnotia.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponDetail implements Parcelable {
    private ConsumeRegulation consumeRegulation;
    private CouponInfo couponInfo;
    private CouponRegulation couponRegulation;

    public CouponDetail() {

    }

    protected CouponDetail(Parcel in) {
        // Must read the three parts in the order writeToParcel wrote them. A part that was null
        // when written comes back null.
        consumeRegulation = in.readParcelable(ConsumeRegulation.class.getClassLoader());
        couponInfo = in.readParcelable(CouponInfo.class.getClassLoader());
        couponRegulation = in.readParcelable(CouponRegulation.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags given to this object are passed on unchanged to each nested part.
        dest.writeParcelable(consumeRegulation, flags);
        dest.writeParcelable(couponInfo, flags);
        dest.writeParcelable(couponRegulation, flags);
    }

    public static final Creator<CouponDetail> CREATOR = new Creator<CouponDetail>() {
        @Override
        public CouponDetail createFromParcel(Parcel in) {
            return new CouponDetail(in);
        }

        @Override
        public CouponDetail[] newArray(int size) {
            return new CouponDetail[size];
        }
    };

    public ConsumeRegulation getConsumeRegulation() {
        return consumeRegulation;
    }

    public void setConsumeRegulation(ConsumeRegulation consumeRegulation) {
        this.consumeRegulation = consumeRegulation;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    public CouponRegulation getCouponRegulation() {
        return couponRegulation;
    }

    public void setCouponRegulation(CouponRegulation couponRegulation) {
        this.couponRegulation = couponRegulation;
    }
}
