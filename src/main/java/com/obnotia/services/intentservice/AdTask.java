/*
 * Background task that downloads ad data once and publishes it. onRun builds a Retrofit client,
 * enqueues a GET for ad.json and returns at once, so the reply arrives later on Retrofit's
 * callback. A non-null body is kept in mAdvertMessage, registered as the IAd instance and sent in
 * a success broadcast. A null body or a network failure sends a broadcast whose success flag is
 * false. The task state is set inside these callbacks, not in run().
 */
package com.obnotia.services.intentservice;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.obnotia.global.App;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.interfaces.IAd;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Fetches ad data with Retrofit and reports the outcome as a local broadcast on
 * "com.obnotia.action.ad.data".
 */
public class AdTask extends BaseIntentService implements IAd {
    private final String TAG = this.getClass().getSimpleName();
    private final boolean DEBUG = false;
    /**
     * Null until a response with a body arrives; getAdMsg returns this field directly, so callers
     * must handle null.
     */
    private AdvertMessage mAdvertMessage;

    public AdTask(int taskQueue, int task) {
        super(taskQueue, task);
    }

    /**
     * 获取广告数据，当请求成功之后才会返回广告数据
     */
    @Override
    public AdvertMessage getAdMsg() {
        return mAdvertMessage;
    }

    @Override
    protected void onRun() {
        final String baseUrl = "http://static.example/";
        Retrofit retrofit = RetrofitHelper.newRetrofitPrintLogInstance(baseUrl, DEBUG);
        AdModel adModel = retrofit.create(AdModel.class);
        // Passing the current time as the "t" query parameter makes each request URL differ from
        // the previous one.
        Call<AdvertMessage> call = adModel.getAd(System.currentTimeMillis());
        call.enqueue(new Callback<AdvertMessage>() {
            @Override
            public void onResponse(Call<AdvertMessage> call, Response<AdvertMessage> response) {
                // Retrofit gives a null body for non-2xx replies, so such a reply still marks the
                // task as run but is reported as a failure.
                AdvertMessage body = response.body();
                boolean isSuccess = false;
                if (body != null) {
                    mAdvertMessage = body;
                    isSuccess = true;
                    // the screens read the ads through IAd.Instance from now on
                    IAd.Instance.setInstance(AdTask.this);
                }
                setState(STATE_RUNNED);
                sendLocalBroadcast(isSuccess);
            }

            @Override
            public void onFailure(Call<AdvertMessage> call, Throwable t) {
                // A transport failure resets the state to not run, unlike a null body, which
                // leaves the task marked as run.
                setState(STATE_NOT_RUN);
                sendLocalBroadcast(false);
            }
        });
    }

    private void sendLocalBroadcast(boolean isSuccess) {
        Context context = App.getAppInstance();
        if (isSuccess) {
            sendSuccessLocalBroadcast(context);
        } else {
            sendFailLocalBroadcast(context);
        }
    }

    private void sendSuccessLocalBroadcast(Context context) {
        // Receivers match on this action and read the success flag; the data extra is present only
        // in the success broadcast.
        Intent intent = new Intent("com.obnotia.action.ad.data");
        intent.putExtra("key.is.success.get.data", true);
        intent.putExtra("key.local.broadcast.data", mAdvertMessage);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void sendFailLocalBroadcast(Context context) {
        Intent intent = new Intent("com.obnotia.action.ad.data");
        intent.putExtra("key.is.success.get.data", false);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public interface AdModel {
        @GET("ad.json")
        Call<AdvertMessage> getAd(@Query("t") long t);
    }
}
