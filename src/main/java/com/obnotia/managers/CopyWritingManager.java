/*
 * Fetches hot-search copy text and the search-list top adverts, then hands them to callers through
 * small listener interfaces. Each public getter passes the static cache straight to the listener
 * when it is filled. Otherwise it enqueues a Retrofit GET, and a nested callback class fills the
 * cache and then notifies the same listener. The caches stay null until a response body arrives,
 * so every call made before then issues another request.
 */
package com.obnotia.managers;

import android.app.Activity;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.obnotia.bean.response.HotCopyWriting;
import com.obnotia.bean.response.HotCopyWritingResp;
import com.obnotia.bean.response.TopAdResp;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.net.ServerBean;
import com.obnotia.net.WeakReferenceCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 热搜文案和搜索列表顶部广告的管理类
 */
public class CopyWritingManager {
    private static final String KEY_CONFIG_TYPE = "configType";
    private static final String KEY_TIME_STAMP = "timestamp";

    private static final String KEY_ADVERT_LOCATION_TYPE = "advertLocationType";

    private static final String LOCATION_TYPE_TOP_LIST = "TOP_LIST";

    /**
     * Both caches use null to mean not loaded yet. Once a body arrives, each holds a list, which
     * is empty when the response carried none.
     */
    private static List<HotCopyWriting> sCopyWritingList;
    private static List<TopAdResp.Advert> sTopAdList;
    public static boolean sShowBanner = true;

    public interface CopyWritingGet {
        void get(List<HotCopyWriting> list);
    }

    /**
     * A null callback is allowed; on a cold cache the call then only fills the cache for later
     * callers.
     */
    public static void getCopyWritingList(CopyWritingGet callback) {
        if (sCopyWritingList == null) {
            // A null timestamp leaves that key out of the query. The Activity reference is null
            // because the result goes only to the static cache and the listener.
            requestCopyWrite("LOGIN_DISCOUNT_TIP&&SEARCH_WEIGHT_HOT", null, new CopyWritingCallback(null, callback));
        } else {
            if (callback != null) {
                callback.get(sCopyWritingList);
            }
        }
    }

    private static class CopyWritingCallback extends WeakReferenceCallback<HotCopyWritingResp, Activity> {
        private final CopyWritingGet callback;

        private CopyWritingCallback(Activity ref, CopyWritingGet callback) {
            super(ref, 0);
            this.callback = callback;
        }

        /**
         * Answers true so the body is still processed, although the callback was built with a null
         * Activity.
         */
        @Override
        public boolean handleDataWithoutContext() {
            return true;
        }

        @Override
        public void body(HotCopyWritingResp body) {
            List<HotCopyWriting> dataList = body.getInlandConfigList();
            if (dataList == null) {
                sCopyWritingList = Collections.emptyList();
            } else {
                // Callers receive a read-only view, so adding or removing through it throws
                // UnsupportedOperationException; the view still reads through to the response
                // list.
                sCopyWritingList = Collections.unmodifiableList(dataList);
            }
            if (callback != null) {
                callback.get(sCopyWritingList);
            }
        }
    }

    public interface SearchResultBannerGet {
        void get(List<TopAdResp.Advert> list);
    }

    public static void getBannerList(SearchResultBannerGet callback) {
        if (sTopAdList == null) {
            requestBanner(LOCATION_TYPE_TOP_LIST, new BannerCallback(null, callback));
        } else {
            if (callback != null) {
                callback.get(sTopAdList);
            }
        }
    }

    private static class BannerCallback extends WeakReferenceCallback<TopAdResp, Activity> {
        private final SearchResultBannerGet callback;

        private BannerCallback(Activity ref, SearchResultBannerGet callback) {
            super(ref, 0);
            this.callback = callback;
        }

        @Override
        public boolean handleDataWithoutContext() {
            return true;
        }

        @Override
        public void body(TopAdResp body) {
            List<TopAdResp.Advert> dataList = body.getAdverts();
            if (dataList == null) {
                sTopAdList = Collections.emptyList();
            } else {
                // The banner cache is a mutable copy, detached from the response list. It is
                // shared by every later caller, so changes one caller makes are seen by the
                // others.
                ArrayList<TopAdResp.Advert> list = new ArrayList<>();
                list.addAll(dataList);
                sTopAdList = list;
            }
            if (callback != null) {
                callback.get(sTopAdList);
            }
        }
    }


    private static void requestCopyWrite(String configType, Long timeStamp, Callback<ServerBean<HotCopyWritingResp>> callback) {
        // The base URL only builds the Retrofit instance; the service annotations carry absolute
        // URLs, which Retrofit uses in place of the base.
        Retrofit retrofit = RetrofitHelper.getLogRetrofit("https://api.example/", null);
        HotCopyWritingService service = retrofit.create(HotCopyWritingService.class);
        Map<String, String> params = new ArrayMap<>();
        params.put(KEY_CONFIG_TYPE, configType);
        if (timeStamp != null) {
            // The Long is written in decimal, so 12345 is sent as timestamp=12345.
            params.put(KEY_TIME_STAMP, timeStamp + "");
        }
        // Its return value is not used, so only changes it makes to params itself reach the query
        // built next.
        RetrofitHelper.getMethodPublicQueryMap(params);
        Call<ServerBean<HotCopyWritingResp>> call = service.query(params);
        call.enqueue(callback);
    }

    private static void requestBanner(String locationType, Callback<ServerBean<TopAdResp>> callback) {
        Retrofit retrofit = RetrofitHelper.getLogRetrofit("https://api.example/", null);
        SearchResultBannerService service = retrofit.create(SearchResultBannerService.class);
        Map<String, String> params = new ArrayMap<>();
        // A null or empty location type sends no location key at all.
        if (!TextUtils.isEmpty(locationType)) {
            params.put(KEY_ADVERT_LOCATION_TYPE, locationType);
        }
        RetrofitHelper.getMethodPublicQueryMap(params);
        Call<ServerBean<TopAdResp>> call = service.query(params);
        call.enqueue(callback);
    }

    private interface HotCopyWritingService {
        @GET("https://api.example/app/config/query/")
        Call<ServerBean<HotCopyWritingResp>> query(@QueryMap Map<String, String> params);
    }

    private interface SearchResultBannerService {
        @GET("https://api.example/common/hotel/advert/list/")
        Call<ServerBean<TopAdResp>> query(@QueryMap Map<String, String> params);
    }
}
