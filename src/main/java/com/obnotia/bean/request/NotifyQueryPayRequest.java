/*
 * Carries an order id and a pay status, with the constructor turning the success flag into
 * "SUCCESS" or "FAIL".
 */
package com.obnotia.bean.request;

public class NotifyQueryPayRequest {

	private final String order_id;
	private final String pay_status;
	// pay_status : SUCCESS : 支付成功
	// pay_status : FAIL : 支付失败

	public NotifyQueryPayRequest(String order_id, boolean success) {
		this.order_id = order_id;
		this.pay_status = success ? "SUCCESS" : "FAIL";
	}
}
