/*
 * Connects the item_search_result_login layout to one view model, whose only bound member is its
 * onClick method. Callers get an instance from inflate or bind and then supply a model through
 * setItemSearchResultLoginVM or setVariable. Each of these sets a dirty bit and asks for a rebind.
 * executeBindings later reads and clears the bits under the object's lock and installs or removes
 * the click listener. No observable fields are registered, so the row refreshes only when the
 * model reference is replaced or everything is invalidated.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.viewmodel.item.ItemSearchResultLoginVM;

/**
 * Binds the sign-in prompt row to an ItemSearchResultLoginVM: a tap on the login button
 * (mboundView1) calls its onClick. Bits: 0x1 model replaced, 0x2 full refresh.
 */
public class ItemSearchResultLoginBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // variables
    @Nullable
    private ItemSearchResultLoginVM mItemSearchResultLoginVM;
    // listeners
    private OnClickListenerImpl mItemSearchResultLoginVMOnClickAndroidViewViewOnClickListener;

    public ItemSearchResultLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nothing observed: the model has no observable fields.
        super(bindingComponent, root, 0);
        // mapBindings returns two slots, both found through binding tags because there are no
        // includes and no id-only views. The casts fix index 0 as the LinearLayout and index 1 as
        // the TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit, so the first executeBindings pass runs the listener
        // step even before a model is set and leaves the TextView with a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already satisfies every mask used in
                // executeBindings.
                mDirtyFlags = 0x2L;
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
        // 83 is the variable id of itemSearchResultLoginVM
        if (83 == variableId) {
            setItemSearchResultLoginVM((ItemSearchResultLoginVM) variable);
        }
        else {
            // Any other id reports false, so the caller knows this binding has no such variable;
            // the model field is left untouched.
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemSearchResultLoginVM(@Nullable ItemSearchResultLoginVM ItemSearchResultLoginVM) {
        this.mItemSearchResultLoginVM = ItemSearchResultLoginVM;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears mDirtyFlags under the
            // same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Nullable
    public ItemSearchResultLoginVM getItemSearchResultLoginVM() {
        return mItemSearchResultLoginVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A setter that runs during this pass then sets its
            // bit on the cleared field and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemSearchResultLoginVM itemSearchResultLoginVM = mItemSearchResultLoginVM;
        OnClickListenerImpl itemSearchResultLoginVMOnClickAndroidViewViewOnClickListener = null;

        // Example: after setItemSearchResultLoginVM(null) the snapshot is 0x1. The null check
        // below fails, the local stays null, and the second block removes the click listener from
        // the TextView.
        if ((dirtyFlags & 0x3L) != 0) {

                if (itemSearchResultLoginVM != null) {
                    // read itemSearchResultLoginVM::onClick
                    if (this.mItemSearchResultLoginVMOnClickAndroidViewViewOnClickListener == null) {
                        // One listener object is reused across rebinds; setValue only swaps the
                        // model it forwards to.
                        this.mItemSearchResultLoginVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    itemSearchResultLoginVMOnClickAndroidViewViewOnClickListener = this.mItemSearchResultLoginVMOnClickAndroidViewViewOnClickListener.setValue(itemSearchResultLoginVM);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(itemSearchResultLoginVMOnClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static ItemSearchResultLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchResultLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSearchResultLoginBinding>inflate(inflater, R.layout.item_search_result_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSearchResultLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchResultLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root is built detached and
        // checked against the layout tag.
        return bind(inflater.inflate(R.layout.item_search_result_login, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSearchResultLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchResultLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root that still carries this layout's binding tag is accepted. A view inflated
        // from another layout, or one with no tag, throws a RuntimeException.
        if (!"layout/item_search_result_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchResultLoginBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ItemSearchResultLoginVM value;
        public OnClickListenerImpl setValue(ItemSearchResultLoginVM value) {
            this.value = value;
            // Returning null for a null model lets executeBindings clear the TextView's listener
            // instead of attaching one with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): itemSearchResultLoginVM
        flag 1 (0x2L): null
    flag mapping end*/
}
