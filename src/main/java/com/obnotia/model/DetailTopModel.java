/*
 * Adds a premises to favourites or removes it through two form-encoded POST endpoints,
 * booking-api/premises/addFavor/ and cancelFavor/. Each request method writes its keys into a JSON
 * object, converts that text with RetrofitHelper.bodyAddBaseParams and enqueues the call, so the
 * retrofit2 callback receives the reply later.
 */
package com.obnotia.model;

import com.obnotia.global.RetrofitHelper;

import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Description:业务处理model<br/>
 */

public class DetailTopModel {

    /**
     * Both services return a raw ResponseBody, so the callback parses the reply itself and has to
     * close the body.
     */
    public interface AddFavouriteService {
        @FormUrlEncoded
        @POST("booking-api/premises/addFavor/")
        Call<ResponseBody> add(@FieldMap Map<String, String> maps);
    }

    public interface CancelFavouriteService {
        @FormUrlEncoded
        @POST("booking-api/premises/cancelFavor/")
        Call<ResponseBody> cancel(@FieldMap Map<String, String> maps);
    }

    private static final String KEY_PREMISES_ID = "premisesId";
    private static final String KEY_FILE_PATH = "filePath";
    public static final String KEY_SUCCESS = "success";

    /**
     * A null filePath is dropped from the JSON by org.json put, so only premisesId is sent.
     * Callback is retrofit2's, not com.obnotia.interfaces.Callback.
     */
    public static void requestAddFavouriteData(int premisesId, String filePath, Callback<ResponseBody> callback) {
        // Both methods ask RetrofitHelper for a Retrofit and create the service on every call;
        // this class caches neither.
        Retrofit retrofit = RetrofitHelper.newRetrofitPrintLogInstance(false);
        AddFavouriteService service = retrofit.create(AddFavouriteService.class);
        JSONObject jo = new JSONObject();
        try {
            jo.put(KEY_PREMISES_ID, premisesId);
            jo.put(KEY_FILE_PATH, filePath);
        } catch (JSONException e) {
        }
        Map<String, String> map = RetrofitHelper.bodyAddBaseParams(jo.toString());
        Call<ResponseBody> call = service.add(map);
        call.enqueue(callback);
    }

    /**
     * Same flow as adding, with premisesId as the only key.
     */
    public static void requestCancelFavouriteData(int premisesId, Callback<ResponseBody> callback) {
        Retrofit retrofit = RetrofitHelper.newRetrofitPrintLogInstance(false);
        CancelFavouriteService service = retrofit.create(CancelFavouriteService.class);
        JSONObject jo = new JSONObject();
        try {
            jo.put(KEY_PREMISES_ID, premisesId);
        } catch (JSONException e) {
        }
        Map<String, String> map = RetrofitHelper.bodyAddBaseParams(jo.toString());
        Call<ResponseBody> call = service.cancel(map);
        call.enqueue(callback);
    }
}
