/*
 * Builds endpoint URLs by joining path segments onto three base addresses: the API root, the
 * common service below it, and the stay service. Public constants are complete endpoints, and
 * private ones are prefixes that other constants build on. Each prefix ends with a slash so the
 * next segment can be appended directly. Using a constant before its declaration is a compile
 * error, so a prefix must stay above every constant built from it.
 */
package com.obnotia.global;

/**
 * url
 */
public class Urls {

    /*主服务*/
    private static final String API = "https://api.lodging.example/";
    /**
     * Makes the otherwise private API root readable from other classes.
     */
    public static final String HOST2 = API;
    /*公共服务*/
    private static final String COMMON = "https://api.lodging.example/common/";

    /**
     * Resolves to ".../common/stay/". OPEN_CITY and the traffic and street URLs spell out the same
     * "stay/" segment on COMMON themselves.
     */
    private static final String COMMON_MA_MA_HOME = COMMON + "stay/";

    /*mama Home 服务*/
    private static final String MA_MA_HOME = "https://api.lodging.example/stay/";
    /*城市管理*/
    public static final String OPEN_CITY = COMMON + "stay/open/city/";

    public static final String BRAND_NEWS_LIST = MA_MA_HOME + "user/hotel/brand/news/list/";

    public static final String USER_HOTEL_QUERY = MA_MA_HOME + "user/hotel/content/query/";

    public static final String USER_HOTEL_LIST_QUERY = MA_MA_HOME + "user/hotel/list/query/";

    public static final String USER_HOTEL_SPECIAL = MA_MA_HOME + "user/hotel/special/";

    public static final String USER_HOTEL_WISH_LIST = MA_MA_HOME + "user/hotel/wishlist/";

    /**
     * Built on the API root rather than the stay service, so it resolves to
     * ".../app/version/check/".
     */
    public static final String APP_VERSION_CHECK = API + "app/version/check/";

    /*现居住附近的地铁站*/
    public static final String COMMON_MA_MA_HOME_TRAFFIC = COMMON + "stay/traffic/query/";

    /*指定地铁站附近的街道*/
    public static final String COMMON_MA_MA_HOME_STREET = COMMON + "stay/street/query/";

    /**
     * Extends the wishlist path: USER_HOTEL_WISH_LIST + "list/" gives the same string.
     */
    public static final String USER_HOTEL_MONTH_WISH_LIST = MA_MA_HOME + "user/hotel/wishlist/list/";

    /*订单服务 order*/
    private static final String ORDER = MA_MA_HOME + "user/order/";

    /*发布列表*/
    public static final String PUBLISH_LIST = MA_MA_HOME + "user/hotel/publish/list/";

    /*广告图片列表*/
    public static final String COMMON_HOTEL_ADVERT_LIST = COMMON + "hotel/advert/list/";

    /*全局配置文件*/
    public static final String CONFIG_QUERY = MA_MA_HOME + "config/query/";

    /*离线下单普通接口*/
    public static final String ORDER_NORMAL_PLACE = MA_MA_HOME + "user/order/normal/place/";

    /*订单详情*/
    public static final String ORDER_DETAIL = MA_MA_HOME + "user/order/detail/";

    /*订单支付*/
    public static final String ORDER_PAYMENT = MA_MA_HOME + "user/order/payment/";

    /*订单列表*/
    public static final String ORDER_LIST = MA_MA_HOME + "user/order/list/";

    /*支付成功查询支付订单状态*/
    public static final String ORDER_PAYMENT_STATUS = MA_MA_HOME + "user/order/payment/status/";

    /*订单取消 完成*/
    public static final String ORDER_OPERATE = MA_MA_HOME + "user/order/operate/";

    /**
     * Lives under the same ".../stay/user/hotel/" path that USER_HOTEL later builds as a prefix.
     */
    public static final String USER_HOTEL_DETAIL = MA_MA_HOME + "user/hotel/detail/";

    /*用户相关服务*/
    private static final String USER = MA_MA_HOME + "user/";

    /**
     * USER is MA_MA_HOME + "user/", so this resolves to ".../stay/user/hotel/list/", the same
     * prefix that USER_HOTEL_LIST_QUERY writes out in full.
     */
    private static final String USER_HOTEL_LIST = USER + "hotel/list/";

    private static final String USER_HOTEL = USER + "hotel/";

    /**
     * Resolves to ".../stay/user/hotel/list/nearby". Unlike the other endpoints, it has no
     * trailing slash.
     */
    public static final String USER_HOTEL_NEAR_BY = USER_HOTEL + "list/nearby";

    /**
     * Resolves to ".../common/hotel/", the same prefix used by COMMON_HOTEL_ADVERT_LIST.
     */
    private static final String COMMON_HOTEL = COMMON + "hotel/";

    /**
     * Resolves to ".../stay/user/hotel/order/affirm/".
     */
    public static final String USER_HOTEL_ORDER_AFFIRM = USER_HOTEL + "order/affirm/";

    private static final String USER_HOTEL_CONTENT = USER_HOTEL + "content/";
}
