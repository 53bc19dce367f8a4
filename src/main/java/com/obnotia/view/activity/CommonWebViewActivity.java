/*
 * Hosts one web page in a full-screen WebView, set up by a WebViewConfig that arrives as the
 * "data" Parcelable extra. The two static launchers build that extra, either from a URL and title
 * with default helper classes or from a config the caller has already prepared. onCreate has to
 * read the config first, then bind the toolbar and root container, then load the page, because
 * each later step reads webViewConfig and loading adds the WebView into rootView. The JavaScript
 * bridge and the WebViewClient are created by reflection from class names in the config. The back
 * key walks WebView history before leaving, and onDestroy blanks the WebView and tears it down.
 */
package com.obnotia.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.obnotia.R;
import com.obnotia.managers.UserInfoManager;
import com.obnotia.viewmodel.common.CommonJsInterface;
import com.obnotia.webs.CommonWebViewClient;
import com.obnotia.webs.WebViewConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * 通用的webView activity
 *
 */

public class CommonWebViewActivity extends BaseActivity {

    private static final boolean DEBUG = false;
    private WebViewConfig webViewConfig;
    private ViewGroup rootView;
    private WebView webView;

    public static void startActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);

        // Fills in CommonWebViewClient and CommonJsInterface as the helper classes for a plain
        // URL-and-title launch.
        WebViewConfig webViewConfig = new WebViewConfig.Builder(url, title)
                .setWebViewClientClz(CommonWebViewClient.class)
                .setJsInterfaceClz(CommonJsInterface.class)
                .builder();
        intent.putExtra("data", webViewConfig);

        context.startActivity(intent);
    }

    public static void startActivity(Context context, WebViewConfig webViewConfig) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("data", webViewConfig);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_web_view);

        // Must run before initView and loadUrl, since both dereference webViewConfig.
        handleIntent(getIntent());

        initView();

        loadUrl();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void loadUrl() {
        final String url = webViewConfig.url;
        // A null or empty URL leaves the page blank, and no WebView is created at all.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The WebView is built in code on the application context, and only on the first load; a
        // later call reuses it and just applies the settings again.
        if (webView == null) {
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            webView = new WebView(getApplicationContext());
            webView.setLayoutParams(layoutParams);
            rootView.addView(webView);
        }

        //按配置开启javascript和DOM storage
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(webViewConfig.enableJS);
        settings.setDomStorageEnabled(webViewConfig.enableDomStorage);

        final WebViewConfig.JsPerformAndroid jsPerformAndroid = webViewConfig.jsPerformAndroid;
        if (jsPerformAndroid != null) {
            // The bridge class needs a public constructor that takes an Activity; if reflection
            // fails, the result is null and no interface is added under the alias.
            Object perform = createInstanceByName(
                    jsPerformAndroid.clzName, new Class[]{Activity.class}, new Object[]{CommonWebViewActivity.this});
            if (perform != null) {
                webView.addJavascriptInterface(perform, jsPerformAndroid.alias);
            }
        }

        String webViewClientClzStr = webViewConfig.webViewClientName;
        if (!TextUtils.isEmpty(webViewClientClzStr)) {
            //实例化指定的WebViewClient
            WebViewClient client = (WebViewClient) createInstanceByName(
                    webViewClientClzStr, new Class[]{Activity.class}, new Object[]{CommonWebViewActivity.this});
            // A null result, from a missing class or a class with no public (Activity)
            // constructor, keeps the WebView's default client.
            if (client != null) {
                webView.setWebViewClient(client);
            }
        }

        webView.loadUrl(url);
    }

    private static Object createInstanceByName(String clzName,
                                               Class<?>[] parameterTypes,
                                               Object[] initArgs) {
        Object instance = null;
        try {
            // Looks up a public constructor whose parameters match parameterTypes exactly, and
            // returns null on any of the caught reflection failures instead of throwing.
            Class<?> clz = Class.forName(clzName);
            Constructor<?> constructor = clz.getConstructor(parameterTypes);
            constructor.setAccessible(true);
            instance = constructor.newInstance(initArgs);
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
        }
        return instance;
    }

    private static Object createInstanceByName(String clzName) {
        Object instance = null;
        try {
            Class<?> clz = Class.forName(clzName);
            instance = clz.newInstance();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
        }
        return instance;
    }

    private void handleIntent(Intent intent) {
        webViewConfig = intent.getParcelableExtra("data");
        // Launching without the "data" extra fails here at once, rather than later in initView or
        // loadUrl.
        if(webViewConfig == null){
            throw new NullPointerException();
        }
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        String title = webViewConfig.title;
        // A missing title becomes an empty action bar title.
        if (title == null) {
            title = "";
        }
        initActionBar(title);

        rootView = (ViewGroup) findViewById(R.id.root);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // When the page's title equals the sesame_credit_auth string, closing the page makes
        // UserInfoManager request user info again.
        if (TextUtils.equals(webViewConfig.title ,getString(R.string.sesame_credit_auth))){
            UserInfoManager.getInstance().forceRequestUserInfo();
        }

        if (webView != null) {
            // Blanks the page and clears its history before detaching it; the view is removed from
            // rootView before destroy, and nulling the field makes onResume and onPause skip it.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            rootView.removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected boolean onFinish() {
        // Returns false after stepping back one page in history, and true only when there is no
        // page to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key also walks history first; the activity closes normally only when there is
        // no history left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
