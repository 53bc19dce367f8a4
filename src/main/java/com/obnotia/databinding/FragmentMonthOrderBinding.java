/*
 * Binds the month-order layout, locating the history icon, tab strip and pager by id so callers
 * can set them up, and holding a MonthOrderViewModel that no view reads. With no bound expressions
 * and no observed objects, executeBindings only clears mDirtyFlags, so this binding mainly serves
 * as a typed holder for the inflated views.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obnotia.R;
import com.obnotia.viewmodel.fragment.MonthOrderViewModel;

public class FragmentMonthOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView dayHistory;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * setMonthOrderViewModel only stores this field: it sets no dirty bit, requests no rebind, and
     * executeBindings never reads it.
     */
    @Nullable
    private MonthOrderViewModel mMonthOrderViewModel;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Only bit 0x2 is ever set, by invalidateAll; hasPendingBindings is true from construction
     * until the first executeBindings clears the flags.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // All three child views are found by id, and only the root has its tag reset before
        // setRootTag marks it.
        sViewsWithIds.put(R.id.day_history, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    public FragmentMonthOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed slots, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.dayHistory = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabLayout = (TabLayout) bindings[2];
        this.viewPager = (ViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 109 is the variable id of monthOrderViewModel
        if (109 == variableId) {
            setMonthOrderViewModel((MonthOrderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMonthOrderViewModel(@Nullable MonthOrderViewModel MonthOrderViewModel) {
        this.mMonthOrderViewModel = MonthOrderViewModel;
    }

    @Nullable
    public MonthOrderViewModel getMonthOrderViewModel() {
        return mMonthOrderViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every field-change callback returns false and triggers no
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is all there is to do, since no view takes a bound value.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMonthOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMonthOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMonthOrderBinding>inflate(inflater, R.layout.fragment_month_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMonthOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMonthOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds the result, so the tag check in bind applies.
        return bind(inflater.inflate(R.layout.fragment_month_order, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMonthOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMonthOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the root was not inflated from fragment_month_order and so
        // lacks this layout's tag.
        if (!"layout/fragment_month_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMonthOrderBinding(bindingComponent, view);
    }
}
