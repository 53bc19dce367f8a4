/*
 * Fragment-bound variant of the raw-result callback. It is active only while the weakly held
 * Fragment still exists and is attached, and its Activity exists and is not finishing.
 */
package com.obnotia.net;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * 原样返回网络请求
 */
public abstract class WeakReferenceFragmentCallback2<T> extends WeakReferenceBaseCallback<T> {

  protected WeakReference<Fragment> weakReference;

  public WeakReferenceFragmentCallback2(Fragment fragment) {
    weakReference = new WeakReference<Fragment>(fragment);
  }

  protected boolean fragmentIsDetached() {
    Fragment fragment = weakReference.get();
    return fragment == null || fragment.getActivity() == null ||
        fragment.getActivity().isFinishing() || fragment.isDetached();
  }

  /**
   * Returns null once the Fragment has been collected or has no Activity.
   */
  protected Activity getActivity() {
    Fragment fragment = weakReference.get();
    return fragment == null ? null : fragment.getActivity();
  }

  @Override
  protected boolean isActive() {
    return !fragmentIsDetached();
  }

  // Subclasses that handle onResponse/onFailure themselves need none of the callbacks below;
  // the others override the ones they use.
  @Override
  public void body(@NonNull T body, String key) {
  }

  @Override
  public void errorMsg(int code, String msg) {
  }

  @Override
  public void noNetwork() {
  }

  @Override
  public void serverError() {
  }
}
