/*
 * Binds one fee row, a FrameLayout with a value text and a name text, to an ItemLiveFeeVM and its
 * nested LiveData observable. Setting the view model, or a feeValue or feeName change reported by
 * that observable, sets a bit in mDirtyFlags and asks for a rebind; executeBindings takes and
 * clears the bits and rewrites only the matching text. Bit 0x1 means the whole observable changed,
 * 0x2 a new view model, 0x4 feeValue, 0x8 feeName and 0x10 a full refresh. The row has no click
 * handling, and the static inflate and bind methods create an instance from the layout or from an
 * inflated view with the right root tag.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.viewmodel.item.ItemLiveFeeVM;

public class ItemLiveFeeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final TextView feeValueText;
    @NonNull
    private final TextView feeNameText;
    // variables
    @Nullable
    private ItemLiveFeeVM mItemLiveFeeVM;

    public ItemLiveFeeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves observable slot 0, which executeBindings fills with the view model's
        // liveData.
        super(bindingComponent, root, 1);
        // mapBindings returns 3 views in layout order: 0 the root FrameLayout, 1 the fee value
        // text, 2 the fee name text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.feeValueText = (TextView) bindings[1];
        this.feeValueText.setTag(null);
        this.feeNameText = (TextView) bindings[2];
        this.feeNameText.setTag(null);
        setRootTag(root);
        // mDirtyFlags is declared further down, but like any field initializer it is set before
        // this constructor body runs, so invalidateAll here overwrites it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of both text masks, 0x17 and 0x1b, so the next pass rewrites both
                // texts.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit is a change not yet applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 72: itemLiveFeeVM
        if (72 == variableId) {
            setItemLiveFeeVM((ItemLiveFeeVM) variable);
        }
        else {
            // Any id other than 72 changes nothing and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemLiveFeeVM(@Nullable ItemLiveFeeVM ItemLiveFeeVM) {
        this.mItemLiveFeeVM = ItemLiveFeeVM;
        synchronized(this) {
            // 0x2 is in both masks, since a new view model can bring a different liveData object.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of variable 72, then schedules executeBindings instead of updating
        // views here.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public ItemLiveFeeVM getItemLiveFeeVM() {
        return mItemLiveFeeVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable; other slot ids return false.
                return onChangeItemLiveFeeVMLiveData((com.obnotia.viewmodel.item.ItemLiveFeeVM.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Sets the bit for property id 0 (all), 44 (feeValue) or 43 (feeName) and returns true so a
     * rebind follows; any other id is ignored and returns false.
     */
    private boolean onChangeItemLiveFeeVMLiveData(com.obnotia.viewmodel.item.ItemLiveFeeVM.LiveData LiveData, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // feeValue
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // feeName
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags together under the lock keeps a change made during
            // this pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obnotia.viewmodel.item.ItemLiveFeeVM mItemLiveFeeVM = this.mItemLiveFeeVM;
        java.lang.String itemLiveFeeVMLiveDataFeeName = null;
        com.obnotia.viewmodel.item.ItemLiveFeeVM.LiveData itemLiveFeeVMLiveData = null;
        java.lang.String itemLiveFeeVMLiveDataFeeValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {



                // Without a view model liveData stays null and both texts are set to null.
                if (mItemLiveFeeVM != null) {
                    // read itemLiveFeeVM.liveData
                    itemLiveFeeVMLiveData = mItemLiveFeeVM.liveData;
                }
                // Moves slot 0 to the current liveData, so a replaced object's changes stop
                // arriving.
                updateRegistration(0, itemLiveFeeVMLiveData);
            // 0x1b is full refresh, new view model, whole observable or feeName; a feeValue-only
            // change (0x4) misses it, so the name text is left as it is.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (itemLiveFeeVMLiveData != null) {
                    // read itemLiveFeeVM.liveData.feeName
                    itemLiveFeeVMLiveDataFeeName = itemLiveFeeVMLiveData.getFeeName();
                }
            }
            if ((dirtyFlags & 0x17L) != 0) {
                if (itemLiveFeeVMLiveData != null) {
                    // read itemLiveFeeVM.liveData.feeValue
                    itemLiveFeeVMLiveDataFeeValue = itemLiveFeeVMLiveData.getFeeValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x17L) != 0) {

            // 0x17 is the feeValue bit plus the three shared bits, so only those changes rewrite
            // the value text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.feeValueText, itemLiveFeeVMLiveDataFeeValue);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.feeNameText, itemLiveFeeVMLiveDataFeeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemLiveFeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLiveFeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_live_fee, optionally attaching it to root, and returns the
        // binding created for it.
        return (ItemLiveFeeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_live_fee, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemLiveFeeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLiveFeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then applies bind's tag check.
        return bind(inflater.inflate(R.layout.item_live_fee, null, false), bindingComponent);
    }
    @NonNull
    public static ItemLiveFeeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLiveFeeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view without this layout's root tag, including an untagged one, is rejected with a
        // RuntimeException that reports the tag found.
        if (!"layout/item_live_fee_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLiveFeeBinding(bindingComponent, view);
    }
}
