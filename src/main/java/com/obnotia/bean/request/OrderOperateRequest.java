/*
 * Immutable pair of an order id and an order status, both passed through as given.
 */
package com.obnotia.bean.request;

public class OrderOperateRequest {
	// 订单id
	public final String order_id;
	// 订单状态
	public final String order_status;

	public OrderOperateRequest(String order_id, String order_status) {
		this.order_id = order_id;
		this.order_status = order_status;
	}
}
