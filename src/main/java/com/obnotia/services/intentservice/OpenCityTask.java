/*
 * Loads the open-city list and hands it to one waiting caller. getOpenCityList answers from the
 * cache, parks the callable, or restarts the queue task after a failed request; the callback
 * caches the answer and then serves the parked callable, with the shared state read and written
 * under the class lock.
 */
package com.obnotia.services.intentservice;

import android.app.Activity;
import android.support.v4.util.ArrayMap;

import com.obnotia.bean.response.CityResp;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.interfaces.Callable;
import com.obnotia.net.ServerBean;
import com.obnotia.net.WeakReferenceCallback;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class OpenCityTask extends BaseTaskInfo {
    private static CityResp sOpenCityInfo;
    private static Callable<CityResp> sCallable;
    private static boolean sHasData = false;
    private static boolean sNeedRequestAgain = false;

    public static void getOpenCityList(Callable<CityResp> callable) {
        synchronized (OpenCityTask.class) {
            // After a failure the callable is parked and a new request started; only the latest
            // parked callable is kept.
            if (sNeedRequestAgain) {
                sCallable = callable;
                CommonIntentService.startIntentService(Task.TASK_OPEN_CITY.TASK_VALUE);
            } else {
                if (sHasData) {
                    callable.call(sOpenCityInfo);
                } else {
                    // Before any answer the callable only waits; it is served when some queued
                    // OpenCityTask request ends.
                    sCallable = callable;
                }
            }
        }
    }

    public OpenCityTask(int tasks, int task) {
        super(tasks, task);
    }

    @Override
    protected void onRun() {
        OpenCityService service = RetrofitHelper.getLogRetrofit(
                "https://openapi.homestay.example/",
                null).create(OpenCityService.class);
        Map<String, String> info = new ArrayMap<>();
        RetrofitHelper.getMethodPublicQueryMap(info);
        Call<ServerBean<CityResp>> countryHotel = service.get(info);
        countryHotel.enqueue(new Callback(null, 0));
    }

    private static class Callback extends WeakReferenceCallback<CityResp, Activity> {
        public Callback(Activity ref, int type) {
            super(ref, type);
        }

        @Override
        public void body(CityResp data) {
            synchronized (OpenCityTask.class) {
                sOpenCityInfo = data;
                sHasData = true;
                sNeedRequestAgain = false;
            }
        }

        @Override
        public void onEnd(int resultCode, Boolean success) {
            synchronized (OpenCityTask.class) {
                if (sCallable != null) {
                    // Runs even on failure, passing the cached list, or null if none was ever
                    // received.
                    sCallable.call(sOpenCityInfo);
                    sCallable = null;
                }
            }
            // A null or false success makes the next getOpenCityList call request again.
            if (success == null || !success) {
                // 网络超时, 请求失败等导致果要再次启动任务
                sNeedRequestAgain = true;
            }
        }

        @Override
        public boolean handleDataWithoutContext() {
            return true;
        }
    }

    private interface OpenCityService {
        /**
         * This absolute URL replaces the base URL passed in onRun, so the request goes to this
         * host.
         */
        @GET("https://globalapi.homestay.example/" + "common/homestay/open/city/")
        Call<ServerBean<CityResp>> get(@QueryMap Map<String, String> info);
    }
}
