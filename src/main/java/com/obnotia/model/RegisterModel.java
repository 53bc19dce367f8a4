/*
 * Sends a registration request. The mobile number, password, code and a fixed from value of
 * android go into a JSON object, and RetrofitHelper.bodyAddBaseParams turns its string form into
 * the field map for a form-encoded POST.
 */
package com.obnotia.model;

import com.obnotia.global.RetrofitHelper;

import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class RegisterModel {

    public static final String KEY_MSG = "msg";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_CODE = "code";
    private static final String KEY_FROM = "from";

    /**
     * enqueue returns at once, and Retrofit later passes the raw response body or the failure to
     * the callback.
     */
    public static void requestRegister(String mobile, String password, String code, Callback<ResponseBody> callback) {
        RetrofitHelper.getLogRetrofit()
                .create(RegisterService.class)
                .register(RetrofitHelper.bodyAddBaseParams(registerAddBody(mobile, password, code).toString()))
                .enqueue(callback);


    }

    private static JSONObject registerAddBody(String mobile, String password, String code) {

        JSONObject jsonObject = new JSONObject();

        // A failed put is swallowed, so a partly filled object may still be sent.
        try {
            jsonObject.put(KEY_MOBILE, mobile);
            jsonObject.put(KEY_PASSWORD, password);
            jsonObject.put(KEY_CODE, code);
            jsonObject.put(KEY_FROM, "android");
        } catch (JSONException ignored) {
        }

        return jsonObject;
    }

    private interface RegisterService {

        @FormUrlEncoded
        @POST("https://openapi.booking.example/booking-api/user/register/")
        Call<ResponseBody> register(@FieldMap Map<String, String> params);
    }


}
