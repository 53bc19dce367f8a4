/*
 * Payment breakdown for a booking. Every amount (booking, discount, actual, monthly and viewing
 * fee) is kept as a string and returned unparsed, and the payment type and cancel policy are enum
 * values held as strings.
 */
package com.obnotia.bean.response;

public class HotelPayment {

	private String book_price;  	// 预付费
	private String discount_price;  // 折扣价
	private String payment_type; 	// 租金支付方式（枚举）
	private String cancel_policy;	// 预定取消政策（枚举）
	private String actual_price; 	// 实付
	private String monthly_price;	// 月租
	private String remaind_price;   // 预约看房需支付费用
	
	public String getBookPrice() {
		return book_price;
	}
	
	public String getDiscountPrice() {
		return discount_price;
	}
	
	public String getPaymentType() {
		return payment_type;
	}
	
	public String getCancelPolicy() {
		return cancel_policy;
	}

	public String getActualPrice() {
		return actual_price;
	}
	
	public String getMonthlyPrice() {
		return monthly_price;
	}
	
	public String getRemaindPrice() {
		return remaind_price;
	}
}
