/*
 * Fetches one order's details from "order/getOrderDetail" by order id and passes the raw response
 * text to the listener on success. Failures are routed through ParseError.Parse for OTHERSERROR
 * and passed through unchanged otherwise.
 */
package com.obnotia.service;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.model.OrderDetailInfo;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

/**
 * 订单详情
 */
public class OrderDetailInfoService {

	private static String url = "order/getOrderDetail";

	public static void getOrderDetail(Activity content,
			Long orderId, final NetRequestCallBack listener) {
		JSONObject jsonobject = new JSONObject();
		// The only body field is the Long order id, for example {"orderId":1001}.
		jsonobject.put("orderId", orderId);
		NetRequest.postWithSign(content, url, jsonobject.toJSONString(), new NetRequest.OnRespListener() {

			@Override
			public void onResponse(int status, String msg) {
				if (status == ResponseStatus.SUCCESS) {
					// Writes the full response to the debug log under the "PayActivity" tag on
					// every successful call.
					Log.d("PayActivity","msgmsgmsg = "+msg.toString());
					OrderDetailInfo info = JSON.parseObject(msg, OrderDetailInfo.class);
					// The listener receives msg as a string, so callers parse the order details
					// themselves.
					listener.onResult(status, msg);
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
