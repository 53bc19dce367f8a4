/*
 * A thin static facade with no state of its own: five forwarding methods, so the version-check
 * flag read or written here is the same flag DeviceParams holds.
 */
package com.obnotia.global;

/**
 * 旧界面用的全局参数; every member delegates to DeviceParams, which holds the one implementation.
 */
public final class Global {

    private Global() {
    }

    public static int getScreenWidth() {
        return DeviceParams.getScreenWidth();
    }

    public static int getScreenHeight() {
        return DeviceParams.getScreenHeight();
    }

    public static int getStatusBarHeight() {
        return DeviceParams.getStatusBarHeight();
    }

    public static boolean everCheckVersion() {
        return DeviceParams.everCheckVersion();
    }

    public static void setEverCheckVersion(boolean everCheckVersion) {
        DeviceParams.setEverCheckVersion(everCheckVersion);
    }
}
