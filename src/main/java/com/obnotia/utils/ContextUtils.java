/*
 * Validates and checks the liveness of a UI host passed in as an Activity, a support Fragment, or
 * a WeakReference to either. isActive runs assertActivityOrFragment first, so a wrong type throws
 * before any state is read, and both methods unwrap a WeakReference the same way. A null input, or
 * a reference whose target has been collected, passes the type check and is reported as inactive.
 */
package com.obnotia.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

public class ContextUtils {
    /**
     * 检查框架当中传递的contextInput对象，其类型必须为
     * Activity,Fragment,或者他们的WeakReference:ref
     * 否则抛出IllegalArgumentException
     */
    public static void assertActivityOrFragment(Object contextInput) {
        // Null is accepted here without an exception, and isActive turns it into false.
        if (contextInput == null) { return; }

        WeakReference<?> ref = null;
        if (contextInput instanceof WeakReference) {
            ref = (WeakReference<?>) contextInput;
        }

        Object activityOrFragment = null;
        if (ref != null) {
            // A WeakReference whose target has been collected yields null here; it passes the check
            // and isActive then reports it as inactive.
            activityOrFragment = ref.get();
            if (activityOrFragment == null) { return; }
        } else {
            activityOrFragment = contextInput;
        }
        boolean correctType =
            (activityOrFragment instanceof Activity ||
                activityOrFragment instanceof Fragment);
        if (!correctType) {
            // Any other type throws, and so does a WeakReference to something that is neither an
            // Activity nor a Fragment.
            throw new IllegalArgumentException();
        }
    }

    /**
     * 检查框架当中传递的contextInput对象是否仍然存活
     * ps: 确保Activity/Fragment未处于finish/detach的状态
     * 方法的输入同样允许普通的Activity，Fragment，或者其包装类WeakReference
     */
    public static boolean isActive(Object contextInput) {
        // 先执行类型检查，避免偶然传入的参数类型错误
        assertActivityOrFragment(contextInput);
        if (contextInput == null) { return false; }

        // 判断传入的参数是WeakReference还是Activity/Fragment
        WeakReference<?> ref = null;
        if (contextInput instanceof WeakReference) {
            ref = (WeakReference<?>) contextInput;
        }

        Object activityOrFragment = null;
        if (ref != null) {
            activityOrFragment = ref.get();
        } else {
            activityOrFragment = contextInput;
        }

        if (activityOrFragment == null) { return false; }

        if (activityOrFragment instanceof Activity) {
            final Activity act = (Activity) activityOrFragment;
            return !act.isFinishing();
        } else {
            // The cast holds because the assert above already rejected every type besides Activity
            // and Fragment.
            final Fragment fragment = (Fragment) activityOrFragment;
            return !fragment.isDetached();
        }
    }
}
