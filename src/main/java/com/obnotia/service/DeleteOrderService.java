/*
 * Deletes an order by id through a signed POST and passes the reply's "success" flag to the
 * callback on SUCCESS. Other statuses are forwarded with either the ParseError.Parse result or the
 * raw message.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

/**
 * 订单-删除订单模块
 */
public class DeleteOrderService {
    private static String url = "order/orderDel";

    /**
     * Sends only orderId. Unlike CancleOrderService.CancleOrder, it takes no reason and returns a
     * boolean rather than a string.
     */
    public static void CancleOrder(Activity activity,Long orderId, final NetRequestCallBack listener) {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("orderId", orderId);
        NetRequest.postWithSign(activity, url, jsonobject.toJSONString(), new NetRequest.OnRespListener() {
            @Override
            public void onResponse(int status, String msg) {
                if (status == ResponseStatus.SUCCESS) {
                    // A false flag is still reported under the SUCCESS status.
                    boolean s = JSON.parseObject(msg).getBoolean("success");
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
