/*
 * Binds one month-order list row's ten views to an ItemOrderListVM through the Android Data
 * Binding library. Each property change reported by the view model's DataObservable sets one bit
 * in mDirtyFlags, and setting a new view model or calling invalidateAll sets a broader bit.
 * executeBindings later takes a snapshot of those bits and refreshes only the views whose inputs
 * changed. The view model is observed through the single listener slot 0, which is re-pointed on
 * every binding pass. A shared OnClickListenerImpl sends clicks on the row and on the pay-state
 * label to the view model.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotia.viewmodel.item.ItemOrderListVM;

public class ItemFItemMonthOrderBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Created lazily on the first pass that has a non-null view model, then reused for later view
     * models by retargeting it with setValue.
     */
    private OnClickListenerImpl mItemOrderListVMOnClickAndroidViewViewOnClickListener;
    // views
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView payType;
    @NonNull
    public final ImageView picture;
    @NonNull
    public final TextView price;
    @NonNull
    public final android.support.constraint.ConstraintLayout root;
    @NonNull
    public final TextView statePay;
    @NonNull
    public final TextView status;
    @NonNull
    public final TextView timeIn;
    @NonNull
    public final TextView timeOut;
    // variables
    @Nullable
    private ItemOrderListVM mItemOrderListVM;
    /**
     * Every bit starts set, but the constructor's invalidateAll call overwrites the value with
     * 0x4000 before any binding pass reads it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The 1 passed to super reserves one observable listener slot, which is slot 0 in
     * onFieldChange and updateRegistration.
     */
    public ItemFItemMonthOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Finds the ten tagged views under root; each array index matches the view's position in
        // the layout's binding order.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView2 = (TextView) bindings[2];
        // Each view's binding tag is cleared after lookup, and the root tag is replaced by
        // setRootTag below.
        this.mboundView2.setTag(null);
        this.name = (TextView) bindings[3];
        this.name.setTag(null);
        this.payType = (TextView) bindings[4];
        this.payType.setTag(null);
        this.picture = (ImageView) bindings[1];
        this.picture.setTag(null);
        this.price = (TextView) bindings[8];
        this.price.setTag(null);
        this.root = (android.support.constraint.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.statePay = (TextView) bindings[9];
        this.statePay.setTag(null);
        this.status = (TextView) bindings[7];
        this.status.setTag(null);
        this.timeIn = (TextView) bindings[5];
        this.timeIn.setTag(null);
        this.timeOut = (TextView) bindings[6];
        this.timeOut.setTag(null);
        setRootTag(root);
        // Marks the whole row dirty and schedules the first binding pass, so a freshly bound row
        // shows view-model data without an explicit call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them, because 0x4000 alone is enough
                // to satisfy every mask tested in executeBindings.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a change that arrived during a pass, counts as
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used by layout-agnostic code; only variable id 77 (itemOrderListVM) is
     * accepted, and any other id returns false with nothing changed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // itemOrderListVM
        if (77 == variableId) {
            setItemOrderListVM((ItemOrderListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 marks the view model reference itself as replaced, which forces every view and the
     * click listener to be recomputed, including when the new value is null.
     */
    public void setItemOrderListVM(@Nullable com.obnotia.viewmodel.item.ItemOrderListVM ItemOrderListVM) {
        this.mItemOrderListVM = ItemOrderListVM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that its own itemOrderListVM property changed before the
        // rebind is queued.
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Nullable
    public com.obnotia.viewmodel.item.ItemOrderListVM getItemOrderListVM() {
        return mItemOrderListVM;
    }

    /**
     * Called by the library when a registered observable fires; slot 0 is the only one registered,
     * so any other slot is ignored by returning false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemOrderListVMMObservable((com.obnotia.viewmodel.item.ItemOrderListVM.DataObservable) object, fieldId);
        }
        return false;
    }
    /**
     * Each known field id maps to its own dirty bit: 0x4 mainUrl, 0x8 showSoldOut, 0x10 name, 0x20
     * payType, 0x40 checkInTime, 0x80 showExpireTime, 0x100 checkOutTime, 0x200 status, 0x400
     * refundEnable, 0x800 monthPrice, 0x1000 enable, 0x2000 statusText. Returning true asks for a
     * rebind.
     */
    private boolean onChangeItemOrderListVMMObservable(com.obnotia.viewmodel.item.ItemOrderListVM.DataObservable MObservable, int fieldId) {
        // _all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // mainUrl
        else if (fieldId == 100) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // showSoldOut
        else if (fieldId == 164) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // name
        else if (fieldId == 111) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // payType
        else if (fieldId == 128) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // checkInTime
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // showExpireTime
        else if (fieldId == 156) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // checkOutTime
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // status
        else if (fieldId == 181) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // refundEnable
        else if (fieldId == 142) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // monthPrice
        else if (fieldId == 110) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // enable
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // statusText
        else if (fieldId == 182) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // An unrecognised field id sets no bit and returns false, so no rebind is requested.
        return false;
    }

    /**
     * Each view is updated only when its mask meets the snapshot. For example, if name changes
     * (field 111), the snapshot is 0x10: 0x10 & 0x4013 is non-zero, so name is re-read and set,
     * while 0x10 & 0x4803 is 0, so price is left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the same lock, so a change that lands mid-pass sets
        // a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep their defaults of null, false or 0 when the view model or its
        // observable is null, which leaves texts empty, rows disabled and the two optional views
        // GONE.
        java.lang.String mItemOrderListVMMainUrl = null;
        java.lang.String mItemOrderListVMStatusText = null;
        android.support.v4.app.Fragment mItemOrderListVMMFragment = null;
        java.lang.String mItemOrderListVMCheckOutTime = null;
        java.lang.String mItemOrderListVMMonthPrice = null;
        android.view.View.OnClickListener itemOrderListVMOnClickAndroidViewViewOnClickListener = null;
        boolean mItemOrderListVMRefundEnable = false;
        java.lang.String mItemOrderListVMCheckInTime = null;
        com.bumptech.glide.request.RequestOptions mItemOrderListVMOptions = null;
        boolean mItemOrderListVMShowSoldOut = false;
        int mItemOrderListVMShowSoldOutViewVISIBLEViewGONE = 0;
        boolean mItemOrderListVMShowExpireTime = false;
        int mItemOrderListVMShowExpireTimeViewVISIBLEViewGONE = 0;
        java.lang.String mItemOrderListVMStatus = null;
        boolean mItemOrderListVMEnable = false;
        // The field is read once into a local, so one pass uses a single view model even if the
        // setter runs concurrently.
        com.obnotia.viewmodel.item.ItemOrderListVM itemOrderListVM = mItemOrderListVM;
        com.obnotia.viewmodel.item.ItemOrderListVM.DataObservable mItemOrderListVMMObservable = null;
        java.lang.String mItemOrderListVMName = null;
        java.lang.String mItemOrderListVMPayType = null;

        // 0x7fff covers every change bit from 0x1 up to 0x4000, so any pending change enters the
        // read phase.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // The listener depends only on the view model reference, whole-object changes, the
            // enable field or invalidation (0x5003). Mask 0x4002, used for the row root, is a
            // subset of this mask, so the root listener is always computed whenever it is applied.
            if (((dirtyFlags & 0x5003L) != 0) && (itemOrderListVM != null)) {
                    // read itemOrderListVM.onClick
                    itemOrderListVMOnClickAndroidViewViewOnClickListener = (((mItemOrderListVMOnClickAndroidViewViewOnClickListener == null) ? (mItemOrderListVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mItemOrderListVMOnClickAndroidViewViewOnClickListener).setValue(itemOrderListVM));
            }
            // The observable is fetched on every pass, not under a mask, so the registration below
            // always matches the current view model.
            if (itemOrderListVM != null) {
                    // read itemOrderListVM.mObservable
                    mItemOrderListVMMObservable = itemOrderListVM.mObservable;
            }
            // Points slot 0 at the current observable; a different or null observable moves or
            // drops the previous listener, so an old view model stops driving this row.
            updateRegistration(0, mItemOrderListVMMObservable);


            // The fragment and the image options share mask 0x4007 with mainUrl because all three
            // feed the single image-load call.
            if (((dirtyFlags & 0x4007L) != 0) && (itemOrderListVM != null)) {
                    // read itemOrderListVM.mFragment
                    mItemOrderListVMMFragment = itemOrderListVM.mFragment;
                    // read itemOrderListVM.options
                    mItemOrderListVMOptions = itemOrderListVM.options;
            }

            if ((dirtyFlags & 0x4007L) != 0) {

                
                if (mItemOrderListVMMObservable != null) {
                    // read itemOrderListVM.mObservable.mainUrl
                    mItemOrderListVMMainUrl = mItemOrderListVMMObservable.getMainUrl();
                }
            }
            if ((dirtyFlags & 0x6003L) != 0) {

                
                if (mItemOrderListVMMObservable != null) {
                    // read itemOrderListVM.mObservable.statusText
                    mItemOrderListVMStatusText = mItemOrderListVMMObservable.getStatusText();
                }
            }
            if ((dirtyFlags & 0x4803L) != 0) {

                
                if (mItemOrderListVMMObservable != null) {
                    // read itemOrderListVM.mObservable.monthPrice
                    mItemOrderListVMMonthPrice = mItemOrderListVMMObservable.getMonthPrice();
                }
            }
            if ((dirtyFlags & 0x4043L) != 0) {

                
                if (mItemOrderListVMMObservable != null) {
                    // read itemOrderListVM.mObservable.checkInTime
                    mItemOrderListVMCheckInTime = mItemOrderListVMMObservable.getCheckInTime();
                }
            }
            if ((dirtyFlags & 0x4403L) != 0) {

                
                if (mItemOrderListVMMObservable != null) {
                    // read itemOrderListVM.mObservable.refundEnable
                    mItemOrderListVMRefundEnable = mItemOrderListVMMObservable.isRefundEnable();
                }
            }
            if ((dirtyFlags & 0x4103L) != 0) {

                
                if (mItemOrderListVMMObservable != null) {
                    // read itemOrderListVM.mObservable.checkOutTime
                    mItemOrderListVMCheckOutTime = mItemOrderListVMMObservable.getCheckOutTime();
                }
            }
            if ((dirtyFlags & 0x4203L) != 0) {

                
                if (mItemOrderListVMMObservable != null) {
                    // read itemOrderListVM.mObservable.status
                    mItemOrderListVMStatus = mItemOrderListVMMObservable.getStatus();
                }
            }
            if ((dirtyFlags & 0x4013L) != 0) {

                
                if (mItemOrderListVMMObservable != null) {
                    // read itemOrderListVM.mObservable.name
                    mItemOrderListVMName = mItemOrderListVMMObservable.getName();
                }
            }
            // showSoldOut is turned into a visibility for mboundView2: true gives View.VISIBLE and
            // false or a missing observable gives View.GONE. The same pattern follows for
            // showExpireTime on timeOut.
            if ((dirtyFlags & 0x400bL) != 0) {

                if (mItemOrderListVMMObservable != null) {
                    // read itemOrderListVM.mObservable.showSoldOut
                    mItemOrderListVMShowSoldOut = mItemOrderListVMMObservable.isShowSoldOut();
                }
                if ((dirtyFlags & 0x400bL) != 0) {
                    if (mItemOrderListVMShowSoldOut) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                    // read itemOrderListVM.mObservable.showSoldOut ? View.VISIBLE : View.GONE
                    mItemOrderListVMShowSoldOutViewVISIBLEViewGONE = ((mItemOrderListVMShowSoldOut) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x4023L) != 0) {

                
                if (mItemOrderListVMMObservable != null) {
                    // read itemOrderListVM.mObservable.payType
                    mItemOrderListVMPayType = mItemOrderListVMMObservable.getPayType();
                }
            }
            if ((dirtyFlags & 0x4083L) != 0) {

                if (mItemOrderListVMMObservable != null) {
                    // read itemOrderListVM.mObservable.showExpireTime
                    mItemOrderListVMShowExpireTime = mItemOrderListVMMObservable.isShowExpireTime();
                }
                if ((dirtyFlags & 0x4083L) != 0) {
                    if (mItemOrderListVMShowExpireTime) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                    // read itemOrderListVM.mObservable.showExpireTime ? View.VISIBLE : View.GONE
                    mItemOrderListVMShowExpireTimeViewVISIBLEViewGONE = ((mItemOrderListVMShowExpireTime) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x5003L) != 0) {

                
                if (mItemOrderListVMMObservable != null) {
                    // read itemOrderListVM.mObservable.enable
                    mItemOrderListVMEnable = mItemOrderListVMMObservable.isEnable();
                }
            }
        }
        // The root's click listener is applied only when the view model is replaced or everything
        // is invalidated; field changes cannot alter it.
        if ((dirtyFlags & 0x4002L) != 0) {

            this.root.setOnClickListener(itemOrderListVMOnClickAndroidViewViewOnClickListener);
        }
        // The visibility computed from showSoldOut is applied to mboundView2, the view that has no
        // public field.
        if ((dirtyFlags & 0x400bL) != 0) {

            this.mboundView2.setVisibility(mItemOrderListVMShowSoldOutViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4013L) != 0) {

            TextViewBindingAdapter.setText(this.name, mItemOrderListVMName);
        }
        if ((dirtyFlags & 0x4023L) != 0) {

            TextViewBindingAdapter.setText(this.payType, mItemOrderListVMPayType);
        }
        // The helper receives the view model's fragment, the URL and the request options together;
        // all three are null when no view model is set.
        if ((dirtyFlags & 0x4007L) != 0) {

            com.obnotia.helper.DataBindingHelper.loadFixImage(this.picture, mItemOrderListVMMFragment, mItemOrderListVMMainUrl, mItemOrderListVMOptions);
        }
        if ((dirtyFlags & 0x4803L) != 0) {

            TextViewBindingAdapter.setText(this.price, mItemOrderListVMMonthPrice);
        }
        // The enable flag sets statePay's enabled state, its selected state and its clickability.
        // The same OnClickListenerImpl serves both this view and the root.
        if ((dirtyFlags & 0x5003L) != 0) {

            this.statePay.setEnabled(mItemOrderListVMEnable);
            com.obnotia.helper.DataBindingHelper.setSelected(this.statePay, mItemOrderListVMEnable);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.statePay, itemOrderListVMOnClickAndroidViewViewOnClickListener, mItemOrderListVMEnable);
        }
        // statePay also gets its text here, from statusText, under a separate bit (0x2000), so
        // text and enabled state refresh independently.
        if ((dirtyFlags & 0x6003L) != 0) {

            TextViewBindingAdapter.setText(this.statePay, mItemOrderListVMStatusText);
        }
        if ((dirtyFlags & 0x4203L) != 0) {

            TextViewBindingAdapter.setText(this.status, mItemOrderListVMStatus);
        }
        // status shows the status string, while its enabled state follows refundEnable rather than
        // the text.
        if ((dirtyFlags & 0x4403L) != 0) {

            this.status.setEnabled(mItemOrderListVMRefundEnable);
        }
        if ((dirtyFlags & 0x4043L) != 0) {

            TextViewBindingAdapter.setText(this.timeIn, mItemOrderListVMCheckInTime);
        }
        // timeOut's visibility follows showExpireTime, and its text follows checkOutTime in the
        // next step.
        if ((dirtyFlags & 0x4083L) != 0) {

            this.timeOut.setVisibility(mItemOrderListVMShowExpireTimeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4103L) != 0) {

            TextViewBindingAdapter.setText(this.timeOut, mItemOrderListVMCheckOutTime);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are sent to; it is replaced on each pass that recomputes the
         * listener.
         */
        private com.obnotia.viewmodel.item.ItemOrderListVM value;
        /**
         * Returns null for a null view model, so the views receive a null listener instead of one
         * with no target.
         */
        public OnClickListenerImpl setValue(com.obnotia.viewmodel.item.ItemOrderListVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    @NonNull
    public static ItemFItemMonthOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFItemMonthOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemFItemMonthOrderBinding)android.databinding.DataBindingUtil
            .<ItemFItemMonthOrderBinding>inflate(inflater, com.obnotia.R.layout.item_f_item_month_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFItemMonthOrderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFItemMonthOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then wrapped through bind.
        return bind(inflater.inflate(com.obnotia.R.layout.item_f_item_month_order, null, false), bindingComponent);
    }
    @NonNull
    public static ItemFItemMonthOrderBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFItemMonthOrderBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying the layout's tag is accepted; any other view throws a
        // RuntimeException showing its actual tag.
        if (!"layout/item_f_item_month_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFItemMonthOrderBinding(bindingComponent, view);
    }
}
