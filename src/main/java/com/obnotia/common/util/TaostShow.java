/*
 * Shows a long toast with a custom layout, centred vertically. It is built from the application
 * context, so it can be called without an Activity.
 */
package com.obnotia.common.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.global.App;

public class TaostShow {
    /**
     * 在屏幕中间显示
     * @param text
     */
    public static void showCustomToast(String text) {
        // Inflated with no parent because the Toast takes ownership of the view through setView.
        View toast = LayoutInflater.from(App.getAppInstance()).inflate(R.layout.toast_view, null);
        TextView textview = (TextView) toast.findViewById(R.id.toast_text);
        textview.setText(text);
        Toast toastStart = new Toast(App.getAppInstance());
        toastStart.setDuration(Toast.LENGTH_LONG);
        toastStart.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toastStart.setView(toast);
        toastStart.show();
    }


}
