/*
 * This is a Retrofit service: changeInfo posts the map as form-encoded fields to the user update
 * endpoint and returns the unparsed response body.
 */
package com.obnotia.model;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserInfoDetailModel {
	// 账户管理-修改用户资料
	@FormUrlEncoded
	@POST("booking-api/user/updateUserInfo/")
	Call<ResponseBody> changeInfo(@FieldMap Map<String, String> fields);

}
