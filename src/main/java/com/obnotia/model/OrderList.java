/*
 * One order row with its stay dates, total, status, time left to pay, and nested product and
 * premises parts. The JSON parser fills it through its fields and setters. Product is a small
 * nested bean giving the row's image and residence type.
 */
package com.obnotia.model;

import java.math.BigDecimal;

/**
 * One order of order/getOrderList ("orderList"), parsed by Gson or fastjson. checkInTime and
 * checkOutTime are yyyyMMdd ints, expireTime the milliseconds left to pay (negative: no limit).
 */
public class OrderList {

    /**
     * Stored as a long, so ids above 2^31-1 don't overflow. If the key is missing from the JSON,
     * the value stays 0.
     */
    private long orderId;
    private String houseName;
    /**
     * To split this value into parts, value / 10000 gives the year, value / 100 % 100 the month
     * and value % 100 the day.
     */
    private int checkInTime;
    private int checkOutTime;
    /**
     * BigDecimal keeps the amount exact; summing doubles would round.
     */
    private BigDecimal total;  // 订单总额
    private String status;
    /**
     * Time left in milliseconds. For example, 90000 means one minute and thirty seconds left to
     * pay.
     */
    private long expireTime;
    private String createTime;
    private String orderType;
    private Product product;
    private PremisesInfoBean premisesInfo;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public int getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(int checkInTime) {
        this.checkInTime = checkInTime;
    }

    public int getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckOutTime(int checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public PremisesInfoBean getPremisesInfo() {
        return premisesInfo;
    }

    public void setPremisesInfo(PremisesInfoBean premisesInfo) {
        this.premisesInfo = premisesInfo;
    }

    /**
     * The product part of an order row: its main image and its payment (residence) type.
     */
    public static class Product {

        private String mainImage;  // 主图
        private int payment;  // residence type for OrderItemModel.convertOrderState

        public String getMainImage() {
            return mainImage;
        }

        public void setMainImage(String mainImage) {
            this.mainImage = mainImage;
        }

        /**
         * Returns 0 when the row's JSON had no payment value.
         */
        public int getPayment() {
            return payment;
        }

        public void setPayment(int payment) {
            this.payment = payment;
        }
    }
}
