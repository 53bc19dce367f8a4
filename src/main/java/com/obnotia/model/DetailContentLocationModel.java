/*
 * Fetches the surroundings of a premises location from booking-api/premises/getMapInfo/ and hands
 * the resulting MapInfoBean to a retrofit2 callback. requestData puts city name, coordinates,
 * category type and a fixed length into one JSON object, turns that text into form fields with
 * RetrofitHelper.bodyAddBaseParams, and enqueues the POST, so the callback runs later and not
 * inside the call.
 */
package com.obnotia.model;

import com.obnotia.global.RetrofitHelper;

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
 * Description:详情周边环境业务处理model<br/>
 */

public class DetailContentLocationModel {

    private static final String KEY_CITY_NAME = "cityName";
    private static final String KEY_LONGITUDE = "longtitude";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_TYPE = "type";
    private static final String KEY_LENGTH = "length";
    /**
     * Values for requestData's type argument; requestData sends whatever int it gets, so these are
     * not checked.
     */
    public static final int TYPE_TRAFFIC = 1;
    public static final int TYPE_FOOD = 2;
    public static final int TYPE_HOSPITAL = 3;
    public static final int TYPE_SCHOOL = 4;

    /**
     * Form-encoded POST whose fields all come from the map built by bodyAddBaseParams.
     */
    public interface MapInfoService {
        @FormUrlEncoded
        @POST("booking-api/premises/getMapInfo/")
        Call<MapInfoBean> getMapInfo(@FieldMap Map<String, String> maps);
    }

    /**
     * locationExtList stays null until set, so callers check for null as well as for an empty
     * list.
     */
    public static class MapInfoBean extends ErrorBean {
        private List<MapInfo> locationExtList;

        public List<MapInfo> getLocationExtList() {
            return locationExtList;
        }

        public void setLocationExtList(List<MapInfo> locationExtList) {
            this.locationExtList = locationExtList;
        }
    }

    /**
     * Builds one JSON body and passes it to RetrofitHelper.bodyAddBaseParams as form fields, then
     * enqueues asynchronously. Callback is retrofit2's, not com.obnotia.interfaces.Callback. A
     * NaN or infinite coordinate makes put throw; the exception is swallowed and later keys are
     * not sent.
     */
    public static void requestData(String cityName, double logitude, double latitude, int type, Callback<MapInfoBean> callback) {
        Retrofit retrofit = RetrofitHelper.newRetrofitPrintLogInstance(false);
        MapInfoService service = retrofit.create(MapInfoService.class);
        JSONObject jo = new JSONObject();
        try {
            jo.put(KEY_CITY_NAME, cityName);
            jo.put(KEY_LONGITUDE, logitude);
            jo.put(KEY_LATITUDE, latitude);
            jo.put(KEY_TYPE, type);
            // The length value is fixed at 3 for every request.
            jo.put(KEY_LENGTH, 3);
        } catch (JSONException e) {
        }
        Map<String, String> map = RetrofitHelper.bodyAddBaseParams(jo.toString());
        Call<MapInfoBean> call = service.getMapInfo(map);
        call.enqueue(callback);
    }
}
