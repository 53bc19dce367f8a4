/*
 * Requests map markers from "premises/getMapInfo" for a city, a position and a search radius-like
 * length and type. getMapInfo packs these into one JSON body and posts it. On success it parses
 * the "locationExtList" string into MapInfo items for the listener, and failures follow the
 * OTHERSERROR/raw split.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.model.MapInfo;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

import java.util.List;

public class MapInfoServer {
    private static String url = "premises/getMapInfo";

    /**
     * latitude and the coordinate spelled longtitude are sent as doubles. length and type are
     * ints, so every key is always present in the body.
     */
    public static void getMapInfo(final Activity content, String cityName , int length, int type, double latitude, double longtitude, final NetRequestCallBack listener) {
        JSONObject object = new JSONObject();
        object.put("cityName",cityName);
        object.put("length",length);
        object.put("type",type);
        object.put("latitude",latitude);
        // The key is sent exactly as spelled, so renaming it changes the request the server sees.
        object.put("longtitude",longtitude);
        NetRequest.postWithSign(content, url,  object.toJSONString(), new NetRequest.OnRespListener() {
            @Override
            public void onResponse(int status, String msg) {
                if (status == ResponseStatus.SUCCESS) {
                    JSONObject jsonObject = JSON.parseObject(msg);
                    String locationExtList = jsonObject.getString("locationExtList");
                    // "locationExtList" is read as text and parsed again as an array of MapInfo.
                    List<MapInfo> info = JSON.parseArray(locationExtList,MapInfo.class);
                    listener.onResult(status, info);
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
