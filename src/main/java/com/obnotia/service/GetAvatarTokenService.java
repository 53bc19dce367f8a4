/*
 * Requests an upload token through a signed POST and hands the reply's "token" string to the
 * callback on SUCCESS. Failures carry the ParseError.Parse result or the raw message.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

public class GetAvatarTokenService {
    private static String url = "common/getUploadToken";

    public static void getAvatarToken(Activity activity, final NetRequestCallBack listener) {
        JSONObject jsonobject = new JSONObject();
        // The same fixed fileName literal is sent on every call; callers cannot pass their own
        // name.
        jsonobject.put("fileName","你妹的");
        NetRequest.postWithSign(activity,url, jsonobject.toJSONString(), new NetRequest.OnRespListener() {
            @Override
            public void onResponse(int status, String msg) {
                if (status == ResponseStatus.SUCCESS){
                    // Only the token is kept; any other field of the reply is dropped.
                    String token = JSON.parseObject(msg).getString("token");
                    listener.onResult(status, token);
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
