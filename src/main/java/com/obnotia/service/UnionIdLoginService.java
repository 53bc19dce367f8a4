/*
 * Logs in with a union id alone. The id is signed with the same MD5 scheme as UnionIdBindService
 * and posted with that signature to user/unionidLogin. On success the reply passes through as the
 * raw message. Unlike UserService.Login, this class stores no token.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obnotia.common.util.MD5;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

import java.security.NoSuchAlgorithmException;

public class UnionIdLoginService {

    private static String url = "user/unionidLogin";

    public static void unionIdLogin(final Activity context, String unionId,  final NetRequestCallBack listener) {

        // If MD5Encode throws NoSuchAlgorithmException, this value is sent unchanged.
        String signature = "default";

        try {
            // For union id u the signature is MD5(u + MD5(u) + "unionid$").
            signature =MD5.MD5Encode(unionId + MD5.MD5Encode(unionId) + "unionid$") ;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("signature", signature);
        jsonobject.put("unionid", unionId);

        NetRequest.postWithSign(context, url, jsonobject.toJSONString(), new NetRequest.OnRespListener() {

            @Override
            public void onResponse(int status, String msg) {
                if (status == ResponseStatus.SUCCESS) {
                    // msg is the undecoded reply text, so the callback has to parse it itself.
                    listener.onResult(status, msg);
                } else {
                    if (listener != null) {
                        //判断是否是其他错误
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
