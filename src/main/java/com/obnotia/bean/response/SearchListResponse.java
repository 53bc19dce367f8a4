package com.obnotia.bean.response;

import java.util.List;

/**
 * One page of the hotel search. page is the total page count, so the caller stops paging once
 * page is not above the page it asked for.
 */
public class SearchListResponse {

	private int page;
	private List<SimpleHotelInfo> hotel_infos;

	public int getPage() {
		return page;
	}

	public List<SimpleHotelInfo> getHotelInfoList() {
		return hotel_infos;
	}
}
