/*
 * Groups one order's details in two public nested records: the order's base data (prices, contact,
 * status, times, payment, tenancy) and a snapshot of the booked hotel. The fields are public with
 * no checks; times and tenancy are held as long values, while money and status values are strings.
 */
package com.obnotia.bean.response;

public class OrderHotelInfo {

    public OrderBaseInfoBean order_base_info;
    public OrderHotelInfoBean order_hotel_info;

    public static class OrderBaseInfoBean {

        public String actual_price;
        public long check_in_time;
        public String contact_name;
        public String contact_phone;
        public String current_refund_status;
        public String monthly_rental;
        public String order_is_cancel;
        public String order_no;
        public String order_status;
        public long pay_end_time;
        public String payment_type;
        public String special_require;
        public long tenancy;
        public long create_time;
        public String order_id;

    }

    public static class OrderHotelInfoBean {
        public long hotel_id;
        public String cover_image_url;
        public String hotel_name;
        public String snapshot_hotel_status;
        public String snapshot_id;
    }
}
