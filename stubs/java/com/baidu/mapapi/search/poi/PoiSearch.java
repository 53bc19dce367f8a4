package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK's PoiSearch (not the vendor's code; that SDK is not served).
 * A nearby search looks in the stand-in's POI table (PoiTable, a few POIs of each kind the app
 * asks for around the seed apartments in 北京 and 上海) for the POIs whose kind or name matches the
 * keyword within the radius of the point (great-circle distance), nearest first when asked, at most
 * pageCapacity of them, and answers onGetPoiResult later on the main looper, as the SDK answers
 * from the network. Nothing found gives a PoiResult whose getAllPoi() is null.
 */
public class PoiSearch {
    private static final double EARTH_RADIUS_M = 6371000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Returns false (and answers nothing) when the option lacks a keyword or a point. */
    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed || option == null || option.location == null || TextUtils.isEmpty(option.keyword)) {
            return false;
        }
        final List<PoiInfo> found = search(option);
        // The listener set at the time of the search gets the answer, as each search of the app
        // sets its own listener first.
        final OnGetPoiSearchResultListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && target != null) {
                    target.onGetPoiResult(new PoiResult(found.isEmpty() ? null : found));
                }
            }
        });
        return true;
    }

    /** Answers nothing more, not even searches already made. */
    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private static List<PoiInfo> search(PoiNearbySearchOption option) {
        String keyword = option.keyword.trim();
        List<Hit> hits = new ArrayList<>();
        for (String[] row : PoiTable.ROWS) {
            String kind = row[0];
            String name = row[1];
            if (!(kind.equals(keyword) || name.contains(keyword) || keyword.contains(kind))) continue;
            LatLng point = new LatLng(Double.parseDouble(row[2]), Double.parseDouble(row[3]));
            double distance = distance(option.location, point);
            if (distance <= option.radius) hits.add(new Hit(name, point, distance));
        }
        if (option.sortType == PoiSortType.distance_from_near_to_far) {
            Collections.sort(hits, new Comparator<Hit>() {
                @Override
                public int compare(Hit a, Hit b) {
                    return Double.compare(a.distance, b.distance);
                }
            });
        }
        List<PoiInfo> found = new ArrayList<>();
        for (Hit hit : hits) {
            if (found.size() >= Math.max(1, option.pageCapacity)) break;
            PoiInfo info = new PoiInfo();
            info.name = hit.name;
            info.location = hit.point;
            found.add(info);
        }
        return found;
    }

    private static class Hit {
        final String name;
        final LatLng point;
        final double distance;

        Hit(String name, LatLng point, double distance) {
            this.name = name;
            this.point = point;
            this.distance = distance;
        }
    }

    /** Great-circle distance in metres (haversine). */
    private static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
