/*
 * Exposes openPremises to scripts in a WebView page; it returns early unless it gets at least two
 * parameters and the first one parses as an integer.
 */
package com.obnotia.viewmodel.common;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * H5页面公共js接口
 */
public class CommonJsInterface {
    private final Activity activity;

    public CommonJsInterface(Activity activity) {
        this.activity = activity;
    }

    /**
     * 打开公寓，目前只校验参数一能否转换为整数
     *
     * @param params 至少两个参数，参数一为类型
     */
    @JavascriptInterface
    public void openPremises(String[] params) {
        if (null == params || params.length < 2) {
            return;
        }
        try {
            Integer.valueOf(params[0]);
        } catch (Exception e) {
            return;
        }
    }
}
