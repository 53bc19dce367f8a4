/*
 * Fetches one page of the user's favourites from "premises/favorList" and hands the result to a
 * NetRequestCallBack rather than returning it. getCollectionList sends page and pageSize as a JSON
 * body through NetRequest.postWithSign. On success it reads the "favorInfoList" string out of the
 * response object and parses it into FavorInfoListBeam items. Any other status goes to the
 * listener either through ParseError.Parse, for OTHERSERROR, or as the raw message.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.model.FavorInfoListBeam;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

import java.util.List;

/**
 * 获取收藏列表
 */
public class GetCollectionListService {
    /**
     * Relative path handed to NetRequest.postWithSign for every call of getCollectionList.
     */
    private static String url = "premises/favorList";
    public static void getCollectionList(Activity content,
                                         int page,
                                         int pageSize,
                                         final NetRequestCallBack listener) {
        // For page 2 and pageSize 20 the body serializes as {"page":2,"pageSize":20}. The
        // primitive ints mean both keys are always present.
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("page",page);
        jsonobject.put("pageSize",pageSize);
        NetRequest.postWithSign(content, url, jsonobject.toJSONString(), new NetRequest.OnRespListener() {
            @Override
            public void onResponse(int status, String msg) {
                if (status == ResponseStatus.SUCCESS) {
                    JSONObject jsonObject = JSON.parseObject(msg);
                    // The list comes back as a nested JSON string under "favorInfoList" and is
                    // parsed in a second pass, so the rest of the response object is discarded.
                    String favorInfoList = jsonObject.getString("favorInfoList");
                    List<FavorInfoListBeam> info = JSON.parseArray(favorInfoList,FavorInfoListBeam.class);
                    // On success the value handed over is a List<FavorInfoListBeam>, so callers
                    // must treat the result object as that type.
                    listener.onResult(status, info);
                } else {
                    if (listener != null){
                        // Only OTHERSERROR messages are passed through ParseError.Parse; every
                        // other failure status forwards msg untouched.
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
