/*
 * Fetches premises similar to a given city, date range and location from
 * booking-api/search/similarPremises/ and hands the SearchInfoBean list to a retrofit2 callback.
 * requestData writes city id, formatted dates and coordinates into one JSON object, converts it
 * with RetrofitHelper.bodyAddBaseParams and enqueues the POST asynchronously.
 */
package com.obnotia.model;

import com.obnotia.global.RetrofitHelper;
import com.obnotia.model.searchinfo.SearchInfo;
import com.obnotia.utils.DateUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Description:房源详情相似房源业务处理model<br/>
 */

public class DetailSimilarModel {

    public interface SimilarService {
        @FormUrlEncoded
        @POST("booking-api/search/similarPremises/")
        Call<SearchInfoBean> getSimilarData(@FieldMap Map<String, String> maps);
    }

    /**
     * searchinfos stays null until set, so an absent list reads as null, not empty.
     */
    public static class SearchInfoBean {
        private List<SearchInfo> searchinfos;

        public List<SearchInfo> getSearchinfos() {
            return searchinfos;
        }

        public void setSearchinfos(List<SearchInfo> list) {
            this.searchinfos = list;
        }
    }

    private static final String KEY_CITY_ID = "cityId";
    private static final String KEY_START_TIME = "startTime";
    private static final String KEY_END_TIME = "endTime";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_LATITUDE = "latitude";

    /**
     * Dates arrive as epoch milliseconds and go out as DateUtil.millsToYearMonthDay strings.
     * Latitude comes before longitude here, the reverse of DetailContentLocationModel.requestData,
     * and both are double, so swapped arguments still compile.
     */
    public static void requestData(int cityId, long startDate, long endDate, double latitude, double longitude, Callback<SearchInfoBean> callback) {
        // Uses newRetrofitInstance, not the newRetrofitPrintLogInstance the other detail models
        // call.
        Retrofit retrofit = RetrofitHelper.newRetrofitInstance();
        SimilarService service = retrofit.create(SimilarService.class);
        JSONObject jo = new JSONObject();
        try {
            jo.put(KEY_CITY_ID, cityId);
            jo.put(KEY_START_TIME, DateUtil.millsToYearMonthDay(startDate));
            jo.put(KEY_END_TIME, DateUtil.millsToYearMonthDay(endDate));
            jo.put(KEY_LONGITUDE, longitude);
            jo.put(KEY_LATITUDE, latitude);
        } catch (JSONException e) {
        }
        Map<String, String> map = RetrofitHelper.bodyAddBaseParams(jo.toString());
        Call<SearchInfoBean> call = service.getSimilarData(map);
        call.enqueue(callback);
    }
}
