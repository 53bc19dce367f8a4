/*
 * Issues two requests: a special-offer hotel list for the current city and a brand news list that
 * takes no parameters. Each method builds its private service from RetrofitHelper.getLogRetrofit
 * on every call and returns nothing, so results arrive only through the callback.
 */
package com.obnotia.mvvm.model.fragment;

import com.obnotia.bean.response.BrandMessageResp;
import com.obnotia.bean.response.SpecialResp;
import com.obnotia.global.GlobalParams;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.net.ServerBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class HomeModel {

    private static final String KEY_CITY_ID = "cityId";
    private static final String HOTEL_NUM = "hotelNum";

    public static void searchRequest(Callback<ServerBean<SpecialResp>> callback) {
        SpecialRespService service =
                RetrofitHelper.getLogRetrofit("https://globalapi.lodging.example/", null).create(SpecialRespService.class);

        HashMap<String, String> params = new HashMap<>();
        // The city id is read from GlobalParams at call time, and the hotel count is fixed at 6,
        // sent as the string "6".
        params.put(KEY_CITY_ID, String.valueOf(GlobalParams.getCurrentCityId()));
        params.put(HOTEL_NUM, String.valueOf(6));
        // The helper is applied after cityId and hotelNum are put, to the same map that is then
        // sent.
        RetrofitHelper.getMethodPublicQueryMap(params);
        Call<ServerBean<SpecialResp>> call = service.query(params);
        call.enqueue(callback);
    }

    public static void brandMessageRequest(Callback<ServerBean<BrandMessageResp>> callback) {
        BrandMessageService service =
                RetrofitHelper.getLogRetrofit("https://globalapi.lodging.example/", null).create(BrandMessageService.class);

        // The service method declares no parameters, so no query map is built for this request.
        Call<ServerBean<BrandMessageResp>> call = service.query();
        call.enqueue(callback);
    }

    /**
     * 查询特惠
     */
    private interface SpecialRespService {
        @GET("https://globalapi.lodging.example/lodging/user/hotel/special/")
        Call<ServerBean<SpecialResp>> query(@QueryMap Map<String, String> params);
    }

    /**
     * 查询品牌动态
     */
    private interface BrandMessageService {
        @GET("https://globalapi.lodging.example/lodging/user/hotel/brand/news/list/")
        Call<ServerBean<BrandMessageResp>> query();
    }

}
