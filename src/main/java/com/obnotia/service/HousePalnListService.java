/*
 * Loads a page of house plans from "houseplan/list" using offset/limit paging and passes the
 * parsed list to a NetRequestCallBack. The response's "housePlans" string is parsed into
 * HousePlanList items on success. On failure the listener gets ParseError.Parse(msg) for
 * OTHERSERROR, otherwise the raw message.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.model.HousePlanList;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

import java.util.List;

/**
 * 已看房列表
 */
public class HousePalnListService {

	private static String url = "houseplan/list";

	public static void getLookHouseOrderList(Activity content,
			Integer offset, Integer limit,final NetRequestCallBack listener) {
		JSONObject jsonobject = new JSONObject();
		// offset and limit are boxed Integers. A null value is dropped from the serialized body
		// under fastjson's default settings instead of being sent as 0.
		jsonobject.put("offset" ,offset);
		jsonobject.put("limit", limit);

		NetRequest.postWithSign(content, url, jsonobject.toJSONString(), new NetRequest.OnRespListener() {
			@Override
			public void onResponse(int status, String msg) {
				if (status == ResponseStatus.SUCCESS) {
					JSONObject jsonObject = JSON.parseObject(msg);
					String housePlans = jsonObject.getString("housePlans");
					// Second parse pass: "housePlans" is read as text and then parsed as an array
					// of HousePlanList.
					List<HousePlanList> huouseplancitlist = JSON.parseArray(housePlans, HousePlanList.class);
					listener.onResult(status, huouseplancitlist);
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
