/*
 * Order confirmation data built from four parts: base order info, the expense list, the deposit
 * and the payment. It reuses LiveFee, Deposit and HotelPayment from this package, so a change to
 * those types shows up here too. The nested OrderBaseInfo exposes every one of its fields through
 * a getter.
 */
package com.obnotia.bean.response;

import java.util.List;

public class OrderConfirm {

	private OrderBaseInfo order_affirm;      // 订单基本信息对象
	/**
	 * Unlike HotelDetailResp.xData, no PARK entry is dropped here; the list is returned as
	 * received.
	 */
	private List<LiveFee> hotel_expense_infos;   // 费用信息对象
	private Deposit deposit_dto;
	private HotelPayment hotel_payment;
	
	public Deposit getDeposit() {
		return deposit_dto;
	}
	
	public List<LiveFee> getHotelExpenseInfoList() {
		return hotel_expense_infos;
	}
	
	public HotelPayment getOrderPayment() {
		return hotel_payment;
	}
	
	public OrderBaseInfo getOrderBaseInfo() {
		return order_affirm;
	}
	
	public static class OrderBaseInfo {
		private long hotel_id;
		private String hotel_name;
		private String image_url;
		private int bed_room;
		private int hall_num;
		private int bath_room;
		private String hotel_floor;   // 所在楼层
		private String hotel_area;    // 房屋面积
		/**
		 * The check-in window bounds are longs here, while HotelDetailResp keeps them as strings
		 * until xData converts them.
		 */
		private long earliest_time;   // 最早入住时间
		private long latest_time;     // 最晚入住时间
		private String check_content; // 其他内容
		private String rental_type;
		/**
		 * monthly_rental stays a string here, unlike the double in HotelDetailResp.HotelBaseInfo.
		 */
		private String monthly_rental;
		private String hotel_address;
		
		public int getBathRoom() {
			return bath_room;
		}
		
		public int getBedRoom() {
			return bed_room;
		}
		
		public int getHallNum() {
			return hall_num;
		}
		
		public long getHotelId() {
			return hotel_id;
		}
		
		public String getHotelName() {
			return hotel_name;
		}
		
		public String getImageUrl() {
			return image_url;
		}
		
		public String getHotelFloor() {
			return hotel_floor;
		}
		
		public String getHotelArea() {
			return hotel_area;
		}
		
		public String getCheckContent() {
			return check_content;
		}
		
		public long getEarliestTime() {
			return earliest_time;
		}
		
		public long getLatestTime() {
			return latest_time;
		}
		
		public String getMonthlyRental() {
			return monthly_rental;
		}
		
		public String getRentalType() {
			return rental_type;
		}
		
		public String getHotelAddress() {
			return hotel_address;
		}
	}




}
