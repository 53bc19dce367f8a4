/*
 * Handles enterprise login and password change, both through NetRequest.postWithSign. Login hashes
 * a non-empty password with MD5 and posts it with the account and type 1. On success it stores the
 * returned token in UserInfoManager and asks it to load user info, all before the caller's
 * callback runs. modify posts the old and new passwords to the same change-password endpoint as
 * ResetPasswordService, sending the new one twice.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.common.util.MD5;
import com.obnotia.global.UserInfoManager;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

import java.security.NoSuchAlgorithmException;

public class UserService {

	private static String loginUrl = "enterprise/login";
	private static String modifyUrl = "enterprise/changePwd";

	/**
	 * 登录
	 */
	public static void Login(Activity context, String account, String psw,
			final NetRequestCallBack listener) {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("account", account);
		// An empty password is sent as given rather than as its digest.
		if(!psw.isEmpty()){
			try {
				psw =MD5.MD5Encode(psw) ;
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
		}
		jsonObject.put("password", psw);
		jsonObject.put("type", 1);

		NetRequest.postWithSign(context, loginUrl, jsonObject.toString(), new NetRequest.OnRespListener() {
			
			@Override
			public void onResponse(int status, String msg) {
				if (status==ResponseStatus.SUCCESS) {
					String s = JSON.parseObject(msg).getString("token");
					// The token is set before requestUserInfoIfYet is called. The listener runs
					// only after both steps and receives the raw reply text.
					UserInfoManager.getInstance().setToken(s);
					UserInfoManager.getInstance().requestUserInfoIfYet();
					listener.onResult(status, msg);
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

	/**
	 * 修改密码
	 */
	public static void modify(Activity context, String oldpsw, String newpsw,final NetRequestCallBack listener) {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("oldPassword", oldpsw);
		jsonObject.put("newPassword", newpsw);
		// reNewPassword repeats newpsw, so the two fields always match in this request.
		jsonObject.put("reNewPassword", newpsw);

		NetRequest.postWithSign(context, modifyUrl, jsonObject.toString(), new NetRequest.OnRespListener() {
			
			@Override
			public void onResponse(int status, String msg) {
				if (status==ResponseStatus.SUCCESS) {
					// As in ResetPasswordService, a successful change passes null as the result.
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
