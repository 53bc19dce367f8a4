/*
 * Fills one support-service row from an ItemSupportServicesVM: an image loaded through
 * DataBindingHelper.loadImage, two text fields, and a click handler on the whole row. The model's
 * liveData object is the only observed source. Its changes arrive through onFieldChange, which
 * turns each field id into its own dirty bit, while replacing the model sets a separate bit.
 * executeBindings snapshots the bits and applies a mask per view, so that, for example, a count
 * change updates only the count text. Callers create instances with inflate or bind and then
 * supply the model through the setter or setVariable.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.obnotia.R;
import com.obnotia.helper.DataBindingHelper;
import com.obnotia.viewmodel.item.ItemSupportServicesVM;

/**
 * Binds one ItemSupportServicesVM to item_support_services: mboundView1 loads liveData.icon with
 * the model's af and options, mboundView2 shows name, mboundView3 shows count, and the row calls
 * onClick. Bits: 0x1 liveData, 0x2 model replaced, 0x4 icon, 0x8 name, 0x10 count, 0x20 full
 * refresh.
 */
public class ItemSupportServicesBinding extends ViewDataBinding  {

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
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // variables
    @Nullable
    private ItemSupportServicesVM mItemSupportServicesVM;
    // listeners
    private OnClickListenerImpl mItemSupportServicesVMOnClickAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;

    public ItemSupportServicesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot (local id 0) for liveData.
        super(bindingComponent, root, 1);
        // Four slots, all found through binding tags because sViewsWithIds is null. The casts fix
        // the order as row, image, name text and count text.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Leaves only the 0x20 bit set, and every mask in executeBindings includes it. The first
        // pass therefore writes all four views and registers liveData even when no model has been
        // given yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // 85 is the variable id of itemSupportServicesVM
        if (85 == variableId) {
            setItemSupportServicesVM((ItemSupportServicesVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemSupportServicesVM(@Nullable ItemSupportServicesVM itemSupportServicesVM) {
        this.mItemSupportServicesVM = itemSupportServicesVM;
        synchronized(this) {
            // Replacing the model sets only 0x2, yet every view mask includes it, because options,
            // af, liveData and onClick all come from the model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    @Nullable
    public ItemSupportServicesVM getItemSupportServicesVM() {
        return mItemSupportServicesVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one filled by updateRegistration(0, ...) in executeBindings, so
                // object is whichever LiveData that call last supplied.
                return onChangeItemSupportServicesVMLiveData((ItemSupportServicesVM.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemSupportServicesVMLiveData(ItemSupportServicesVM.LiveData ItemSupportServicesVMLiveData, int fieldId) {
        // fieldId 0 stands for a change to the whole LiveData and raises bit 0x1, which all three
        // value masks contain. Returning true tells the library a rebind is needed; false means
        // the change is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 63) {
            // icon
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 111) {
            // name
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 21) {
            // count
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Field ids without a bound view fall through to false and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemSupportServicesVMLiveDataIcon = null;
        java.lang.String itemSupportServicesVMLiveDataName = null;
        java.lang.String itemSupportServicesVMLiveDataCount = null;
        RequestOptions itemSupportServicesVMOptions = null;
        java.lang.Object itemSupportServicesVMAf = null;
        ItemSupportServicesVM itemSupportServicesVM = mItemSupportServicesVM;
        ItemSupportServicesVM.LiveData itemSupportServicesVMLiveData = null;
        OnClickListenerImpl itemSupportServicesVMOnClickAndroidViewViewOnClickListener = null;

        // 0x3f is every bit this class defines, so this block runs on any pending change; each
        // read inside it is then narrowed by its view's mask.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x27L) != 0) {

                    // options and af matter only to the icon step (mask 0x27).
                    if (itemSupportServicesVM != null) {
                        // read itemSupportServicesVM.options
                        itemSupportServicesVMOptions = itemSupportServicesVM.options;
                        // read itemSupportServicesVM.af
                        itemSupportServicesVMAf = itemSupportServicesVM.af;
                    }
            }
            // liveData is read on every pass, not under a mask, because updateRegistration below
            // must always see the current object. With a null model it gets null, and the old
            // LiveData stops being observed.
            if (itemSupportServicesVM != null) {
                    // read itemSupportServicesVM.liveData
                    itemSupportServicesVMLiveData = itemSupportServicesVM.liveData;
            }
            updateRegistration(0, itemSupportServicesVMLiveData);

            // Mask 0x27 covers the full-refresh, model, icon and whole-LiveData bits. Example: an
            // icon change alone gives a snapshot of 0x4, so only this read and loadImage run,
            // while the name view (0x2b) and count view (0x33) keep what they show.
            if ((dirtyFlags & 0x27L) != 0) {
                    // read itemSupportServicesVM.liveData.icon
                    itemSupportServicesVMLiveDataIcon = (itemSupportServicesVMLiveData != null) ? itemSupportServicesVMLiveData.getIcon() : null;
            }
            if ((dirtyFlags & 0x2bL) != 0) {
                    // read itemSupportServicesVM.liveData.name
                    itemSupportServicesVMLiveDataName = (itemSupportServicesVMLiveData != null) ? itemSupportServicesVMLiveData.getName() : null;
            }
            if ((dirtyFlags & 0x33L) != 0) {
                    // read itemSupportServicesVM.liveData.count
                    itemSupportServicesVMLiveDataCount = (itemSupportServicesVMLiveData != null) ? itemSupportServicesVMLiveData.getCount() : null;
            }
            // The listener depends only on the model reference, hence the narrower 0x22 mask;
            // LiveData changes never reattach it.
            if ((dirtyFlags & 0x22L) != 0 && itemSupportServicesVM != null) {
                    // read (itemSupportServicesVM::onClick)
                    itemSupportServicesVMOnClickAndroidViewViewOnClickListener = (((mItemSupportServicesVMOnClickAndroidViewViewOnClickListener == null) ? (mItemSupportServicesVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mItemSupportServicesVMOnClickAndroidViewViewOnClickListener).setValue(itemSupportServicesVM));
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // With a null model the local is still null here, so swapping to a null model detaches
            // the row's click handler.
            this.mboundView0.setOnClickListener(itemSupportServicesVMOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x27L) != 0) {
            // af, icon and options stay null when the model or its liveData is null, and loadImage
            // receives those nulls unchanged.
            DataBindingHelper.loadImage(this.mboundView1, itemSupportServicesVMAf, itemSupportServicesVMLiveDataIcon, itemSupportServicesVMOptions);
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            // A null LiveData passes null text to the adapter, the same as a null name.
            TextViewBindingAdapter.setText(this.mboundView2, itemSupportServicesVMLiveDataName);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, itemSupportServicesVMLiveDataCount);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ItemSupportServicesVM value;
        public OnClickListenerImpl setValue(ItemSupportServicesVM value) {
            this.value = value;
            // Null in, null out: executeBindings then passes null to setOnClickListener instead of
            // a listener whose onClick would call through a null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards to whichever model setValue stored last; the binding caches this instance
            // and reuses it across rebinds.
            this.value.onClick(arg0);
        }
    }
    @NonNull
    public static ItemSupportServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSupportServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSupportServicesBinding>inflate(inflater, R.layout.item_support_services, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSupportServicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSupportServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_support_services, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSupportServicesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSupportServicesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for item_support_services is accepted; views inflated from another
        // layout are rejected with a RuntimeException.
        if (!"layout/item_support_services_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSupportServicesBinding(bindingComponent, view);
    }
}
