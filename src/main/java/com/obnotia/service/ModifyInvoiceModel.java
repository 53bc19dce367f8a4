/*
 * Builds request bodies for adding, modifying and deleting invoice receipt entries, and declares
 * the matching Retrofit endpoints. The builders return org.json JSONObject, while the three
 * Retrofit methods take a String-to-String field map for form-encoded POSTs, so a caller converts
 * one into the other before sending. The add and modify builders share the same field rules.
 * Negative ints and empty or null strings are left out, and receiptType is always set.
 */
package com.obnotia.service;

import android.text.TextUtils;

import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * <p>Modify Invoice action.</p>
 *
 * @see ModifyInvoiceModel.AddInvoiceService
 * @see ModifyInvoiceModel.ModifyInvoiceService
 * @see ModifyInvoiceModel.DeleteService
 */

public class ModifyInvoiceModel {

    /**
     * Field names used in the request bodies. Both builders and bodyDelete depend on them matching
     * what the endpoints read.
     */
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_ADDRESS_DETAIL = "addressDetail";
    private static final String KEY_IS_DEFAULT = "isDefault";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_RECEIPT_TITLE = "receiptTitle";
    private static final String KEY_RECEIVER = "receiver";
    private static final String KEY_RECEIPT_INFO_ID = "receiptInfoId";
    private static final String KEY_RECEIPT_TYPE = "receiptType";

    /**
     * Written as receiptType by both builders regardless of their arguments.
     */
    private static final int TYPE_COMPANY = 1;

    public static final String KEY_SUCCESS = "success";


    /**
     * Builds the delete body, for example {"receiptInfoId":12}. The id is put unconditionally,
     * even when negative.
     */
    public static JSONObject bodyDelete(int deleteId) {
        JSONObject jo = new JSONObject();
        try {
            jo.put(KEY_RECEIPT_INFO_ID, deleteId);
        } catch (JSONException ignore){}
        return jo;
    }
    /**
     * A negative isDefault means "not set" and is omitted, and TextUtils.isEmpty treats null and
     * "" alike. For example, putAddBodyParams(-1, "", "Room 2", null, "Co", "Li") yields
     * {"addressDetail":"Room 2","receiptTitle":"Co","receiver":"Li","receiptType":1}.
     */
    public static JSONObject putAddBodyParams(int isDefault
            ,String address
            ,String addressDetail
            ,String mobile
            ,String receiptTitle
            ,String receiver) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (isDefault >= 0) {
                jsonObject.put(KEY_IS_DEFAULT, isDefault);
            }
            if (!TextUtils.isEmpty(address)) {
                jsonObject.put(KEY_ADDRESS, address);
            }
            if (!TextUtils.isEmpty(addressDetail)) {
                jsonObject.put(KEY_ADDRESS_DETAIL, addressDetail);
            }
            if (!TextUtils.isEmpty(mobile)) {
                jsonObject.put(KEY_MOBILE, mobile);
            }
            if (!TextUtils.isEmpty(receiptTitle)) {
                jsonObject.put(KEY_RECEIPT_TITLE, receiptTitle);
            }
            if (!TextUtils.isEmpty(receiver)) {
                jsonObject.put(KEY_RECEIVER, receiver);
            }
            // Added last and unconditionally, so even an all-empty call returns {"receiptType":1}.
            jsonObject.put(KEY_RECEIPT_TYPE, TYPE_COMPANY);
        } catch (JSONException ignore){}
        return jsonObject;
    }
    /**
     * Same rules as putAddBodyParams plus receiptInfoId, which is also omitted when negative. A
     * modify body built with -1 therefore names no receipt at all.
     */
    public static JSONObject putModifyBodyParams(int receiptInfoId, int isDefault
            ,String address
            ,String addressDetail
            ,String mobile
            ,String receiptTitle
            ,String receiver) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (receiptInfoId >= 0) {
                jsonObject.put(KEY_RECEIPT_INFO_ID, receiptInfoId);
            }
            if (isDefault >= 0) {
                jsonObject.put(KEY_IS_DEFAULT, isDefault);
            }
            if (!TextUtils.isEmpty(address)) {
                jsonObject.put(KEY_ADDRESS, address);
            }
            if (!TextUtils.isEmpty(addressDetail)) {
                jsonObject.put(KEY_ADDRESS_DETAIL, addressDetail);
            }
            if (!TextUtils.isEmpty(mobile)) {
                jsonObject.put(KEY_MOBILE, mobile);
            }
            if (!TextUtils.isEmpty(receiptTitle)) {
                jsonObject.put(KEY_RECEIPT_TITLE, receiptTitle);
            }
            if (!TextUtils.isEmpty(receiver)) {
                jsonObject.put(KEY_RECEIVER, receiver);
            }
            jsonObject.put(KEY_RECEIPT_TYPE, TYPE_COMPANY);
        } catch (JSONException ignore){}
        return jsonObject;
    }

    /**
     * Form-encoded POST; each map entry becomes one form field. The returned Call does nothing
     * until it is executed or enqueued, and the path resolves against the Retrofit instance's base
     * URL.
     */
    public interface DeleteService {
        @FormUrlEncoded
        @POST("booking-api/receipt/delete/")
        Call<ResponseBody> delete(@FieldMap Map<String, String> params);
    }

    /**
     * Same form-encoded contract as the delete endpoint, used for updates.
     */
    public interface ModifyInvoiceService {
        @FormUrlEncoded
        @POST("booking-api/receipt/update/")
        Call<ResponseBody> modify(@FieldMap Map<String, String> params);
    }

    /**
     * Same form-encoded contract, used for creating a receipt entry.
     */
    public interface AddInvoiceService {
        @FormUrlEncoded
        @POST("booking-api/receipt/add/")
        Call<ResponseBody> add(@FieldMap Map<String, String> params);
    }
    
}
