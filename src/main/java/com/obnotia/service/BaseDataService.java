/*
 * Loads base search data, chiefly a city list. The static getBaseData in the nested BaseDataQuery
 * posts a signed body with "hots" set to both values. On success it hands the caller a List of
 * CityTo parsed from the "citys" field, and failures are forwarded with their status. INSTANCE and
 * A point to one shared BaseDataQuery, but getBaseData is static, so it can also be called on the
 * class.
 */
package com.obnotia.service;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.model.basedata.CityTo;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

import java.util.List;

public interface BaseDataService {

    /* the callers' two names for the one query below */
    BaseDataQuery INSTANCE = new BaseDataQuery(), A = INSTANCE;

    /**
     * 获取基本数据
     */
    class BaseDataQuery {

        private static String url = "base/searchData";

        public static void getBaseData(Activity activity, final NetRequestCallBack listener) {
            JSONObject jsonobject = new JSONObject();
            // The array is serialized as a JSON array, so the body is {"hots":["YES","NO"]}.
            String[] s={"YES","NO"};
            jsonobject.put("hots",s);
            NetRequest.postWithSign(activity, url, jsonobject.toString(), new NetRequest.OnRespListener() {
                @Override
                public void onResponse(int status, String msg) {
                    if (status == ResponseStatus.SUCCESS) {
                        // Logs the whole response body at debug level before it is parsed.
                        Log.d(BaseDataService.class.getSimpleName(), "onResponse()-> data: " + msg);
                        String s = JSON.parseObject(msg).getString("citys");
                        List<CityTo> citylist = JSON.parseArray(s, CityTo.class);
                        listener.onResult(status, citylist);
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
}
