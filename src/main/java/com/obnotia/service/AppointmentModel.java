/*
 * Retrofit interface that form-encodes a map of fields and POSTs it to the house-plan add
 * endpoint, returning the raw response body.
 */
package com.obnotia.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AppointmentModel {

    @FormUrlEncoded
    @POST("booking-api/houseplan/add/")
    Call<ResponseBody> submit(@FieldMap Map<String, String> params);

    String KEY_HOUSE_PLAN_ID = "housePlanId";
}
