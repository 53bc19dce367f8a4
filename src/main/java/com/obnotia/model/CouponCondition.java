package com.obnotia.model;

/**
 * Body of coupon/myUserCouponList for CouponService(2).getAllList, which nothing calls. fastjson
 * writes it as "{}".
 */
public class CouponCondition {
}
