/*
 * Describes two coupon calls for a booking, both as Retrofit form-encoded POST services: one
 * fetches the coupons valid for a house and one binds a coupon. RequestBody holds the booking
 * inputs as immutable fields: check-in and check-out times, house id, package id and room count.
 * It can be passed between components through a Parcel. getValidCouponBodyParams turns a
 * RequestBody into a JSONObject, converting the two times with DateUtil.millsToYearMonthDay. The
 * valid-coupon reply maps to ValidCouponBean, which adds a CouponDetail list to ErrorBean, while
 * the bind call returns the raw ResponseBody.
 */
package com.obnotia.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.obnotia.utils.DateUtil;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class CouponModel {

    /**
     * 获取使用与当前房源的优惠券 - 接口
     */
    public interface GetValidCouponService {
        @FormUrlEncoded
        @POST("https://openapi.booking.example/booking-api/coupon/getValidCoupons/")
        Call<ValidCouponBean> getValidCoupon(@FieldMap Map<String, String> params);
    }

    private static final String KEY_CHECK_IN_TIME = "checkInTime";
    private static final String KEY_CHECK_OUT_TIME = "checkOutTime";
    private static final String KEY_HOUSE_ID = "houseId";
    private static final String KEY_PRODUCT_INFO_ID = "productInfoId";
    private static final String KEY_ROOM_NUM = "roomNum";

    /**
     * 获取使用与当前房源的优惠券参数
     * @param requestBody 入住时间、退租时间、房源ID、套餐ID、预定间数
     */
    public static JSONObject getValidCouponBodyParams(@NonNull RequestBody requestBody) {
        JSONObject params = new JSONObject();
        try {
            // RequestBody keeps both times in milliseconds, and they are turned into a date value
            // only here. The house id, package id and room count go in as they are.
            params.put(KEY_CHECK_IN_TIME, DateUtil.millsToYearMonthDay(requestBody.CHECK_IN_TIME));
            params.put(KEY_CHECK_OUT_TIME, DateUtil.millsToYearMonthDay(requestBody.CHECK_OUT_TIME));
            params.put(KEY_HOUSE_ID, requestBody.HOUSE_ID);
            params.put(KEY_PRODUCT_INFO_ID, requestBody.PRODUCT_INFO_ID);
            params.put(KEY_ROOM_NUM, requestBody.ROOM_NUM);
        } catch (JSONException ignored) {

        }
        return params;
    }

    public static class ValidCouponBean extends ErrorBean {

        /**
         * This field stays null until it is set, so callers of getCouponInfoDetailList should
         * expect null when the reply carries no list.
         */
        private List<CouponDetail> couponInfoDetailList;

        public List<CouponDetail> getCouponInfoDetailList() {
            return couponInfoDetailList;
        }

        public void setCouponInfoDetailList(List<CouponDetail> couponInfoDetailList) {
            this.couponInfoDetailList = couponInfoDetailList;
        }

    }

    /**
     * 绑定优惠券Api
     */
    public interface BindCouponService {
        @FormUrlEncoded
        @POST("https://openapi.booking.example/booking-api/coupon/bindCoupon/")
        Call<ResponseBody> bindCoupon(@FieldMap Map<String, String> params);
    }

    public static class RequestBody implements Parcelable {
        /**
         * The fields are public and final, so a RequestBody is fixed once built.
         * getValidCouponBodyParams and writeToParcel read them directly.
         */
        public final long CHECK_IN_TIME;
        public final long CHECK_OUT_TIME;
        public final long HOUSE_ID;
        public final long PRODUCT_INFO_ID;
        public final int ROOM_NUM;

        public RequestBody(long checkInTime, long checkOutTime, long houseId, long productInfoId,
                           int roomNum) {
            CHECK_IN_TIME = checkInTime;
            CHECK_OUT_TIME = checkOutTime;
            HOUSE_ID = houseId;
            PRODUCT_INFO_ID = productInfoId;
            ROOM_NUM = roomNum;
        }

        /**
         * Reads four longs and then an int, matching writeToParcel. The first two longs are the
         * check-in and check-out times in milliseconds, as getValidCouponBodyParams expects.
         */
        protected RequestBody(Parcel in) {
            CHECK_IN_TIME = in.readLong();
            CHECK_OUT_TIME = in.readLong();
            HOUSE_ID = in.readLong();
            PRODUCT_INFO_ID = in.readLong();
            ROOM_NUM = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(CHECK_IN_TIME);
            dest.writeLong(CHECK_OUT_TIME);
            dest.writeLong(HOUSE_ID);
            dest.writeLong(PRODUCT_INFO_ID);
            dest.writeInt(ROOM_NUM);
        }

        public static final Creator<RequestBody> CREATOR = new Creator<RequestBody>() {
            @Override
            public RequestBody createFromParcel(Parcel in) {
                return new RequestBody(in);
            }

            @Override
            public RequestBody[] newArray(int size) {
                return new RequestBody[size];
            }
        };
    }
}
