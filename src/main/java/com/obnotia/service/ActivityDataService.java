/*
 * Fetches one page of activity articles. page and pageSize go into a JSON body sent through
 * NetRequest.postWithSign, and the response listener converts the reply before calling the
 * caller's NetRequestCallBack. On success the caller gets a List of ArticleContentExtList. On
 * OTHERSERROR it gets whatever ParseError.Parse makes of the message, and on any other status it
 * gets the raw message.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.model.searchinfo.ArticleContentExtList;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

import java.util.List;

/**
 * 获取活动数据
 */
public class ActivityDataService {
    private static String url = "article/activityList";

    public static void getActivityBaseData(Activity activity,final NetRequestCallBack listener,int page,int pageSize) {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("page", page);
        jsonobject.put("pageSize", pageSize);
        NetRequest.postWithSign(activity, url, jsonobject.toString(), new NetRequest.OnRespListener() {
            @Override
            public void onResponse(int status, String msg) {
                if (status == ResponseStatus.SUCCESS) {
                    // The list sits under the "articleContentExtList" key, so it is pulled out as
                    // a string first and then parsed as an array.
                    String s = JSON.parseObject(msg).getString("articleContentExtList");
                    List<ArticleContentExtList> articleContentExtList = JSON.parseArray(s, ArticleContentExtList.class);
                    listener.onResult(status, articleContentExtList);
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
