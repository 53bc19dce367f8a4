/*
 * Resets a forgotten password. The verification code, mobile number, new password and its repeat
 * are posted as a signed JSON body. On SUCCESS the callback gets null data, so only the status
 * matters. Failures carry the ParseError.Parse result or the raw message.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

/**
 * 忘记密码
 */
public class ForgetPasswordService {
    private static String url = "enterprise/forgetPassword";

    /*code	验证码
    mobile	手机号
    newPassword	新密码
    reNewPassword	确认新密码*/
    public static void fogetPassword(Activity activity,String code,String mobile,String newPassword,String reNewPassword, final NetRequestCallBack listener) {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("code",code);
        jsonobject.put("mobile",mobile);
        jsonobject.put("newPassword",newPassword);
        // Both passwords are sent as given; nothing here checks that they match.
        jsonobject.put("reNewPassword", reNewPassword);


        NetRequest.postWithSign(activity, url, jsonobject.toJSONString(), new NetRequest.OnRespListener() {
            @Override
            public void onResponse(int status, String msg) {
                if (status == ResponseStatus.SUCCESS){

                    // The reply body is not read at all on success.
                    listener.onResult(status, null);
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
