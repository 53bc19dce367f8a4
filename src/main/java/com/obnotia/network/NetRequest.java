package com.obnotia.network;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.R;
import com.obnotia.global.App;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.global.ServerKey;
import com.obnotia.global.ThreadHelper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 旧的网络请求: posts the signed form envelope of RetrofitHelper.bodyAddBaseParams to
 * BASE_URL + url on the shared client, and answers on the main thread.
 * <ul>
 * <li>SUCCESS, msg = the whole body text: HTTP 2xx and a JSON object whose errorCode is absent or 0.</li>
 * <li>SUCCESSNULL, msg = "": HTTP 2xx with an empty body.</li>
 * <li>OTHERSERROR, msg = the body text (the error JSON, for ParseError.Parse): anything else the server answers.</li>
 * <li>NETERROR, msg = a readable text: no answer (connection or read failure).</li>
 * </ul>
 */
public final class NetRequest {

    public static final String BASE_URL = RetrofitHelper.DEFAULT_BASE_URL + "booking-api/";

    private NetRequest() {
    }

    public interface OnRespListener {
        void onResponse(int status, String msg);
    }

    /**
     * @param activity the caller; may be null. The answer is delivered even after it finishes,
     *                 because several services store what they get (the token) in the listener.
     * @param url      path relative to BASE_URL, e.g. "user/userInfo"
     * @param jsonBody the business JSON, sent as the envelope's body field
     */
    public static void postWithSign(Activity activity, String url, String jsonBody, final OnRespListener listener) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : RetrofitHelper.bodyAddBaseParams(jsonBody).entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder()
                .url(BASE_URL + url)
                .post(form.build())
                .build();
        RetrofitHelper.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(listener, ResponseStatus.NETERROR, App.get().getString(R.string.net_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try (ResponseBody body = response.body()) {
                    text = body == null ? "" : body.string();
                } catch (IOException e) {
                    deliver(listener, ResponseStatus.NETERROR, App.get().getString(R.string.net_error));
                    return;
                }
                deliver(listener, statusOf(response.isSuccessful(), text), text);
            }
        });
    }

    /**
     * Maps an answer to its ResponseStatus (see the class comment).
     */
    static int statusOf(boolean httpSuccess, String text) {
        if (httpSuccess && TextUtils.isEmpty(text == null ? null : text.trim())) {
            return ResponseStatus.SUCCESSNULL;
        }
        if (!httpSuccess) {
            return ResponseStatus.OTHERSERROR;
        }
        try {
            Object parsed = JSON.parse(text);
            if (parsed instanceof JSONObject) {
                JSONObject obj = (JSONObject) parsed;
                return obj.getIntValue(ServerKey.KEY_ERROR_CODE) == 0
                        ? ResponseStatus.SUCCESS : ResponseStatus.OTHERSERROR;
            }
            return parsed == null ? ResponseStatus.SUCCESSNULL : ResponseStatus.OTHERSERROR;
        } catch (RuntimeException e) {
            return ResponseStatus.OTHERSERROR;
        }
    }

    private static void deliver(final OnRespListener listener, final int status, final String msg) {
        if (listener == null) {
            return;
        }
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onResponse(status, msg);
            }
        });
    }
}
