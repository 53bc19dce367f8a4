/*
 * Binds an ItemRecentSearchVM to the item_recent_search layout: the TextView shows the value of
 * the view model's name ObservableField, and clicks on the root LinearLayout go to the view model.
 * Three bits in mDirtyFlags record what changed, 0x1 for a new name value, 0x2 for a new view
 * model and 0x4 for a full refresh. executeBindings snapshots and clears them under the lock, then
 * updates only the views whose mask shares a set bit. The static inflate and bind methods build
 * instances from the layout or from an already tagged view.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotia.R;
import com.obnotia.viewmodel.item.ItemRecentSearchVM;

public class ItemRecentSearchBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    @Nullable
    private ItemRecentSearchVM mItemRecentSearchVM;
    // listeners
    private OnClickListenerImpl mItemRecentSearchVMOnClickAndroidViewViewOnClickListener;

    public ItemRecentSearchBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves observable slot 0, later tied to the name field.
        super(bindingComponent, root, 1);
        // Two views are mapped: index 0 is the root LinearLayout, index 1 the TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks, 0x7 for the text and 0x6 for the listener, so a full
                // refresh resets both.
                mDirtyFlags = 0x4L;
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
        // Only variable id 78 is accepted; other ids return false and change nothing.
        if (78 == variableId) {
            setItemRecentSearchVM((ItemRecentSearchVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemRecentSearchVM(@Nullable ItemRecentSearchVM ItemRecentSearchVM) {
        this.mItemRecentSearchVM = ItemRecentSearchVM;
        synchronized(this) {
            // 0x2 also lies in both masks, so a new or cleared view model resets the text and the
            // listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    @Nullable
    public ItemRecentSearchVM getItemRecentSearchVM() {
        return mItemRecentSearchVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemRecentSearchVMName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemRecentSearchVMName(android.databinding.ObservableField<java.lang.String> Name, int fieldId) {
        // For an ObservableField, id 0 reports a new value; the bit 0x1 is only in the text mask
        // 0x7, so a name change leaves the listener alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets changes that arrive mid-update set new bits for
        // a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemRecentSearchVMNameGet = null;
        OnClickListenerImpl mItemRecentSearchVMOnClickAndroidViewViewOnClickListener1 = null;
        android.databinding.ObservableField<java.lang.String> itemRecentSearchVmName = null;
        com.obnotia.viewmodel.item.ItemRecentSearchVM itemRecentSearchVM = mItemRecentSearchVM;

        // Example: setting a new value on name gives 0x1; 0x1 & 0x7 is nonzero, so name is fetched
        // again and the text is set, while 0x1 & 0x6 is zero and the listener is skipped.
        if ((dirtyFlags & 0x7L) != 0) {

                // read itemRecentSearchVM.name
                itemRecentSearchVmName = null;
                if (itemRecentSearchVM != null) {
                    itemRecentSearchVmName = itemRecentSearchVM.name;
                }
                // Re-points slot 0 at the view model's current name field so its later changes
                // reach onFieldChange.
                updateRegistration(0, itemRecentSearchVmName);


                // With no view model or no field, the text setter receives null.
                if (itemRecentSearchVmName != null) {
                    // read itemRecentSearchVM.name.get()
                    itemRecentSearchVMNameGet = itemRecentSearchVmName.get();
                }
                // The single listener object is created once and re-aimed at each new view model;
                // with a null view model the root gets a null listener.
                if ((dirtyFlags & 0x6L) != 0 && itemRecentSearchVM != null) {
                    // reuse the cached click listener
                    if (this.mItemRecentSearchVMOnClickAndroidViewViewOnClickListener == null) {
                        this.mItemRecentSearchVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    mItemRecentSearchVMOnClickAndroidViewViewOnClickListener1 = this.mItemRecentSearchVMOnClickAndroidViewViewOnClickListener.setValue(itemRecentSearchVM);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setOnClickListener(mItemRecentSearchVMOnClickAndroidViewViewOnClickListener1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemRecentSearchVMNameGet);
        }
    }

    @NonNull
    public static ItemRecentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemRecentSearchBinding) DataBindingUtil.inflate(inflater, R.layout.item_recent_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRecentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.item_recent_search, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRecentSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecentSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/item_recent_search_0"; otherwise a RuntimeException
        // reports the tag found.
        if (!"layout/item_recent_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRecentSearchBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.obnotia.viewmodel.item.ItemRecentSearchVM value;
        /**
         * Returns null for a null view model so no click listener is installed.
         */
        public OnClickListenerImpl setValue(com.obnotia.viewmodel.item.ItemRecentSearchVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the view model's onClick.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
