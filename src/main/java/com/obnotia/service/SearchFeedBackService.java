/*
 * Submits a stay feedback form. The check-in and check-out times, explanation, mobile, user name
 * and user type are packed into one JSON object and posted with NetRequest.postWithSign to
 * user/houseFeedback. The reply goes back through the NetRequestCallBack, and on success it is the
 * raw server message.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

public class SearchFeedBackService {

	private static String url = "user/houseFeedback";
	/**
	 * 反馈
	 */
	public static void Feedback(Activity context,String checkInTime, String checkOutTime, String explain,
			Long mobile,String userName,Integer userType,final NetRequestCallBack listener) {
		JSONObject jsonobject = new JSONObject();
		// Because mobile is a Long, fastjson writes it as a JSON number rather than a string, and
		// a null value is left out of the serialized text.
		jsonobject.put("mobile", mobile);
		jsonobject.put("checkInTime", checkInTime);
		jsonobject.put("checkOutTime", checkOutTime);
		jsonobject.put("explain", explain);
		jsonobject.put("userName", userName);
		jsonobject.put("userType", userType);
		//sign
		NetRequest.postWithSign(context, url, jsonobject.toJSONString(), new NetRequest.OnRespListener() {
			
			@Override
			public void onResponse(int status, String msg) {
				if (status==ResponseStatus.SUCCESS) {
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
}
