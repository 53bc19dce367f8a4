package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the QQ open SDK's Tencent (not the vendor's code; that SDK is not served). QQ share
 * is a service of the QQ app: nothing of it is rebuilt here. isQQInstalled asks the package
 * manager for the QQ app (absent on Robolectric unless a test installs it, so the app shows its
 * own "QQ not installed" toast); shareToQQ hands the link to that app with a plain send intent
 * for a result, and onActivityResultData reports that result to the listener.
 */
public class Tencent {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final int REQUEST_QQ_SHARE = 10103;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** params: "targetUrl", "title", "imageUrl", "summary", "appName". */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(QQ_PACKAGE)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, params.getString("title"))
                .putExtra(Intent.EXTRA_TEXT, params.getString("summary") + " " + params.getString("targetUrl"))
                .putExtra("appId", appId)
                .putExtras(params);
        try {
            activity.startActivityForResult(intent, REQUEST_QQ_SHARE);
        } catch (ActivityNotFoundException e) {
            if (listener != null) listener.onError(new UiError(-1, null, e.getMessage()));
        }
    }

    /** Returns whether the result was QQ's; RESULT_OK completes, RESULT_CANCELED cancels. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE) return false;
        if (listener != null) {
            if (resultCode == Activity.RESULT_OK) {
                listener.onComplete(data == null ? null : data.getExtras());
            } else if (resultCode == Activity.RESULT_CANCELED) {
                listener.onCancel();
            } else {
                listener.onError(new UiError(resultCode, null, null));
            }
        }
        return true;
    }
}
