/*
 * Result of an order operation: the refund status and the order status, as strings.
 */
package com.obnotia.bean.response;

public class OrderDetailOperateResponse {
    public String current_refund_status; // 当前申请退款状态（枚举）
    public String order_status;          // 订单状态
}
