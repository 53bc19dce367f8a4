/*
 * Base Retrofit callback that holds its Activity only weakly, so a pending call does not keep the
 * screen in memory. Subclasses can call activityIsActive before they touch the Activity.
 */
package com.obnotia.service;

import android.app.Activity;

import java.lang.ref.WeakReference;

import retrofit2.Callback;

public abstract class WeakReferenceActivityCallback<T> implements Callback<T> {

    protected WeakReference<Activity> weakReference;

    public WeakReferenceActivityCallback(Activity activity) {
        weakReference = new WeakReference<>(activity);
    }

    protected boolean activityIsActive() {
        Activity activity = weakReference.get();
        return activity != null && !activity.isFinishing();
    }
}
