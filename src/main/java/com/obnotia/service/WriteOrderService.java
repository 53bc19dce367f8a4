/*
 * Creates a pre-order by serializing a WriteOrederRequestInfo with fastjson and posting it to
 * order/add through NetRequest.postWithSign. On success the new orderId is passed to the callback
 * as a long.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.obnotia.model.WriteOrederRequestInfo;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

public class WriteOrderService {

	private static String url = "order/add";
	
	/**
	 * 生成预订单
	 */
	public static void WriteOrder(Activity context,WriteOrederRequestInfo info,
			final NetRequestCallBack listener) {

		// The request body is exactly the bean's fastjson form, so the property names of
		// WriteOrederRequestInfo decide the JSON keys.
		NetRequest.postWithSign(context, url,JSON.toJSONString(info), new NetRequest.OnRespListener() {
			
			@Override
			public void onResponse(int status, String msg) {
				if (status==ResponseStatus.SUCCESS) {
					long orderId = JSON.parseObject(msg).getLong("orderId");
					listener.onResult(status, orderId);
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
