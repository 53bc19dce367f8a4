/*
 * Holds a list of adverts, each with href, id, location, type, value, pixel size and click flag,
 * all read through getters.
 */
package com.obnotia.bean.response;

import java.util.List;

public class TopAdResp {
    public static class Advert {
        private String ad_href;
        private String ad_id;
        private String ad_location;
        private String ad_type;
        private String ad_value;
        private int height;
        private int is_click;
        private int width;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        /**
         * is_click is an int, not a boolean, and is returned unchanged.
         */
        public int getIsClick() {
            return is_click;
        }

        public String getAdHref() {
            return ad_href;
        }

        public String getAdId() {
            return ad_id;
        }

        public String getAdLocation() {
            return ad_location;
        }

        public String getAdType() {
            return ad_type;
        }

        public String getAdValue() {
            return ad_value;
        }
    }

    /**
     * getAdverts returns this stored list itself, so changes made through it alter this object.
     */
    private List<Advert> adverts;

    public List<Advert> getAdverts() {
        return adverts;
    }
}
