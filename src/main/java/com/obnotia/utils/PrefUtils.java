package com.obnotia.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.obnotia.bean.SearchHistoryInfo;
import com.obnotia.global.App;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 的封装：应用的默认 SharedPreferences（App.get()），key 见 {@link com.obnotia.global.KeyPref}
 */
public class PrefUtils {
    /**
     * The search history of each type is kept as Gson JSON under this prefix plus the type,
     * e.g. "search.history.1".
     */
    private static final String KEY_SEARCH_HISTORY = "search.history.";

    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(App.get());
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * @return null when nothing is stored under the key
     */
    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    /**
     * 保存某类搜索历史，null 清除
     */
    public static void putSearchHistory(int type, List<SearchHistoryInfo> historyInfoList) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (historyInfoList == null) {
            editor.remove(KEY_SEARCH_HISTORY + type);
        } else {
            editor.putString(KEY_SEARCH_HISTORY + type, new Gson().toJson(historyInfoList));
        }
        editor.apply();
    }

    /**
     * 读取某类搜索历史
     *
     * @return a new modifiable list, empty when nothing (or nothing readable) is stored
     */
    public static List<SearchHistoryInfo> getSearchHistoryList(int type) {
        String json = getPreferences().getString(KEY_SEARCH_HISTORY + type, null);
        List<SearchHistoryInfo> list = null;
        if (json != null) {
            try {
                list = new Gson().fromJson(json, new TypeToken<ArrayList<SearchHistoryInfo>>() {
                }.getType());
            } catch (JsonParseException e) {
                // A value that no longer parses counts as no history.
            }
        }
        return list != null ? list : new ArrayList<SearchHistoryInfo>();
    }
}
