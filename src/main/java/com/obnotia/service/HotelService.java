/*
 * Runs property searches and hands the results to a NetRequestCallBack as a map. hotelList and
 * similarList each serialize a whole SearchModel as the request body and post it to their own
 * path. On success both parse "searchinfos" into SearchInfo items and wrap them with the
 * "longRent" flag and "distanceName" under fixed map keys. hotelList also adds "discountSlogan".
 * Failures are forwarded the same way by both: through ParseError.Parse for OTHERSERROR, otherwise
 * as the raw message.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.model.SearchModel;
import com.obnotia.model.searchinfo.SearchInfo;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 酒店查询
 */
public class HotelService {
	
	private final static String TAG = HotelService.class.getSimpleName();

	private static String url = "search/searchPremises";

	public static void hotelList(Activity content,SearchModel model,
			final NetRequestCallBack listener) {
		// The entire SearchModel becomes the body, so every field fastjson serializes is a request
		// parameter. Under fastjson's default settings, fields left null are omitted.
		String obj = JSON.toJSONString(model);
		NetRequest.postWithSign(content, url,  obj.toString(), new NetRequest.OnRespListener() {
			@Override
			public void onResponse(int status, String msg) {
				if (status == ResponseStatus.SUCCESS) {
					JSONObject jsonObject = JSON.parseObject(msg);
					String searchinfos = jsonObject.getString("searchinfos");

					String discountSlogan = jsonObject.getString("discountSlogan");
					String distanceName = jsonObject.getString("distanceName");

					List<SearchInfo> info = JSON.parseArray(searchinfos,SearchInfo.class);
					// getBooleanValue yields false when "longRent" is absent or null, so the map
					// always holds a real Boolean.
					boolean isLongRent = jsonObject.getBooleanValue("longRent");
					// Consumers read the result by these exact string keys. "info" holds
					// List<SearchInfo>, "longRent" holds a Boolean, and the two text entries may
					// be null if the response lacks them.
					Map<String,Object> map = new HashMap<>();
					map.put("info",info);
					map.put("longRent",isLongRent);
					map.put("discountSlogan", discountSlogan);
					map.put("distanceName", distanceName);
					listener.onResult(status, map);
				} else {
					if (listener != null){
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

	/**
	 * Relative path used only by similarList.
	 */
	private static String url_similar = "search/similarPremises";
	public static void similarList(Activity content,SearchModel model,
							 final NetRequestCallBack listener) {
		String obj = JSON.toJSONString(model);
		NetRequest.postWithSign(content, url_similar,  obj.toString(), new NetRequest.OnRespListener() {
			@Override
			public void onResponse(int status, String msg) {
				if (status == ResponseStatus.SUCCESS) {
					JSONObject jsonObject = JSON.parseObject(msg);
					String searchinfos = jsonObject.getString("searchinfos");

					String distanceName = jsonObject.getString("distanceName");

					List<SearchInfo> info = JSON.parseArray(searchinfos,SearchInfo.class);
					boolean isLongRent = jsonObject.getBooleanValue("longRent");
					// Same map shape as hotelList except "discountSlogan" is never put, so a
					// shared consumer gets null from map.get("discountSlogan") for these results.
					Map<String,Object> map = new HashMap<>();
					map.put("info",info);
					map.put("longRent",isLongRent);
					map.put("distanceName",distanceName);
					listener.onResult(status, map);
				} else {
					if (listener != null){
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
