/*
 * Binds the fragment_order_book layout to an OrderBookVM. The constructor collects eleven binding
 * slots, two of them included layouts, and every setter or change callback marks bits in
 * mDirtyFlags under the object's lock. executeBindings snapshots and clears those bits and reads
 * only the affected values from the view model's liveData object. It then writes one visibility,
 * four texts and a shared click listener before running the included bindings. Bit 512 appears in
 * every mask, so invalidateAll refreshes everything.
 */
package com.obnotia.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.mvvm.model.fragment.OrderBookModel;
import com.obnotia.viewmodel.activity.OrderBookVM;

public class FragmentOrderBookBinding extends ViewDataBinding {
    @NonNull
    public final TextView login;
    @NonNull
    public final TextView payNow;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final IncludeOrderBookContentBinding contentLayout;
    @NonNull
    private final CoordinatorLayout mboundView1;
    /**
     * Created on first need and reused; setValue only swaps the target view model.
     */
    private OnClickListenerImpl mOrderBookVMOnClickAndroidViewViewOnClickListener;
    /**
     * Pending-change bits: 1 and 2 for the includes, 4 for liveData, 8 for a new OrderBookVM, 16
     * login visibility, 32 discount text, 64 pay key text, 128 actual pay text, 256 pay-now text,
     * 512 full refresh.
     */
    private long mDirtyFlags;
    @Nullable
    private OrderBookVM mOrderBookVM;
    /**
     * Filled from slot 0; inside the constructor the View parameter of the same name hides this
     * field.
     */
    @NonNull
    public final LinearLayout root;
    @Nullable
    public final IncludeOrderBookTopBinding topLayout;
    /**
     * Shares the view model's click listener with login and payNow.
     */
    @NonNull
    public final LinearLayout feeDetailLayout;
    /**
     * Takes getLoginVisibility's int unchanged as its visibility.
     */
    @NonNull
    private final FrameLayout mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;

    static {
        // Eleven slots: 0 root, 1 CoordinatorLayout, 2 FrameLayout, 3 text, 4 login, 5 fee detail
        // row, 6 and 7 texts, 8 payNow, 9 and 10 the includes.
        sIncludes = new IncludedLayouts(11);
        // Both includes sit inside slot 1 and fill slots 9 and 10 in the listed order.
        sIncludes.setIncludes(1, new String[]{"include_order_book_top", "include_order_book_content"}, new int[]{9, 10}, new int[]{R.layout.include_order_book_top, R.layout.include_order_book_content});
        sViewsWithIds = null;
    }

