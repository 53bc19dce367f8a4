/*
 * Sends one asynchronous request for a premises record over a time range and passes the parsed
 * PremisesInfo to the caller's callback. The id and both converted times go into a JSONObject.
 * That object is serialized and turned into form fields by RetrofitHelper.bodyAddBaseParams before
 * the call is enqueued.
 */
package com.obnotia.model;

import com.obnotia.global.RetrofitHelper;
import com.obnotia.model.premisesdetail.PremisesInfo;
import com.obnotia.utils.DateUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class NewDetailActivityModel {

    private final String TAG = getClass().getSimpleName();
    private static final String KEY_PREMISES_ID = "premisesId";
    private static final String KEY_START_TIME = "startTime";
    private static final String KEY_END_TIME = "endTime";

    public interface DetailService {
        @FormUrlEncoded
        @POST("booking-api/premises/getPremisesInfoExtById/")
        Call<PremisesInfo> getData(@FieldMap Map<String, String> params);
    }

    public static void requestData(int premisesId, long beginTime, long endTime,
                                   Callback<PremisesInfo> callback) {
        DetailService service = RetrofitHelper.newRetrofitPrintLogInstance(false)
                .create(DetailService.class);
        JSONObject jo = new JSONObject();
        try {
            jo.put(KEY_PREMISES_ID, premisesId);
            // Times arrive as milliseconds and are sent as the int that
            // DateUtil.millsToYearMonthDay returns. Nothing checks that endTime is not before
            // beginTime.
            int start = DateUtil.millsToYearMonthDay(beginTime);
            jo.put(KEY_START_TIME, start);
            int end = DateUtil.millsToYearMonthDay(endTime);
            jo.put(KEY_END_TIME, end);
        } catch (JSONException ignore) {
        }
        Map<String , String> params = RetrofitHelper.bodyAddBaseParams(jo.toString());
        Call<PremisesInfo> call = service.getData(params);
        call.enqueue(callback);
    }
}
