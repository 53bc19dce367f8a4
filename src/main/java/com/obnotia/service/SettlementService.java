/*
 * Fetches the enterprise account's billing information by posting an empty JSON object with
 * NetRequest.postWithSign to enterprise/billingInfo. On success fastjson maps the reply text into
 * a SettlementInfo for the callback. Other statuses give a parsed or raw error message.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.model.SettlementInfo;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

public class SettlementService {

	private static String url = "enterprise/billingInfo";

	/**
	 * 获取企业账号账单信息
	 */
	public static void getSettlementInfo(Activity context, final NetRequestCallBack listener) {
		JSONObject jsonobject = new JSONObject();
		NetRequest.postWithSign(context, url,jsonobject.toJSONString(), new NetRequest.OnRespListener() {

			@Override
			public void onResponse(int status, String msg) {
				if (status==ResponseStatus.SUCCESS) {
					// By fastjson's default, reply keys with no matching SettlementInfo property
					// are ignored.
					SettlementInfo info = JSON.parseObject(msg, SettlementInfo.class);
					listener.onResult(status, info);
				} else {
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
