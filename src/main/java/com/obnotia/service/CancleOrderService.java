/*
 * Cancels an order. The reason and order id are posted as a signed JSON body to the cancel
 * endpoint. On success the callback receives the "status" string from the reply rather than a
 * parsed model.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

/**
 * 订单-取消订单模块
 */
public class CancleOrderService {
    private static String url = "order/orderCancel";


    public static void CancleOrder(Activity activity,String cancelReason,Long orderId, final NetRequestCallBack listener) {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("cancelReason", cancelReason);
        // orderId is a Long, so a null id is stored as null, which fastjson's default
        // serialization leaves out of the body.
        jsonobject.put("orderId", orderId);
        NetRequest.postWithSign(activity, url, jsonobject.toJSONString(), new NetRequest.OnRespListener() {
            @Override
            public void onResponse(int status, String msg) {
                if (status == ResponseStatus.SUCCESS) {
                    // The value is read as a string whatever its JSON type; for example, true
                    // becomes "true".
                    String s = JSON.parseObject(msg).getString("status");
                    listener.onResult(status, s);
                } else if (listener != null) {
                    if (status == ResponseStatus.OTHERSERROR) {
                        listener.onResult(status, ParseError.Parse(msg));
                    } else {
                        listener.onResult(status, msg);
                    }
                }
            }
        });
    }
}
