/*
 * Fetches one property's details from "premises/getPremisesInfoExtById" for a stay window given by
 * start and end times. On success the whole response is parsed as PremisesInfo and delivered to
 * the listener. Failures go through ParseError.Parse for OTHERSERROR and are passed through raw
 * otherwise.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.model.premisesdetail.PremisesInfo;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

/**
 * 酒店详情
 */
public class PremisesDetailService {
	
	private final static String TAG = PremisesDetailService.class.getSimpleName();
	private final static boolean DEBUG = false;

	private static String url = "premises/getPremisesInfoExtById";

	public static void getPremiseDetail(Activity content, Long startTime,
			Long endTime, Long premisesId,final NetRequestCallBack listener) {
		JSONObject jsonObject = new JSONObject();
		// startTime and endTime are sent as the Long values given. This method does not convert or
		// check their units or their order.
		jsonObject.put("startTime" ,startTime);
		jsonObject.put("endTime", endTime);
		jsonObject.put("premisesId", premisesId);

		NetRequest.postWithSign(content, url, jsonObject.toJSONString(), new NetRequest.OnRespListener() {
			@Override
			public void onResponse(int status, String msg) {

				if (status == ResponseStatus.SUCCESS) {
						// The entire message maps onto PremisesInfo; it is not read from a nested
						// key.
						PremisesInfo info = JSON.parseObject(msg, PremisesInfo.class);
						listener.onResult(status, info);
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
