/*
 * Keeps the house list as a single string, written through setTrafficInfo.
 */
package com.obnotia.bean.response;

public class HouseSearchListResp {

	private String hotel_infos;     // 房屋列表

	
	public void setTrafficInfo(String info) {
		hotel_infos = info;
	}
}
