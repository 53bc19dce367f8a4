/*
 * Loads a page of settlement records for one enterprise from "enterprise/balacneList". On success
 * the "enterpriseBalances" string is parsed into SettlementListInfo items for the listener. Unlike
 * the other services here, every non-success status is routed through ParseError.Parse, including
 * those other than OTHERSERROR.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.model.SettlementListInfo;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

import java.util.List;

public class JieSuanXinxiRecordService {
    /**
     * Path literal as the server expects it; its spelling is part of the endpoint and must not be
     * changed on its own.
     */
    private static String url = "enterprise/balacneList";

    public static void getJieSuanList(Activity content,
                                      Long enterpriseInfoId,
                                      Integer offset,
                                      Integer limit,
                                      final NetRequestCallBack listener) {
        JSONObject jsonobject = new JSONObject();
        // The body carries the enterprise id plus offset/limit paging, for example
        // {"enterpriseInfoId":7,"offset":0,"limit":10}.
        jsonobject.put("enterpriseInfoId",enterpriseInfoId);
        jsonobject.put("offset",offset);
        jsonobject.put("limit",limit);
        NetRequest.postWithSign(content, url, jsonobject.toJSONString(), new NetRequest.OnRespListener() {
            @Override
            public void onResponse(int status, String msg) {
                if (status == ResponseStatus.SUCCESS) {
                    JSONObject jsonObject = JSON.parseObject(msg);
                    String enterpriseBalances = jsonObject.getString("enterpriseBalances");
                    // Second parse pass turns the nested "enterpriseBalances" text into the list
                    // delivered on success.
                    List<SettlementListInfo> creditlist = JSON.parseArray(enterpriseBalances, SettlementListInfo.class);
                    listener.onResult(status, creditlist);
                } else {
                    if (listener != null){
                        // No OTHERSERROR check here, so callers always receive the
                        // ParseError.Parse result on failure, never the raw msg.
                        listener.onResult(status, ParseError.Parse(msg));
                    }
                }
            }
        });
    }
}
