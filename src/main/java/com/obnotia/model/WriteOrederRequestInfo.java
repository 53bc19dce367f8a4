/*
 * Collects the values of one order request in public mutable fields that callers assign directly,
 * with no setters or checks, plus a toString that prints every field in declaration order.
 */
package com.obnotia.model;

import java.util.List;

public class WriteOrederRequestInfo {
	/**
	 * Final with a constant initializer, so every instance reports ANDROID and no caller can
	 * change it.
	 */
	public final String orderSource = "ANDROID";

	public int checkInTime;// 入住时间
	public int checkOutTime;// 离店时间
	public List<CheckPersons> checkPersons;

	public long couponMoney;// 优惠券金额
	public String email;
	public int gainPoint;// 获得积分
	public int houseId;

	public List<String> usedCoupons;// 优惠券标识符
	public String invoiceAddress;// 发票投递地址
	public String invoiceTitle;// 发票抬头
	public String modePayment;// 支付方式
	public String orderAnMobile;// 下单时联系人手机
	public String orderAnName;// 下单时联系人姓名
	public String orderType;// 订单类型
	public int paymentMonth;// 付款月数
	public int pledgeMonth;// 押金月数

	public long productInfoId;
	/**
	 * receiptInfoId is the only boxed field, so it alone can stay null; the primitive ids and
	 * counts read 0 when unassigned.
	 */
	public Integer receiptInfoId;
	public String requirements;// 备注
	public int rommNum;
	public float total;// 支付金额

	/**
	 * String fields are wrapped in single quotes and the two lists print through List.toString, so
	 * a null String shows as 'null' in quotes while a null list shows as bare null.
	 */
	@Override
	public String toString() {
		return "WriteOrederRequestInfo{" +
				"orderSource='" + orderSource + '\'' +
				", checkInTime=" + checkInTime +
				", checkOutTime=" + checkOutTime +
				", checkPersons=" + checkPersons +
				", couponMoney=" + couponMoney +
				", email='" + email + '\'' +
				", gainPoint=" + gainPoint +
				", houseId=" + houseId +
				", usedCoupons=" + usedCoupons +
				", invoiceAddress='" + invoiceAddress + '\'' +
				", invoiceTitle='" + invoiceTitle + '\'' +
				", modePayment='" + modePayment + '\'' +
				", orderAnMobile='" + orderAnMobile + '\'' +
				", orderAnName='" + orderAnName + '\'' +
				", orderType='" + orderType + '\'' +
				", paymentMonth=" + paymentMonth +
				", pledgeMonth=" + pledgeMonth +
				", productInfoId=" + productInfoId +
				", receiptInfoId=" + receiptInfoId +
				", requirements='" + requirements + '\'' +
				", rommNum=" + rommNum +
				", total=" + total +
				'}';
	}
}
