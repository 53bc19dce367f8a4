/*
 * Holds the string constants the client uses for response field names, request parameter and
 * header names, and enumerated values such as update policy, hotel status, fee kinds, payment
 * channels and order states. The nested classes group keys for the signed request envelope, fuzzy
 * hotel search, coupon binding, order list filters and order detail cancel states. Nothing here
 * keeps state or runs logic. Every field is a compile-time constant, so Java inlines its value
 * into each class that reads it, and a changed value only takes effect where those classes are
 * recompiled.
 */
package com.obnotia.global;

/**
 * key的名称
 */
public final class ServerKey {

    /*error  code*/
    public static final String KEY_ERROR_CODE = "errorCode";

    /*error message*/
    public static final String KEY_ERROR_MSG = "errorMessage";

    /*data*/
    public static final String KEY_DATA = "data";

    /*data*/
    public static final String KEY_DATA_SECOND = "data.second";

    /*success*/
    public static final String SUCCESS = "SUCCESS";

    /*fail*/
    public static final String FAIL = "FAIL";

    /*APP VERSION INFO*/
    /*UPDATE REMIND 提醒升级，用户有权利选择是否升级*/
    public static final String UPDATE_REMIND = "REMIND";
    /*UPDATE NONE,不需要升级*/
    public static final String UPDATE_NONE = "NONE";
    /*UPDATE FORCE，强制升级*/
    public static final String UPDATE_FORCE = "FORCE";

    /*Hotel  Recommend开头的*/
    /*新房*/
    public static final String NEW_HOUSE = "isNew";
    /*最新上新*/
    public static final String NEW_PUBLISH = "NEWPUBLISH";

    /*Hotel bed type */
    /*大床*/
    public static final String BED_TYPE_LARGE = "LARGE";
    /*单人床*/
    public static final String BED_TYPE_MEDIUM = "MEDIUM";

    /*品牌消息类型*/
    /*快速租房*/
    public static final String BRAND_MESSAGE_TYPE_FAST = "Fast";

    /*Device Support*/
    /*服务设施*/
    public static final String DEVICE_SUPPORT = "FACILITY";
    /*通用服务*/
    public static final String SERVICE_SUPPORT = "SERVICE";

    /*Hotel Status*/
    /*没有上线*/
    public static final String HOTEL_STATUS_OFFLINE = "OFFLINE";
    /*承租中*/
    public static final String HOTEL_STATUS_PUBLISH = "PUBLISH";

    /*let hotel show some label*/
    /*地铁附近*/
    public static final String LABEL_SUBWAY = "NEAR_MRT";

    /*厨房*/
    public static final String LABEL_KITCHEN = "KITCHEN";

    /*直接入住*/
    public static final String LABEL_IMRENT = "IMMEDIATELY_RENTAL";

    /**
     * Keys for the common request envelope: app id, timestamp, ask token, body, signature,
     * character set, app version name and device UUID.
     */
    public static final class Base {

        /*request*/
        /*clientId*/
        public static final String KEY_APP_ID = "appid";
        /*timeStamp*/
        public static final String KEY_TIME_STAMP = "timeStamp";
        /*askToken*/
        public static final String KEY_ASK_TOKEN = "askToken";
        /*body*/
        public static final String KEY_BODY = "body";
        /*sign*/
        public static final String KEY_SIGN = "sign";
        /*character*/
        public static final String KEY_CHARACTER = "character";
        /*version name*/
        public static final String KEY_VERSION_NAME = "appversion";
        /*UUID*/
        public static final String KEY_UUID = "appuuid";

    }

    /**
     * super class request key
     */
    public static final String KEY_TOKEN = "token";

    /**
     * Key for the client language sent with requests.
     */
    public static final String KEY_LANGUAGE = "language";

    /**
     * Key naming where the request comes from.
     */
    public static final String KEY_SOURCE = "source";

    /**
     * Key carrying the device identifier.
     */
    public static final String KEY_DEVICE_ID = "deviceId";

