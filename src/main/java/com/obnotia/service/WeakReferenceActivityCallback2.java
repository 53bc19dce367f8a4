/*
 * Binds the shared response handling of WeakReferenceBaseCallback to a weakly held Activity.
 * isActive is true only while the Activity is still reachable and not finishing, so replies that
 * arrive after the screen closes are dropped.
 */
package com.obnotia.service;

import android.app.Activity;

import java.lang.ref.WeakReference;

public abstract class WeakReferenceActivityCallback2<T> extends WeakReferenceBaseCallback<T> {

    protected WeakReference<Activity> weakReference;

    public WeakReferenceActivityCallback2(Activity activity) {
        weakReference = new WeakReference<>(activity);
    }

    protected boolean activityIsActive() {
        Activity activity = weakReference.get();
        return activity != null && !activity.isFinishing();
    }

    @Override
    protected boolean isActive() {
        return activityIsActive();
    }
}
