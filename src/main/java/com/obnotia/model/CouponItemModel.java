/*
 * Defines the request for a user's coupon list: a Retrofit form-encoded POST service, four
 * parameter keys and a reply bean. bodyParams packs offset, limit, status and flag into a
 * JSONObject under those keys. getCouponDetail itself takes a String-to-String map of form fields,
 * not the JSONObject. The reply maps to CouponDetailBean, whose result list holds CouponDetail
 * entries.
 */
package com.obnotia.model;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class CouponItemModel {

    public interface CouponDetailService{
        @FormUrlEncoded
        @POST("https://openapi.booking.example/booking-api/coupon/myUserCouponList/")
        Call<CouponDetailBean> getCouponDetail(@FieldMap Map<String, String> params);
    }

    /**
     * These four names are the keys that bodyParams writes into the JSONObject.
     */
    private static  final String KEY_OFFSET = "offset";
    private static  final String KEY_LIMIT = "limit";
    private static  final String KEY_STATUS = "status";
    private static  final String KEY_FLAG = "flag";

    public static class CouponDetailBean {

        private int count;
        private List<CouponDetail> result;

        /**
         * Because they are transient, errorCode and errorMessage are left out when this bean goes
         * through Java serialization.
         */
        private transient int errorCode;
        private transient String errorMessage;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<CouponDetail> getResult() {
            return result;
        }

        public void setResult(List<CouponDetail> result) {
            this.result = result;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }
    }

    /**
     *
     * @param offset 起始页
     * @param limit 每页条数
     */
    public static JSONObject bodyParams(int offset,  int limit, int status, int flag) {
        // Param doc above: offset is the starting page and limit is the number of entries per
        // page.
        JSONObject params = new JSONObject();
        try {
            params.put(KEY_OFFSET, offset);
            params.put(KEY_LIMIT, limit);
            params.put(KEY_STATUS, status);
            params.put(KEY_FLAG, flag);
        } catch (JSONException ignored) {

        }
        return params;
    }
}
