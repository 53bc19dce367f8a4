/*
 * Fetches the user's coupon list as CouponService.getAllList does, but also keeps the total count
 * from the reply. The condition object is the body. On SUCCESS the callback receives a Map with
 * the CouponDetail list under "list" and the count under "count", and failures are forwarded as
 * elsewhere.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.model.CouponCondition;
import com.obnotia.model.CouponDetail;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponService2 {


    private static String alllisturl ="coupon/myUserCouponList";

    /**
     * 获取全部优惠券
     * @param activity
     * @param listener
     */
    public static void getAllList(Activity activity,CouponCondition condition,final NetRequestCallBack listener) {
        new JSONObject();
        // Each non-null field of the condition becomes a top-level body key.
        String s = JSON.toJSONString(condition);

        NetRequest.postWithSign(activity, alllisturl, s, new NetRequest.OnRespListener() {
            @Override
            public void onResponse(int status, String msg) {
                if (status == ResponseStatus.SUCCESS) {
                    // A reply of {"result":[a,b],"count":12} yields {"list":[a,b],"count":12}. A
                    // missing "count" becomes 0, because getIntValue falls back to zero.
                    Map<String, Object> map = new HashMap<>();
                    JSONObject jsonObject1 = JSON.parseObject(msg);
                    String s = jsonObject1.getString("result");
                    int count = jsonObject1.getIntValue("count");
                    List<CouponDetail> detailList = JSON.parseArray(s, CouponDetail.class);
                    map.put("list",detailList);
                    map.put("count",count);
                    listener.onResult(status, map);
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
