package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng analytics' MobclickAgent, 6.x API (not the vendor's code; that API is not
 * served). Analytics is a remote service: nothing is sent anywhere. The stand-in keeps in memory
 * what would be reported (event counts, open pages with their start times) and logs each report at
 * debug level under the tag "MobclickAgent".
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    private static boolean activityDurationTrack = true;
    private static final Map<String, Long> openPages = new HashMap<>();
    private static final Map<String, Integer> eventCounts = new HashMap<>();

    public static class UMAnalyticsConfig {
        final String appKey;
        final String channelId;

        public UMAnalyticsConfig(Context context, String appKey, String channelId) {
            this.appKey = appKey;
            this.channelId = channelId;
        }
    }

    public static synchronized void openActivityDurationTrack(boolean track) {
        activityDurationTrack = track;
    }

    public static synchronized void startWithConfigure(UMAnalyticsConfig configure) {
        Log.d(TAG, "start appKey=" + configure.appKey + " channel=" + configure.channelId);
    }

    public static synchronized void onResume(Context context) {
        if (activityDurationTrack) onPageStart(context.getClass().getSimpleName());
    }

    public static synchronized void onPause(Context context) {
        if (activityDurationTrack) onPageEnd(context.getClass().getSimpleName());
    }

    public static synchronized void onPageStart(String pageName) {
        openPages.put(pageName, SystemClock.elapsedRealtime());
    }

    /** A page that was not started is not reported. */
    public static synchronized void onPageEnd(String pageName) {
        Long start = openPages.remove(pageName);
        if (start != null) {
            Log.d(TAG, "page " + pageName + " " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }

    public static synchronized void onEvent(Context context, String eventId) {
        Integer count = eventCounts.get(eventId);
        eventCounts.put(eventId, count == null ? 1 : count + 1);
        Log.d(TAG, "event " + eventId + " x" + eventCounts.get(eventId));
    }
}
