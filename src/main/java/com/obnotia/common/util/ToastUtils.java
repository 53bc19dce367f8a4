/*
 * Compares the calling thread's looper with the main looper to show a toast at once or post it
 * there.
 */
package com.obnotia.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 短提示；可在任意线程调用，非主线程时转到主线程显示
 */
public class ToastUtils {

    public static void showToast(final Context context, final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            // The posted Runnable shows the toast later with the captured context and text.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
