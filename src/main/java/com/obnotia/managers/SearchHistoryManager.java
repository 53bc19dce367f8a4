/*
 * Keeps short recent-search lists per integer type, loading each from preferences once and writing
 * it back after every change. Each public add overload wraps its input in a SearchHistoryInfo
 * tagged with its kind and passes it to one private add. That method moves a matching entry, or
 * inserts a new one, to the front, stamps the time and trims the list to five. The list returned
 * by getSearchHistory is the cached one, so it reflects later adds and clears.
 */
package com.obnotia.managers;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.obnotia.bean.SearchHistoryInfo;
import com.obnotia.bean.response.FuzzySearchResp;
import com.obnotia.utils.PrefUtils;

import java.util.List;

public class SearchHistoryManager {
    private final static SparseArray<List<SearchHistoryInfo>> sSearchHistoryInfoList = new SparseArray<>(1);
    private final static SparseBooleanArray sSearchHistoryReadSP = new SparseBooleanArray(1);

    public static List<SearchHistoryInfo> getSearchHistory(int type) {
        // SparseBooleanArray returns false for unknown keys, so the first call for each type reads
        // preferences and later calls use the cache only.
        if (!sSearchHistoryReadSP.get(type)) {
            List<SearchHistoryInfo> historyInfoList = PrefUtils.getSearchHistoryList(type);
            sSearchHistoryInfoList.put(type, historyInfoList);
            sSearchHistoryReadSP.put(type, true);
        }
        return sSearchHistoryInfoList.get(type);
    }

    public static void addSearchHistory(int type, String keyWord) {
        // Null or empty keywords are ignored, as are null arguments in the other overloads.
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        SearchHistoryInfo info = new SearchHistoryInfo();
        info.keyWord = keyWord;
        info.setType(SearchHistoryInfo.TYPE_KEY_WORD);
        addSearchHistory(type, info);
    }

    public static void addSearchHistory(int type, FuzzySearchResp.TrafficInfo trafficInfo) {
        if (null == trafficInfo) {
            return;
        }
        SearchHistoryInfo info = new SearchHistoryInfo();
        info.mTrafficInfo = trafficInfo;
        info.setType(SearchHistoryInfo.TYPE_TRAFFIC);
        addSearchHistory(type, info);
    }

    public static void addSearchHistory(int type, FuzzySearchResp.RegionInfo regionInfo) {
        if (null == regionInfo) {
            return;
        }
        SearchHistoryInfo info = new SearchHistoryInfo();
        info.regionInfo = regionInfo;
        info.setType(SearchHistoryInfo.TYPE_AREA);
        addSearchHistory(type, info);
    }

    public static void addSearchHistory(int type, FuzzySearchResp.HotelSearchInfo hotelInfo) {
        if (null == hotelInfo) {
            return;
        }
        SearchHistoryInfo info = new SearchHistoryInfo();
        info.mHotelSearchInfo = hotelInfo;
        info.setType(SearchHistoryInfo.TYPE_HOUSE);
        addSearchHistory(type, info);
    }

    private static void addSearchHistory(int type, SearchHistoryInfo info) {
        if (null == info) {
            return;
        }
        // Example: with [A, B, C, D, E] and C added again, index 2 is removed and C goes first,
        // giving [C, A, B, D, E]. A new F makes six entries, and E is trimmed.
        int index = getSearchHistoryFromCache(type, info);
        List<SearchHistoryInfo> historyInfoList = getSearchHistory(type);
        if (index >= 0) {
            historyInfoList.remove(index);
        }
        info.time = System.currentTimeMillis();
        historyInfoList.add(0, info);
        while (historyInfoList.size() > 5) {
            historyInfoList.remove(historyInfoList.size() - 1);
        }
        PrefUtils.putSearchHistory(type, historyInfoList);
    }

    public static void clearSearchHistory(int type) {
        // The cached list is emptied in place and its loaded flag stays set, so this type is not
        // read from preferences again.
        getSearchHistory(type).clear();
        PrefUtils.putSearchHistory(type, null);
    }

    private static int getSearchHistoryFromCache(int type, SearchHistoryInfo searchInfo) {
        if (searchInfo == null) {
            return -1;
        }
        List<SearchHistoryInfo> historyInfoList = getSearchHistory(type);
        final int size = historyInfoList.size();
        for (int i = 0; i < size; i++) {
            SearchHistoryInfo info = historyInfoList.get(i);
            // Identity is checked first. Otherwise only entries of the same kind are compared,
            // using the keyword, hotel and traffic checks.
            if (info == searchInfo) {
                return i;
            } else if (info.getType() != searchInfo.getType()) {
                continue;
            } else if (SearchHistoryInfo.keyWordNonNullEquals(info, searchInfo)
                    || SearchHistoryInfo.hotelNonNullEquals(info, searchInfo)
                    || SearchHistoryInfo.trafficNonNullEquals(info, searchInfo)) {
                return i;
            }
        }
        return -1;
    }
}
