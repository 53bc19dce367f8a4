/*
 * Sends user-profile requests as form-encoded POSTs: each method builds a one-key JSON object,
 * hands its string to RetrofitHelper.bodyAddBaseParams, and posts the resulting map as form
 * fields. Responses arrive as a raw ResponseBody, so callers parse them themselves.
 */
package com.obnotia.mvvm.model.fragment;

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

public class UserModel {

    public static void requestUpdateUserAvatar(String avatarUrl, Callback<ResponseBody> callback) {
        UpdateUserInfoService userInfoService = RetrofitHelper.getLogRetrofit().create(UpdateUserInfoService.class);

        JSONObject jsonObj = new JSONObject();
        try {
            // A null avatarUrl removes the key, so the JSON sent is "{}"; with a literal key and a
            // String value, put does not throw and the empty catch is not reached.
            jsonObj.put("headPortrait", avatarUrl);
        } catch (JSONException ignore) {
        }
        Call<ResponseBody> call = userInfoService.update(RetrofitHelper.bodyAddBaseParams(jsonObj.toString()));
        call.enqueue(callback);
    }

    public static void requestAvatarUploadToken(Callback<ResponseBody> callback) {
        UploadAvatarService upTokenService = RetrofitHelper.getLogRetrofit().create(UploadAvatarService.class);

        JSONObject jsonObj = new JSONObject();
        try {
            // The file name is fixed, so the token request never carries the name of the file
            // actually being uploaded.
            jsonObj.put("fileName", "anyFileName");
        } catch (JSONException ignore) {
        }
        Call<ResponseBody> call = upTokenService.getUploadToken(RetrofitHelper.bodyAddBaseParams(jsonObj.toString()));
        call.enqueue(callback);
    }

    private interface UploadAvatarService {
        @POST("https://openapi.example/booking-api/common/getUploadToken")
        @FormUrlEncoded
        Call<ResponseBody> getUploadToken(@FieldMap Map<String, String> params);
    }

    private interface UpdateUserInfoService {
        @POST("https://openapi.example/booking-api/user/updateUserInfo/")
        @FormUrlEncoded
        Call<ResponseBody> update(@FieldMap Map<String, String> params);
    }
}
