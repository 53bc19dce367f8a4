/*
 * Pays an order by credit through a signed post to "pay/credit", and reports only success or the
 * failure message to a listener.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

import java.math.BigDecimal;

public class XinYongfuService {
    private static String url = "pay/credit";

    /**
     * @param total 金额
     */
    public static void pay(Activity activity, Long orderId, BigDecimal total, final NetRequestCallBack listener) {
        // The request body holds just orderId and total, with total put in as the BigDecimal
        // itself rather than a formatted string.
        JSONObject json = new JSONObject();
        json.put("orderId", orderId);
        json.put("total", total);
        NetRequest.postWithSign(activity, url, json.toJSONString(), new NetRequest.OnRespListener() {
            @Override
            public void onResponse(int status, String msg) {
                // SUCCESS and SUCCESSNULL are handled the same way: the listener receives an empty
                // string and any reply body is discarded.
                if (status == ResponseStatus.SUCCESS || status == ResponseStatus.SUCCESSNULL) {
                    if (listener != null) {
                        listener.onResult(status, "");
                    }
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
