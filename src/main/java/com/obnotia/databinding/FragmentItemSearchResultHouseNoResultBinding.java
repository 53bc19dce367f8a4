/*
 * Holds the row's view model and keeps one click listener object that forwards taps to it. Setting
 * the model or calling invalidateAll marks dirty bits under the object's lock and requests a
 * rebind. executeBindings later takes and clears those bits, then installs the listener, or clears
 * it when the model is null. No model fields are observed, so only a new model or a full
 * invalidate changes the row.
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

import com.obnotia.R;
import com.obnotia.viewmodel.item.ItemSearchResultHouseNoResultVM;

/**
 * Binds the no-result row to an ItemSearchResultHouseNoResultVM: a tap on the row calls its
 * onClick. Bits: 0x1 model replaced, 0x2 full refresh.
 */
public class FragmentItemSearchResultHouseNoResultBinding extends ViewDataBinding {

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
    // variables
    @Nullable
    private ItemSearchResultHouseNoResultVM mItemSearchResultHouseNoResultVM;
    // listeners
    private OnClickListenerImpl mItemSearchResultHouseNoResultVMOnClickAndroidViewViewOnClickListener;

    public FragmentItemSearchResultHouseNoResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nothing observed: the model has no observable fields.
        super(bindingComponent, root, 0);
        // One bound view, the root, which lands at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the click state is set even before any model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: pending bits are replaced by the full-refresh bit, which by
                // itself rebinds everything.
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
        // 81 is the variable id of itemSearchResultHouseNoResultVM
        if (81 == variableId) {
            setItemSearchResultHouseNoResultVM((ItemSearchResultHouseNoResultVM) variable);
        }
        else {
            // Other ids are rejected by returning false, so a caller can tell this layout lacks
            // that variable.
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemSearchResultHouseNoResultVM(@Nullable ItemSearchResultHouseNoResultVM ItemSearchResultHouseNoResultVM) {
        this.mItemSearchResultHouseNoResultVM = ItemSearchResultHouseNoResultVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change callbacks that variable 81 changed, before the rebind
        // is queued.
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Nullable
    public ItemSearchResultHouseNoResultVM getItemSearchResultHouseNoResultVM() {
        return mItemSearchResultHouseNoResultVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change notification ever marks this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared in one locked step, so a change arriving during the
            // bind sets fresh bits and is bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemSearchResultHouseNoResultVM itemSearchResultHouseNoResultVM = mItemSearchResultHouseNoResultVM;
        OnClickListenerImpl itemSearchResultHouseNoResultVMOnClickAndroidViewViewOnClickListener = null;

        // 0x3 matches either a new model (0x1) or a full refresh (0x2); after
        // setItemSearchResultHouseNoResultVM only 0x1 is set, and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the local listener stays null.
                if (itemSearchResultHouseNoResultVM != null) {
                    // read itemSearchResultHouseNoResultVM::onClick
                    if (this.mItemSearchResultHouseNoResultVMOnClickAndroidViewViewOnClickListener == null) {
                        this.mItemSearchResultHouseNoResultVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // The cached listener is reused across models; setValue swaps in the new
                    // target and returns the listener itself.
                    itemSearchResultHouseNoResultVMOnClickAndroidViewViewOnClickListener = this.mItemSearchResultHouseNoResultVMOnClickAndroidViewViewOnClickListener.setValue(itemSearchResultHouseNoResultVM);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener here replaces the earlier one, so taps no longer reach a model that
            // was cleared.
            this.mboundView0.setOnClickListener(itemSearchResultHouseNoResultVMOnClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static FragmentItemSearchResultHouseNoResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentItemSearchResultHouseNoResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding through the given component.
        return DataBindingUtil.<FragmentItemSearchResultHouseNoResultBinding>inflate(inflater, R.layout.fragment_item_search_result_house_no_result, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentItemSearchResultHouseNoResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentItemSearchResultHouseNoResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root's tag.
        return bind(inflater.inflate(R.layout.fragment_item_search_result_house_no_result, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentItemSearchResultHouseNoResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentItemSearchResultHouseNoResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, so a view from another layout fails here with its
        // tag in the message.
        if (!"layout/fragment_item_search_result_house_no_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentItemSearchResultHouseNoResultBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ItemSearchResultHouseNoResultVM value;
        public OnClickListenerImpl setValue(ItemSearchResultHouseNoResultVM value) {
            this.value = value;
            // Returns null for a null model, so no listener is installed that would call through a
            // missing target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // value is set whenever this listener is installed, since setValue returns null
            // otherwise.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): itemSearchResultHouseNoResultVM
        flag 1 (0x2L): null
    flag mapping end*/
}
