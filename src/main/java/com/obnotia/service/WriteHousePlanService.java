/*
 * Submits a house viewing request. The remarks, visit time, intended stay period, house id, video
 * flag, owner phone, user mobile, source and name are posted as JSON to houseplan/add through
 * NetRequest.postWithSign. On success the reply's housePlanId is read as a Long and handed to the
 * callback, while failures pass on a parsed or raw message.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;

public class WriteHousePlanService {

	private static String url = "houseplan/add";
	/**
	 * 申请看房
	 * @param annotation 备注
	 * @param homeTime 管家到访时间
	 * @param startTime 意向入住时间
	 * @param endTime 意向离店时间
	 * @param houseId　房源id
	 * @param isVideo 是否需要视频看房服务（是1，否0）
	 * @param phone 业主电话
	 * @param mobile 用户手机号码
	 */
	public static void WriteHousePaln(Activity context, String  annotation, String homeTime,
			Long startTime, Long endTime, Long houseId, String isVideo,
			String phone, String mobile, String source, String name, final NetRequestCallBack listener) {
		JSONObject jsonobject = new JSONObject();
		jsonobject.put("annotation", annotation);
		jsonobject.put("homeTime", homeTime);
		// startTime and endTime are sent under the keys inHouseTime and outHouseTime, and
		// fastjson's default serialization leaves out any null values.
		jsonobject.put("inHouseTime", startTime);
		jsonobject.put("outHouseTime", endTime);
		jsonobject.put("houseId", houseId);
		jsonobject.put("isVideo", isVideo);
		jsonobject.put("phone", phone);
		jsonobject.put("mobile", mobile);
		jsonobject.put("source", source);
		jsonobject.put("name", name);
		NetRequest.postWithSign(context, url, jsonobject.toJSONString(), new NetRequest.OnRespListener() {
			
			@Override
			public void onResponse(int status, String msg) {
				// housePlanId stays boxed, so a reply without it gives the callback null.
				if (status==ResponseStatus.SUCCESS) {
					//解析json
					Long housePlanId = JSON.parseObject(msg).getLong("housePlanId");
					listener.onResult(status, housePlanId);
				}else{
					if (listener != null){
						//判断是否是其他错误
						if(status==ResponseStatus.OTHERSERROR){
							listener.onResult(status, ParseError.Parse(msg));
						}else{
							listener.onResult(status, msg);
						}
					}
				}
			}
		});
	}
}
