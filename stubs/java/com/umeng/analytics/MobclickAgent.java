package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics' MobclickAgent, 6.x API (not the vendor's code; that API is not
 * served). Analytics is a remote service: nothing is kept or sent anywhere.
 */
public class MobclickAgent {

    public static class UMAnalyticsConfig {
        public UMAnalyticsConfig(Context context, String appKey, String channelId) {
        }
    }

    public static void openActivityDurationTrack(boolean track) {
    }

    public static void startWithConfigure(UMAnalyticsConfig configure) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
