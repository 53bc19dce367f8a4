/*
 * Binds a fuzzy-search house result row, a LinearLayout holding one TextView, to an
 * ItemFuzzySearchHouseVM through the Android Data Binding library. The view model's DataObservable
 * supplies a SpannableStringBuilder that becomes the row text. Row clicks are sent to the view
 * model's onClick through a reused listener. Changes set bits in mDirtyFlags: 0x1 whole
 * observable, 0x2 view model replaced, 0x4 ssb field, 0x8 invalidateAll. executeBindings clears
 * those bits and applies only what they require.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.obnotia.viewmodel.item.ItemFuzzySearchHouseVM;

public class ItemFuzzyHouseSearchBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Created on the first pass that has a non-null view model, then reused by retargeting it with
     * setValue.
     */
    private OnClickListenerImpl mItemFuzzySearchHouseVMOnClickAndroidViewViewOnClickListener;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // variables
    @Nullable
    private ItemFuzzySearchHouseVM mItemFuzzySearchHouseVM;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemFuzzyHouseSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot (slot 0) is reserved for the view model's DataObservable.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets 0x8 and schedules the first pass, so the row text and listener are applied once
        // right after binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone satisfies both masks used in executeBindings, 0xf and 0xa.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // itemFuzzySearchHouseVM
        if (70 == variableId) {
            setItemFuzzySearchHouseVM((ItemFuzzySearchHouseVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemFuzzySearchHouseVM(@Nullable com.obnotia.viewmodel.item.ItemFuzzySearchHouseVM ItemFuzzySearchHouseVM) {
        this.mItemFuzzySearchHouseVM = ItemFuzzySearchHouseVM;
        synchronized(this) {
            // 0x2 forces the listener and the text to be recomputed even when the new value is
            // null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Nullable
    public com.obnotia.viewmodel.item.ItemFuzzySearchHouseVM getItemFuzzySearchHouseVM() {
        return mItemFuzzySearchHouseVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemFuzzySearchHouseVMMDataObservable((com.obnotia.viewmodel.item.ItemFuzzySearchHouseVM.DataObservable) object, fieldId);
        }
        return false;
    }
    /**
     * Only whole-object notifications (id 0) and the ssb field (id 180) mark the row dirty; any
     * other field id returns false and requests no rebind.
     */
    private boolean onChangeItemFuzzySearchHouseVMMDataObservable(com.obnotia.viewmodel.item.ItemFuzzySearchHouseVM.DataObservable MDataObservable, int fieldId) {
        // _all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // ssb
        else if (fieldId == 180) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change arriving during the pass sets a
            // new bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obnotia.viewmodel.item.ItemFuzzySearchHouseVM itemFuzzySearchHouseVM = mItemFuzzySearchHouseVM;
        android.text.SpannableStringBuilder itemFuzzySearchHouseVMMDataObservableSsb = null;
        android.view.View.OnClickListener itemFuzzySearchHouseVMOnClickAndroidViewViewOnClickListener = null;
        com.obnotia.viewmodel.item.ItemFuzzySearchHouseVM.DataObservable mDataObservable = null;

        // 0xf is the union of all four bits, so every change reaches the read phase.
        if ((dirtyFlags & 0xfL) != 0) {


            // The listener is rebuilt only when the view model is replaced or everything is
            // invalidated (0xa); an ssb change leaves it as it is.
            if (((dirtyFlags & 0xaL) != 0) && (itemFuzzySearchHouseVM != null)) {
                    // read itemFuzzySearchHouseVM.onClick
                    itemFuzzySearchHouseVMOnClickAndroidViewViewOnClickListener = (((mItemFuzzySearchHouseVMOnClickAndroidViewViewOnClickListener == null) ? (mItemFuzzySearchHouseVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mItemFuzzySearchHouseVMOnClickAndroidViewViewOnClickListener).setValue(itemFuzzySearchHouseVM));
            }
            if (itemFuzzySearchHouseVM != null) {
                    // read itemFuzzySearchHouseVM.mDataObservable
                    mDataObservable = itemFuzzySearchHouseVM.mDataObservable;
            }
            // Re-points slot 0 at the current observable on every pass; a null observable removes
            // the registration, so a detached view model stops updating this row.
            updateRegistration(0, mDataObservable);


            // With no view model or observable, the text stays null and the TextView is cleared.
            if (mDataObservable != null) {
                // read itemFuzzySearchHouseVM.mDataObservable.ssb
                itemFuzzySearchHouseVMMDataObservableSsb = mDataObservable.getSsb();
            }
        }
        // With a null view model the listener stays null, so the row's click listener is removed.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView0.setOnClickListener(itemFuzzySearchHouseVMOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Applied on any dirty bit, because the text is the only value that depends on the
            // observable.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemFuzzySearchHouseVMMDataObservableSsb);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target of row clicks, replaced each time setValue runs.
         */
        private com.obnotia.viewmodel.item.ItemFuzzySearchHouseVM value;
        public OnClickListenerImpl setValue(com.obnotia.viewmodel.item.ItemFuzzySearchHouseVM value) {
            this.value = value;
            // Returns null for a null view model, so the row gets no listener rather than one with
            // no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    @NonNull
    public static ItemFuzzyHouseSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFuzzyHouseSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemFuzzyHouseSearchBinding)android.databinding.DataBindingUtil
            .<ItemFuzzyHouseSearchBinding>inflate(inflater, com.obnotia.R.layout.item_fuzzy_house_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFuzzyHouseSearchBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFuzzyHouseSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent and not attached, then passed through bind for the tag check.
        return bind(inflater.inflate(com.obnotia.R.layout.item_fuzzy_house_search, null, false), bindingComponent);
    }
    @NonNull
    public static ItemFuzzyHouseSearchBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFuzzyHouseSearchBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root not tagged for this layout with a RuntimeException that shows the
        // actual tag.
        if (!"layout/item_fuzzy_house_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFuzzyHouseSearchBinding(bindingComponent, view);
    }
}
