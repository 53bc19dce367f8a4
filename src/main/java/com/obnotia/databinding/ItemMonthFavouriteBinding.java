/*
 * Connects an ItemMonthFavouriteVM to a seven-view layout: a clickable FrameLayout root, an
 * ImageView, three TextViews, and a TextView and a FrameLayout whose visibility is switched.
 * Setting the view model, or a change reported by its itemLiveData, sets bits in mDirtyFlags and
 * requests a rebind. The later executeBindings pass reads only the values whose bits are dirty and
 * writes them to their views. Bit 0x2 marks a new view model, 0x1 a change to the whole
 * itemLiveData, bits 0x4 to 0x80 single properties, and 0x100 a full refresh. The static inflate
 * and bind methods are the ways to build an instance.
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
import com.obnotia.viewmodel.item.ItemMonthFavouriteVM;

public class ItemMonthFavouriteBinding extends ViewDataBinding  {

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
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // variables
    @Nullable
    private ItemMonthFavouriteVM mItemMonthFavouriteVM;
    // listeners
    private OnClickListenerImpl mItemMonthFavouriteVMOnClickAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x100. Every
     * mask in executeBindings includes 0x100, so the first pass still binds all views.
     */
    private long mDirtyFlags = -1L;

    public ItemMonthFavouriteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, local field id 0, which is used for itemLiveData.
        super(bindingComponent, root, 1);
        // mapBindings walks the inflated tree and returns the views indexed 0 to 6 by their
        // binding tags. Both static tables are null because no included layouts or id-only views
        // exist.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: earlier bits can be dropped because 0x100 alone passes
                // every mask in executeBindings.
                mDirtyFlags = 0x100L;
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
        // 73 is the only variable id accepted. Any other id leaves the binding untouched and
        // returns false.
        if (73 == variableId) {
            setItemMonthFavouriteVM((ItemMonthFavouriteVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemMonthFavouriteVM(@Nullable ItemMonthFavouriteVM itemMonthFavouriteVM) {
        // Only the flag update is locked. executeBindings reads this field after it has taken and
        // cleared the flags.
        this.mItemMonthFavouriteVM = itemMonthFavouriteVM;
        synchronized(this) {
            // 0x2 is in every view mask (0x102, 0x107, 0x10b, 0x113, 0x123, 0x143, 0x183), so a
            // new view model refreshes the click listener and all six child views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Nullable
    public ItemMonthFavouriteVM getItemMonthFavouriteVM() {
        return mItemMonthFavouriteVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registered observable, the itemLiveData passed to
            // updateRegistration in executeBindings.
            case 0 :
                return onChangeItemMonthFavouriteVMItemLiveData((com.obnotia.viewmodel.item.ItemMonthFavouriteVM.ItemLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemMonthFavouriteVMItemLiveData(com.obnotia.viewmodel.item.ItemMonthFavouriteVM.ItemLiveData ItemMonthFavouriteVMItemLived, int fieldId) {
        // Field id 0 means the whole object changed. It sets 0x1, which is in every mask except
        // the click listener's 0x102, so the image, texts and visibilities all refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 166) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 175) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // An unrecognised field id sets no bit, and the false result means no rebind is requested
        // for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. Changes that arrive during this pass
        // then set fresh bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bumptech.glide.request.RequestOptions itemMonthFavouriteVMOptions = null;
        com.obnotia.viewmodel.item.ItemMonthFavouriteVM itemMonthFavouriteVM = mItemMonthFavouriteVM;
        int itemMonthFavouriteVMItemSpecLayoutVisibility = 0;
        int itemMonthFavouriteVMItemGoodsOffVisibility = 0;
        java.lang.Object itemMonthFavouriteVMAf = null;
        java.lang.String hotelPrice = null;
        java.lang.String itemCover = null;
        com.obnotia.viewmodel.item.ItemMonthFavouriteVM.ItemLiveData itemMonthFavouriteVMItemLiveData = null;
        java.lang.String hotelName = null;
        android.text.SpannableStringBuilder specDescription = null;
        android.view.View.OnClickListener itemMonthFavouriteVMOnClickAndroidViewViewOnClickListener = null;

        // 0x1ff covers all nine bits. When none are set, every read is skipped and every write
        // mask below also fails.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // options and af are used only by the image load, so they are read only when its mask
            // 0x107 is dirty. A null view model leaves both null.
            if (((dirtyFlags & 0x107L) != 0)) {

                    if (itemMonthFavouriteVM != null) {
                        // read itemMonthFavouriteVM.options
                        itemMonthFavouriteVMOptions = itemMonthFavouriteVM.options;
                        // read itemMonthFavouriteVM.af
                        itemMonthFavouriteVMAf = itemMonthFavouriteVM.af;
                    }
            }
            // itemLiveData is read on every pass, so the registration below always follows the
            // current object.
            if (itemMonthFavouriteVM != null) {

                    // read itemMonthFavouriteVM.itemLiveData
                    itemMonthFavouriteVMItemLiveData = itemMonthFavouriteVM.itemLiveData;
            }
            // Moves the slot-0 listener onto this itemLiveData. A null value, from a missing view
            // model or field, leaves the slot unobserved.
            updateRegistration(0, itemMonthFavouriteVMItemLiveData);
            // For example, field id 52 sets only 0x8. 0x8 & 0x183 is 0, so specDescription is not
            // read, and the same mask keeps mboundView6 from being written below.
            if ((dirtyFlags & 0x183L) != 0) {

                    // read itemMonthFavouriteVM.itemLiveData.specDescription
                    specDescription = (itemMonthFavouriteVMItemLiveData != null) ? itemMonthFavouriteVMItemLiveData.getSpecDescription() : null;
            }
            if (((dirtyFlags & 0x123L) != 0)) {

                    // read itemMonthFavouriteVM.itemLiveData.hotelPrice
                    hotelPrice = (itemMonthFavouriteVMItemLiveData != null) ? itemMonthFavouriteVMItemLiveData.getHotelPrice() : null;
            }
            // A null itemLiveData yields 0, which is View.VISIBLE, so mboundView5 is shown rather
            // than hidden.
            if (((dirtyFlags & 0x143L) != 0)) {

                    // read itemMonthFavouriteVM.itemLiveData.showSpecLayout
                    itemMonthFavouriteVMItemSpecLayoutVisibility = (itemMonthFavouriteVMItemLiveData != null) ? itemMonthFavouriteVMItemLiveData.getShowSpecLayout() : 0;
            }
            if (((dirtyFlags & 0x113L) != 0)) {

                    // read itemMonthFavouriteVM.itemLiveData.hotelName
                    hotelName = (itemMonthFavouriteVMItemLiveData != null) ? itemMonthFavouriteVMItemLiveData.getHotelName() : null;
            }
            if (((dirtyFlags & 0x10bL) != 0)) {

                    // read itemMonthFavouriteVM.itemLiveData.goodsOffVisibility
                    itemMonthFavouriteVMItemGoodsOffVisibility = (itemMonthFavouriteVMItemLiveData != null) ? itemMonthFavouriteVMItemLiveData.getGoodsOffVisibility() : 0;
            }
            // The listener depends only on the view model (0x2) or a full refresh (0x100). One
            // OnClickListenerImpl is created once and repointed; with a null view model the local
            // stays null.
            if (((dirtyFlags & 0x102L) != 0)
                        && (itemMonthFavouriteVM != null)) {


                    // read (itemMonthFavouriteVM::onClick)
                    itemMonthFavouriteVMOnClickAndroidViewViewOnClickListener = (((mItemMonthFavouriteVMOnClickAndroidViewViewOnClickListener == null) ? (mItemMonthFavouriteVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mItemMonthFavouriteVMOnClickAndroidViewViewOnClickListener).setValue(itemMonthFavouriteVM));
            }
            if ((dirtyFlags & 0x107L) != 0) {

                    // read itemMonthFavouriteVM.itemLiveData.cover
                    itemCover = (itemMonthFavouriteVMItemLiveData != null) ? itemMonthFavouriteVMItemLiveData.getCover() : null;
            }
        }
        if ((dirtyFlags & 0x102L) != 0) {

            // A null listener here clears any earlier click handler on the root.
            this.mboundView0.setOnClickListener(itemMonthFavouriteVMOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags  & 0x107L) != 0) {

            // The af object, the cover URL and the options go to DataBindingHelper.loadFixImage
            // together. Any of bits 0x1, 0x2, 0x4 or 0x100 reloads the image with all three.
            DataBindingHelper.loadFixImage(this.mboundView1, itemMonthFavouriteVMAf, itemCover, itemMonthFavouriteVMOptions);
        }
        if ((dirtyFlags & 0x10bL) != 0) {

            // Receives the int from getGoodsOffVisibility as a View visibility constant, 0 when
            // itemLiveData is null.
            this.mboundView2.setVisibility(itemMonthFavouriteVMItemGoodsOffVisibility);
        }
        if ((dirtyFlags & 0x113L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, hotelName);
        }
        if ((dirtyFlags & 0x123L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, hotelPrice);
        }
        if ((dirtyFlags & 0x143L) != 0) {

            this.mboundView5.setVisibility(itemMonthFavouriteVMItemSpecLayoutVisibility);
        }
        if ((dirtyFlags & 0x183L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, specDescription);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that onClick forwards to; it is replaced on each rebind that passes mask
         * 0x102.
         */
        private ItemMonthFavouriteVM value;
        public OnClickListenerImpl setValue(ItemMonthFavouriteVM value) {
            this.value = value;
            // Returning null for a null view model lets executeBindings install no listener at
            // all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    @NonNull
    public static ItemMonthFavouriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMonthFavouriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.item_month_favourite under the optional parent and
        // returns the binding created for its root.
        return (ItemMonthFavouriteBinding)DataBindingUtil.<ItemMonthFavouriteBinding>inflate(inflater, R.layout.item_month_favourite, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMonthFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMonthFavouriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag check applies.
        return bind(inflater.inflate(R.layout.item_month_favourite, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMonthFavouriteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMonthFavouriteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including the root of a different
        // layout, throws a RuntimeException that shows the tag found.
        if (!"layout/item_month_favourite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMonthFavouriteBinding(bindingComponent, view);
    }
}
