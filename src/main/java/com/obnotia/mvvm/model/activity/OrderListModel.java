/*
 * Fetches one page of the user's order list from a query map the caller fills, and returns the
 * already enqueued Call so it can be cancelled. The public constants hold the key names for the
 * status filter and the paging entries of that map.
 */
package com.obnotia.mvvm.model.activity;

import com.obnotia.bean.response.OrderListResponse;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.net.ServerBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class OrderListModel {

    public static final String USER_ORDER_STATUS = "userOrderStatus";
    public static final String PAGE_NO = "pageNo";
    public static final String PAGE_COUNT = "pageCount";


    /**
     * 查询
     */
    private interface OrderListService {
        @GET("https://globalapi.lodging.example/lodging/user/order/list/")
        Call<ServerBean<OrderListResponse>> listQuery(@QueryMap Map<String, String> params);
    }

    /**
     * 订单列表
     */
    public static Call<ServerBean<OrderListResponse>> searchRequest(Map<String, String> params,Callback<ServerBean<OrderListResponse>> callback) {
        OrderListService service =
                RetrofitHelper.getLogRetrofit("https://globalapi.lodging.example/", null).create(OrderListService.class);
        // The caller's map goes through RetrofitHelper.getMethodPublicQueryMap with its result
        // ignored, and that same map object is then sent as the query.
        RetrofitHelper.getMethodPublicQueryMap(params);
        Call<ServerBean<OrderListResponse>> call = service.listQuery(params);
        call.enqueue(callback);
        return call;
    }

}
