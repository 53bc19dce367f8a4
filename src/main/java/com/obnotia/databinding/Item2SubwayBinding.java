/*
 * Binds one subway choice row: a FrameLayout root whose click and selected state come from an
 * Item2SubWayChooseVM, and a TextView that shows its name. Setters and observable callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * and pushes only the affected values into the views. The view model's liveData object is observed
 * in slot 0, so a change inside it marks bits without the view model being set again. Static
 * inflate and bind overloads build instances from the item2_subway layout.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obnotia.viewmodel.popupwindow.Item2SubWayChooseVM;

public class Item2SubwayBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // variables
    private OnClickListenerImpl mItem2SubWayVMOnClickAndroidViewViewOnClickListener;
    @Nullable
    private Item2SubWayChooseVM mItem2SubWayVM;
    /**
     * Bit map: 0x1 means the whole liveData changed, 0x2 the view model was replaced, 0x4 liveData
     * field 147 changed, 0x8 liveData field 111 changed, and 0x10 a full invalidation. It starts
     * at -1, but the constructor overwrites it through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public Item2SubwayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots; slot 0 holds the liveData that executeBindings
        // registers.
        super(bindingComponent, root, 1);
        // Collects the two views by index (root at 0, text at 1); each one's tag is then set to
        // null after the lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs 0x10. Every mask in executeBindings includes 0x10, so the
            // next pass rewrites the listener, the selected state and the text.
            mDirtyFlags = 0x10L;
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

    /**
     * Only variable id 68 is routed to the view-model setter; any other id returns false so the
     * caller knows this binding ignored it.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (68 == variableId) {
            setItem2SubWayVM((Item2SubWayChooseVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem2SubWayVM(@Nullable Item2SubWayChooseVM item2SubWayVM) {
        this.mItem2SubWayVM = item2SubWayVM;
        synchronized (this) {
            // Bit 0x2 is in all three masks, so setting a new view model, or null, refreshes the
            // listener, the selected state and the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Nullable
    public Item2SubWayChooseVM getItem2SubWayVM() {
        return mItem2SubWayVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem2SubWayVMLiveData((Item2SubWayChooseVM.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole object changed and sets 0x1, which is in both the selected and
     * name masks. 147 sets 0x4, which only the selected mask 0x17 contains. 111 sets 0x8, which
     * only the name mask 0x1b contains. Other ids return false and cause no rebind.
     */
    private boolean onChangeItem2SubWayVMLiveData(Item2SubWayChooseVM.LiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 147) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and zeroed under the lock, so bits set by another thread during
            // this pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        boolean itemSelected = false;
        com.obnotia.viewmodel.popupwindow.Item2SubWayChooseVM itemSubWayVM = mItem2SubWayVM;
        com.obnotia.viewmodel.popupwindow.Item2SubWayChooseVM.LiveData itemItem2SubWayVMLiveData = null;
        android.view.View.OnClickListener itemSubWayVMOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x12L) != 0 && itemSubWayVM != null) {
                    // reuse one click listener instance, bound to the current view model
                    if (mItem2SubWayVMOnClickAndroidViewViewOnClickListener == null) {
                        mItem2SubWayVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    itemSubWayVMOnClickAndroidViewViewOnClickListener = mItem2SubWayVMOnClickAndroidViewViewOnClickListener.setValue(itemSubWayVM);
            }
        // With a null view model, liveData stays null, so updateRegistration below stops observing
        // the previous object and the row binds as unselected with null text.
        if (itemSubWayVM != null) {
            // read itemSubWayVM.liveData
            itemItem2SubWayVMLiveData = itemSubWayVM.liveData;
        }
        // Moves slot 0 to the current liveData so its property changes reach
        // onChangeItem2SubWayVMLiveData.
        updateRegistration(0, itemItem2SubWayVMLiveData);


            if ((dirtyFlags & 0x17L) != 0) {

                    // read Item2SubWayVM.liveData.selected
                    itemSelected = itemItem2SubWayVMLiveData != null ? itemItem2SubWayVMLiveData.isSelected() : false;
            }
            if ((dirtyFlags & 0x1bL) != 0) {

                    // read Item2SubWayVM.liveData.name
                    itemName = itemItem2SubWayVMLiveData != null ? itemItem2SubWayVMLiveData.getName() : null;
            }
        }

        // Example: if only field 147 changed, the flags are 0x4. Since 0x4 & 0x12 is 0 and 0x4 &
        // 0x1b is 0, the listener and text are left alone and only setSelected runs.
        if ((dirtyFlags & 0x12L) != 0) {

            // When no view model is set, the listener local is still null, so the root's click
            // handler is removed.
            this.mboundView0.setOnClickListener(itemSubWayVMOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            com.obnotia.helper.DataBindingHelper.setSelected(this.mboundView0, itemSelected);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemName);
        }
    }
    @NonNull
    public static Item2SubwayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument form inflates item2_subway and
        // lets DataBindingUtil create the binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Item2SubwayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (Item2SubwayBinding)DataBindingUtil.<Item2SubwayBinding>inflate(inflater, com.obnotia.R.layout.item2_subway, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Item2SubwayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Item2SubwayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(com.obnotia.R.layout.item2_subway, null, false), bindingComponent);
    }
    @NonNull
    public static Item2SubwayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Item2SubwayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs from this layout's root tag string, so a view from
        // another layout can't be bound as this one.
        if (!"layout/item2_subway_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Item2SubwayBinding(bindingComponent, view);
    }
    /**
     * One instance is kept per binding and re-pointed at the latest view model. setValue returns
     * null for a null model, so the view then gets no listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private Item2SubWayChooseVM value;
        public OnClickListenerImpl setValue(Item2SubWayChooseVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to whichever view model setValue last stored.
            this.value.onClick(view);
        }
    }

}
