/*
 * Wraps the Umeng MobclickAgent analytics SDK. init disables automatic activity duration tracking
 * and starts the agent with the app key and a fixed channel. onResume and onPause forward session
 * timing. onPageStart and onPageEnd record manual page views, but only for "MainActivity".
 * setBtnSessuon logs a custom event using one of the click-id strings declared here.
 */
package com.obnotia.common.util;

import android.content.Context;

import com.obnotia.global.Constants;
import com.umeng.analytics.MobclickAgent;

public class StatsUtil {
    /**
     * Reported as the distribution channel for every session started by init.
     */
    private static final String channelId = "google";

    /**
     * Each click id's value equals its field name; pass one to setBtnSessuon as the event id.
     */
    public static String loactionClickId = "loactionClickId";
    public static String currLocationClickId = "currLocationClickId";
    public static String checkinNumClickId = "checkinNumClickId";

    public static String searchHotelClickId = "searchHotelClickId";

    public static String hotRecommendModuleClickId = "hotRecommendModuleClickId";
    public static String selfSupportModuleClickId = "selfSupportModuleClickId";
    public static String brandModuleClickId = "brandModuleClickId";
    public static String hotActivityModuleClickId = "hotActivityModuleClickId";

    public static String activityClickId = "activityClickId";
    public static String activityHotelListClickId = "activityHotelListClickId";
    public static String activityHotelBookingClickId = "activityHotelBookingClickId";
    public static String activityHotelPlaceOrderClickId = "activityHotelPlaceOrderClickId";
    public static String hotelListClickId = "hotelListClickId";
    public static String hotelBookingClickId = "hotelBookingClickId";
    public static String hotelPlaceOrderClickId = "hotelPlaceOrderClickId";

    public static String orderListPayClickId = "orderListPayClickId";
    public static String orderDetailPayClickId = "orderDetailPayClickId";


    /**
     * Call once at startup, before any onResume or onPause call reaches the agent.
     */
    public static void init(Context context) {
        // 禁用默认的页面统计方式
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(context, Constants.KEY_UMENG, channelId);
        MobclickAgent.startWithConfigure(config);
    }

    /**
     * Pair with onPause in each screen so the agent can measure session length.
     */
    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    // -----------------自定义的页面统计方式 ---------------
    public static void onPageStart(String ActivityName) {
        if (ActivityName != null) {
            // The null check is needed because switching on a null String throws; any name other
            // than "MainActivity" is ignored.
            switch (ActivityName) {
                case "MainActivity":
                    MobclickAgent.onPageStart("MainActivity");
                    break;
            }
        }
    }

    public static void onPageEnd(String ActivityName) {
        if (ActivityName != null) {
            // Must mirror onPageStart so that every started page is also ended.
            switch (ActivityName) {
                case "MainActivity":
                    MobclickAgent.onPageEnd("MainActivity");
                    break;
            }
        }
    }

    /**
     * The id is sent unchanged as the event id, so it must match an event defined in the analytics
     * console.
     */
    public static void setBtnSessuon(Context context, String id) {
        MobclickAgent.onEvent(context, id);
    }


}
