/*
 * Binds the refund screen layout to a RefundViewModel; the layout embeds a top section and a
 * result-content section from two included layouts. Setting the model raises a dirty bit and
 * requests a rebind. executeBindings then wires the contact card's click to the model's onClick
 * and hands the same model to both included bindings. Invalidation, pending-binding checks and
 * lifecycle-owner changes are forwarded to the two child bindings. Every executeBindings pass also
 * runs theirs, so the children bind in step with this binding.
 */
package com.obnotia.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obnotia.R;
import com.obnotia.viewmodel.activity.RefundViewModel;

public class ActivityRefundBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // Sized for all 5 binding slots. The view in slot 1 holds two include tags that map, in
        // order, to slots 3 and 4 and to the layouts listed beside them.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"include_order_refund_top", "include_order_refund_result_content"}, new int[]{3, 4}, new int[]{com.obnotia.R.layout.include_order_refund_top, com.obnotia.R.layout.include_order_refund_result_content});
    }

    @NonNull
    public final CardView contact;
    @Nullable
    public final IncludeOrderRefundResultContentBinding contentLayout;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final CoordinatorLayout mboundView1;
    private OnClickListenerImpl mRefundViewModelOnClickAndroidViewViewOnClickListener;
    @Nullable
    private RefundViewModel mRefundViewModel;
    @Nullable
    public final IncludeOrderRefundTopBinding topLayout;
    /**
     * Bits: 0x1 top binding changed, 0x2 content binding changed, 0x4 view model replaced, 0x8
     * full invalidation. Every access is synchronized on this.
     */
    private long mDirtyFlags = -1L;

    public ActivityRefundBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves observed slots 0 and 1, which onFieldChange maps to the top and content
        // bindings.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.contact = (CardView) bindings[2];
        this.contact.setTag(null);
        this.contentLayout = (IncludeOrderRefundResultContentBinding) bindings[4];
        setContainedBinding(this.contentLayout);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.topLayout = (IncludeOrderRefundTopBinding) bindings[3];
        setContainedBinding(this.topLayout);
        setRootTag(root);
        // Also invalidates both included bindings, so the first pass binds everything.
        invalidateAll();
    }

    @NonNull
    public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityRefundBinding>inflate(inflater, R.layout.activity_refund, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_refund, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRefundBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRefundBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_refund carries this exact tag; any other tag, including null,
        // throws.
        if (!"layout/activity_refund_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRefundBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, because 0x8 alone passes the 0xc test in
            // executeBindings. The children are invalidated separately since their dirty state is
            // their own.
            mDirtyFlags = 0x8L;
        }
        topLayout.invalidateAll();
        contentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding or either included binding still owes a pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topLayout.hasPendingBindings()) {
            return true;
        }
        if (contentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 143 matches the id setRefundViewModel passes to notifyPropertyChanged; other ids return
        // false and change nothing.
        if (143 == variableId) {
            setRefundViewModel((RefundViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRefundViewModel(@Nullable RefundViewModel refundViewModel) {
        // The model is stored before the dirty bit is raised, so the scheduled pass reads the new
        // model.
        this.mRefundViewModel = refundViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Nullable
    public RefundViewModel getRefundViewModel() {
        return mRefundViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so both included bindings observe with the same owner as this one.
        topLayout.setLifecycleOwner(lifecycleOwner);
        contentLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTopLayout((com.obnotia.databinding.IncludeOrderRefundTopBinding) object, fieldId);
            case 1:
                return onChangeContentLayout((com.obnotia.databinding.IncludeOrderRefundResultContentBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTopLayout(com.obnotia.databinding.IncludeOrderRefundTopBinding TopLayout, int fieldId) {
        // Field id 0 stands for a change to the whole child binding. Raising 0x1 or 0x2 only
        // requests a pass, because executeBindings binds nothing of its own for those bits and
        // just runs the children.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContentLayout(com.obnotia.databinding.IncludeOrderRefundResultContentBinding ContentLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits raised meanwhile wait for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obnotia.viewmodel.activity.RefundViewModel refundViewModel = mRefundViewModel;
        android.view.View.OnClickListener refundViewModelOnClickAndroidViewViewOnClickListener = null;

        // Only a new model (0x4) or a full invalidation (0x8) enters here; for example, 0x3 from
        // both children changing skips it.
        if ((dirtyFlags & 0xcL) != 0) {


            if (refundViewModel != null) {
                // read refundViewModel::onClick
                if (mRefundViewModelOnClickAndroidViewViewOnClickListener == null) {
                    mRefundViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                refundViewModelOnClickAndroidViewViewOnClickListener = mRefundViewModelOnClickAndroidViewViewOnClickListener.setValue(refundViewModel);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With no model, the listener stays null, which clears the contact card's click, and
            // both children receive null.
            this.contact.setOnClickListener(refundViewModelOnClickAndroidViewViewOnClickListener);
            this.contentLayout.setRefundViewModel(refundViewModel);
            this.topLayout.setRefundViewModel(refundViewModel);
        }
        // Runs on every pass whatever the bits, so the children flush their own pending work after
        // receiving the model above.
        executeBindingsOn(topLayout);
        executeBindingsOn(contentLayout);

    }

    /**
     * Reused across rebinds; setValue retargets it and returns null for a null model.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private RefundViewModel value;

        public OnClickListenerImpl setValue(RefundViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
