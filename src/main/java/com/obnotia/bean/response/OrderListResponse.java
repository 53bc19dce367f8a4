package com.obnotia.bean.response;

import java.util.List;

/**
 * One page of monthly orders. total counts every matching order, not only this page.
 */
public class OrderListResponse {

	private int total;
	private List<OrderHotelInfo> hotel_infos;

	public int getTotal() {
		return total;
	}

	public List<OrderHotelInfo> getHotelInfos() {
		return hotel_infos;
	}
}
