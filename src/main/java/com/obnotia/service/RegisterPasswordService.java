/*
 * Registers a user at "user/register" with a verification code, mobile number and password,
 * tagging the request as coming from Android. On success the listener gets the boolean read from
 * the response's "msg" field. Failures follow the OTHERSERROR/raw split.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

public class RegisterPasswordService {

    private static String url = "user/register";

    public static void register(Activity content,
                                   String code ,String mobile,  String password,
                                   final NetRequestCallBack listener) {

        JSONObject jsonobject = new JSONObject();
        // The password is put into the body as given; this method does not hash or transform it.
        jsonobject.put("code",code);
        jsonobject.put("mobile", mobile);
        jsonobject.put("password", password);
        // Constant client marker added to every registration request.
        jsonobject.put("from", "android");

        NetRequest.postWithSign(content, url, jsonobject.toJSONString(), new NetRequest.OnRespListener() {
            @Override
            public void onResponse(int status, String msg) {

                if (status == ResponseStatus.SUCCESS) {
                    // The success result is the "msg" field read as a boolean and then delivered
                    // to the listener as its value.
                    boolean isSucess = JSON.parseObject(msg).getBoolean("msg");
                    listener.onResult(status, isSucess);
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
