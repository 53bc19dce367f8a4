package com.obnotia.service;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

public abstract class WeakReferenceFragmentCallback2<T> extends WeakReferenceBaseCallback<T> {

    protected WeakReference<Fragment> weakReference;

    public WeakReferenceFragmentCallback2(Fragment fragment) {
        weakReference = new WeakReference<>(fragment);
    }

    protected boolean fragmentIsDetached() {
        Fragment fragment = weakReference.get();
        return fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached();
    }

    protected Activity getActivity() {
        Fragment fragment = weakReference.get();
        return fragment == null ? null : fragment.getActivity();
    }

    @Override
    protected boolean isActive() {
        return !fragmentIsDetached();
    }
}
