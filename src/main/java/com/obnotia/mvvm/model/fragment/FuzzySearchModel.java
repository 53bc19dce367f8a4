/*
 * Sends a content search query built by the caller and delivers the parsed FuzzySearchResp through
 * the callback, returning the enqueued Call. RetrofitHelper.getMethodPublicQueryMap is applied to
 * the caller's map before that map is passed to the service.
 */
package com.obnotia.mvvm.model.fragment;

import com.obnotia.bean.response.FuzzySearchResp;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.net.ServerBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class FuzzySearchModel {

    private interface FuzzySearchService {
        @GET("https://globalapi.lodging.example/lodging/user/hotel/content/query/")
        Call<ServerBean<FuzzySearchResp>> query(@QueryMap Map<String, String> params);
    }


    public static Call<ServerBean<FuzzySearchResp>> searchRequest(Map<String, String> params,
                                                       Callback<ServerBean<FuzzySearchResp>> callback) {
        FuzzySearchService service =
                RetrofitHelper.getLogRetrofit("https://globalapi.lodging.example/", null).create(FuzzySearchService.class);

        RetrofitHelper.getMethodPublicQueryMap(params);
        Call<ServerBean<FuzzySearchResp>> call = service.query(params);
        call.enqueue(callback);
        // The returned Call is already running. Calling cancel() on it ends the request, and the
        // callback then gets onFailure instead of a response.
        return call;
    }

}
