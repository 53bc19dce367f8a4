/*
 * Base for list item view models. Each one keeps the adapter that created it, that adapter's af
 * owner and the item's data.
 */
package com.obnotia.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.obnotia.mvvm.BindingAdapter;

public abstract class CommonItemVM<Data> implements IItemViewModel<Data> {
    public final BindingAdapter<Data, ?> adapter;
    public final Object af;
    protected Data data;

    public CommonItemVM(BindingAdapter<Data, ?> adapter, Data data) {
        this.adapter = adapter;
        this.af = adapter.af;
        this.data = data;
    }

    public Data getOriginalData() {
        return this.data;
    }

    /**
     * The owner must be a Fragment or an Activity; any other non-null owner makes this cast throw
     * ClassCastException. A detached fragment returns a null context.
     */
    public Context getContext() {
        if (af instanceof Fragment) {
            return ((Fragment) af).getContext();
        }
        return (Activity) af;
    }
}
