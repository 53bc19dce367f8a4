/*
 * Reads and writes the current city in a private preferences file, opened through App.get() on
 * each call. The getters fall back to the defaults for each key separately. setCurrentCity writes
 * the id and name in one apply, so both change together, and a read right afterwards sees the new
 * values from the in-memory preferences.
 */
package com.obnotia.global;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 当前城市, kept in preferences so it survives a restart. Until a city is chosen it is
 * DEFAULT_CITY_ID / DEFAULT_CITY_NAME.
 */
public final class GlobalParams {

    public static final int DEFAULT_CITY_ID = 1001;
    public static final String DEFAULT_CITY_NAME = "上海";

    private static final String PREF_NAME = "global_params";
    private static final String KEY_CITY_ID = "key.current.city.id";
    private static final String KEY_CITY_NAME = "key.current.city.name";

    private GlobalParams() {
    }

    public static int getCurrentCityId() {
        return prefs().getInt(KEY_CITY_ID, DEFAULT_CITY_ID);
    }

    public static String getCurrentCityName() {
        return prefs().getString(KEY_CITY_NAME, DEFAULT_CITY_NAME);
    }

    public static void setCurrentCity(int cityId, String cityName) {
        prefs().edit().putInt(KEY_CITY_ID, cityId).putString(KEY_CITY_NAME, cityName).apply();
    }

    private static SharedPreferences prefs() {
        return App.get().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
