package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Collections;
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

    /** Answers "resultStatus" "4000" (failed), the one key the app reads. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        return Collections.singletonMap("resultStatus", FAILED);
    }
}
