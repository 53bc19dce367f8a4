/*
 * Fetches order statistics for a time range. startTime and endTime go into a signed POST, and on
 * SUCCESS the whole reply is mapped onto a FormResultInfo for the callback. Failures are forwarded
 * with the ParseError.Parse result or the raw message.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.model.FormResultInfo;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

/*
商务版 集团统计
 */
public class FormService {

    private static String url = "order/orderStat";

    public static void getFormInfo(Activity activity,Long startTime,Long endTime, final NetRequestCallBack listener) {
        JSONObject jsonobject = new JSONObject();
        // Both bounds are Long objects, so a null bound is left out of the body by fastjson's
        // default serialization.
        jsonobject.put("startTime",startTime);
        jsonobject.put("endTime",endTime);
        NetRequest.postWithSign(activity, url, jsonobject.toJSONString(), new NetRequest.OnRespListener() {
            @Override
            public void onResponse(int status, String msg) {
                if (status == ResponseStatus.SUCCESS){

                    // The top-level reply fields map directly onto FormResultInfo.
                    FormResultInfo formResult = JSON.parseObject(msg,FormResultInfo.class);

                    listener.onResult(status, formResult);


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
