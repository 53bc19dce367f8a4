/*
 * Loads a page of the user's orders from "order/getOrderList" with offset/limit paging. On success
 * the "orderList" string is parsed into OrderList items and handed to the listener. On failure the
 * listener receives ParseError.Parse(msg) for OTHERSERROR, otherwise the raw message.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.model.OrderList;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

import java.util.List;

/**
 * 订单列表
 */
public class OrderListService {

	private static String url = "order/getOrderList";

	public static void getOrderList(Activity content,
									Integer offset,Integer limit,final NetRequestCallBack listener) {
		JSONObject jsonobject = new JSONObject();
		// Boxed Integer paging values. For example, offset 20 and limit 10 request the third page
		// of ten.
		jsonobject.put("offset" ,offset);
		jsonobject.put("limit", limit);
		NetRequest.postWithSign(content, url, jsonobject.toJSONString(), new NetRequest.OnRespListener() {
			@Override
			public void onResponse(int status, String msg) {
				if (status == ResponseStatus.SUCCESS) {
					JSONObject jsonObject = JSON.parseObject(msg);
					String orderList = jsonObject.getString("orderList");
					// The nested "orderList" text is parsed a second time as an array of
					// OrderList.
					List<OrderList> ordertlist = JSON.parseArray(orderList, OrderList.class);
					listener.onResult(status, ordertlist);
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
