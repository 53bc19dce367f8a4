/*
 * Payment notification result: the order status and an update flag, both as raw strings.
 */
package com.obnotia.bean.response;

public class NotifyPayResultResp {
	
	private String order_status;
	private String is_update;
	
	public String getOrderStatus() {
		return order_status;
	}
	
	public String getIsUpdate() {
		return is_update;
	}
}
