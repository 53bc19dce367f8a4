/*
 * Carries the order id and result string returned for a placed order, read through getters only.
 */
package com.obnotia.bean.response;

/**
 * 预约返回结果
 */
public class PlaceOrderResult{

    private String order_id; // string 订单ID
    private String result;

    public String getOrderId() {
        return order_id;
    }

    public String getResult() {
        return result;
    }
}
