/*
 * Binds an order-booking form layout to an `OrderBookVM`, copying fields of its `liveData` into
 * text views and visibilities, and writing text typed into three `EditText`s back through the
 * `liveData` setters. Change notifications from `liveData` set bits in `mDirtyFlags` through
 * `onChangeOrderBookVMLiveData`, and `setOrderBookVM` sets bit 0x2. `executeBindings` takes and
 * clears those bits under the lock, re-registers the current `liveData` as observed object 0, and
 * refreshes only the views whose bit masks match. The constructor maps the views, then
 * `invalidateAll` sets 0x1000, which matches every mask, so the first pass fills every view and
 * attaches the text watchers.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.Space;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.mvvm.model.fragment.OrderBookModel;
import com.obnotia.viewmodel.activity.OrderBookVM;

public class IncludeOrderBookContentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the R.id of each view that has no binding expression to its slot in the `bindings`
     * array; the static block fills it with slots 11 and 12.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView cancelPolicy;
    @NonNull
    public final TextView cancelPolicyTitle;
    @NonNull
    public final TextView checkTimeChoose;
    @NonNull
    public final TextView chooseContact;
    @NonNull
    public final View colorView;
    @NonNull
    public final EditText editText;
    /**
     * Cached click listener, created once and reused on every rebind; `setValue` only retargets it
     * at the current view model.
     */
    private OnClickListenerImpl mOrderBookVMOnClickAndroidViewViewOnClickListener;
    /**
     * Starts with all bits set, but the constructor's `invalidateAll` overwrites it. Bit 0x1 means
     * the whole `liveData` object changed, 0x2 means the view model changed, 0x4 through 0x800
     * each mean one `liveData` property changed, and 0x1000 means a full refresh.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final Space mboundView10;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final EditText mboundView5;
    @NonNull
    private final EditText mboundView7;
    @NonNull
    private final CardView mboundView8;
    @Nullable
    private OrderBookVM mOrderBookVM;

    /**
     * Runs when the text watcher on `editText` reports a change and pushes the new text into
     * `liveData.setMobile`. If the view model or its `liveData` is null, the edit is dropped.
     * `mOrderBookVM` is read at each change, so the listener follows a later `setOrderBookVM`.
     */
    private android.databinding.InverseBindingListener editTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.liveData.mobile
            //         is viewModel.liveData.setMobile((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel.liveData
            com.obnotia.mvvm.model.fragment.OrderBookModel.LiveData viewModelLiveData = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            OrderBookVM viewModel = mOrderBookVM;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLiveData = viewModel.liveData;

                boolean viewModelLiveDataJavaLangObjectNull = false;
                viewModelLiveDataJavaLangObjectNull = (viewModelLiveData) != (null);
                if (viewModelLiveDataJavaLangObjectNull) {




                    viewModelLiveData.setMobile(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same reverse path for `mboundView5`, writing the typed text through `liveData.setName`;
     * nothing is written while the view model or `liveData` is null.
     */
    private android.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.liveData.name
            //         is viewModel.liveData.setName((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // viewModel.liveData
            com.obnotia.mvvm.model.fragment.OrderBookModel.LiveData viewModelLiveData = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            OrderBookVM viewModel = mOrderBookVM;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLiveData = viewModel.liveData;

                boolean viewModelLiveDataJavaLangObjectNull = false;
                viewModelLiveDataJavaLangObjectNull = (viewModelLiveData) != (null);
                if (viewModelLiveDataJavaLangObjectNull) {




                    viewModelLiveData.setName(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same reverse path for `mboundView7`, writing the typed text through
     * `liveData.setSpecRequired`, with the same null guards.
     */
    private android.databinding.InverseBindingListener mboundView7androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.liveData.specRequired
            //         is viewModel.liveData.setSpecRequired((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView7);
            // localize variables for thread safety
            // viewModel.liveData != null
            boolean viewModelLiveDataJavaLangObjectNull = false;
            // viewModel.liveData
            com.obnotia.mvvm.model.fragment.OrderBookModel.LiveData viewModelLiveData1 = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            OrderBookVM viewModel = mOrderBookVM;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLiveData1 = viewModel.liveData;

                viewModelLiveDataJavaLangObjectNull = (viewModelLiveData1) != (null);
                if (viewModelLiveDataJavaLangObjectNull) {




                    viewModelLiveData1.setSpecRequired(((String) (callbackArg_0)));
                }
            }
        }
    };

    static {
        // No included sub-layouts, so `mapBindings` gets null for them.
        sIncludes = null;
        // The two id-only views take slots 11 and 12 after the tagged views 0–10, giving the 13
        // slots the constructor asks for.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancel_policy_title, 11);
        sViewsWithIds.put(R.id.color_view, 12);
    }

    public IncludeOrderBookContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observable objects this binding watches: only
        // `liveData`, as local field 0.
        super(bindingComponent, root, 1);
        // Walks the view tree once and fills 13 slots, indexed by the numbers in each view's
        // binding tag or by `sViewsWithIds`.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.cancelPolicy = (TextView) bindings[9];
        // Each view driven by an expression has its layout tag cleared after it is found;
        // `cancelPolicyTitle` and `colorView` were found by id and are left as they are.
        this.cancelPolicy.setTag(null);
        this.cancelPolicyTitle = (TextView) bindings[11];
        this.checkTimeChoose = (TextView) bindings[3];
        this.checkTimeChoose.setTag(null);
        this.chooseContact = (TextView) bindings[4];
        this.chooseContact.setTag(null);
        this.colorView = (View) bindings[12];
        this.editText = (EditText) bindings[6];
        this.editText.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (Space) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (CardView) bindings[8];
        this.mboundView8.setTag(null);
        // Ties the root view to this binding so it can be found again from the view.
        setRootTag(root);
        // Schedules the first full pass, which also attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x1000 alone is enough because every refresh mask in
            // `executeBindings` contains it.
            mDirtyFlags = 0x1000L;
        }
        // Schedules `executeBindings` instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including bits set since the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 120: orderBookVM variable id
        if (120 == variableId) {
            setOrderBookVM((OrderBookVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOrderBookVM(@Nullable OrderBookVM OrderBookVM) {
        this.mOrderBookVM = OrderBookVM;
        synchronized (this) {
            // Bit 0x2 is in every refresh mask except the watcher-only 0x1000 check, so a new view
            // model re-reads every value and rebinds the click listener.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that its `orderBookVM` property changed, then schedules
        // a rebind.
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Nullable
    public OrderBookVM getOrderBookVM() {
        return mOrderBookVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the `liveData` registered by `updateRegistration(0, …)` in
        // `executeBindings`; any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeOrderBookVMLiveData((OrderBookModel.LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeOrderBookVMLiveData(OrderBookModel.LiveData OrderBookVMLiveData, int fieldId) {
        // A field id of 0 means the whole object reported a change. Bit 0x1 appears in every
        // property mask, though not in the click-listener mask 0x1002 or the watcher mask 0x1000,
        // so every value is re-read.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // duration
        else if (fieldId == 40) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // canCheckInNow
        else if (fieldId == 10) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // canCheckInNowVisible
        else if (fieldId == 11) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // checkInTime
        else if (fieldId == 15) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // name
        else if (fieldId == 111) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // mobile
        else if (fieldId == 106) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // specRequired
        else if (fieldId == 176) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // cancelVisibility
        else if (fieldId == 14) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // cancelPolicy
        else if (fieldId == 12) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // loginVisibility
        else if (fieldId == 93) {
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // Unknown property ids return false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a change arriving mid-pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderBookVM orderBookVM = mOrderBookVM;
        int cancelVisibilityViewVISIBLEViewGONE = 0;
        int loginVisibilityLiveData = 0;
        int canCheckInNowVisibleLiveData = 0;
        String cancelPolicyLiveData = null;
        OnClickListenerImpl orderBookVMOnClickListener = null;
        String checkInTimeLiveData = null;
        String mobileLiveData = null;
        String durationLiveData = null;
        String canCheckInNowLiveData = null;
        String nameLiveData = null;
        String specRequiredLiveData = null;

        // 0x1fff covers bits 0x1 through 0x1000; with none of them set, every value keeps its null
        // or 0 default.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // The listener is set up only when there is a view model; otherwise
            // `orderBookVMOnClickListener` stays null and the listeners are cleared further down.
            if ((dirtyFlags & 0x1002L) != 0 && orderBookVM != null) {
                OnClickListenerImpl listener;
                if (mOrderBookVMOnClickAndroidViewViewOnClickListener == null) {
                    listener = new OnClickListenerImpl();
                    mOrderBookVMOnClickAndroidViewViewOnClickListener = listener;
                } else {
                    listener = mOrderBookVMOnClickAndroidViewViewOnClickListener;
                }
                orderBookVMOnClickListener = listener.setValue(orderBookVM);
            }
            // read orderBookVM.liveData
            OrderBookModel.LiveData orderBookVMLiveData = orderBookVM != null ? orderBookVM.liveData : null;
            this.updateRegistration(0, orderBookVMLiveData);
            // Each mask is full refresh plus the property's bit, the view-model bit and the
            // whole-object bit: 0x1007 = 0x1000|0x4|0x2|0x1. A `duration` change leaves flags 0x4,
            // and 0x4 & 0x1007 is nonzero, so duration is read and `mboundView1` updated.
            durationLiveData = (dirtyFlags & 0x1007L) != 0 && orderBookVMLiveData != null ? orderBookVMLiveData.getDuration() : null;
            checkInTimeLiveData = (dirtyFlags & 0x1023L) != 0 && orderBookVMLiveData != null ? orderBookVMLiveData.getCheckInTime() : null;
            mobileLiveData = (dirtyFlags & 0x1083L) != 0 && orderBookVMLiveData != null ? orderBookVMLiveData.getMobile() : null;
            specRequiredLiveData = (dirtyFlags & 0x1103L) != 0 && orderBookVMLiveData != null ? orderBookVMLiveData.getSpecRequired() : null;
            // With a null `liveData`, the int visibilities fall back to 0, which is
            // `View.VISIBLE`.
            loginVisibilityLiveData = (dirtyFlags & 0x1803L) != 0 && orderBookVMLiveData != null ? orderBookVMLiveData.getLoginVisibility() : 0;
            canCheckInNowVisibleLiveData = (dirtyFlags & 0x1013L) != 0 && orderBookVMLiveData != null ? orderBookVMLiveData.getCanCheckInNowVisible() : 0;
            nameLiveData = (dirtyFlags & 0x1043L) != 0 && orderBookVMLiveData != null ? orderBookVMLiveData.getName() : null;
            cancelPolicyLiveData = (dirtyFlags & 0x1403L) != 0 && orderBookVMLiveData != null ? orderBookVMLiveData.getCancelPolicy() : null;
            // 0x1203 covers the `cancelVisibility` bit 0x200. A null `liveData` reads as false,
            // which maps to `View.GONE`.
            if ((dirtyFlags & 0x1203L) != 0) {
                boolean cancelVisibility = orderBookVMLiveData != null ? orderBookVMLiveData.isCancelVisibility() : false;
                dirtyFlags = cancelVisibility ? dirtyFlags | 0x4000L : dirtyFlags | 0x2000L;
                // read isCancelVisibility() ? View.VISIBLE : View.GONE
                cancelVisibilityViewVISIBLEViewGONE = cancelVisibility ? View.VISIBLE : View.GONE;
            }
            // 0x100b = 0x1000|0x8|0x2|0x1, where 0x8 is the `canCheckInNow` bit.
            canCheckInNowLiveData = (dirtyFlags & 0x100bL) != 0 && orderBookVMLiveData != null ? orderBookVMLiveData.getCanCheckInNow() : null;
        }
        if ((dirtyFlags & 0x1403L) != 0) {
            TextViewBindingAdapter.setText(this.cancelPolicy, cancelPolicyLiveData);
        }
        // Both views share the single listener; it is null when there is no view model, which
        // removes click handling.
        if ((dirtyFlags & 0x1002L) != 0) {
            this.checkTimeChoose.setOnClickListener(orderBookVMOnClickListener);
            this.chooseContact.setOnClickListener(orderBookVMOnClickListener);
        }
        if ((dirtyFlags & 0x1023L) != 0) {
            TextViewBindingAdapter.setText(this.checkTimeChoose, checkInTimeLiveData);
        }
        if ((dirtyFlags & 0x1083L) != 0) {
            TextViewBindingAdapter.setText(this.editText, mobileLiveData);
        }
        // The watchers are attached only on a full refresh. Because the reverse listeners look up
        // `mOrderBookVM` themselves, a later view-model change does not need them re-attached.
        if ((dirtyFlags & 0x1000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView7, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1007L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, durationLiveData);
        }
        if ((dirtyFlags & 0x1803L) != 0) {
            // The `Space` takes `loginVisibility` directly as a `View` visibility constant.
            this.mboundView10.setVisibility(loginVisibilityLiveData);
        }
        if ((dirtyFlags & 0x100bL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, canCheckInNowLiveData);
        }
        if ((dirtyFlags & 0x1013L) != 0) {
            // `mboundView2` gets its text from mask 0x100b and its visibility from 0x1013, so the
            // two can refresh independently.
            this.mboundView2.setVisibility(canCheckInNowVisibleLiveData);
        }
        if ((dirtyFlags & 0x1043L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, nameLiveData);
        }
        if ((dirtyFlags & 0x1103L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, specRequiredLiveData);
        }
        if ((dirtyFlags & 0x1203L) != 0) {
            // The `CardView` is shown or hidden from `cancelVisibility`, using the value worked
            // out above.
            this.mboundView8.setVisibility(cancelVisibilityViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static IncludeOrderBookContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeOrderBookContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (IncludeOrderBookContentBinding)DataBindingUtil.<IncludeOrderBookContentBinding>inflate(inflater, com.obnotia.R.layout.include_order_book_content, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeOrderBookContentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeOrderBookContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the view to `bind`, which checks its tag.
        return bind(inflater.inflate(com.obnotia.R.layout.include_order_book_content, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeOrderBookContentBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeOrderBookContentBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view throws.
        if (!"layout/include_order_book_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeOrderBookContentBinding(bindingComponent, view);
    }

    /**
     * Forwards clicks on the bound views to `OrderBookVM.onClick` with the clicked view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private OrderBookVM value;
        @Override
        public void onClick(android.view.View arg0) {
            // `value` is non-null whenever this listener is attached, because `setValue(null)`
            // returns null and the views then get no listener.
            this.value.onClick(arg0); 
        }

        public OnClickListenerImpl setValue(OrderBookVM value) {
            this.value = value;
            // Returning null for a null view model lets the caller pass the result straight to
            // `setOnClickListener`.
            return value == null ? null : this;
        }
    }

}
