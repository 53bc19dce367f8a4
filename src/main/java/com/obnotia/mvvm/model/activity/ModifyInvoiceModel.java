/*
 * Builds the JSON bodies for adding, updating and deleting a stored receipt entry, and declares
 * the Retrofit form-POST services for those three calls. The add and update builders share one
 * rule set: numbers below zero and empty or null strings are left out, and receiptType is always
 * set to 1. A body therefore carries only the fields that were given, plus receiptType.
 */
package com.obnotia.mvvm.model.activity;

import android.text.TextUtils;

import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class ModifyInvoiceModel {

    public static final String KEY_SUCCESS = "success";

    private static final String KEY_RECEIPT_INFO_ID = "receiptInfoId";
    private static final String KEY_IS_DEFAULT = "isDefault";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_ADDRESS_DETAIL = "addressDetail";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_RECEIPT_TITLE = "receiptTitle";
    private static final String KEY_RECEIVER = "receiver";
    private static final String KEY_RECEIPT_TYPE = "receiptType";

    public static JSONObject putAddBodyParams(int isDefault, String address, String addressDetail,
                                              String phone, String invoice, String head) {
        JSONObject body = new JSONObject();
        try {

            // A negative isDefault means not given, so the key is omitted; 0, 1 and any other
            // non-negative value are sent as is.
            if (isDefault >= 0) {
                body.put(KEY_IS_DEFAULT, isDefault);
            }
            if (!TextUtils.isEmpty(address)) {
                body.put(KEY_ADDRESS, address);
            }
            if (!TextUtils.isEmpty(addressDetail)) {
                body.put(KEY_ADDRESS_DETAIL, addressDetail);
            }
            if (!TextUtils.isEmpty(phone)) {
                body.put(KEY_MOBILE, phone);
            }
            // The invoice argument goes under receiptTitle and head goes under receiver.
            if (!TextUtils.isEmpty(invoice)) {
                body.put(KEY_RECEIPT_TITLE, invoice);
            }
            if (!TextUtils.isEmpty(head)) {
                body.put(KEY_RECEIVER, head);
            }
            body.put(KEY_RECEIPT_TYPE, 1);
        } catch (JSONException e) {

        }
        // A JSONException is swallowed, and whatever was put before it is returned.
        return body;
    }

    public static JSONObject putModifyBodyParams(int id, int isDefault, String address, String addressDetail,
                                                 String phone, String invoice, String head) {
        JSONObject body = new JSONObject();
        try {
            // An id below zero leaves receiptInfoId out, whereas bodyDelete always sends it.
            if (id >= 0) {
                body.put(KEY_RECEIPT_INFO_ID, id);
            }
            if (isDefault >= 0) {
                body.put(KEY_IS_DEFAULT, isDefault);
            }
            if (!TextUtils.isEmpty(address)) {
                body.put(KEY_ADDRESS, address);
            }
            if (!TextUtils.isEmpty(addressDetail)) {
                body.put(KEY_ADDRESS_DETAIL, addressDetail);
            }
            if (!TextUtils.isEmpty(phone)) {
                body.put(KEY_MOBILE, phone);
            }
            if (!TextUtils.isEmpty(invoice)) {
                body.put(KEY_RECEIPT_TITLE, invoice);
            }
            if (!TextUtils.isEmpty(head)) {
                body.put(KEY_RECEIVER, head);
            }
            body.put(KEY_RECEIPT_TYPE, 1);
        } catch (JSONException e) {

        }
        return body;
    }

    /**
     * Sends the id as given, including a negative one.
     */
    public static JSONObject bodyDelete(int id) {
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_RECEIPT_INFO_ID, id);
        } catch (JSONException e) {

        }
        return object;
    }

    /**
     * Each service posts form fields to an absolute URL and returns the raw ResponseBody, so the
     * caller parses the reply itself.
     */
    public interface AddInvoiceService {
        @FormUrlEncoded
        @POST("https://openapi.homestay.example/booking-api/receipt/add/")
        Call<ResponseBody> add(@FieldMap Map<String, String> map);
    }

    public interface ModifyInvoiceService {
        @FormUrlEncoded
        @POST("https://openapi.homestay.example/booking-api/receipt/update/")
        Call<ResponseBody> modify(@FieldMap Map<String, String> map);
    }

    public interface DeleteService {
        @FormUrlEncoded
        @POST("https://openapi.homestay.example/booking-api/receipt/delete/")
        Call<ResponseBody> delete(@FieldMap Map<String, String> map);
    }
}
