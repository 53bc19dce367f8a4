/*
 * Connects an ItemNearByHotelVM to a six-view layout: a clickable ConstraintLayout root, a
 * RoundImageView cover, a TextView for the hotel name, a TextView for the price, and an ImageView
 * and a TextView that show a label visibility and a distance. Setting the view model, or a change
 * reported by its liveData, sets bits in mDirtyFlags and requests a rebind. The executeBindings
 * pass then reads only the dirty values and writes them to their views. Bit 0x2 marks a new view
 * model, 0x1 a change to the whole liveData, bits 0x4 to 0x40 single properties, and 0x80 a full
 * refresh. Views that have ids are public fields; the rest stay private.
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

import com.obnotia.R;
import com.obnotia.helper.DataBindingHelper;
import com.obnotia.viewmodel.item.ItemNearByHotelVM;

public class ItemNearByHotelBinding extends ViewDataBinding  {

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
    public final com.obnotia.widget2.RoundImageView cover;
    @NonNull
    public final android.widget.TextView hotelName;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    public final android.widget.TextView price;
    // variables
    @Nullable
    private ItemNearByHotelVM mItemNearByHotelVM;
    // listeners
    private OnClickListenerImpl mItemNearByHotelVMOnClickAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x80, which
     * every mask in executeBindings includes.
     */
    private long mDirtyFlags = -1L;

    public ItemNearByHotelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves local field id 0, the slot for liveData.
        super(bindingComponent, root, 1);
        // mapBindings returns the six views indexed by their binding tags: 1 cover, 2 the label
        // image, 3 price, 4 hotelName, 5 the distance text.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cover = (com.obnotia.widget2.RoundImageView) bindings[1];
        // Clearing each tag removes the marker used to find the view.
        this.cover.setTag(null);
        this.hotelName = (android.widget.TextView) bindings[4];
        this.hotelName.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.price = (android.widget.TextView) bindings[3];
        this.price.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: 0x80 alone passes every mask, so older bits add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 75 is the only variable id accepted. Any other id returns false and changes nothing.
        if (75 == variableId) {
            setItemNearByHotelVM((ItemNearByHotelVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemNearByHotelVM(@Nullable ItemNearByHotelVM itemNearByHotelVM) {
        this.mItemNearByHotelVM = itemNearByHotelVM;
        synchronized(this) {
            // 0x2 is in every view mask (0x82, 0x87, 0x8b, 0x93, 0xa3, 0xc3), so a new view model
            // refreshes the listener and all five child views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Nullable
    public ItemNearByHotelVM getItemNearByHotelVM() {
        return mItemNearByHotelVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the liveData registered in executeBindings; it is the only slot.
            case 0 :
                return onChangeItemNearByHotelVMLiveData((com.obnotia.viewmodel.item.ItemNearByHotelVM.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemNearByHotelVMLiveData(com.obnotia.viewmodel.item.ItemNearByHotelVM.LiveData ItemNearByHotelVMLiveData, int fieldId) {
        // Field id 0 marks the whole object changed. 0x1 is in every mask except the listener's
        // 0x82.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 114) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 132) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // An unrecognised field id sets no bit, and false means no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared atomically, so changes made during the pass set fresh
        // bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemNearByHotelVMLiveDataDistance = null;
        java.lang.String itemNearByHotelVMLiveDataCoverUrl = null;
        android.text.SpannableStringBuilder itemNearByHotelVMLiveDataPrice = null;
        int itemNearByHotelVMLiveDataNewLabelVisibility = 0;
        java.lang.String itemNearByHotelVMLiveDataHotelName = null;
        com.bumptech.glide.request.RequestOptions itemNearByHotelVMOptions = null;
        com.obnotia.viewmodel.item.ItemNearByHotelVM itemNearByHotelVM = mItemNearByHotelVM;
        com.obnotia.viewmodel.item.ItemNearByHotelVM.LiveData itemNearByHotelVMLiveData = null;
        android.view.View.OnClickListener itemNearByHotelVMOnClickAndroidViewViewOnClickListener = null;
        java.lang.Object itemNearByHotelVMAf = null;

        // 0xff covers all eight bits. With none set, nothing below runs.
        if ((dirtyFlags & 0xffL) != 0) {


            // options and af serve only the cover load, so they are read under its mask 0x87 and
            // stay null for a null view model.
            if (((dirtyFlags & 0x87L) != 0)) {

                    if (itemNearByHotelVM != null) {
                        // read itemNearByHotelVM.options
                        itemNearByHotelVMOptions = itemNearByHotelVM.options;
                        // read itemNearByHotelVM.af
                        itemNearByHotelVMAf = itemNearByHotelVM.af;
                    }
            }
            if (itemNearByHotelVM != null) {

                    // read itemNearByHotelVM.liveData
                    itemNearByHotelVMLiveData = itemNearByHotelVM.liveData;
            }
            // Moves the slot-0 listener to the current liveData, or leaves the slot unobserved
            // when liveData or the view model is null.
            updateRegistration(0, itemNearByHotelVMLiveData);
            // Example: field id 57 sets 0x20. 0x20 & 0xa3 is nonzero, so the hotel name is read,
            // while 0x20 & 0x93 is 0, so the price is not.
            if ((dirtyFlags & 0xa3L) != 0) {

                    // read itemNearByHotelVM.liveData.hotelName
                    itemNearByHotelVMLiveDataHotelName = (itemNearByHotelVMLiveData != null) ? itemNearByHotelVMLiveData.getHotelName() : null;
            }
            if (((dirtyFlags & 0x93L) != 0)) {

                    // read itemNearByHotelVM.liveData.price
                    itemNearByHotelVMLiveDataPrice = (itemNearByHotelVMLiveData != null) ? itemNearByHotelVMLiveData.getPrice() : null;
            }
            // A null liveData gives 0, View.VISIBLE, so the label shows by default.
            if ((dirtyFlags & 0x8bL) != 0) {

                    // read itemNearByHotelVM.liveData.newLabelVisible
                    itemNearByHotelVMLiveDataNewLabelVisibility = (itemNearByHotelVMLiveData != null) ? itemNearByHotelVMLiveData.getNewLabelVisible() : 0;
            }
            if (((dirtyFlags & 0xc3L) != 0)) {

                    // read itemNearByHotelVM.liveData.distance
                    itemNearByHotelVMLiveDataDistance = (itemNearByHotelVMLiveData != null) ? itemNearByHotelVMLiveData.getDistance() : null;
            }
            // The URL shares mask 0x87 with options and af, because loadFixImage needs all three
            // at once.
            if (((dirtyFlags & 0x87L) != 0)) {

                    // read itemNearByHotelVM.liveData.coverUrl
                    itemNearByHotelVMLiveDataCoverUrl = (itemNearByHotelVMLiveData != null) ? itemNearByHotelVMLiveData.getCoverUrl() : null;
            }
            // Rebuilt only on a new view model or a full refresh. The listener object is reused,
            // and the local stays null when the view model is null.
            if (((dirtyFlags & 0x82L) != 0)
                        && (itemNearByHotelVM != null)) {


                    // read (itemNearByHotelVM::onClick)
                    itemNearByHotelVMOnClickAndroidViewViewOnClickListener = (((mItemNearByHotelVMOnClickAndroidViewViewOnClickListener == null) ? (mItemNearByHotelVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mItemNearByHotelVMOnClickAndroidViewViewOnClickListener).setValue(itemNearByHotelVM));
            }
        }
        if ((dirtyFlags  & 0x87L) != 0) {

            DataBindingHelper.loadFixImage(this.cover, itemNearByHotelVMAf, itemNearByHotelVMLiveDataCoverUrl, itemNearByHotelVMOptions);
        }
        if ((dirtyFlags & 0xa3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.hotelName, itemNearByHotelVMLiveDataHotelName);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            // A null listener clears the root's earlier click handler.
            this.mboundView0.setOnClickListener(itemNearByHotelVMOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x8bL) != 0) {

            this.mboundView2.setVisibility(itemNearByHotelVMLiveDataNewLabelVisibility);
        }
        if ((dirtyFlags & 0xc3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemNearByHotelVMLiveDataDistance);
        }
        if ((dirtyFlags & 0x93L) != 0) {

            // price is a SpannableStringBuilder, so any styling set on the spans reaches the
            // TextView.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.price, itemNearByHotelVMLiveDataPrice);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to; it is replaced on each rebind that passes
         * mask 0x82.
         */
        private ItemNearByHotelVM value;
        public OnClickListenerImpl setValue(ItemNearByHotelVM value) {
            this.value = value;
            // A null view model yields no listener, so the root gets null instead of this object.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    @NonNull
    public static ItemNearByHotelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNearByHotelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.item_near_by_hotel under the optional parent and
        // returns its binding.
        return (ItemNearByHotelBinding)DataBindingUtil.<ItemNearByHotelBinding>inflate(inflater, R.layout.item_near_by_hotel, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemNearByHotelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNearByHotelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then passes through bind's tag check.
        return bind(inflater.inflate(R.layout.item_near_by_hotel, null, false), bindingComponent);
    }
    @NonNull
    public static ItemNearByHotelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNearByHotelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, or none, throws a
        // RuntimeException that shows the tag found.
        if (!"layout/item_near_by_hotel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNearByHotelBinding(bindingComponent, view);
    }
}
