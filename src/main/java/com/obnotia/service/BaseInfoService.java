/*
 * Reads the enterprise's base info and billing info through two signed POSTs with empty bodies.
 * Both methods follow one pattern. On SUCCESS the whole response text is mapped onto a model
 * object, BaseInfo or BillingInfo, and passed to the caller. On OTHERSERROR the message goes
 * through ParseError.Parse first, and any other status passes the raw message. The two methods
 * share no state besides their endpoint constants.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.model.BaseInfo;
import com.obnotia.model.BillingInfo;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

public class BaseInfoService {
    private static String url = "enterprise/baseInfo";
    private static String billingUrl = "enterprise/billingInfo";

    /**
     * 获取企业基本信息
     * @param activity
     * @param listener
     */
    public static void getBaseInfo(final Activity activity,final NetRequestCallBack listener) {
        // The call takes no parameters, so the body sent is just {}.
        JSONObject jsonobject = new JSONObject();
        NetRequest.postWithSign(activity, url, jsonobject.toJSONString(), new NetRequest.OnRespListener() {

            @Override
            public void onResponse(int status, String msg) {
                if (status == ResponseStatus.SUCCESS){

                    // The reply is not unwrapped from a nested key; its top-level fields map
                    // straight onto BaseInfo.
                    BaseInfo baseInfo = JSON.parseObject(msg, BaseInfo.class);
                    listener.onResult(status, baseInfo);
                }else if (listener != null) {
                    // The listener is null-checked only on this failure branch, where a null
                    // listener makes the failure silent.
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
     * 获取企业结算信息
     * @param activity
     * @param listener
     */
    public static void getBillingInfo(final Activity activity,final NetRequestCallBack listener) {
        JSONObject jsonobject = new JSONObject();
        NetRequest.postWithSign(activity, billingUrl, jsonobject.toJSONString(), new NetRequest.OnRespListener() {

            @Override
            public void onResponse(int status, String msg) {
                if (status == ResponseStatus.SUCCESS){

                    // Uses the same mapping as getBaseInfo, but onto BillingInfo.
                    BillingInfo billingInfo = JSON.parseObject(msg, BillingInfo.class);
                    listener.onResult(status, billingInfo);
                }else if (listener != null) {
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
