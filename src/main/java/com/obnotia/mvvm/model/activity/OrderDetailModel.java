/*
 * Wraps two order endpoints: a detail GET driven by a caller-supplied query map, and an operate
 * POST whose JSON body carries an order id and an operation string. Each method creates its
 * service from RetrofitHelper.getLogRetrofit, enqueues the call and reports through the caller's
 * callback. Only the detail request hands back its Call.
 */
package com.obnotia.mvvm.model.activity;

import android.support.annotation.StringDef;

import com.obnotia.bean.request.OrderOperateRequest;
import com.obnotia.bean.request.PostBody;
import com.obnotia.bean.response.OrderDetailOperateResponse;
import com.obnotia.bean.response.OrderDetailResponse;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.net.ServerBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public class OrderDetailModel {

    /**
     * This is a source-retained StringDef, so lint limits the operate argument to ORDER_CANCELED
     * or ORDER_DELETE_REMOVE. At run time any string passes through unchecked.
     */
    @StringDef(value = {ORDER_CANCELED, ORDER_DELETE_REMOVE})
    @Retention(RetentionPolicy.SOURCE)
    private @interface Operate {}
    public static final String ORDER_ID = "orderId";
    public static final String ORDER_STATUS = "order_status";
    public static final String ORDER_CANCELED = "ORDER_CANCELED";
    public static final String ORDER_DELETE_REMOVE = "ORDER_DELETE_REMOVE";


    /**
     * 查询
     */
    private interface OrderDetailService {
        @GET("https://globalapi.lodging.example/lodging/user/order/detail/")
        Call<ServerBean<OrderDetailResponse>> detailQuery(@QueryMap Map<String, String> params);
    }

    /**
     * 订单详情
     */
    public static Call<ServerBean<OrderDetailResponse>> detailRequest(Map<String, String> params,Callback<ServerBean<OrderDetailResponse>> callback) {
        OrderDetailService service =
                RetrofitHelper.getLogRetrofit("https://globalapi.lodging.example/", null).create(OrderDetailService.class);
        // The helper's return value is discarded, and params, as the helper leaves it, is then
        // sent as the query.
        RetrofitHelper.getMethodPublicQueryMap(params);
        Call<ServerBean<OrderDetailResponse>> call = service.detailQuery(params);
        call.enqueue(callback);
        // The returned Call is already enqueued, so the caller may cancel it. Enqueuing or
        // executing it again makes Retrofit throw IllegalStateException.
        return call;
    }
    /**
     * 订单操作
     */
    private interface OrderDetailOperateService {
        @POST("https://globalapi.lodging.example/lodging/user/order/operate/")
        Call<ServerBean<OrderDetailOperateResponse>> operate(@Body PostBody<OrderOperateRequest> bodyPostBody);
    }

    /**
     * 订单详情操作
     */
    public static void orderDetailOperateRequest(String id, @Operate  String operate,Callback<ServerBean<OrderDetailOperateResponse>> callback) {
        OrderDetailOperateService service =
                RetrofitHelper.getLogRetrofit("https://globalapi.lodging.example/", null).create(OrderDetailOperateService.class);
        // The id and operation are wrapped in OrderOperateRequest and then PostBody, and that
        // object becomes the serialized request body.
        Call<ServerBean<OrderDetailOperateResponse>> call = service.operate(new PostBody<OrderOperateRequest>(new OrderOperateRequest(id, operate)));
        call.enqueue(callback);
    }

}
