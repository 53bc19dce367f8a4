/*
 * A paged list of favourited hotels: page and total counters plus one page of FavouriteHotelInfo
 * items. Each item carries listing details and a metro TrafficInfo, which is a nested type
 * separate from FuzzySearchResp.TrafficInfo despite the shared name.
 */
package com.obnotia.bean.response;

import java.util.List;

public class MonthFavouriteResp {
	
	private int page;
	private int total;
	private List<FavouriteHotelInfo> hotel_infos;
	
	public List<FavouriteHotelInfo> getHotelInfoList() {
		return hotel_infos;
	}
	
	public int getPage() {
		return page;
	}
	
	public int getTotal() {
		return total;
	}
	
	public static class FavouriteHotelInfo {
		
		private long hotel_id;
		private String hotel_status;
		private String hotel_name;
		private String hotel_special_desc;
		private String image_url;
		/**
		 * monthly_rental and lowest_price are kept as strings and returned unparsed.
		 */
		private String monthly_rental;
		private String lowest_price;
		private String hotel_area;
		private int bed_room;
		private int bath_room;
		private int hall_num;
		private int kitchen;
		private int is_new_label;
		/**
		 * metro_desc holds the nearby station as this file's own TrafficInfo, with int ids and a
		 * distance.
		 */
		private TrafficInfo metro_desc;
		
		public long getHotelId() {
			return hotel_id;
		}
		
		public String getHotelStatus() {
			return hotel_status;
		}
		
		public String getHotelName() {
			return hotel_name;
		}
		
		public String getHotelSpecialDesc() {
			return hotel_special_desc;
		}
		
		public String getImageUrl() {
			return image_url;
		}
		
		public String getMonthlyRental() {
			return monthly_rental;
		}
		
	}
	
	public static class TrafficInfo {
		private int station_id;
		private int line_id;
		private String line_name;
		private String station_name;
		private int distance;
	}




}
