/*
 * Requests one page of newly published hotels for the city held in GlobalParams and hands the
 * parsed ServerBean result to the caller's callback asynchronously. Each call creates the private
 * service from RetrofitHelper.getLogRetrofit and builds a fresh query map.
 */
package com.obnotia.mvvm.model.activity;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.obnotia.bean.response.NewPublishHotelResp;
import com.obnotia.global.GlobalParams;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.net.ServerBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class NewHotelModel {

    private static final String KEY_CITY_ID = "cityId";
    private static final String KEY_PAGE_COUNT = "pageCount";
    private static final String KEY_PAGE_NO = "pageNo";
    private static final String KEY_SORT_TYPE = "sortType";


    public static void newPublishHotelRequest(int page, int size, String sortType,
                                                 Callback<ServerBean<NewPublishHotelResp>> callback) {
        NewPublishHotelService service =
                RetrofitHelper.getLogRetrofit("https://globalapi.lodging.example/", null).create(NewPublishHotelService.class);
        Map<String, String> params = new ArrayMap<>();
        // The city is read from global state at call time rather than passed in by the caller.
        params.put(KEY_CITY_ID, String.valueOf(GlobalParams.getCurrentCityId()));
        // Page and size go out as decimal strings, so page 2 with size 20 gives pageNo "2" and
        // pageCount "20".
        params.put(KEY_PAGE_COUNT, size + "");
        params.put(KEY_PAGE_NO, page + "");
        // sortType is sent only when it is non-empty; for null or "" the key is absent from the
        // query.
        if (!TextUtils.isEmpty(sortType)) {
            params.put(KEY_SORT_TYPE, sortType);
        }
        Call<ServerBean<NewPublishHotelResp>> call = service.query(params);
        // enqueue returns at once, and the callback receives the success or failure later.
        call.enqueue(callback);
    }


    /**
     * 查询
     */
    private interface NewPublishHotelService {
        @GET("https://globalapi.lodging.example/lodging/user/hotel/publish/list/")
        Call<ServerBean<NewPublishHotelResp>> query(@QueryMap Map<String, String> params);
    }

}
