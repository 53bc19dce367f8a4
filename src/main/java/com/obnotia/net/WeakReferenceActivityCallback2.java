/*
 * Binds a raw-result callback to an Activity through a weak reference. It counts as active only
 * while the Activity is still reachable and not finishing; otherwise the base class drops the
 * result.
 */
package com.obnotia.net;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 原样返回网络请求数据
 */
public abstract class WeakReferenceActivityCallback2<T> extends WeakReferenceBaseCallback<T> {

  protected WeakReference<Activity> weakReference;

  public WeakReferenceActivityCallback2(Activity activity) {
    weakReference = new WeakReference<>(activity);
  }

  protected boolean activityIsActive() {
    Activity activity = weakReference.get();
    return !(activity == null || activity.isFinishing());
  }

  @Override
  protected boolean isActive() {
    return activityIsActive();
  }
}
