package com.obnotia.bean.response;

import java.util.List;

/**
 * One page of newly published hotels. page is the total page count.
 */
public class NewPublishHotelResp {

	private int page;
	private List<SimpleHotelInfo> hotel_new_publish_list;

	public int getPage() {
		return page;
	}

	public List<SimpleHotelInfo> getHotelNewPublishList() {
		return hotel_new_publish_list;
	}
}
