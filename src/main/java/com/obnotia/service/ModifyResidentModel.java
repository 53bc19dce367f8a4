/*
 * Builds request bodies for adding, modifying and deleting frequent residents, and declares the
 * matching Retrofit endpoints. Each generator returns an org.json JSONObject, while the Retrofit
 * methods take a String-to-String field map for a form-encoded POST, so callers convert between
 * the two. The add and modify bodies apply the same rule to the identity paper fields: both are
 * sent or neither is.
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
 * <p>ModifyResidentService</p>
 *
 * @see ModifyResidentModel.AddService
 * @see ModifyResidentModel.ModifyService
 * @see ModifyResidentModel.DeleteService
 */
public class ModifyResidentModel {

    /**
     * Body key for the resident id in the modify and delete bodies.
     */
    private static final String KEY_HABITUALLY_ID = "habituallyId";
    private static final String KEY_NAME = "name";
    public static final String KEY_SUCCESS = "success";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_PAPER_NAME = "papersName";
    private static final String KEY_PAPER_NUMBER = "papersNumber";

    /**
     * mobile and name are put without checks. org.json's put with a null value removes the key, so
     * a null argument simply leaves that field out.
     */
    public static JSONObject generateAddBody(String phoneNumber, String name, String paperName, String paperNumber) {
        JSONObject jo = new JSONObject();
        try {
            jo.put(KEY_MOBILE, phoneNumber);
            jo.put(KEY_NAME, name);
            // Paper name and number travel as a pair. For example, paperName "ID" with an empty
            // paperNumber sends neither.
            if (!TextUtils.isEmpty(paperName) && !TextUtils.isEmpty(paperNumber)) {
                jo.put(KEY_PAPER_NAME, paperName);
                jo.put(KEY_PAPER_NUMBER, paperNumber);
            }
        } catch (JSONException ignored){}
        return jo;
    }

    /**
     * Same as generateAddBody plus habituallyId from residentId, which is sent even when negative.
     */
    public static JSONObject generateModifyBody(int residentId, String phoneNumber, String name, String paperName, String paperNumber) {
        JSONObject jo = new JSONObject();
        try {
            jo.put(KEY_HABITUALLY_ID, residentId);
            jo.put(KEY_MOBILE, phoneNumber);
            jo.put(KEY_NAME, name);
            if (!TextUtils.isEmpty(paperName) && !TextUtils.isEmpty(paperNumber)) {
                jo.put(KEY_PAPER_NAME, paperName);
                jo.put(KEY_PAPER_NUMBER, paperNumber);
            }
        } catch (JSONException ignored){}
        return jo;
    }

    /**
     * Delete needs only the id, for example {"habituallyId":5}.
     */
    public static JSONObject generateDeleteBody(int residentId) {
        JSONObject jo = new JSONObject();
        try {
            jo.put(KEY_HABITUALLY_ID, residentId);
        } catch (JSONException ignored){}
        return jo;
    }


    /**
     * Form-encoded POST with each map entry as a form field. Nothing is sent until the returned
     * Call is executed or enqueued.
     */
    public interface DeleteService {
        @FormUrlEncoded
        @POST("booking-api/habitually/delete/")
        Call<ResponseBody> delete(@FieldMap Map<String, String> params);
    }

    /**
     * Endpoint for the body from generateAddBody once it is converted to a field map.
     */
    public interface AddService {
        @FormUrlEncoded
        @POST("booking-api/habitually/add/")
        Call<ResponseBody> add(@FieldMap Map<String, String> params);
    }

    /**
     * Endpoint for the body from generateModifyBody once it is converted to a field map.
     */
    public interface ModifyService {
        @FormUrlEncoded
        @POST("booking-api/habitually/update/")
        Call<ResponseBody> modify(@FieldMap Map<String, String> params);
    }

}
