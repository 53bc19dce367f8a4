/*
 * Fetches the logged-in user's profile. An empty JSON object is posted with
 * NetRequest.postWithSign to user/userInfo, and on success the userInfo member of the reply is
 * mapped to a UserInfo2 for the callback.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.model.UserInfo2;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

public class UserInfoService {

	private static String loginUrl = "user/userInfo";

	/**
	 * 获取用户信息
	 */
	public static void getUserInfo(Activity context, final NetRequestCallBack listener) {
		JSONObject jsonObject = new JSONObject();

		// fastjson's toString gives the same text as toJSONString, here "{}".
		NetRequest.postWithSign(context, loginUrl, jsonObject.toString(), new NetRequest.OnRespListener() {
			@Override
			public void onResponse(int status, String msg) {
				if (status == ResponseStatus.SUCCESS) {
					JSONObject obj = JSON.parseObject(msg);
					// Only the nested userInfo object is read, and the reply's other top-level
					// keys are dropped.
					UserInfo2 u = obj.getObject("userInfo", UserInfo2.class);
					listener.onResult(status, u);
				} else {
					if (listener != null) {
						// parse other error
						if (status == ResponseStatus.OTHERSERROR) {
							listener.onResult(status, ParseError.Parse(msg));
						} else {
							listener.onResult(status, msg);
						}
					}
				}
			}
		});
	}
}
