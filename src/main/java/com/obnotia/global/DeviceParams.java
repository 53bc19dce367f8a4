/*
 * Static device helpers read from App.get(): screen size from the display metrics, bar heights
 * from the platform's dimension resources, the action bar size from the theme, a device id cached
 * in memory and in preferences, and a process-wide flag telling whether the version check has run.
 * Every method dereferences App.get() directly, so it needs the App instance to be set.
 */
package com.obnotia.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;

import java.util.UUID;

/**
 * 设备参数. The one implementation of the screen and version-check helpers; Global delegates here.
 */
public final class DeviceParams {

    private static final String PREF_NAME = "device_params";
    private static final String KEY_DEVICE_ID = "key.device.id";

    /* 本进程内是否已检查过版本 */
    private static volatile boolean sEverCheckVersion;
    /**
     * Cached for the life of the process and written only inside the synchronized getDeviceId.
     */
    private static String sDeviceId;

    private DeviceParams() {
    }

    public static int getScreenWidth() {
        return App.get().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return App.get().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        return getSystemDimension("status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return getSystemDimension("navigation_bar_height");
    }

    /**
     * The theme's actionBarSize in pixels, 0 when the theme has none.
     */
    public static float getActionBarSize() {
        TypedValue value = new TypedValue();
        Context context = App.get();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            // Converts the theme value to pixels with the current display metrics; for example,
            // 56dp at density 3 gives 168.
            return TypedValue.complexToDimension(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /**
     * ANDROID_ID, or a random id made once and kept in preferences when the system gives none.
     */
    public static synchronized String getDeviceId() {
        if (sDeviceId == null) {
            Context context = App.get();
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A null or empty ANDROID_ID falls back to the saved id; if none is saved, a
            // 32-character hex id is made and written with apply, and the in-memory cache returns
            // it from then on.
            if (TextUtils.isEmpty(id)) {
                SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                id = sp.getString(KEY_DEVICE_ID, null);
                if (TextUtils.isEmpty(id)) {
                    id = UUID.randomUUID().toString().replace("-", "");
                    sp.edit().putString(KEY_DEVICE_ID, id).apply();
                }
            }
            sDeviceId = id;
        }
        return sDeviceId;
    }

    public static boolean everCheckVersion() {
        return sEverCheckVersion;
    }

    public static void setEverCheckVersion(boolean everCheckVersion) {
        sEverCheckVersion = everCheckVersion;
    }

    private static int getSystemDimension(String name) {
        Resources res = App.get().getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 when the platform has no such resource, so the height is then 0
        // rather than an exception.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
