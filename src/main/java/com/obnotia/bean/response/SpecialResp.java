/*
 * Holds a list of special hotel offers, each a flat public record with id, name, description,
 * prices, image and a new-label string.
 */
package com.obnotia.bean.response;

import java.util.List;

public class SpecialResp {

    public List<SpecialInfo> hotel_special_dtos;

    public static class SpecialInfo {
        public String hotel_special_desc;
        public String lowest_price;
        public String monthly_rental;
        public String is_new_label;
        public String image_url;
        public long hotel_id;
        public String hotel_name;
    }

}
