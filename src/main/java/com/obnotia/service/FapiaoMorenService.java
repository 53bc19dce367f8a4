/*
 * Makes two signed POST calls. getFapiaoMoren sends a receipt-info id to the setToDefault
 * endpoint, and uncollection sends a premises id to the same cancel-favor endpoint that
 * CollectionService.uncollection uses. Each passes the reply's "success" flag to the callback on
 * SUCCESS. Failures are forwarded with the ParseError.Parse result or the raw message.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

public class FapiaoMorenService {
    private static String url = "receipt/setToDefault";
    /**
     * This is the same path as CollectionService's uncollectionUrl, but the two are separate
     * fields, so changing one does not change the other.
     */
    private static String uncollectionUrl = "premises/cancelFavor";
    public static void getFapiaoMoren(Activity activity, int receiptInfoId,final NetRequestCallBack listener) {
        JSONObject jsonobject = new JSONObject();
        // receiptInfoId is a primitive int, so it is always present in the body.
        jsonobject.put("receiptInfoId",receiptInfoId);
        NetRequest.postWithSign(activity,url, jsonobject.toJSONString(), new NetRequest.OnRespListener() {
            @Override
            public void onResponse(int status, String msg) {
                if (status == ResponseStatus.SUCCESS) {
                    // The flag is kept as a boxed Boolean, so a reply without "success" yields
                    // null instead of being unboxed.
                    Boolean isSuccess = JSON.parseObject(msg).getBoolean("success");
                    listener.onResult(status, isSuccess);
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

    /**
     * The request and reply handling are the same as in CollectionService.uncollection.
     */
    public static void uncollection(Activity activity,long premisesId, final NetRequestCallBack listener) {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("premisesId",premisesId);
        NetRequest.postWithSign(activity,uncollectionUrl, jsonobject.toJSONString(), new NetRequest.OnRespListener() {
            @Override
            public void onResponse(int status, String msg) {
                if (status == ResponseStatus.SUCCESS) {
                    boolean isSucess = JSON.parseObject(msg).getBoolean("success");
                    listener.onResult(status, isSucess);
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
