/*
 * Pages through the enterprise's credit-payment records. offset and limit go into a signed POST,
 * and on SUCCESS the "creditRecords" array of the reply is parsed into a List of CreditRecords for
 * the callback. Failures pass the status with either the ParseError.Parse result or the raw
 * message.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.model.CreditRecords;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

import java.util.List;

/**
 * 信用支付记录
 */
public class CreditPayRecordService {
    private static String url = "enterprise/creditRecordList";

    /**
     * 获取信用支付记录
     * @param activity
     * @param offset
     * @param listener
     */
    public static void getCridetList(Activity activity, Integer offset,Integer limit,final NetRequestCallBack listener) {
        JSONObject jsonobject = new JSONObject();
        // offset and limit are Integer objects, so a null value leaves that key out of the body
        // under fastjson's default serialization. For example, offset 20 with limit 10 sends both
        // keys with those numbers.
        jsonobject.put("offset",offset);
        jsonobject.put("limit",limit);
        NetRequest.postWithSign(activity, url, jsonobject.toJSONString(), new NetRequest.OnRespListener() {
            @Override
            public void onResponse(int status, String msg) {
                if (status == ResponseStatus.SUCCESS) {

                    String s = JSON.parseObject(msg).getString("creditRecords");
                    List<CreditRecords> creditlist = JSON.parseArray(s, CreditRecords.class);

                    listener.onResult(status, creditlist);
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
