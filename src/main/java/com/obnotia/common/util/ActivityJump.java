package com.obnotia.common.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转
 */
public class ActivityJump {

    public static void jumpActivity(Activity activity, Class<?> cls) {
        jumpActivity(activity, cls, null);
    }

    /**
     * Starts cls with the bundle as its extras; a null bundle adds no extras.
     */
    public static void jumpActivity(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }
}
