/*
 * Asks "user/isBindingUnionid" about a unionid, sending it together with an MD5-based signature
 * derived from it. On success the raw response text goes to the listener unparsed. Other statuses
 * follow the shared error split: ParseError.Parse for OTHERSERROR, raw message otherwise.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obnotia.common.util.MD5;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

import java.security.NoSuchAlgorithmException;

public class IsBindingService {
    private static String url = "user/isBindingUnionid";

    public static void getIsBinding(Activity content,   String unionid ,
                                    final NetRequestCallBack listener) {
        // Fallback value: if MD5 encoding throws NoSuchAlgorithmException, the request still goes
        // out with this literal as the signature.
        String signature = "default";

          try {
            // The digest input is the unionid, followed by the MD5 of the unionid, followed by a
            // fixed suffix. The server can therefore only accept it if it builds the same string
            // in the same order.
            signature = MD5.MD5Encode(unionid + MD5.MD5Encode(unionid) + "unionid$");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
          }

        JSONObject jsonobject = new JSONObject();
        jsonobject.put("signature", signature);
        jsonobject.put("unionid", unionid);

        NetRequest.postWithSign(content, url, jsonobject.toJSONString(), new NetRequest.OnRespListener() {
            @Override
            public void onResponse(int status, String msg) {

                if (status == ResponseStatus.SUCCESS) {
                    // msg is forwarded as a string, so the caller has to parse the binding result
                    // itself.
                    listener.onResult(status,msg);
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
