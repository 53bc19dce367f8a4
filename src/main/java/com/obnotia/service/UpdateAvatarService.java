/*
 * Updates the user's profile picture by posting only the headPortrait field, set to the given URL
 * string, to user/updateUserInfo through NetRequest.postWithSign. On a successful status the reply
 * is reduced to its success flag before it reaches the callback.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

public class UpdateAvatarService {
	
	private static String url = "user/updateUserInfo";
	
	public static void updateAvatar(Activity context, String urlString, final NetRequestCallBack listener) {
		JSONObject jsonobject = new JSONObject();
		jsonobject.put("headPortrait", urlString);
		NetRequest.postWithSign(context, url, jsonobject.toJSONString(), new NetRequest.OnRespListener() {
			
			@Override
			public void onResponse(int status, String msg) {
				// The callback receives the reply's success flag rather than the status, so a
				// SUCCESS status paired with success false still means the update was rejected.
				if (status==ResponseStatus.SUCCESS) {
					//解析json
					boolean isSuccess = JSON.parseObject(msg).getBoolean("success");
					listener.onResult(status, isSuccess);
				}else{
					if (listener != null){
						//判断是否是其他错误
						if(status==ResponseStatus.OTHERSERROR){
							listener.onResult(status, ParseError.Parse(msg));
						}else{
							listener.onResult(status, msg);
						}
					}
				}
			}
		});
	}
}
