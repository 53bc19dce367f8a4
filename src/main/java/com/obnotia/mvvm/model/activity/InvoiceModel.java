/*
 * Requests the invoice list by posting an empty JSON object, passed through
 * RetrofitHelper.bodyAddBaseParams into form fields, and delivers the parsed InvoiceInfoBean to
 * the callback once the enqueued call completes.
 */
package com.obnotia.mvvm.model.activity;

import com.obnotia.services.intentservice.InvoiceInfoListService.InvoiceInfoBean;
import com.obnotia.global.RetrofitHelper;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 发票列表数据请求
 */
public final class InvoiceModel {

    public static void requestData(Callback<InvoiceInfoBean> callback) {
        Retrofit retrofit = RetrofitHelper.getRetrofit();
        InvoiceListService call = retrofit.create(InvoiceListService.class);
        JSONObject json = new JSONObject();
        // The request adds no fields of its own; every form field sent is whatever
        // bodyAddBaseParams returns.
        call.getDataList(RetrofitHelper.bodyAddBaseParams(json.toString())).enqueue(callback);
    }

    private interface InvoiceListService {
        @FormUrlEncoded
        @POST("https://openapi.homestay.example/booking-api/receipt/list/")
        Call<InvoiceInfoBean> getDataList(@FieldMap Map<String, String> map);
    }

}
