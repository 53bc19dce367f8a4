/*
 * Binds an order book info popup layout to an OrderBookInfoPopVm. The constructor maps eight views
 * out of the inflated root. The setter, setVariable and the observable change callbacks each set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under
 * the object lock, calls only the liveData getters whose bits are set, and writes the results into
 * the matching views' text, visibility or click listener. The static inflate and bind methods are
 * the entry points, and bind checks the root's layout tag before the constructor runs.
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
import com.obnotia.viewmodel.popupwindow.OrderBookInfoPopVm;

public class PopupWindowOrderBookInfoBinding extends ViewDataBinding {
    /**
     * Both null, so mapBindings gets neither included layouts nor an extra id table for this
     * layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root at index 0 of the bindings array; it only has its tag cleared and is never updated in
     * executeBindings.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Index 1; its click listener is rebuilt only when flag 0x2 (model) or 0x100 (full reset) is
     * dirty.
     */
    @NonNull
    private final View mboundView1;
    /**
     * Index 2, shows liveData.getOrderInfo(); indexes 3 to 7 below take deposit,
     * liveFeeLayoutVisibility, liveFee, otherFeeVisibility and otherFee in that order.
     */
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final TextView mboundView7;
    // variables
    @Nullable
    private OrderBookInfoPopVm mOrderBookInfoPopVM;
    /**
     * Created on first need and then retargeted with setValue on later passes, so swapping the
     * model does not allocate a new listener.
     */
    private OnClickListenerImpl mOrderBookInfoPopVMOnClickAndroidViewViewOnClickListener;

    /**
     * The 1 passed to super is the count of observed local fields; only field 0, the model's
     * liveData, is registered in executeBindings. Each view's tag is cleared once mapBindings has
     * found it, setRootTag stores this binding on the root, and invalidateAll schedules the first
     * full pass.
     */
    public PopupWindowOrderBookInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x100, flag 8, which every mask in executeBindings contains, so the
     * next pass rereads every getter and updates every view. For example 0x100 & 0x183 is nonzero,
     * so otherFee is reread even with no data bit set.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set; executeBindings resets the flags to 0 at its start.
     */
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
     * Only variable id 119 is accepted and routed to the typed setter; any other id leaves the
     * binding untouched and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 119:
                setOrderBookInfoPopVM((OrderBookInfoPopVm) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Flag 0x2 is part of every mask in executeBindings, so the listener and all six liveData
     * reads run again. A null model is allowed: liveData then stays null, texts are set to null,
     * both visibilities fall to 0 (View.VISIBLE) and the click listener is removed.
     */
    public void setOrderBookInfoPopVM(@Nullable OrderBookInfoPopVm OrderBookInfoPopVM) {
        this.mOrderBookInfoPopVM = OrderBookInfoPopVM;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    @Nullable
    public OrderBookInfoPopVm getOrderBookInfoPopVM() {
        return mOrderBookInfoPopVM;
    }

    /**
     * Only local field 0, the liveData registered in executeBindings, is handled; returning true
     * makes the base class request a rebind, false ignores the notification.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeOrderBookInfoPopVMLiveData((OrderBookInfoPopVm.LiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Turns a change notification's field id into one dirty bit. Id 0 sets 0x1, which all six
     * liveData masks contain, so every value is reread. Each other listed id sets one bit from the
     * flag mapping: 26 sets 0x8, which only the 0x10b mask tests, so only the deposit text is
     * refreshed. Unlisted ids return false and cause no rebind.
     */
    private boolean onChangeOrderBookInfoPopVMLiveData(OrderBookInfoPopVm.LiveData OrderBookInfoPopVMLiveData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 122:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 26:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 91:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            case 90:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            case 124:
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            case 123:
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }

    /**
     * Flags are copied and cleared under the lock so a change arriving during the pass sets fresh
     * bits for the next pass instead of being lost. Each value's mask is its own bit plus 0x1, 0x2
     * and 0x100: otherFee uses 0x183 = 0x100 + 0x80 + 0x2 + 0x1.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderBookInfoPopVMLiveDataOtherFee = null;
        android.text.SpannableStringBuilder orderBookInfoPopVMLiveDataOrderInfo = null;
        com.obnotia.viewmodel.popupwindow.OrderBookInfoPopVm.LiveData orderBookInfoPopVMLiveData = null;
        android.text.SpannableStringBuilder orderBookInfoPopVMLiveDataDeposit = null;
        java.lang.String orderBookInfoPopVMLiveDataLiveFee = null;
        int orderBookInfoPopVMLiveDataOtherFeeVisibility = 0;
        int orderBookInfoPopVMLiveDataLiveFeeLayoutVisibility = 0;
        com.obnotia.viewmodel.popupwindow.OrderBookInfoPopVm orderBookInfoPopVM = mOrderBookInfoPopVM;

        // 0x1ff covers all nine flags, so liveData is reread and reregistered whenever anything at
        // all is dirty.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if (orderBookInfoPopVM != null) {
                // read orderBookInfoPopVM.liveData
                orderBookInfoPopVMLiveData = orderBookInfoPopVM.liveData;
            }
            // Registers liveData as local field 0 so its notifications come back through
            // onFieldChange; with a null model this passes null and nothing is observed.
            updateRegistration(0, orderBookInfoPopVMLiveData);

            if ((dirtyFlags & 0x10bL) != 0) {
                if (orderBookInfoPopVMLiveData != null) {
                    // read orderBookInfoPopVM.liveData.deposit
                    orderBookInfoPopVMLiveDataDeposit = orderBookInfoPopVMLiveData.getDeposit();
                }
            }
            if ((dirtyFlags & 0x107L) != 0) {
                if (orderBookInfoPopVMLiveData != null) {
                    // read orderBookInfoPopVM.liveData.orderInfo
                    orderBookInfoPopVMLiveDataOrderInfo = orderBookInfoPopVMLiveData.getOrderInfo();
                }
            }
            if ((dirtyFlags & 0x123L) != 0) {
                if (orderBookInfoPopVMLiveData != null) {
                    // read orderBookInfoPopVM.liveData.liveFee
                    orderBookInfoPopVMLiveDataLiveFee = orderBookInfoPopVMLiveData.getLiveFee();
                }
            }
            if ((dirtyFlags & 0x143L) != 0) {
                if (orderBookInfoPopVMLiveData != null) {
                    // read orderBookInfoPopVM.liveData.otherFeeVisibility
                    orderBookInfoPopVMLiveDataOtherFeeVisibility = orderBookInfoPopVMLiveData.getOtherFeeVisibility();
                }
            }
            if ((dirtyFlags & 0x183L) != 0) {
                if (orderBookInfoPopVMLiveData != null) {
                    // read orderBookInfoPopVM.liveData.otherFee
                    orderBookInfoPopVMLiveDataOtherFee = orderBookInfoPopVMLiveData.getOtherFee();
                }
            }
            if ((dirtyFlags & 0x113L) != 0) {
                if (orderBookInfoPopVMLiveData != null) {
                    // read orderBookInfoPopVM.liveData.liveFeeLayoutVisibility
                    orderBookInfoPopVMLiveDataLiveFeeLayoutVisibility = orderBookInfoPopVMLiveData.getLiveFeeLayoutVisibility();
                }
            }
        }
        // Depends only on the model reference, not on liveData. A null model yields a null
        // listener; otherwise the one shared OnClickListenerImpl is pointed at the current model.
        if ((dirtyFlags & 0x102L) != 0) {
            this.mboundView1.setOnClickListener(((com.obnotia.viewmodel.popupwindow.OrderBookInfoPopVm) (orderBookInfoPopVM)) == null ? (android.view.View.OnClickListener) null : (mOrderBookInfoPopVMOnClickAndroidViewViewOnClickListener == null ? (mOrderBookInfoPopVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mOrderBookInfoPopVMOnClickAndroidViewViewOnClickListener).setValue(orderBookInfoPopVM));
        }
        // Each write uses the same mask as its read, so a view is only touched in a pass that
        // actually fetched its value and never receives the unread default.
        if ((dirtyFlags & 0x107L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, orderBookInfoPopVMLiveDataOrderInfo);
        }
        if ((dirtyFlags & 0x10bL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, orderBookInfoPopVMLiveDataDeposit);
        }
        if ((dirtyFlags & 0x113L) != 0) {
            // The int from the view model goes straight to setVisibility; with no liveData it
            // stays 0, which is View.VISIBLE.
            this.mboundView4.setVisibility(orderBookInfoPopVMLiveDataLiveFeeLayoutVisibility);
        }
        if ((dirtyFlags & 0x123L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, orderBookInfoPopVMLiveDataLiveFee);
        }
        if ((dirtyFlags & 0x143L) != 0) {
            this.mboundView6.setVisibility(orderBookInfoPopVMLiveDataOtherFeeVisibility);
        }
        if ((dirtyFlags & 0x183L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, orderBookInfoPopVMLiveDataOtherFee);
        }
    }

    @NonNull
    public static PopupWindowOrderBookInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupWindowOrderBookInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding, attaching to root only if
        // attachToRoot is true.
        return (PopupWindowOrderBookInfoBinding) DataBindingUtil.inflate(inflater, R.layout.popup_window_order_book_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PopupWindowOrderBookInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupWindowOrderBookInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root view has no layout params from a container, then
        // binds it.
        return bind(inflater.inflate(R.layout.popup_window_order_book_info, null, false), bindingComponent);
    }

    @NonNull
    public static PopupWindowOrderBookInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupWindowOrderBookInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/popup_window_order_book_info_0"; any other tag, null
        // included, throws with the tag that was found.
        if (!"layout/popup_window_order_book_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopupWindowOrderBookInfoBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * The model that clicks are forwarded to; replaced on each rebind through setValue.
         */
        private com.obnotia.viewmodel.popupwindow.OrderBookInfoPopVm value;

        /**
         * Returns null for a null model, so the result can be handed straight to
         * setOnClickListener and clears the listener in that case.
         */
        public OnClickListenerImpl setValue(com.obnotia.viewmodel.popupwindow.OrderBookInfoPopVm value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the model's onClick.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderBookInfoPopVM.liveData
        flag 1 (0x2L): orderBookInfoPopVM
        flag 2 (0x4L): orderBookInfoPopVM.liveData.orderInfo
        flag 3 (0x8L): orderBookInfoPopVM.liveData.deposit
        flag 4 (0x10L): orderBookInfoPopVM.liveData.liveFeeLayoutVisibility
        flag 5 (0x20L): orderBookInfoPopVM.liveData.liveFee
        flag 6 (0x40L): orderBookInfoPopVM.liveData.otherFeeVisibility
        flag 7 (0x80L): orderBookInfoPopVM.liveData.otherFee
        flag 8 (0x100L): null
    flag mapping end*/
}