    public FragmentOrderBookBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 observable slots, matching local field ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        // All bits set until invalidateAll narrows them to 512; the first pass refreshes
        // everything either way.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.contentLayout = (IncludeOrderBookContentBinding) bindings[10];
        setContainedBinding(this.contentLayout);
        this.feeDetailLayout = (LinearLayout) bindings[5];
        this.feeDetailLayout.setTag(null);
        this.login = (TextView) bindings[4];
        this.login.setTag(null);
        this.mboundView1 = (CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.payNow = (TextView) bindings[8];
        this.payNow.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.topLayout = (IncludeOrderBookTopBinding) bindings[9];
        setContainedBinding(this.topLayout);
        // Here root is the View parameter, not the LinearLayout field, because the parameter hides
        // the field.
        setRootTag(root);
        // Schedules the first bind so the views get their values without waiting for a setter.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 512 is in every mask, so the next pass recomputes all values.
            this.mDirtyFlags = 512;
        }
        // The includes hold their own flags and are invalidated separately.
        this.topLayout.invalidateAll();
        this.contentLayout.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts, since executeBindings runs them.
        if (this.topLayout.hasPendingBindings()) {
            return true;
        }
        if (this.contentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is topLayout, 1 contentLayout and 2 the liveData object; true asks for a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeTopLayout((IncludeOrderBookTopBinding) object, fieldId);
            case 1:
                return onChangeContentLayout((IncludeOrderBookContentBinding) object, fieldId);
            case 2:
                return onChangeOrderBookVMLiveData((OrderBookModel.LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTopLayout(IncludeOrderBookTopBinding TopLayout, int fieldId) {
        // Only the whole-object id 0 marks bit 1; other ids return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeContentLayout(IncludeOrderBookContentBinding ContentLayout, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    // fieldId values are the generated ids of the live data's bindable properties
    private boolean onChangeOrderBookVMLiveData(OrderBookModel.LiveData OrderBookVMLiveData, int fieldId) {
        // Id 0 sets bit 4, which every mask that reads liveData includes, so the visibility and
        // all four texts are reread.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 93) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 34) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 126) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == 127) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        String actualPayJavaLangStringLiveDataGetActualPay;
        String disCountInfoJavaLangStringLiveDataGetDisCountInfo;
        String payKeyJavaLangStringLiveDataGetPayKey;
        int loginVisibilityLiveDataGetLoginVisibility;
        String payNowJavaLangStringLiveDataGetPayNow;
        OnClickListenerImpl orderBookVMOnClickListener;
        // Snapshot and clear in one locked step, so changes arriving mid-pass set bits for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String payNowJavaLangStringLiveDataGetPayNow2 = null;
        OrderBookVM orderBookVM = this.mOrderBookVM;
        String disCountInfoJavaLangStringLiveDataGetDisCountInfo2 = null;
        String payKeyJavaLangStringLiveDataGetPayKey2 = null;
        String actualPayJavaLangStringLiveDataGetActualPay2 = null;
        OrderBookModel.LiveData orderBookVMLiveData = null;
        int loginVisibilityLiveDataGetLoginVisibility2 = 0;
        // 1020 is the union of bits 4 through 512, and each later test uses a subset of it; when
        // none is set, the else defaults apply and no view is touched.
        if ((dirtyFlags & 1020) != 0) {
            // 520 is bit 8 or 512: the listener is rebuilt only on a new view model or a full
            // refresh, and it is null without one.
            if ((dirtyFlags & 520) != 0 && orderBookVM != null) {
                if (this.mOrderBookVMOnClickAndroidViewViewOnClickListener == null) {
                    this.mOrderBookVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                orderBookVMOnClickListener = this.mOrderBookVMOnClickAndroidViewViewOnClickListener.setValue(orderBookVM);
            } else {
                orderBookVMOnClickListener = null;
            }
            if (orderBookVM != null) {
                orderBookVMLiveData = orderBookVM.liveData;
            }
            // Moves the slot 2 listener to the current liveData, or drops it when absent, so
            // property changes reach onChangeOrderBookVMLiveData.
            updateRegistration(2, orderBookVMLiveData);
            if ((dirtyFlags & 652) != 0 && orderBookVMLiveData != null) {
                actualPayJavaLangStringLiveDataGetActualPay2 = orderBookVMLiveData.getActualPay();
            }
            if ((dirtyFlags & 588) != 0 && orderBookVMLiveData != null) {
                payKeyJavaLangStringLiveDataGetPayKey2 = orderBookVMLiveData.getPayKey();
            }
            // Example: a login-visibility change sets only bit 16; 16 & 540 is nonzero while 652,
            // 588, 780 and 556 each give 0, so only this getter runs and only mboundView2 is
            // updated.
            if ((dirtyFlags & 540) != 0) {
                if (orderBookVMLiveData != null) {
                    // Stays 0 without liveData, which setVisibility treats as View.VISIBLE.
                    loginVisibilityLiveDataGetLoginVisibility2 = orderBookVMLiveData.getLoginVisibility();
                }
            }
            if ((dirtyFlags & 780) != 0 && orderBookVMLiveData != null) {
                payNowJavaLangStringLiveDataGetPayNow2 = orderBookVMLiveData.getPayNow();
            }
            if ((dirtyFlags & 556) != 0 && orderBookVMLiveData != null) {
                disCountInfoJavaLangStringLiveDataGetDisCountInfo2 = orderBookVMLiveData.getDisCountInfo();
            }
            loginVisibilityLiveDataGetLoginVisibility = loginVisibilityLiveDataGetLoginVisibility2;
            payNowJavaLangStringLiveDataGetPayNow = payNowJavaLangStringLiveDataGetPayNow2;
            payKeyJavaLangStringLiveDataGetPayKey = payKeyJavaLangStringLiveDataGetPayKey2;
            actualPayJavaLangStringLiveDataGetActualPay = actualPayJavaLangStringLiveDataGetActualPay2;
            disCountInfoJavaLangStringLiveDataGetDisCountInfo = disCountInfoJavaLangStringLiveDataGetDisCountInfo2;
        } else {
            orderBookVMOnClickListener = null;
            payNowJavaLangStringLiveDataGetPayNow = null;
            disCountInfoJavaLangStringLiveDataGetDisCountInfo = null;
            payKeyJavaLangStringLiveDataGetPayKey = null;
            actualPayJavaLangStringLiveDataGetActualPay = null;
            loginVisibilityLiveDataGetLoginVisibility = 0;
        }
        // The includes and all three clickable views are updated together, only on a new view
        // model or a full refresh.
        if ((dirtyFlags & 520) != 0) {
            this.contentLayout.setOrderBookVM(orderBookVM);
            this.feeDetailLayout.setOnClickListener(orderBookVMOnClickListener);
            this.login.setOnClickListener(orderBookVMOnClickListener);
            this.payNow.setOnClickListener(orderBookVMOnClickListener);
            this.topLayout.setOrderBookVM(orderBookVM);
        }
        if ((dirtyFlags & 540) != 0) {
            this.mboundView2.setVisibility(loginVisibilityLiveDataGetLoginVisibility);
        }
        if ((dirtyFlags & 556) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, disCountInfoJavaLangStringLiveDataGetDisCountInfo);
        }
        if ((dirtyFlags & 588) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, payKeyJavaLangStringLiveDataGetPayKey);
        }
        if ((dirtyFlags & 652) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, actualPayJavaLangStringLiveDataGetActualPay);
        }
        if ((dirtyFlags & 780) != 0) {
            TextViewBindingAdapter.setText(this.payNow, payNowJavaLangStringLiveDataGetPayNow);
        }
        // Included bindings run after the view model has been passed to them above.
        executeBindingsOn(this.topLayout);
        executeBindingsOn(this.contentLayout);
    }

    @NonNull
    public static FragmentOrderBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root only if attachToRoot is true.
        return (FragmentOrderBookBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_order_book, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentOrderBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.fragment_order_book, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentOrderBookBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderBookBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other root tag, null included, ends in a RuntimeException.
        if ("layout/fragment_order_book_0".equals(view.getTag())) {
            return new FragmentOrderBookBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 120 is taken, as the view model; other ids return false.
        if (120 != variableId) {
            return false;
        }
        setOrderBookVM((OrderBookVM) variable);
        return true;
    }

    public void setOrderBookVM(@Nullable OrderBookVM OrderBookVM) {
        this.mOrderBookVM = OrderBookVM;
        synchronized (this) {
            // Bit 8 is in every mask, so a new view model refreshes all bound values.
            this.mDirtyFlags |= 8;
        }
        // Tells property listeners that id 120 changed, then schedules executeBindings.
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Nullable
    public OrderBookVM getOrderBookVM() {
        return this.mOrderBookVM;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so both includes follow the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.topLayout.setLifecycleOwner(lifecycleOwner);
        this.contentLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * One instance serves feeDetailLayout, login and payNow; the view model's onClick gets the
     * clicked view to tell them apart.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private OrderBookVM value;

        public OnClickListenerImpl setValue(OrderBookVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Attached only while value is non-null, since setValue returns null otherwise.
            this.value.onClick(view);
        }
    }
}
