/*
 * Shares a link to QQ through the Tencent SDK, and supplies a listener that turns the SDK's error
 * and cancel callbacks into toasts.
 */
package com.obnotia.third.share;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.global.App;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QQShare {

    /**
     * Shows a toast and stops when QQ is not installed. Otherwise it packs url, title, image URL
     * and description under the SDK's bundle keys and adds the app name from resources.
     */
    static void share(Activity activity, String url, String title, String imageUrl, String description) {
        App app = App.get();
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", app);
        if (!tencent.isQQInstalled(activity)) {
            Toast.makeText(activity, R.string.not_install_qq, Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle params = new Bundle();
        params.putString("targetUrl", url);
        params.putString("title", title);
        params.putString("imageUrl", imageUrl);
        params.putString("summary", description);
        params.putString("appName", app.getResources().getString(R.string.app_name));
        tencent.shareToQQ(activity, params, null);
    }

    public static class UiListener implements IUiListener {

        /**
         * Success shows nothing; only error and cancel give feedback.
         */
        @Override
        public void onComplete(Object o) {
        }

        @Override
        public void onError(UiError uiError) {
            Resources resources = App.get().getResources();
            String errorMessage = uiError.errorMessage;
            // Falls back to the generic fail_share text when the SDK gives a null or empty
            // message.
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = resources.getString(R.string.fail_share);
            }
            Toast.makeText(App.get(), errorMessage, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(App.get(), R.string.cancel_share, Toast.LENGTH_SHORT).show();
        }
    }

}
