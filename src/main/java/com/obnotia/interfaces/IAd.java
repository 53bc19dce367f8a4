package com.obnotia.interfaces;

import java.io.Serializable;
import java.util.List;

/**
 * 广告模块: the task that loads ad.json keeps its answer here for the screens.
 */
public interface IAd {

    /**
     * 获取广告数据，当请求成功之后才会返回广告数据
     */
    AdvertMessage getAdMsg();

    /**
     * Holds the app's one ad module: AdTask registers itself once ad.json has come; until then it
     * is null and the home screen loads ad.json itself.
     */
    final class Instance {
        private static IAd sInstance;

        private Instance() {
        }

        public static synchronized IAd getInstance() {
            return sInstance;
        }

        public static synchronized void setInstance(IAd ad) {
            sInstance = ad;
        }
    }

    /**
     * ad.json as Gson reads it: {"indexads":[...],"categories":[...]}. Serializable, since the ad
     * task broadcasts it as an extra.
     */
    class AdvertMessage implements Serializable {
        private List<AdvertList> indexads;
        private List<CategoriesBean> categories;

        public List<AdvertList> getIndexads() {
            return indexads;
        }

        public List<CategoriesBean> getCategories() {
            return categories;
        }

        /**
         * One banner. isHot 1 shows it on the home page.
         */
        public static class AdvertList implements Serializable {
            private String ad_title;
            private String ad_img;
            private String ad_url;
            private int isHot;

            public String getAd_title() {
                return ad_title;
            }

            public String getAd_img() {
                return ad_img;
            }

            public String getAd_url() {
                return ad_url;
            }

            public int getIsHot() {
                return isHot;
            }
        }

        /**
         * One activity tile. category_type tells how a click opens it (0: the url as a web page).
         */
        public static class CategoriesBean implements Serializable {
            private String category_title;
            private String category_img;
            private String category_url;
            private int category_type;

            public String getCategory_title() {
                return category_title;
            }

            public String getCategory_img() {
                return category_img;
            }

            public String getCategory_url() {
                return category_url;
            }

            public int getCategory_type() {
                return category_type;
            }
        }
    }
}
