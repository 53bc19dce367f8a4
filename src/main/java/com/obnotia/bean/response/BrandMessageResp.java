/*
 * Holds a brand news response as an outer list of groups, each pairing a news type with its list
 * of news items. Nothing in these classes assigns a field, so each getter returns null until the
 * fields are filled from outside.
 */
package com.obnotia.bean.response;

import java.util.List;

public class BrandMessageResp {

	private List<BrandMessageList> brand_news_list_dtos;  // 品牌消息列表
	
	public List<BrandMessageList> getBrandNewsListDtos() {
		return brand_news_list_dtos;
	}
	
	public static class BrandMessageList {
		private List<BrandMessage> hotel_brands; // 消息类型聚合对象
		private String news_type;				 // 消息类型（枚举字段）
		
		public List<BrandMessage> getHotelBrands() {
			return hotel_brands;
		}
		public String getNewsType() {
			return news_type;
		}
	}

	public static class BrandMessage {
		
		/**
		 * Each item has its own news_type, apart from the news_type of the group that holds it.
		 */
		private String news_type; 
		private String news_title;
		private String news_content;
		private String news_href;
		private String news_id;
		private String create_time;
		
		public String getCreateTime() {
			return create_time;
		}
		public String getNewsContent() {
			return news_content;
		}
		public String getNewsHref() {
			return news_href;
		}
		public String getNewsId() {
			return news_id;
		}
		public String getNewsTitle() {
			return news_title;
		}
		public String getNewsType() {
			return news_type;
		}
	}
}