    /**
     * Key carrying a version value, separate from the Base.KEY_VERSION_NAME key "appversion".
     */
    public static final String KEY_VERSION = "version";

    /**
     * Key for monitoring data attached to requests.
     */
    public static final String KEY_DT_MONITOR = "dtMonitor";

    /**
     * Standard HTTP header names. HTTP treats header names case-insensitively, but the spelling
     * here is the usual one.
     */
    public static final String KEY_HEADER_USER_AGENT = "User-Agent";

    /**
     * Authorization header name, kept next to User-Agent so both header keys sit in one place.
     */
    public static final String KEY_HEADER_AUTHORIZATION = "Authorization";

    /*移动公寓  占位符*/
    public static final String EQUALS = "EQUALS";

    /*移动公寓  占位符*/
    public static final String MAX_EQUALS = "MAX_EQUALS";

    /*登录优惠提示*/
    public static final String COPY_WRITING_LOGIN_DISCOUNT = "LOGIN_DISCOUNT_TIP";

    /*首页搜索框的提示语*/
    public static final String COPY_WRITING_HOME_SEARCH = "SEARCH_WEIGHT_HOT";

    /*所有文案*/
    public static final String COPY_WRITING_ALL = "LOGIN_DISCOUNT_TIP&&SEARCH_WEIGHT_HOT";

    /*从低到高*/
    public static final String LOW_TO_HIGH = "LOWTOHIGH";

    /*从高到低*/
    public static final String HIGH_TO_LOW = "HIGHTOLOW";

    /*其他费用*/
    public static final String FEE_OTHER_TYPE = "OTHER";

    /*物业费*/
    public static final String FEE_PROPERTY_TYPE = "MANAGEMENT";

    /*水费*/
    public static final String FEE_WATER_TYPE = "WATER";

    /*电费*/
    public static final String FEE_POWER_TYPE = "ELECTRICITY";

    /*天燃气*/
    public static final String FEE_GAS_TYPE = "GAS";

    /*车位费*/
    public static final String FEE_PARK_TYPE = "PARK";

    /*广告类型*/
    /*图片*/
    public static final String AD_TYPE_IMAGE = "IMAGE";
    /*文字*/
    public static final String AD_TYPE_TEXT = "TEXT";


    //#########################支付类型和订单状态进行区分#############################
    /*支付类型*/
    /*预约金*/
    public static final String PAYMENT_TYPE_BOOK = "BOOK";
    /**
     * Same value "FULL" as PAY_FULL, just as PAYMENT_TYPE_BOOK and PAY_BOOK are both "BOOK", so
     * comparing by value treats the two groups as interchangeable.
     */
    public static final String PAYMENT_TYPE_FULL = "FULL";
    /**
     * "OFFLINE" is also the value of HOTEL_STATUS_OFFLINE and OrderList.STATUS_ORDER_OFFLINE, so a
     * string comparison alone cannot tell these meanings apart.
     */
    public static final String PAYMENT_TYPE_OFFLINE = "OFFLINE";


    /*预约金 定金*/
    public static final String PAY_BOOK = "BOOK";
    /*支付全款*/
    public static final String PAY_FULL = "FULL";

    /*支付渠道*/
    /*微信支付*/
    public static final String PAY_CHANNEL_WE_CHAT = "WEIXINAPP";
    /*支付宝支付*/
    public static final String PAY_CHANNEL_ZHI_FU_BAO = "ALIPAYAPP";

    //############################支付类型和订单状态进行区分########################

