/*
 * Read-only summary of one hotel listing: room counts, area, name, price strings, image, traffic
 * details, tags and payment entries. Nothing in the class assigns the fields, and the getters
 * return the stored references, so the lists are not copied and may be null.
 */
package com.obnotia.bean.response;

import android.text.TextUtils;

import java.util.List;

public class SimpleHotelInfo {

    private int bath_room;
    private int bed_room;
    private int hall_num;

    private String is_new_label;
    private int kitchen;
    private long hotel_id;
    private String hotel_area;
    private String hotel_name;
    private String hotel_special_desc;
    private String image_url;
    private String monthly_rental;
    private HotelTraffic metro_desc;
    private List<String> special_tags;
    private List<HotelPayment> hotel_payment_dtos;
    private String lowest_price;

    public int getBathRoom() {
        return bath_room;
    }

    public int getBedRoom() {
        return bed_room;
    }

    public int getHallNum() {
        return hall_num;
    }

    /**
     * True only for the exact strings "isNew" or "1"; null, "0" or any other value, including a
     * different letter case, gives false, because TextUtils.equals treats a null on one side as
     * unequal.
     */
    public boolean getIsNewLabel() {

        return TextUtils.equals(is_new_label, "isNew")
                || TextUtils.equals(is_new_label, "1");
    }

    public int getKitchen() {
        return kitchen;
    }

    public long getHotelId() {
        return hotel_id;
    }

    public String getHotelArea() {
        return hotel_area;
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

    /**
     * Returns the metro_desc field under a different name.
     */
    public HotelTraffic getHotelTraffic() {
        return metro_desc;
    }

    public List<String> getSpecialTagList() {
        return special_tags;
    }

    public List<HotelPayment> getHotelPaymentList(){
        return hotel_payment_dtos;
    }

    public String getLowestPrice() {
        return lowest_price;
    }
}
