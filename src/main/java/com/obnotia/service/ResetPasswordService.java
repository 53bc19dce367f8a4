/*
 * Sends a change-password request for the enterprise account. The three password fields go into
 * one JSON object that NetRequest.postWithSign posts to enterprise/changePwd, and the outcome goes
 * back to the caller's NetRequestCallBack. A failure delivers either the message from
 * ParseError.Parse or the raw message.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

public class ResetPasswordService {

	private static String url = "enterprise/changePwd";

	/**
	 * 重置密码
	 */
	public static void ResetPassword(Activity context,String oldPassword, String newPassword, String reNewPassword,
			final NetRequestCallBack listener) {
		JSONObject jsonobject = new JSONObject();
		jsonobject.put("oldPassword", oldPassword);
		jsonobject.put("newPassword", newPassword);
		jsonobject.put("reNewPassword", reNewPassword);
		NetRequest.postWithSign(context, url, jsonobject.toJSONString(), new NetRequest.OnRespListener() {
			
			@Override
			public void onResponse(int status, String msg) {
				if (status==ResponseStatus.SUCCESS) {
					// A successful change reports null as its result, so callers learn the outcome
					// only from status.
					listener.onResult(status, null);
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
