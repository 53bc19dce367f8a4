/*
 * Describes one hotel's full detail as plain public fields with no accessors. It covers base info,
 * beds, fees, tags, facilities held as a list of lists, images, policies, deposit, traffic, lowest
 * price and payment options. Nested static classes model the parts, and HotelBaseInfo carries its
 * check-in and check-out times through HotelTimeInfo. HotelImage is the only part that can be
 * written into an Android Parcel and rebuilt from one.
 */
package com.obnotia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.obnotia.bean.response.Deposit;
import com.obnotia.bean.response.HotelPayment;
import com.obnotia.bean.response.HotelTraffic;
import com.obnotia.bean.response.LiveFee;

import java.util.List;

public class HotelDetail {
  public HotelBaseInfo hotel_detail_dto;
  public List<BedType> hotel_bed_dtos;
  public List<LiveFee> hotel_expense_info_dtos;
  public List<String> special_tags;
   //服务与设施
  public List<List<HotelDevice>> hotel_facilitys;
  public List<HotelImage> hotel_image_info_dtos;
  //政策须知
  public List<HotelNotice> hotel_policy_info_dtos;
  public Deposit deposit_dto;
  public HotelTraffic hotel_traffic_info_dto;

  /**
   * The price is kept as a String, not a number, so any arithmetic on it needs parsing first.
   */
  public String lowest_price;

  public List<HotelPayment> hotel_payment_dtos;

  public static class HotelDevice {
    public int count;
    public String facility_group;
    public String facility_group_name;
    public int facility_id;
    public String facility_type;
    public String facility_url;
    public String name;
  }

  public static class HotelBaseInfo {
    public int area_id;
    public String area_name;
    public int bath_room;
    public int bed_room;
    public int brand_id;
    public String brand_name;
    public int cancel_policy;
    public String choice_type;
    public int city_id;
    public String city_name;
    public double commission_value;
    public String cooperation_type;
    public int creadit_free_deposit;
    public int hall_num;
    public String hotel_address;
    public double hotel_area;
    public String hotel_country;
    public String hotel_desc;
    public String hotel_floor;
    public long hotel_id;
    public String hotel_name;
    public String hotel_special_desc;
    public String hotel_status;
    public int kitchen;
    public double latitude;
    public double longitude;
    public int max_tenant;
    public double monthly_least_rental;
    public double monthly_rental;
    public int region_id;
    public String region_name;
    public String rental_type;
    public int toilet;
    public long owner_id;
    public int supplier_id;
    //是否已经被用户收藏
    public int is_wish;
    public int is_new;
    public int new_day;
    public long publish_time;
    public int is_lock;
    public long publish_time_difference;
    public HotelTimeInfo hotel_time;
    public int speed_booking;
  }

  //入住，退房时间
  public static class HotelTimeInfo {
    public String check_content;
    /**
     * Both times start at -1 rather than 0, so an unassigned time can be told apart from a real
     * zero.
     */
    public long earliest_check_time = -1;
    public long late_check_time = -1;
  }

  //房源政策
  public static class HotelNotice {
    public String hotel_check_enum;
    public int policy;
  }

  //床型
  public static class BedType {
    public int bed_id;
    public int bed_num;
    public String bed_size;
    public String bed_type;
  }


  /**
   * Its ten fields pass through a Parcel in a fixed order: one int, three longs, then six strings.
   */
  public static class HotelImage implements Parcelable {
    public int is_cover;
    public long hotel_id;
    public long owner_id;
    public long image_id;
    public String owner_type;
    public String status;
    public String hotel_image_href;
    public String image_category;
    public String image_format;
    public String label_name;

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override public int describeContents() {
      return 0;
    }

    /**
     * Parcel values carry no names, only positions. The constructor below must read in exactly
     * this order, so adding, removing or reordering a field has to be done in both places, or
     * every later field reads the wrong data.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.is_cover);
      dest.writeLong(this.hotel_id);
      dest.writeLong(this.owner_id);
      dest.writeLong(this.image_id);
      dest.writeString(this.owner_type);
      dest.writeString(this.status);
      dest.writeString(this.hotel_image_href);
      dest.writeString(this.image_category);
      dest.writeString(this.image_format);
      dest.writeString(this.label_name);
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit default constructor, so this one is
     * needed for building an instance field by field.
     */
    public HotelImage() {
    }

    /**
     * Reads values in the same sequence writeToParcel wrote them, from is_cover first to
     * label_name last.
     */
    protected HotelImage(Parcel in) {
      this.is_cover = in.readInt();
      this.hotel_id = in.readLong();
      this.owner_id = in.readLong();
      this.image_id = in.readLong();
      this.owner_type = in.readString();
      this.status = in.readString();
      this.hotel_image_href = in.readString();
      this.image_category = in.readString();
      this.image_format = in.readString();
      this.label_name = in.readString();
    }

    /**
     * Android looks up this field to recreate HotelImage objects and arrays from a Parcel, so it
     * must stay public static final under the name CREATOR.
     */
    public static final Parcelable.Creator<HotelImage> CREATOR = new Parcelable.Creator<HotelImage>() {
      @Override public HotelImage createFromParcel(Parcel source) {
        return new HotelImage(source);
      }

      // Returns an array of nulls of the requested size.
      @Override public HotelImage[] newArray(int size) {
        return new HotelImage[size];
      }
    };
  }
}
