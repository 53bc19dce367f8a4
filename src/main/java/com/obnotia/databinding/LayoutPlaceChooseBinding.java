/*
 * Binds the place-choose layout to a PlaceChooseVM, whose onClick handler is the only value taken
 * from it. The TextViews areaItem, subwayItem, clear and goHotelDetail all share one listener that
 * forwards clicks to the model. The container and recyclerView3 are exposed as public fields with
 * nothing bound to them. Setting the model or invalidating sets bits in mDirtyFlags and requests a
 * rebind; executeBindings later takes and clears the bits under the lock and attaches the
 * listener, or removes it when no model is set. The static factories create the binding after
 * checking the root's tag.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.obnotia.R;
import com.obnotia.viewmodel.popupwindow.PlaceChooseVM;

public class LayoutPlaceChooseBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The container and recycler_view3 ids get slots 5 and 6. The views without ids fill slots
        // 0 to 4 of the seven-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.recycler_view3, 6);
    }
    // views
    @NonNull
    public final android.widget.TextView areaItem;
    @NonNull
    public final android.widget.TextView clear;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final android.widget.TextView goHotelDetail;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView3;
    @NonNull
    public final android.widget.TextView subwayItem;
    // variables
    @Nullable
    private PlaceChooseVM mPlaceChooseVM;
    /**
     * Created on the first pass that has a model and afterwards only retargeted through setValue,
     * so all four TextViews share one instance.
     */
    private OnClickListenerImpl mPlaceChooseVMOnClickListener;

    /**
     * Bit 0x1 marks a model change and 0x2 a full invalidate. The field starts with all bits set
     * until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutPlaceChooseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0, the four clickable TextViews at 1 to 4, and the container
        // and RecyclerView at 5 and 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.areaItem = (android.widget.TextView) bindings[1];
        this.areaItem.setTag(null);
        this.clear = (android.widget.TextView) bindings[3];
        this.clear.setTag(null);
        // The container and RecyclerView keep their tags; the other views have their tags cleared
        // after mapping.
        this.container = (android.widget.FrameLayout) bindings[5];
        this.goHotelDetail = (android.widget.TextView) bindings[4];
        this.goHotelDetail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView3 = (android.support.v7.widget.RecyclerView) bindings[6];
        this.subwayItem = (android.widget.TextView) bindings[2];
        this.subwayItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which alone makes executeBindings reattach
                // the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a requested rebind has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 131 is accepted. Other ids return false, and a value of the wrong type throws
        // from the cast.
        if (131 == variableId) {
            setPlaceChooseVM((PlaceChooseVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPlaceChooseVM(@Nullable PlaceChooseVM PlaceChooseVM) {
        this.mPlaceChooseVM = PlaceChooseVM;
        // Set under the lock that executeBindings uses, so a model change made during a pass is
        // kept for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under the same id 131 that setVariable accepts. The views change only when the
        // requested rebind runs executeBindings.
        notifyPropertyChanged(131);
        super.requestRebind();
    }
    @Nullable
    public PlaceChooseVM getPlaceChooseVM() {
        return mPlaceChooseVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so a field change never marks this binding dirty.
        return false;
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private PlaceChooseVM value;
        public OnClickListenerImpl setValue(PlaceChooseVM value) {
            this.value = value;
            // A null model yields a null listener, so executeBindings removes the click listeners
            // instead of attaching one that would call onClick on null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // The clicked view is passed on, which is the only way the model can tell the four
            // TextViews apart, since they share this listener.
            this.value.onClick(view); 
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock, so bits set afterwards by another thread
            // start a new pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener placeChooseVMOnClickListener = null;
        com.obnotia.viewmodel.popupwindow.PlaceChooseVM placeChooseVM = mPlaceChooseVM;

        // The mask covers both bits. For example, after setPlaceChooseVM the flags are 0x1, and
        // 0x1 & 0x3 = 1, so the listener is rebuilt for the new model.
        if ((dirtyFlags & 0x3L) != 0) {

                if (placeChooseVM != null) {
                    // read (placeChooseVM)::onClick
                    placeChooseVMOnClickListener = (((mPlaceChooseVMOnClickListener == null) ? (mPlaceChooseVMOnClickListener = new OnClickListenerImpl()) : mPlaceChooseVMOnClickListener).setValue(placeChooseVM));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // The same listener, or null, is set on all four TextViews in one step.
                this.areaItem.setOnClickListener(placeChooseVMOnClickListener);
                this.clear.setOnClickListener(placeChooseVMOnClickListener);
                this.goHotelDetail.setOnClickListener(placeChooseVMOnClickListener);
                this.subwayItem.setOnClickListener(placeChooseVMOnClickListener);
        }
    }
    @NonNull
    public static LayoutPlaceChooseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutPlaceChooseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutPlaceChooseBinding)DataBindingUtil.inflate(inflater, com.obnotia.R.layout.layout_place_choose, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutPlaceChooseBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutPlaceChooseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then lets bind verify the root tag.
        return bind(inflater.inflate(com.obnotia.R.layout.layout_place_choose, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutPlaceChooseBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutPlaceChooseBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // An untagged view fails as well, since equals on a null tag returns false.
        if (!"layout/layout_place_choose_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutPlaceChooseBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): placeChooseVM
        flag 1 (0x2L): null
    flag mapping end*/
}
