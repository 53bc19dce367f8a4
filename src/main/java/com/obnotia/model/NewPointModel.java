/*
 * Declares the form-encoded POST service for a user's points data, whose reply maps to
 * NewPointBean. The field-name keys are public so the String map passed to getDataList can be
 * built from them. Key doc above: userId is the user ID and offset is the starting page of the
 * records.
 */
package com.obnotia.model;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class NewPointModel {
	
	/**
	 * 参数 userId 用户ID
	 * offset 记录页起始页
	 */
	public static final String KEY_USER_ID = "userId";
	public static final String KEY_POINT_TYPE = "pointType";
	public static final String KEY_OFFSET = "offset";
	public static final String KEY_LIMIT = "limit";
	public static final String KEY_SCREENING = "screening";
	public static final String KEY_OVER_DUE_TIME = "overdueTime";
	
	public interface PointService {
		@FormUrlEncoded
		@POST("https://openapi.booking.example/booking-api/Point/userPoint/")
		Call<NewPointBean> getDataList(@FieldMap Map<String, String> params);
	}
}
