/*
 * Binds the refund-result layout to a RefundViewModel, filling three text views (order id, create
 * time, check-in time) from its DataObservable. It follows the same cycle as the pay-result
 * binding. The setter and observable callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears those bits under the lock and updates only the views whose
 * masks match. The field ids 121, 25 and 15 select the same three properties here as in the
 * pay-result binding.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.viewmodel.activity.RefundViewModel;

public class IncludeOrderRefundResultContentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.info, 4);
        sViewsWithIds.put(R.id.order_id, 5);
        sViewsWithIds.put(R.id.order_time_order, 6);
        sViewsWithIds.put(R.id.order_time_in, 7);
    }
    // views
    @NonNull
    public final TextView contentOrderId;
    @NonNull
    public final TextView info;
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final TextView orderId;
    @NonNull
    public final TextView orderTimeIn;
    @NonNull
    public final TextView orderTimeOrder;
    // variables
    @Nullable
    private RefundViewModel mRefundViewModel;
    /**
     * Bit 0x1 is a whole-observable change, 0x2 a new model, 0x4, 0x8 and 0x10 the order id,
     * create time and check-in time, and 0x20 a full invalidate. The starting -1 is replaced by
     * 0x20 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public IncludeOrderRefundResultContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Eight slots (0 to 7). The 1 passed to super reserves observable registration slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.contentOrderId = (TextView) bindings[1];
        // Clears the binding tag that located this view. The id-found views info, orderId,
        // orderTimeIn and orderTimeOrder are left alone.
        this.contentOrderId.setTag(null);
        this.info = (TextView) bindings[4];
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.orderId = (TextView) bindings[5];
        this.orderTimeIn = (TextView) bindings[7];
        this.orderTimeOrder = (TextView) bindings[6];
        setRootTag(root);
        // Schedules the first full bind, so the three texts start as null until a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in all three view masks, so this single bit refreshes everything.
                mDirtyFlags = 0x20L;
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
        // Only id 143 is accepted; any other id returns false and leaves the binding unchanged.
        boolean variableSet = true;
        // 143: variable id of refundViewModel
        if (143 == variableId) {
            setRefundViewModel((RefundViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRefundViewModel(@Nullable RefundViewModel refundViewModel) {
        this.mRefundViewModel = refundViewModel;
        synchronized(this) {
            // 0x2 appears in every mask, so a new or null model refreshes all three texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }
    @Nullable
    public RefundViewModel getRefundViewModel() {
        return mRefundViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only registration slot 0 exists, so other local ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeRefundViewModelMObservable((RefundViewModel.DataObservable) object, fieldId);
        }
        return false;
    }
    /**
     * Maps property ids to bits: 0 sets 0x1 for all, and 121, 25 and 15 set 0x4, 0x8 and 0x10. Any
     * other id returns false and schedules nothing.
     */
    private boolean onChangeRefundViewModelMObservable(RefundViewModel.DataObservable MObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 121) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps a change that arrives mid-pass, because it sets new
            // bits that trigger another pass.
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringOrderId = null;
        com.obnotia.viewmodel.activity.RefundViewModel refundViewModel = mRefundViewModel;
        RefundViewModel.DataObservable refundViewModelMObservable = null;
        java.lang.String javaLangStringCreateTime = null;
        java.lang.String javaLangStringCheckInTime = null;

        // 0x3f covers bits 0x1 to 0x20, so any pending change re-registers the observable.
        if ((dirtyFlags & 0x3fL) != 0) {
            if (refundViewModel != null) {
                refundViewModelMObservable = refundViewModel.mObservable;
            }
            // Moves the slot-0 listener to the current observable; a null model leaves nothing
            // observed.
            updateRegistration(0, refundViewModelMObservable);

            // 0x2b is 0x20 | 0x8 | 0x2 | 0x1. A create-time change (field id 25, bit 0x8) alone
            // reaches this read and mboundView2, not the other two texts.
            if ((dirtyFlags & 0x2bL) != 0) {
                if (refundViewModelMObservable != null) {
                    javaLangStringCreateTime = refundViewModelMObservable.getCreateTime();
                }
            }
            if ((dirtyFlags & 0x27L) != 0) {
                if (refundViewModelMObservable != null) {
                    javaLangStringOrderId = refundViewModelMObservable.getOrderId();
                }
            }
            if ((dirtyFlags & 0x33L) != 0) {
                if (refundViewModelMObservable != null) {
                    javaLangStringCheckInTime = refundViewModelMObservable.getCheckInTime();
                }
            }
        }
        // For example, if only field id 121 fires, flags are 0x4, which matches 0x27 alone, so
        // only contentOrderId is rewritten.
        if ((dirtyFlags & 0x27L) != 0) {
            TextViewBindingAdapter.setText(this.contentOrderId, javaLangStringOrderId);
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, javaLangStringCreateTime);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, javaLangStringCheckInTime);
        }
    }

    @NonNull
    public static IncludeOrderRefundResultContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeOrderRefundResultContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<IncludeOrderRefundResultContentBinding>inflate(inflater, com.obnotia.R.layout.include_order_refund_result_content, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeOrderRefundResultContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeOrderRefundResultContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.obnotia.R.layout.include_order_refund_result_content, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeOrderRefundResultContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeOrderRefundResultContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's root tag, including a null tag, with a
        // RuntimeException.
        if (!"layout/include_order_refund_result_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeOrderRefundResultContentBinding(bindingComponent, view);
    }
}
