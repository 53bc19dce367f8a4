/*
 * Holds one search-history entry: a type code taken from four constants, a time, and optional
 * payloads for traffic, hotel, keyword and region. The static comparers each report whether two
 * entries match on one kind of payload. They return false whenever either entry, or that payload
 * on either side, is null, so entries missing the payload never count as equal.
 */
package com.obnotia.bean;

import android.support.annotation.IntDef;
import android.text.TextUtils;

import com.obnotia.bean.response.FuzzySearchResp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SearchHistoryInfo {

/**
 * With SOURCE retention the annotation is gone after compiling, so nothing checks the type value
 * at run time.
 */
@IntDef({TYPE_TRAFFIC, TYPE_HOUSE, TYPE_KEY_WORD, TYPE_AREA
})
@Retention(RetentionPolicy.SOURCE)
private @interface Type {
}

public static final int TYPE_TRAFFIC = 1;
public static final int TYPE_HOUSE = 2;
public static final int TYPE_KEY_WORD = 3;
public static final int TYPE_AREA = 4;

private int type;
public long time;
public FuzzySearchResp.TrafficInfo mTrafficInfo;
public FuzzySearchResp.HotelSearchInfo mHotelSearchInfo;
public String keyWord;
public FuzzySearchResp.RegionInfo regionInfo;

public int getType() {
    return type;
    }

public void setType(@Type int type) {
    this.type = type;
    }

    /**
     * When both keyWord values are null this returns false, even though TextUtils.equals alone
     * would return true for two nulls.
     */
    public static boolean keyWordNonNullEquals(SearchHistoryInfo first,SearchHistoryInfo second){
        if (first==null||second==null){
            return false;
        }
        if (first.keyWord==null||second.keyWord==null){
            return false;
        }
        return TextUtils.equals(first.keyWord,second.keyWord);
    }

    /**
     * Matches on the two getHotelId results compared with ==; the other hotel fields are ignored.
     */
    public static boolean hotelNonNullEquals(SearchHistoryInfo first,SearchHistoryInfo second){
        if (first==null||second==null){
            return false;
        }
        if (first.mHotelSearchInfo==null||second.mHotelSearchInfo==null){
            return false;
        }
        return first.mHotelSearchInfo.getHotelId() == second.mHotelSearchInfo.getHotelId();
    }

    /**
     * Line id and station id must both match. Unlike the keyword check, a null id on both sides
     * counts as equal here, because TextUtils.equals treats two nulls as equal.
     */
    public static boolean trafficNonNullEquals(SearchHistoryInfo first,SearchHistoryInfo second){
        if (first==null||second==null){
            return false;
        }
        if (first.mTrafficInfo==null||second.mTrafficInfo==null){
            return false;
        }
        return TextUtils.equals(first.mTrafficInfo.getLineId(),second.mTrafficInfo.getLineId())
                &&TextUtils.equals(first.mTrafficInfo.getStationId(),second.mTrafficInfo.getStationId());
    }
}
