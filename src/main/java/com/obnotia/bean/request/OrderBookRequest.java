/*
 * Immutable booking request whose numeric inputs are turned into strings at construction, so hotel
 * id, check-in time and tenancy are held as text, while discount ids stay an int array.
 */
package com.obnotia.bean.request;

public class OrderBookRequest {
	// 入住时间
	public final String check_in_time;
	// 优惠券项目id
	public final int[] discount_ids;
	// 租住房源id
	public final String hotel_id;
	// 联系人
	public final String contact_name;
	// 联系电话
	public final String contact_phone;
	// 支付方式
	public final String mode_payment;
	// 支付渠道
	public final String pay_channel;
	// 特殊需求
	public final String special_require;
	// 租期
	public final String tenancy;

	public OrderBookRequest(long hotel_id, long check_in_time, String contact_name, String contact_phone,
			String mode_payment, String pay_channel, String special_require, int tenancy, int[] discount_ids) {

		// Concatenating with "" gives decimal text; a tenancy of 3 becomes "3". The discount_ids
		// field holds the caller's array itself, so later changes to that array show through here.
		this.hotel_id = "" + hotel_id;
		this.check_in_time = "" + check_in_time;
		this.contact_name = contact_name;
		this.contact_phone = contact_phone;
		this.mode_payment = mode_payment;
		this.pay_channel = pay_channel;
		this.special_require = special_require;
		this.tenancy = "" + tenancy;
		this.discount_ids = discount_ids;
	}
}
