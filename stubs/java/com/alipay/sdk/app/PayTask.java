package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Billing stand-in for the Alipay SDK's PayTask (not the vendor's code). The served SDK
 * (alipaysdk-android 15.8.12) cannot answer under Robolectric: without the Alipay app it calls
 * Alipay's gateway over the network and then opens its H5 pay page and waits, with no time limit,
 * for that page to finish, which never happens on the JVM. This stand-in pays nothing: payV2
 * answers at once that the payment failed (resultStatus "4000").
 */
public class PayTask {
    private static final String FAILED = "4000";

    /** Nothing is shown, so the activity is not kept. */
    public PayTask(Activity activity) {
    }

    /** Returns the keys "resultStatus" ("4000", failed), "result" and "memo". */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", FAILED);
        result.put("result", "");
        result.put("memo", "支付失败");
        return result;
    }
}
