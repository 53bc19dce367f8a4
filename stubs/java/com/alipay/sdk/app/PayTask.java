package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Billing stand-in for the Alipay SDK's PayTask (not the vendor's code). The served SDK
 * (alipaysdk-android 15.8.12) cannot answer under Robolectric: without the Alipay app it calls
 * Alipay's gateway over the network and then opens its H5 pay page and waits, with no time limit,
 * for that page to finish, which never happens on the JVM. This stand-in pays nothing: payV2
 * answers at once that the payment failed (resultStatus "4000").
 *
 * TEST USE ONLY: {@link #testResultStatus} is null by default and only test code may set it, e.g.
 * to "9000" to make payV2 answer paid. Application code must never touch it.
 */
public class PayTask {
    /** Set by test code only (see the class comment); null means the payment fails. */
    public static volatile String testResultStatus = null;

    private static final String FAILED = "4000";

    /** Nothing is shown, so the activity is not kept. */
    public PayTask(Activity activity) {
    }

    /**
     * Returns the keys "resultStatus", "result" and "memo": "4000" (failed), or what a test set in
     * testResultStatus for a non-empty order string.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String forced = testResultStatus;
        String status = forced != null && !TextUtils.isEmpty(orderInfo) ? forced : FAILED;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", FAILED.equals(status) ? "支付失败" : "");
        return result;
    }
}
