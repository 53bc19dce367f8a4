/*
 * Pairs an order id with a payment channel in private fields that only the constructor sets.
 */
package com.obnotia.bean.request;

public class OrderPayAgainRequest {
	private String order_id;
	private String pay_channel; // 支付渠道

	public OrderPayAgainRequest(String order_id, String pay_channel) {
		this.order_id = order_id;
		this.pay_channel = pay_channel;
	}
}
