/*
 * Holds a city list response: open cities and hot cities share the City type, plus a last-modify
 * timestamp. Fields are only read here, and none is assigned in this file.
 */
package com.obnotia.bean.response;

import java.util.List;

public class CityResp {
	
	private long last_modify_time;
	private List<City> open_city_info_dtos;
	private List<City> hot_city_info_dtos;
	
	/**
	 * Returns last_modify_time under another name; it is 0 when the field was never set.
	 */
	public long getLastUpdateTime() {
		return last_modify_time;
	}
	
	public List<City> getOpenCityList() {
		return open_city_info_dtos;
	}
	
	public List<City> getHotCityList() {
		return hot_city_info_dtos;
	}
	
	public static class City {
		
		private String city_name;
		private int province_id;
		private int city_id;
		private String city_chinese_pinyin;
		private int is_hot;
		private String icon;
		private String province_name;
		
		public int getCityId() {
			return city_id;
		}
		
		/**
		 * is_hot stays a raw int, and this class gives no meaning to its values.
		 */
		public int getIsHot() {
			return is_hot;
		}
		
		public int getProvinceId() {
			return province_id;
		}
		
		public String getCityName() {
			return city_name;
		}
		
		public String getIcon() {
			return icon;
		}
		
		public String getProvinceName() {
			return province_name;
		}
		
		/**
		 * Returns the city_chinese_pinyin field, whatever the getter's name suggests.
		 */
		public String getCityLetter() {
			return city_chinese_pinyin;
		}
	
	}

}
