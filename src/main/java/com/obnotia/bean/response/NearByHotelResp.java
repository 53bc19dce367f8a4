/*
 * Wraps a list of NearByHotel items under hotel_infos and returns it as is.
 */
package com.obnotia.bean.response;

import com.obnotia.bean.NearByHotel;

import java.util.List;

public class NearByHotelResp {
	private List<NearByHotel> hotel_infos;

	public List<NearByHotel> getHotelList() {
		return hotel_infos;
	}
	
}
