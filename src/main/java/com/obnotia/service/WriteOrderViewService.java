/*
 * Requests the order-entry page data for one house, product and stay, and hands it back as parsed
 * models. getorderView sends the dates and ids in a signed post. On success the callback splits
 * the reply into five sections, parses each into its model class and delivers them together in one
 * map through the listener.
 */
package com.obnotia.service;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.model.Ext;
import com.obnotia.model.HouseBean;
import com.obnotia.model.PremisesInfoBean;
import com.obnotia.model.premisesdetail.PolicyInfo;
import com.obnotia.model.premisesdetail.ProductInfo;
import com.obnotia.network.NetRequest;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;
import com.obnotia.utils.DateUtil;

import java.util.HashMap;
import java.util.Map;

/**
* 获取订单填写页服务
* 
*/
public class WriteOrderViewService {
	private static String url = "order/addOrderView";
	
	/**
	 * Dates arrive as epoch milliseconds and are sent as the strings DateUtil.millsToYearMonthDay
	 * produces. The listener may be null; the request is then still sent, but its result is
	 * dropped.
	 */
	public static void getorderView(Activity activity, long checkInTime, long checkOutTime, int houseId,
									int productInfoId,
									final NetRequestCallBack listener){
		JSONObject object = new JSONObject();
		object.put("checkInTime", DateUtil.millsToYearMonthDay(checkInTime));
		object.put("checkOutTime", DateUtil.millsToYearMonthDay(checkOutTime));
		object.put("houseId", houseId);
		object.put("productInfoId", productInfoId);
		NetRequest.postWithSign(activity, url, object.toJSONString(), new NetRequest.OnRespListener() {
			@Override
			public void onResponse(int status, String msg) {
				if(status == ResponseStatus.SUCCESS) {
					JSONObject jsonObject = JSON.parseObject(msg);
					String pro = jsonObject.getString("product");
					String ext = jsonObject.getString("ext");
					String house = jsonObject.getString("houseInfo");
					String policy = jsonObject.getString("policyInfo");
					String premises = jsonObject.getString("premisesInfo");
					Ext extinfo = JSON.parseObject(ext,Ext.class);
					ProductInfo proinfo = JSON.parseObject(pro,ProductInfo.class);
					PolicyInfo policyInfo = JSON.parseObject(policy,PolicyInfo.class);
					HouseBean houseInfo = JSON.parseObject(house,HouseBean.class);
					PremisesInfoBean premisesInfo = JSON.parseObject(premises,PremisesInfoBean.class);
					// Two sections are stored under keys that differ from the reply's keys:
					// "product" becomes "proinfo" and "ext" becomes "extinfo", so code reading the
					// map must use these names.
					Map<String, Object>map = new HashMap<String, Object>();
					map.put("proinfo", proinfo);
					map.put("extinfo", extinfo);
					map.put("houseInfo", houseInfo);
					map.put("policyInfo", policyInfo);
					map.put("premisesInfo", premisesInfo);
					if(listener!=null){
						listener.onResult(status,map);
					}
				} else if(listener!=null){
					// For OTHERSERROR the listener gets the message after ParseError.Parse; any
					// other failure status passes the raw message on unchanged.
					if(status == ResponseStatus.OTHERSERROR){
						listener.onResult(status, ParseError.Parse(msg));
					} else{
						listener.onResult(status,msg);
					}
				}
			}
		});
	}

}
