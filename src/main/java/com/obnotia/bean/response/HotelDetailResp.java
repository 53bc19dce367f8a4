/*
 * Mirrors the hotel detail response, mostly with string fields, and turns it into a HotelDetail
 * through the static xData. xData copies each nested object field by field into the matching
 * HotelDetail nested type, turning numeric strings into numbers with DataTransformHelper. Lists of
 * bed types, facilities, images and policies are rebuilt item by item, with a null entry put in
 * place of each null item so positions still match. The expense, payment, deposit, traffic and tag
 * values are handed over as the same objects, and the expense list is edited in place first.
 */
package com.obnotia.bean.response;

import android.text.TextUtils;

import com.obnotia.bean.HotelDetail;
import com.obnotia.helper.DataTransformHelper;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailResp {
	private String lowest_price;			// 最低价格
	private List<LiveFee> hotel_expense_info_dtos; // 生活费用信息对象
	private List<BedType> hotel_bed_dtos;          // 床型选项
	private Deposit deposit_dto;                   // 押金信息
	private List<HotelImage> hotel_image_info_dtos;// 房屋照片对象
	private List<HotelPayment> hotel_payment_dtos; // 房屋支付对象
	private HotelBaseInfo hotel_detail_dto;        // 房屋基本信息对象
	private List<List<HotelDevice>> hotel_facilitys;    // 房屋设施对象
	private List<HotelNotice> hotel_policy_info_dtos;   // 房屋预订须知对象
	
	/**
	 * special_tags and hotel_traffic_info_dto are public, and xData hands both to HotelDetail as
	 * the same objects, so a change made through either side is seen by the other.
	 */
	public List<String> special_tags;

	public HotelTraffic hotel_traffic_info_dto;
	
	/**
	 * Raw base info: many numeric values arrive as strings and are converted in xData, while the
	 * int, long and double fields are copied directly.
	 */
	public static class HotelBaseInfo {
		private int area_id;
		private int bath_room;
		private int bed_room;
		private String cancel_policy; 
		private String cooperation_type;
		private String creadit_free_deposit;
		private int hall_num;
		private String hotel_desc;
		private String hotel_floor;
		private String hotel_special_desc;
		private String hotel_status;
		private String is_new;
		private int kitchen;
		private String max_tenant;
		private String monthly_least_rental;
		private int new_day;
		private int region_id;
		private String supplier_id;
		private int toilet;
		private String hotel_id;
		private String is_lock;			// 0:不可预定 1:可预定
		private String latitude;
		private String longitude;
		private String is_wish;
		private double monthly_rental;
		private String area_name;		// 所在区县
		private String city_name;		// 所在城市
		private String hotel_area;      // 房屋面积
		private String hotel_name;  	// 房屋名称
        private String region_name;		// 所在区域
        private String hotel_address; 	// 房屋地址
        private String hotel_country; 	// 所属国家
        private String speed_booking;	// 是否极速预定
        private String brand_id;		// 品牌ID
        private String brand_name;		// 品牌名称
        private String commission_value;// 返佣金额
        private String choice_type;		// 加强选字段
        private int city_id;			// 城市ID
        private long owner_id;			// 房东ID
        private long publish_time;
        private long publish_time_difference;
        private HotelTimeInfo hotel_time;
        private String rental_type;		// 租赁类型（枚举字段）
        
	}
	/**
	 * Check-in window held as strings; xData converts both times with DataTransformHelper.xLong
	 * and copies check_content unchanged.
	 */
	public static class HotelTimeInfo {
		private String earliest_check_time;
		private String late_check_time;
		private String check_content;
	}
	
	/**
	 * bed_size is public while the other bed fields are private; xData copies all four the same
	 * way.
	 */
	public static class BedType   {       // 床型选项
		private int bed_num;
		private int bed_id;
		private String bed_type;
		public  String bed_size;
	}

	public static class HotelDevice{
		private String facility_group;
		private String facility_group_name;
		private int facility_id;
		private String facility_url;
		private String facility_type;
		private String name;

	}
	public static class HotelImage{
		private String hotel_image_href;
		private String hotel_id;
		private String owner_type;
		private String image_format;
		private long owner_id;
		private String is_cover;
		private String image_category;
		private String status;
		private String image_id;
		private String label_name;
	}
	public static class HotelNotice{
		private String policy;
		private String hotel_check_enum;
	}
	
	/**
	 * Returns null for a null response and otherwise a new HotelDetail. A nested object that is
	 * null in the response leaves its HotelDetail field unassigned. Null or empty lists for beds,
	 * facilities, images and policies are treated alike, so the matching HotelDetail list is not
	 * assigned at all.
	 */
	public static HotelDetail xData(HotelDetailResp resp) {
		if (resp == null)
			return null;
		
		HotelDetail detail = new HotelDetail();
		// deposit_dto is assigned as the same Deposit object, not a copy.
		detail.lowest_price = resp.lowest_price;
		detail.deposit_dto = resp.deposit_dto;
		
		if (resp.hotel_detail_dto != null) {
			HotelBaseInfo base = resp.hotel_detail_dto;
			
			HotelDetail.HotelBaseInfo h_base = new HotelDetail.HotelBaseInfo();
			h_base.area_id = base.area_id;
			h_base.area_name = base.area_name;
			h_base.bath_room = base.bath_room;
			h_base.bed_room = base.bed_room;
			// What each DataTransformHelper call returns for null or non-numeric text is decided
			// by that helper, not by this method.
			h_base.brand_id = DataTransformHelper.xInt(base.brand_id);
			h_base.brand_name = base.brand_name;
			h_base.cancel_policy = DataTransformHelper.xInt(base.cancel_policy);
			h_base.choice_type = base.choice_type;
			h_base.city_id = base.city_id;
			h_base.city_name = base.city_name;
			h_base.commission_value = DataTransformHelper.xDouble(base.commission_value);
			h_base.cooperation_type = base.cooperation_type;
			h_base.creadit_free_deposit = DataTransformHelper.xInt(base.creadit_free_deposit);
			h_base.hall_num = base.hall_num;
			h_base.hotel_area = DataTransformHelper.xDouble(base.hotel_area);
			h_base.hotel_address = base.hotel_address;
			h_base.hotel_country = base.hotel_country;
			h_base.hotel_desc = base.hotel_desc;
			h_base.hotel_floor = base.hotel_floor;
			h_base.hotel_id = DataTransformHelper.xLong(base.hotel_id);
			h_base.hotel_status = base.hotel_status;
			h_base.hotel_special_desc = base.hotel_special_desc;
			h_base.hotel_name = base.hotel_name;
			h_base.is_lock = DataTransformHelper.xInt(base.is_lock);
			h_base.is_new = DataTransformHelper.xInt(base.is_new);
			h_base.is_wish = DataTransformHelper.xInt(base.is_wish);
			h_base.kitchen = base.kitchen;
			h_base.latitude = DataTransformHelper.xDouble(base.latitude);
			h_base.longitude = DataTransformHelper.xDouble(base.longitude);
			h_base.max_tenant = DataTransformHelper.xInt(base.max_tenant);
			h_base.monthly_least_rental = DataTransformHelper.xDouble(base.monthly_least_rental);
			h_base.monthly_rental = base.monthly_rental;
			h_base.new_day = base.new_day;
			h_base.owner_id = base.owner_id;
			h_base.publish_time = base.publish_time;
			h_base.publish_time_difference = base.publish_time_difference;
			h_base.region_id = base.region_id;
			h_base.region_name = base.region_name;
			h_base.supplier_id = DataTransformHelper.xInt(base.supplier_id);
			h_base.toilet = base.toilet;
			h_base.speed_booking = DataTransformHelper.xInt(base.speed_booking);
			h_base.rental_type = base.rental_type;
			// hotel_time is only created when the response has one; otherwise the result's
			// hotel_time is left unassigned.
			if (base.hotel_time != null) {
				h_base.hotel_time = new HotelDetail.HotelTimeInfo();
				h_base.hotel_time.earliest_check_time = DataTransformHelper.xLong(base.hotel_time.earliest_check_time);
				h_base.hotel_time.late_check_time = DataTransformHelper.xLong(base.hotel_time.late_check_time);
				h_base.hotel_time.check_content = base.hotel_time.check_content;
			}
			detail.hotel_detail_dto = h_base;
		}
		if (resp.hotel_bed_dtos != null && !resp.hotel_bed_dtos.isEmpty()) {
			// Presized to the source count. Each source entry adds exactly one result entry, null
			// for a null source, so index i of the result matches index i of the response.
			List<HotelDetail.BedType> h_bed_type = new ArrayList<HotelDetail.BedType>(resp.hotel_bed_dtos.size());
			for (BedType type : resp.hotel_bed_dtos) {
				if (type != null) {
					HotelDetail.BedType t = new HotelDetail.BedType();
					t.bed_id = type.bed_id;
					t.bed_num = type.bed_num;
					t.bed_type = type.bed_type;
					t.bed_size = type.bed_size;
					h_bed_type.add(t);
				} else
					h_bed_type.add(null);
			}
			detail.hotel_bed_dtos = h_bed_type;
		}
		if (resp.hotel_expense_info_dtos != null && !resp.hotel_expense_info_dtos.isEmpty()) {
			// 只看第一条停车费用，值为 -1 时移除
			LiveFee remove = null;
			for (LiveFee fee : resp.hotel_expense_info_dtos) {
				// "PARK" is the receiver of equals, so a null type just fails the match. For
				// [WATER, PARK "-1", PARK "-1"] the loop stops at the first PARK and only that
				// entry is removed. If the first PARK has "0", nothing is removed even when a
				// later PARK has "-1".
				if ("PARK".equals(fee.getExpenseTypeEnum())) {
					if (TextUtils.equals("-1", fee.getExpenseValue()))
						remove = fee;
					break;
				}
			}
			if (remove != null)
				resp.hotel_expense_info_dtos.remove(remove);
		}
		// Assigned even when null or empty, unlike the rebuilt lists.
		detail.hotel_expense_info_dtos = resp.hotel_expense_info_dtos;
		if (resp.hotel_facilitys != null && !resp.hotel_facilitys.isEmpty()) {
			// A null or empty group becomes a null entry, and a null device inside a group becomes
			// a null entry, so both levels keep their original positions.
			List<List<HotelDetail.HotelDevice>> h_facilities = new ArrayList<List<HotelDetail.HotelDevice>>(resp.hotel_facilitys.size());
			for (List<HotelDevice> f : resp.hotel_facilitys) {
				if (f != null && !f.isEmpty()) {
					List<HotelDetail.HotelDevice> h_f_base = new ArrayList<HotelDetail.HotelDevice>(f.size());
					for (HotelDevice device : f) {
						if (device != null) {
							HotelDetail.HotelDevice h_device = new HotelDetail.HotelDevice();
							h_device.facility_group = device.facility_group;
							h_device.facility_group_name = device.facility_group_name;
							h_device.facility_id = device.facility_id;
							h_device.facility_url = device.facility_url;
							h_device.facility_type = device.facility_type;
							h_device.name = device.name;
							h_f_base.add(h_device);
						} else {
							h_f_base.add(null);
						}
					}
					h_facilities.add(h_f_base);
				} else {
					h_facilities.add(null);
				}
			}
			detail.hotel_facilitys = h_facilities;
		}

		if (resp.hotel_image_info_dtos != null && !resp.hotel_image_info_dtos.isEmpty()) {
			List<HotelDetail.HotelImage> h_i = new ArrayList<HotelDetail.HotelImage>(resp.hotel_image_info_dtos.size());
			for (HotelImage image : resp.hotel_image_info_dtos) {
				if (image != null) {
					HotelDetail.HotelImage h_image = new HotelDetail.HotelImage();
					// The hotel_id and image_id strings become numbers via xLong and is_cover via
					// xInt; owner_id is already a long and is copied as is.
					h_image.hotel_id = DataTransformHelper.xLong(image.hotel_id);
					h_image.hotel_image_href = image.hotel_image_href;
					h_image.image_category = image.image_category;
					h_image.image_format = image.image_format;
					h_image.image_id = DataTransformHelper.xLong(image.image_id);
					h_image.is_cover = DataTransformHelper.xInt(image.is_cover);
					h_image.owner_id = image.owner_id;
					h_image.label_name = image.label_name;
					h_image.owner_type = image.owner_type;
					h_image.status = image.status;
					h_i.add(h_image);
				} else {
					h_i.add(null);
				}
			}
			detail.hotel_image_info_dtos = h_i;
		}
		// The payment list is shared as the same object and is assigned even when null.
		detail.hotel_payment_dtos = resp.hotel_payment_dtos;
		if (resp.hotel_policy_info_dtos != null && !resp.hotel_policy_info_dtos.isEmpty()) {
			List<HotelDetail.HotelNotice> h_hn = new ArrayList<HotelDetail.HotelNotice>(resp.hotel_policy_info_dtos.size());
			for (HotelNotice notice : resp.hotel_policy_info_dtos) {
				if (notice != null) {
					HotelDetail.HotelNotice h_notice = new HotelDetail.HotelNotice();
					h_notice.hotel_check_enum = notice.hotel_check_enum;
					// policy is converted with xInt while hotel_check_enum stays a string.
					h_notice.policy = DataTransformHelper.xInt(notice.policy);
					h_hn.add(h_notice);
				} else {
					h_hn.add(null);
				}
			}
			detail.hotel_policy_info_dtos = h_hn;
		}

		// Traffic and tags go across as the same objects.
		detail.hotel_traffic_info_dto = resp.hotel_traffic_info_dto;
		
		detail.special_tags = resp.special_tags;
		
		return detail;
	}
}
