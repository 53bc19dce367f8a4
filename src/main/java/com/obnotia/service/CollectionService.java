/*
 * Adds a premises to the enterprise's favorites and removes it again. collection posts the
 * premises id and a file path to addFavor, and uncollection posts only the premises id to
 * cancelFavor. Both hand the reply's "success" flag to the callback on SUCCESS. Other statuses are
 * forwarded with either the ParseError.Parse result (OTHERSERROR) or the raw message.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

/*
collection 集团收藏
uncollection 集团解除收藏

 */
public class CollectionService {
    private static String url = "premises/addFavor";
    /**
     * This endpoint is used only by uncollection.
     */
    private static String uncollectionUrl = "premises/cancelFavor";
    /**
     * premisesId is a primitive long, so it is always written to the body; filePath is sent as
     * given.
     */
    public static void collection(Activity activity, long premisesId, String filePath,final NetRequestCallBack listener) {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("premisesId",premisesId);
        jsonobject.put("filePath",filePath);
        NetRequest.postWithSign(activity,url, jsonobject.toJSONString(), new NetRequest.OnRespListener() {
            @Override
            public void onResponse(int status, String msg) {
                if (status == ResponseStatus.SUCCESS) {
                    // The network status and the server's own "success" flag are separate, so a
                    // SUCCESS status can still carry false here.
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

    /**
     * Mirrors collection, without the file path and against the cancel endpoint.
     */
    public static void uncollection(Activity activity, long premisesId, final NetRequestCallBack listener) {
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
