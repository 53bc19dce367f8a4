/*
 * Adds or edits a habitual resident. The identifier, name, document type and number, and mobile
 * are posted as JSON to habitually/add through NetRequest.postWithSign. On SUCCESS the reply's
 * success flag is forwarded as a Boolean, while other statuses pass on a parsed or raw error
 * message.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

public class UpdateHabitService {

	private static String url = "habitually/add";
	
	/**
	 * 常住人添加或编辑修改接口
	 */
	public static void getHabitList(Activity context, long mobile, long habituallyId, 
			String name, String papersName, String papersNumber, final NetRequestCallBack listener) {
		JSONObject jsonobject = new JSONObject();
		// habituallyId and mobile are primitive longs, so they are always written as JSON numbers
		// and can never be left out.
		jsonobject.put("habituallyId", habituallyId);
		jsonobject.put("name", name);
		jsonobject.put("papersName", papersName);
		jsonobject.put("mobile", mobile);
		jsonobject.put("papersNumber", papersNumber);

		NetRequest.postWithSign(context, url,jsonobject.toJSONString(), new NetRequest.OnRespListener() {
			
			@Override
			public void onResponse(int status, String msg) {
				// The Boolean stays boxed, so a reply without a success key passes null to the
				// callback.
				if (status==ResponseStatus.SUCCESS) {
					//解析json
					Boolean isSuccess = JSON.parseObject(msg).getBoolean("success");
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
