/*
 * Builds JSON bodies for adding, updating and deleting a resident entry, and declares the three
 * form-encoded Retrofit POST services for those actions. The builders send nothing themselves:
 * each returns a JSONObject, while each service takes a map of string form fields, so callers
 * convert between the two. The add and modify bodies follow the same rule for paper fields. The
 * modify and delete bodies both carry the entry's id under habituallyId.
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

public class ModifyResidentModel {
    public static final String KEY_SUCCESS = "success";

    private static final String KEY_HABITUALLY_ID = "habituallyId";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_NAME = "name";
    private static final String KEY_PAPER_NAME = "papersName";
    private static final String KEY_PAPER_NUMBER = "papersNumber";


    /**
     * Both paper fields are written together or not at all, so paperType "passport" with an empty
     * code leaves out both papersName and papersNumber. A JSONException is swallowed, and the
     * caller gets whatever was put before it.
     */
    public static JSONObject generateAddBody(String mobilePhone, String name,
                                             String paperType, String code) {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_MOBILE, mobilePhone);
            json.put(KEY_NAME, name);
            if (!TextUtils.isEmpty(paperType) && !TextUtils.isEmpty(code)) {
                json.put(KEY_PAPER_NAME, paperType);
                json.put(KEY_PAPER_NUMBER, code);
            }
        } catch (JSONException ignored) {

        }
        return json;
    }

    public static JSONObject generateModifyBody(int userId, String mobilePhone, String name,
                                                String paperType, String code) {
        JSONObject json = new JSONObject();
        try {
            // The int id is stored as a JSON number, not a string, so 7 serializes as 7 rather
            // than "7".
            json.put(KEY_HABITUALLY_ID, userId);
            json.put(KEY_MOBILE, mobilePhone);
            json.put(KEY_NAME, name);
            // This uses the same rule as the add body: both paper values must be non-empty or
            // neither key appears.
            if (!TextUtils.isEmpty(paperType) && !TextUtils.isEmpty(code)) {
                json.put(KEY_PAPER_NAME, paperType);
                json.put(KEY_PAPER_NUMBER, code);
            }
        } catch (JSONException ignored) {

        }
        return json;
    }

    /**
     * The body holds only the id, so id 42 gives {"habituallyId":42}.
     */
    public static JSONObject generateDeleteBody(int id) {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_HABITUALLY_ID, id);
        } catch (JSONException ignored) {

        }
        return json;
    }

    public interface AddService {

        @POST("https://openapi.lodging.example/booking-api/habitually/add/")
        @FormUrlEncoded
        Call<ResponseBody> add(@FieldMap Map<String , String> params);
    }

    public interface ModifyService {

        @POST("https://openapi.lodging.example/booking-api/habitually/update/")
        @FormUrlEncoded
        Call<ResponseBody> modify(@FieldMap Map<String , String> params);
    }

    public interface DeleteService {

        @POST("https://openapi.lodging.example/booking-api/habitually/delete/")
        @FormUrlEncoded
        Call<ResponseBody> delete(@FieldMap Map<String , String> params);
    }


}