    /**
     * 支付状态
     */
    /*未支付*/
    public static final String ORDER_STATUS_NOT_PAY = "NOTPAY";
    /*支付成功*/
    public static final String ORDER_STATUS_SUCCESS = "SUCCESS";
    /*支付失败*/
    public static final String ORDER_STATUS_PAYERROR = "PAYERROR";
    /*关闭*/
    public static final String ORDER_STATUS_CLOSED = "CLOSED";
    /*支付宝交易创建 待支付*/
    public static final String ORDER_STATUS_WAIT_BUYER_PAY = "WAIT_BUYER_PAY";
    /*支付宝交易成功*/
    public static final String ORDER_STATUS_TRADE_SUCCESS = "TRADE_SUCCESS";
    /*交易结束 不可退款*/
    public static final String ORDER_STATUS_TRADE_FINISHED = "TRADE_FINISHED";
    /*交易结束关闭 超过最早期限内未付款或全额退款*/
    public static final String ORDER_STATUS_TRADE_CLOSED = "TRADE_CLOSED";
    /*微信处理中*/
    public static final String ORDER_STATUS_USERPAYING = "USERPAYING";

    /**
     * Request keys for fuzzy hotel search: the search text goes under "searchContent" and the city
     * under "cityId".
     */
    public static final class HotelFuzzySearch {
        /*Hotel name*/
        public static final String KEY_WORD = "searchContent";

        /*city  id*/
        public static final String CITY_ID = "cityId";
    }

    /**
     * Only holds BindCoupon and adds no keys of its own.
     */
    public static final class Coupon {

        /**
         * Keys for binding a coupon: its id and its status.
         */
        public static final class BindCoupon {
            /*id*/
            public static final String KEY_ID = "id";

            /*status*/
            public static final String KEY_STATUS = "status";

        }
    }

    /**
     * Order list filter types and order states. Each TYPE_ value except TYPE_ALL equals a STATUS_
     * value, for example TYPE_CANCEL and STATUS_ORDER_CANCELED are both "ORDER_CANCELED", so one
     * string serves as both filter and state. TYPE_ALL is null, so code that calls equals on it
     * throws NullPointerException; compare with the constant as the argument or check for null
     * first.
     */
    public static final class OrderList {

        /*全部订单*/
        public static final String TYPE_ALL = null;
        /*已取消*/
        public static final String TYPE_CANCEL = "ORDER_CANCELED";
        /*已完成*/
        public static final String TYPE_COMPLETE = "ORDER_SUCCESS_CLOSE";
        /*待处理*/
        public static final String TYPE_DEAL_WITH = "ORDER_BEING_PROCESS";
        /*待确认入住*/
        public static final String TYPE_WAIT_CHECK_IN = "ORDER_CONFIRM";
        /*待支付*/
        public static final String TYPE_WAIT_PAY = "YES_SUBMIT_UNPAID";

        /*order status*/
        /*已完成*/
        public static final String STATUS_ORDER_SUCCESS_CLOSE = "ORDER_SUCCESS_CLOSE";

        /*待处理*/
        public static final String STATUS_ORDER_BEING_PROCESS = "ORDER_BEING_PROCESS";

        /*已取消*/
        public static final String STATUS_ORDER_CANCELED = "ORDER_CANCELED";

        /*等待支付(已下单未付款)*/
        public static final String STATUS_YES_SUBMIT_UNPAID = "YES_SUBMIT_UNPAID";

        /*线下支付*/
        public static final String STATUS_ORDER_OFFLINE = "OFFLINE";

        /*已确认*/
        public static final String STATUS_ORDER_CONFIRM = "ORDER_CONFIRM";


        /*退款处理中*/
        public static final String REFUND_PROCESSING = "REFUND_PROCESSING";
        /*退款失败*/
        public static final String REFUND_FAILED = "REFUND_FAILED";

        /*退款成功*/
        public static final String REFUND_SUCCESSED = "REFUND_SUCCESSED";

    }

    /**
     * Cancel markers for an order detail: CANCEL, NO_CANCEL and CAN_CANCEL.
     */
    public static final class OrderDetail {

        /*取消*/
        public static final String CANCEL = "CANCEL";
        /*不可取消*/
        public static final String NO_CANCEL = "NO_CANCEL";
        /*可取消*/
        public static final String CAN_CANCEL = "CAN_CANCEL";

    }

}
