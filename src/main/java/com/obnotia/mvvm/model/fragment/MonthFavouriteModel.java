/*
 * Requests one page of the user's wishlist hotels and passes the parsed MonthFavouriteResp to the
 * callback. The page number and size become string query values. The map then goes through
 * RetrofitHelper.getMethodPublicQueryMap before the service sends it.
 */
package com.obnotia.mvvm.model.fragment;

import android.support.v4.util.ArrayMap;

import com.obnotia.bean.response.MonthFavouriteResp;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.net.ServerBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class MonthFavouriteModel {

    private static final String KEY_PAGE_NO = "pageNo";
    private static final String KEY_PAGE_COUNT = "pageCount";

    public static void requestMonthFavouriteList(int page, int size, Callback<ServerBean<MonthFavouriteResp>> callback) {
        MonthFavouriteService service =
                RetrofitHelper.getLogRetrofit("https://globalapi.lodging.example/", null).create(MonthFavouriteService.class);
        Map<String, String> params = new ArrayMap<>();
        // Page 1 with size 10 gives pageNo "1" and pageCount "10". There is no range check, so
        // zero or negative values are sent as given.
        params.put(KEY_PAGE_NO, page+"");
        params.put(KEY_PAGE_COUNT, size+"");
        RetrofitHelper.getMethodPublicQueryMap(params);
        Call<ServerBean<MonthFavouriteResp>> call = service.list( params);
        call.enqueue(callback);
    }


    /**
     * 获取我的长租酒店列表
     */
    private interface MonthFavouriteService {
        @GET("https://globalapi.lodging.example/lodging/user/hotel/wishlist/list/")
        Call<ServerBean<MonthFavouriteResp>> list(@QueryMap Map<String, String> params);
    }

}
