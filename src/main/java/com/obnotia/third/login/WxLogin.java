/*
 * Runs WeChat login in three steps: sendAuthRequest opens WeChat with a random state, getOpenId
 * checks that state on WeChat's reply and swaps the code for an access token over HTTP, and
 * requestUserInfo fetches the profile and broadcasts its union id inside the app. The static
 * sAuthState links the first two calls, so getOpenId proceeds only for a reply to the latest
 * request. Failures end in a toast, not a return value.
 */
package com.obnotia.third.login;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obnotia.R;
import com.obnotia.bean.WXUserInfo;
import com.obnotia.bean.WxAccessToken;
import com.obnotia.common.util.ToastUtils;
import com.obnotia.global.App;
import com.obnotia.global.RetrofitHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class WxLogin {

    /**
     * Action of the local broadcast sent once the profile arrives; the union id travels in its
     * "data" string extra.
     */
    public static final String ACTION_WX_UNION_ID = "com.obnotia_wx_union_id";
    private static final String TAG = "WxLogin";
    private static final boolean DEBUG = false;
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * State of the pending auth request; volatile so the value written by sendAuthRequest is seen
     * by getOpenId on any thread. Null when no request is pending or after a reply has used it.
     */
    private static volatile String sAuthState;

    /**
     * Returns false with a toast when WeChat is missing or older than the SDK's minimum, otherwise
     * the result of sendReq. True only means the request was handed to WeChat; the code comes back
     * in a SendAuth.Resp that must be passed to getOpenId.
     */
    public static boolean sendAuthRequest() {
        App app = App.get();
        IWXAPI api = WXAPIFactory.createWXAPI(app, "YOUR_WX_APP_ID", true);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(app, R.string.not_install_wx, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (api.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.MIN_SDK_INT) {
            Toast.makeText(app, R.string.not_support_wx, Toast.LENGTH_SHORT).show();
            return false;
        }
        SendAuth.Req loginReq = new SendAuth.Req();
        loginReq.scope = "snsapi_userinfo";
        // 130 random bits written in base 32 give at most 26 characters. The value is stored
        // before sendReq so it is in place before any reply.
        String state = new BigInteger(130, RANDOM).toString(32);
        sAuthState = state;
        loginReq.state = state;
        return api.sendReq(loginReq);
    }

    public static void getOpenId(SendAuth.Resp response) {
        String expectedState = sAuthState;
        // Cleared before the check so each state matches one reply only. A repeated or stale
        // response, or one with no prior request, fails the comparison and shows the token-failure
        // toast.
        sAuthState = null;
        if (expectedState == null || !expectedState.equals(response.state)) {
            Toast.makeText(App.get(), R.string.get_access_token_fail_wx, Toast.LENGTH_SHORT).show();
            return;
        }
        OkHttpClient client = RetrofitHelper.getOkHttpClient();
        HttpUrl base = HttpUrl.parse("https://api.weixin.qq.com/sns/oauth2/access_token");
        if (base == null) return;
        HttpUrl httpUrl = base.newBuilder()
                .addQueryParameter("appid", "YOUR_WX_APP_ID")
                .addQueryParameter("secret", "YOUR_WX_APP_SECRET")
                .addQueryParameter("code", response.code)
                .addQueryParameter("grant_type", "authorization_code")
                .build();
        Request request = new Request.Builder().url(httpUrl).build();
        // enqueue returns at once; both callbacks run later on OkHttp's dispatcher threads, not
        // the caller's.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showToast(App.get(), App.get().getString(R.string.net_error));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (body == null) {
                    ToastUtils.showToast(App.get(), App.get().getString(R.string.get_access_token_fail_wx));
                    return;
                }
                // string() reads the body in full and closes it, so it is called once, before
                // branching on the status.
                String content = body.string();
                if (response.isSuccessful()) {
                    WxAccessToken accessToken = new Gson().fromJson(content, WxAccessToken.class);
                    requestUserInfo(accessToken.getOpenId(), accessToken.getAccessToken());
                } else {
                    ToastUtils.showToast(App.get(), App.get().getString(R.string.get_access_token_net_fail_wx));
                }
            }
        });
    }

    /**
     * Second HTTP step: queries the profile endpoint with the token and openid. On a 2xx reply it
     * broadcasts only the union id from the parsed profile; each failure path shows the same
     * user-info toast.
     */
    private static void requestUserInfo(String openId, String accessToken) {
        OkHttpClient client = RetrofitHelper.getOkHttpClient();
        HttpUrl base = HttpUrl.parse("https://api.weixin.qq.com/sns/userinfo");
        if (base == null) return;
        HttpUrl httpUrl = base.newBuilder()
                .addQueryParameter("access_token", accessToken)
                .addQueryParameter("openid", openId)
                .build();
        Request request = new Request.Builder().url(httpUrl).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showToast(App.get(), App.get().getString(R.string.get_user_info_fail_wx));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (body == null) {
                    ToastUtils.showToast(App.get(), App.get().getString(R.string.get_user_info_fail_wx));
                    return;
                }
                String content = body.string();
                if (response.isSuccessful()) {
                    WXUserInfo userInfo = new Gson().fromJson(content, WXUserInfo.class);
                    Intent intent = new Intent(ACTION_WX_UNION_ID);
                    intent.putExtra("data", userInfo.getUnionId());
                    // The local broadcast stays inside the app process; only receivers registered
                    // for ACTION_WX_UNION_ID get it.
                    LocalBroadcastManager.getInstance(App.get()).sendBroadcast(intent);
                } else {
                    ToastUtils.showToast(App.get(), App.get().getString(R.string.get_user_info_fail_wx));
                }
            }
        });
    }
}
