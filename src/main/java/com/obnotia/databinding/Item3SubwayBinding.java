/*
 * Binds one subway choice row: a LinearLayout root, a TextView that shows the observable name of
 * an Item3SubWayChooseVM, and an ImageView whose click goes to that view model. Setters and the
 * name callback only set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears the bits and refreshes only the affected views. The view model's name field is observed
 * in slot 0, so calling set on it updates the text without replacing the view model.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotia.viewmodel.popupwindow.Item3SubWayChooseVM;

public class Item3SubwayBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    // variables
    private OnClickListenerImpl mItem3SubwayVMOnClickAndroidViewViewOnClickListener;
    @Nullable
    private Item3SubWayChooseVM mItem3SubwayVM;
    /**
     * Bit map: 0x1 means the name field changed, 0x2 the view model was replaced, and 0x4 a full
     * invalidation. The -1 start value is replaced in the constructor by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public Item3SubwayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Collects three views by index: the root at 0, the text at 1 and the image at 2. Their
        // tags are then set to null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks, 0x7 and 0x6, so the next pass sets both the text and the click
            // listener.
            mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 69 is routed to the view-model setter; other ids return false.
        if (69 == variableId) {
            setItem3SubwayVM((Item3SubWayChooseVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem3SubwayVM(@Nullable Item3SubWayChooseVM item3SubwayVM) {
        this.mItem3SubwayVM = item3SubwayVM;
        synchronized (this) {
            // 0x2 is in both masks, so swapping the view model refreshes both the text and the
            // listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Nullable
    public Item3SubWayChooseVM getItem3SubwayVM() {
        return mItem3SubwayVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem3SubwayVMName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem3SubwayVMName(android.databinding.ObservableField<java.lang.String> ItemName, int fieldId) {
        // ObservableField.set notifies with fieldId 0, which marks bit 0x1. Other ids are ignored
        // and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copied and cleared under the lock, so a name change during this pass marks bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemNameGet = null;
        com.obnotia.viewmodel.popupwindow.Item3SubWayChooseVM itemSubwayVM = mItem3SubwayVM;
        android.databinding.ObservableField<java.lang.String> ItemName = null;
        android.view.View.OnClickListener itemSubwayVMOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // Example: a name change alone gives flags 0x1. Since 0x1 & 0x7 is nonzero, the
                // text is reread, but 0x1 & 0x6 is 0, so the listener is kept.
                if (itemSubwayVM != null) {
                    // read ItemSubwayVM.name
                    ItemName = itemSubwayVM.name;
                }
                // Re-points slot 0 to the current name field, or to nothing when the view model is
                // null. In that case itemNameGet stays null and setText receives null.
                updateRegistration(0, ItemName);


                if (ItemName != null) {
                    // read ItemSubwayVM.name.get()
                    itemNameGet = ItemName.get();
                }
            // A null view model leaves the listener local null, so the image loses its click
            // handler.
            if ((dirtyFlags & 0x6L) != 0 && itemSubwayVM != null) {
                    // reuse one click listener instance, bound to the current view model
                    if (mItem3SubwayVMOnClickAndroidViewViewOnClickListener == null) {
                        mItem3SubwayVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    itemSubwayVMOnClickAndroidViewViewOnClickListener = mItem3SubwayVMOnClickAndroidViewViewOnClickListener.setValue(itemSubwayVM);
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemNameGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView2.setOnClickListener(itemSubwayVMOnClickAndroidViewViewOnClickListener);
        }
    }
    @NonNull
    public static Item3SubwayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Item3SubwayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (Item3SubwayBinding)DataBindingUtil.<Item3SubwayBinding>inflate(inflater, com.obnotia.R.layout.item3_subway, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Item3SubwayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Item3SubwayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the root through bind.
        return bind(inflater.inflate(com.obnotia.R.layout.item3_subway, null, false), bindingComponent);
    }
    @NonNull
    public static Item3SubwayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Item3SubwayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag string is accepted; anything else throws.
        if (!"layout/item3_subway_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Item3SubwayBinding(bindingComponent, view);
    }
    /**
     * One instance is kept per binding and re-pointed at the newest view model, so rebinding
     * doesn't allocate a new listener. A null model makes setValue return null.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private Item3SubWayChooseVM value;
        public OnClickListenerImpl setValue(Item3SubWayChooseVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view);
        }
    }

}
