/*
 * Posts a phone number and a code type to the verification-code endpoint through
 * NetRequest.postWithSign, then reduces NetRequest's four statuses to what the screen needs.
 * Success, with or without a body, becomes SUCCESS. A server error becomes SUCCESS's opposite:
 * OTHERSERROR with the readable text produced by ParseError.Parse. A network failure passes
 * through unchanged with its message.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

/**
 * 获取验证码
 */
public class getChodeService {
    /**
     * Relative to NetRequest.BASE_URL; the trailing slash is part of the posted path.
     */
    private static String url = "common/getVerificationCode/";

    /*mobile	手机号
    type	验证码类型*/
    public static void getChode(Activity activity, String mobile, int type, final NetRequestCallBack listener) {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("mobile", mobile);
        jsonobject.put("type", type);

        // The activity is only handed on; the answer arrives on the main thread even after that
        // activity has finished.
        NetRequest.postWithSign(activity, url, jsonobject.toJSONString(), new NetRequest.OnRespListener() {
            @Override
            public void onResponse(int status, String msg) {
                if (listener == null) {
                    return;
                }
                // SUCCESSNULL is folded into SUCCESS, so the caller tests a single status.
                if (status == ResponseStatus.SUCCESS || status == ResponseStatus.SUCCESSNULL) {
                    // Success carries no payload, so the listener gets null as the result.
                    listener.onResult(ResponseStatus.SUCCESS, null);
                } else if (status == ResponseStatus.OTHERSERROR) {
                    // The body here is the server's error JSON, which ParseError.Parse turns into
                    // text to show.
                    listener.onResult(status, ParseError.Parse(msg));
                } else {
                    // For NETERROR, msg is already the readable network-error text from
                    // NetRequest.
                    listener.onResult(status, msg);
                }
            }
        });
    }
}
