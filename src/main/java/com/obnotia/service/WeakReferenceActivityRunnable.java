/*
 * Base Runnable that holds an Activity weakly for work that runs later. Through isActive,
 * subclasses can skip their work once the Activity has been collected or is finishing.
 */
package com.obnotia.service;

import android.app.Activity;

import java.lang.ref.WeakReference;

public abstract class WeakReferenceActivityRunnable implements Runnable{

    protected final WeakReference<Activity> weakReference;

    public WeakReferenceActivityRunnable(Activity activity) {
        this.weakReference = new WeakReference<>(activity);
    }

    protected boolean isActive() {
        Activity activity = weakReference.get();
        return activity != null && !activity.isFinishing();
    }
}
