/*
 * Groups fuzzy-search results into three lists (hotels, regions and transit stations), each with
 * its own nested item type. RegionInfo links to one AreaInfo street record that carries
 * coordinates. Only HotelSearchInfo has setters, so hotel entries can also be built in code; the
 * other types are read-only here.
 */
package com.obnotia.bean.response;

import java.util.List;

public class FuzzySearchResp {
	
	private List<HotelSearchInfo> hotel_search_info_dtos;
	private List<RegionInfo> region_list_info_dto;
	private List<TrafficInfo> traffic_infos;
	
	public List<TrafficInfo> getTrafficInfo() {
		return traffic_infos;
	}
	
	public List<HotelSearchInfo> getHotelSearchInfo() {
		return hotel_search_info_dtos;
	}

	public List<RegionInfo> getRegionInfo() {
		return region_list_info_dto;
	}
	
	public static class HotelSearchInfo {
		private long hotel_id;
		private String hotel_name;

		/**
		 * No method in this class reads or writes keyword; callers set and read it directly.
		 */
		public String keyword;
		
		public void setHotelId(long id) {
			hotel_id = id;
		}
		
		public long getHotelId() {
			return hotel_id;
		}
		
		public void setHotelName(String name) {
			hotel_name = name;
		}
		
		public String getHotelName() {
			return hotel_name;
		}
		
	}
	
	public static class TrafficInfo {
		private String station_id;
		private String line_id;
		private String line_name;
		private String station_name;
		private int owner_hotels;

		/**
		 * Like HotelSearchInfo.keyword, this is set and read directly by callers.
		 */
		public String keyword;
		
		public String getStationId() {
			return station_id;
		}
		
		public String getLineId() {
			return line_id;
		}
		
		public String getLineName() {
			return line_name;
		}
		
		public String getStationName() {
			return station_name;
		}
		
		/**
		 * Returns owner_hotels, the count of hotels tied to this station.
		 */
		public int getOwnerHotelCount() {
			return owner_hotels;
		}
	}
	
	public static class RegionInfo {
		private int region_id;
		private int owner_hotels;
		private String region_name;
		private AreaInfo street_info_dto;
		
		public int getOwnerHotels() {
			return owner_hotels;
		}
		
		public int getRegionId() {
			return region_id;
		}
		
		public String getRegionName() {
			return region_name;
		}
		
		public AreaInfo getStreetInfo() {
			return street_info_dto;
		}
	}

	public static class AreaInfo {
		private int street_id;
		/**
		 * Latitude and longitude are 0.0 if never set, so a 0.0 here cannot be told apart from an
		 * unset value.
		 */
		private double latitude;
		private double longitude;
		private String street_name;
		
		public int getStreetId() {
			return street_id;
		}
		
		public double getLatitude() {
			return latitude;
		}
		
		public double getLongitude() {
			return longitude;
		}
		
		public String getStreetName() {
			return street_name;
		}
		
	}
}
