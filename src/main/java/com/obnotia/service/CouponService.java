/*
 * Coupon operations over signed POSTs. getCouponlist asks for the coupons for a given booking,
 * addCoupon binds a coupon by id, and getAllList fetches the user's coupon list filtered by a
 * CouponCondition. The two list calls turn a named array field of the reply into a List of
 * CouponDetail. addCoupon instead turns the reply's boolean "status" into the status passed to the
 * callback. Failures are forwarded as in the other services.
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

import java.util.List;

public class CouponService {
    private static String url = "coupon/getValidCoupons";
    private static String addurl="coupon/bindCoupon";
    private static String alllisturl ="coupon/myUserCouponList";

    /**
     * Every booking detail is sent: house, product, check-in and check-out times, and room count.
     * The reply's list sits under "couponInfoDetailList".
     */
    public static void getCouponlist(Activity activity,int houseId,int productInfoId,long checkInTime,
                               long checkOutTime, int roomNum,final NetRequestCallBack listener) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("houseId",houseId);
        jsonObject.put("productInfoId",productInfoId);
        jsonObject.put("checkInTime",checkInTime);
        jsonObject.put("checkOutTime",checkOutTime);
        jsonObject.put("roomNum",roomNum);
        NetRequest.postWithSign(activity, url, jsonObject.toJSONString(), new NetRequest.OnRespListener() {
            @Override
            public void onResponse(int status, String msg) {
                if (status == ResponseStatus.SUCCESS) {
                    String s = JSON.parseObject(msg).getString("couponInfoDetailList");
                    List<CouponDetail> detailList = JSON.parseArray(s, CouponDetail.class);
                    listener.onResult(status, detailList);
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
     *  添加优惠券
     * @param activity
     * @param id
     * @param listener
     */
    public static void addCoupon(Activity activity,String id,final NetRequestCallBack listener) {
        JSONObject jsonObject = new JSONObject();
        // The coupon id is a String, so it is sent as a JSON string even if it looks numeric.
        jsonObject.put("id",id);
        NetRequest.postWithSign(activity, addurl, jsonObject.toJSONString(), new NetRequest.OnRespListener() {
            @Override
            public void onResponse(int status, String msg) {
                if (status == ResponseStatus.SUCCESS) {
                    // A request can succeed at the network level yet still be refused by the
                    // server. A true "status" reports the original SUCCESS with no data. False is
                    // reported as OTHERSERROR with null data, so the callback sees OTHERSERROR
                    // without the message going through ParseError.Parse.
                    boolean is = JSON.parseObject(msg).getBoolean("status");
                    if (is){
                        listener.onResult(status, null);
                    }
                    else {
                        listener.onResult(ResponseStatus.OTHERSERROR,null);
                    }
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
     * 获取全部优惠券
     * @param activity
     * @param listener
     */
    public static void getAllList(Activity activity,CouponCondition condition,final NetRequestCallBack listener) {
        new JSONObject();
        // The whole condition object is serialized as the request body, so each of its non-null
        // fields becomes a top-level body key.
        String s = JSON.toJSONString(condition);

        NetRequest.postWithSign(activity, alllisturl, s, new NetRequest.OnRespListener() {
            @Override
            public void onResponse(int status, String msg) {
                if (status == ResponseStatus.SUCCESS) {
                    // Only "result" is read here; other fields of the reply are ignored.
                    String s = JSON.parseObject(msg).getString("result");
                    List<CouponDetail> detailList = JSON.parseArray(s, CouponDetail.class);
                    listener.onResult(status, detailList);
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
