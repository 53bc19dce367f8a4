/*
 * Sends a hotel list search built entirely from the caller's query map and delivers the result to
 * the callback asynchronously.
 */
package com.obnotia.mvvm.model.fragment;

import com.obnotia.bean.response.SearchListResponse;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.net.ServerBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class SearchListModel {

    public static void searchRequest(Map<String, String> params, Callback<ServerBean<SearchListResponse>> callback) {
        SearchListService listService = RetrofitHelper.getLogRetrofit("https://globalapi.example/", null).create(SearchListService.class);
        // The caller's map itself goes to this helper and is then sent as the query; the helper's
        // return value is not used.
        RetrofitHelper.getMethodPublicQueryMap(params);
        Call<ServerBean<SearchListResponse>> listResponse = listService.listQuery(params);
        listResponse.enqueue(callback);
    }


    private interface SearchListService {
        @GET("https://globalapi.example/app/user/hotel/list/query/")
        Call<ServerBean<SearchListResponse>> listQuery(@QueryMap Map<String, String> map);
    }

}
