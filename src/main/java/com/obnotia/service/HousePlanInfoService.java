/*
 * Fetches the details of one house plan by id from "houseplan/info". On success the whole response
 * body is parsed as a HousePlanDetail and handed to the listener. Failures go through
 * ParseError.Parse for OTHERSERROR and are passed through raw otherwise.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.model.HousePlanDetail;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

/**
 * 获取房间详情
 */
public class HousePlanInfoService {

	private static String url = "houseplan/info";

	public static void getHousePlanInfo(Activity content,
			Long housePlanId, final NetRequestCallBack listener) {
		JSONObject jsonobject = new JSONObject();
		// The Long id is the only body field, for example {"housePlanId":42}.
		jsonobject.put("housePlanId" ,housePlanId);

		NetRequest.postWithSign(content, url, jsonobject.toJSONString(), new NetRequest.OnRespListener() {

			@Override
			public void onResponse(int status, String msg) {

				if (status == ResponseStatus.SUCCESS) {
					  // Unlike the list services, the entire message maps directly onto
					  // HousePlanDetail, not a nested key.
					  HousePlanDetail info = JSON.parseObject(msg, HousePlanDetail.class);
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
