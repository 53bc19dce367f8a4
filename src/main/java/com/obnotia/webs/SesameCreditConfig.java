/*
 * Builds the WebViewConfig for an authorization web page, choosing the URL from the stored user
 * info and pairing it with DOM storage and SesameCreditWebViewClient. That client finishes the
 * page and opens the main screen when a request URL carries a marker.
 */
package com.obnotia.webs;

import android.app.Activity;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obnotia.R;
import com.obnotia.bean.response.UserInfo;
import com.obnotia.global.App;
import com.obnotia.managers.UserInfoManager;
import com.obnotia.utils.Utils;
import com.obnotia.ui.activity.MainActivity;

/**
 * 芝麻信用
 */
public class SesameCreditConfig {

    /**
     * 获取芝麻信用WebView配置
     */
    public static WebViewConfig getSesameWebViewConfig() {
        String title = App.get().getString(R.string.sesame_credit_auth);
        // Setting a client class also makes WebViewConfig switch JavaScript on.
        return new WebViewConfig.Builder(title, getUrl())
                .setWebViewClientClz(SesameCreditWebViewClient.class)
                .setEnableDomStorage(true)
                .builder();
    }

    private static String getUrl() {
        String url;
        UserInfo userInfo = UserInfoManager.getUserInfo();
        if (userInfo == null) {
            url = "http://m.site.example/booking-h5-web/zmxy/certification";
        } else {
            long userId = userInfo.getUserId();
            double zmPoint = userInfo.getZmPoint();
            // The sign is the MD5 of the user id with a fixed suffix appended, and it is
            // recomputed on every call.
            String sign = Utils.calcMD5(userId + "SIGN_SALT_PLACEHOLDER");
            // A positive score opens the score page; zero or below opens the certification page,
            // and both carry userId and sign.
            if (zmPoint > 0) {
                url = "https://www.site.example/app/zmxy/zmPoint" + "?userId=" + userId + "&sign=" + sign;
            } else {
                url = "https://m.site.example/booking-h5-web/zmxy/certification" + "?userId=" + userId + "&sign=" + sign;
            }
        }
        return url;
    }

    /**
     * 芝麻信用WebViewClient
     */
    public static class SesameCreditWebViewClient extends WebViewClient {

        private Activity activity;

        public SesameCreditWebViewClient(Activity activity) {
            this.activity = activity;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Checked for every resource request; the super call still runs afterwards, so the
            // matching request is not blocked even though the activity finishes.
            if (url.contains("mmhopenapp")) {
                activity.finish();
                MainActivity.startActivityAppointIndex(activity, 0);
            }
            return super.shouldInterceptRequest(view, url);
        }
    }
}
