/*
 * Confirms one enterprise settlement at "enterprise/balanceConfirm" by its id. On success the
 * listener gets only an empty string, so the status alone signals success. Failures use the
 * OTHERSERROR/raw split.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

/**
 * 确认结算信息
 */
public class PaySureService {

	private static String url = "enterprise/balanceConfirm";

	public static void SureMoney(Activity content,
			Long enterpriseBalanceId, final NetRequestCallBack listener) {
		JSONObject jsonobject = new JSONObject();
		// The body holds the single Long id, for example {"enterpriseBalanceId":3}.
		jsonobject.put("enterpriseBalanceId" ,enterpriseBalanceId);
		
		NetRequest.postWithSign(content, url, jsonobject.toJSONString(), new NetRequest.OnRespListener() {

			@Override
			public void onResponse(int status, String msg) {

				if (status == ResponseStatus.SUCCESS) {

					// The response body is ignored on success, and callers get "" in place of any
					// data.
					listener.onResult(status, "");

				} else {
					if (listener != null) {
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
