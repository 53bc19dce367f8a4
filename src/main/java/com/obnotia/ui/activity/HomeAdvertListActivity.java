/*
 * Shows a web page inside a WebView with JavaScript and DOM storage enabled, taking its address
 * from the "url" Intent extra, under a fixed title and a back button bound through Butter Knife.
 * The page's scripts can call openPremises on the object registered as "judgeComment" to open
 * NewDetailActivity for a given premises id.
 */
package com.obnotia.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnotia.R;
import com.obnotia.common.util.TimeUtil;
import com.obnotia.utils.DateUtil;

public class HomeAdvertListActivity extends Activity {

    private WebView contentWebView = null;
    private LinearLayout ll;

    @Bind(R.id.img_back)
    ImageView mImgBack;
    @Bind(R.id.text_title)
    TextView mTextTitle;

    private String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertwebview);
        // Binding must run after setContentView so the annotated ids resolve, and before init,
        // which writes to mTextTitle.
        ButterKnife.bind(this);

        url = getIntent().getExtras().getString("url");

        init();
    }
    private void init(){
        mTextTitle.setText("高品质自营公寓");
        ll= (LinearLayout) findViewById(R.id.ll);
        contentWebView = (WebView) findViewById(R.id.webview);

        WebSettings webSettings = contentWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
//        设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        contentWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // Exposes JsInteration to page JavaScript under the name judgeComment; only its
        // @JavascriptInterface methods can be called from the page.
        contentWebView.addJavascriptInterface(new JsInteration(), "judgeComment");
        contentWebView.setWebViewClient(new myWebViewClient());
        contentWebView.loadUrl(url);
        contentWebView.setWebChromeClient(new WebChromeClient());
    }
    @OnClick(R.id.img_back) public void onClick() {
        finish();
    }

    class myWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets this WebView load every link it navigates to, instead of
            // handing the link to another app.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            super.onFormResubmission(view, dontResend, resend);
        }
    }

    public class JsInteration {

        /**
         * Expects obj[0] to be a decimal integer, which is parsed as the premises id (non-numeric
         * text throws NumberFormatException), and passes obj[1] through unchanged. The two default
         * times from TimeUtil are converted to milliseconds by DateUtil before NewDetailActivity
         * is launched.
         */
        @JavascriptInterface
        public void openPremises(String[] obj){
            int id = Integer.parseInt(obj[0]);
            NewDetailActivity.startActivity(HomeAdvertListActivity.this,id,DateUtil.yearMonthDayToMills(
                    TimeUtil.getDefaultTime01().intValue()),DateUtil.yearMonthDayToMills(TimeUtil.getDefaultTime02().intValue()),obj[1],null);
        }
    }
}
