/*
 * Binds the pay-failed dialog's message text and its two buttons to a PayFailDialogVM.
 * setPayFailDialogVM, or a change to the view model's msg ObservableField, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings snapshots and clears those bits under the
 * lock, re-registers msg and writes its current string into the message TextView. When the view
 * model reference changed, it also points cancel and completePay at one shared listener that
 * forwards clicks to the view model's onClick. Instances come from the inflate and bind factories,
 * and bind checks the root's layout tag first.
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
import com.obnotia.viewmodel.dialog.PayFailDialogVM;

public class DialogPayFailedBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private OnClickListenerImpl mPayFailDialogVMOnClickAndroidViewViewOnClickListener;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView completePay;
    @NonNull
    private final TextView mboundView1;
    // variables
    @Nullable
    private PayFailDialogVM mPayFailDialogVM;

    /**
     * Slot 0, holding the msg ObservableField, is the only registered observable; other slots
     * report no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePayFailDialogVMMsg((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (field id 0) is handled; it sets flag 0x1 so the message text is
     * re-read, and any other id returns false.
     */
    private boolean onChangePayFailDialogVMMsg(android.databinding.ObservableField<String> PayFailDialogVMMsg, int fieldId) {
        switch (fieldId) {
            // whole object changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public DialogPayFailedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the single observable slot used for msg.
        super(bindingComponent, root, 1);
        // Four slots: root at 0, message at 1, cancel at 2 and completePay at 3, matching the
        // casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cancel = (TextView) bindings[2];
        this.cancel.setTag(null);
        this.completePay = (TextView) bindings[3];
        this.completePay.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 on its own satisfies both masks in executeBindings, 0x7 and 0x6, so it
                // forces both the text and the listeners to be set.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // variable id of payFailDialogVM
        if (125 == variableId) {
            setPayFailDialogVM((PayFailDialogVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Flag 0x2 makes the next rebind re-read msg from the new view model and rebuild the click
     * listener. A null view model is accepted.
     */
    public void setPayFailDialogVM(@Nullable PayFailDialogVM PayFailDialogVM) {
        this.mPayFailDialogVM = PayFailDialogVM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Nullable
    public PayFailDialogVM getPayFailDialogVM() {
        return mPayFailDialogVM;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obnotia.viewmodel.dialog.PayFailDialogVM PayFailDialogVM = mPayFailDialogVM;
        android.databinding.ObservableField<String> payFailDialogVMMsg = null;
        java.lang.String payFailDialogVMMsgGet = null;
        OnClickListenerImpl payFailDialogVMOnClickListener = null;

        // 0x7 covers every flag, so any change re-registers and re-reads msg. With a null view
        // model or a null msg, the registration is dropped and the TextView receives null.
        if ((dirtyFlags & 0x7L) != 0) {


            if (PayFailDialogVM != null) {
                // read payFailDialogVM.msg
                payFailDialogVMMsg = PayFailDialogVM.msg;
            }
            updateRegistration(0, payFailDialogVMMsg);


            if (payFailDialogVMMsg != null) {
                // read payFailDialogVM.msg.get()
                payFailDialogVMMsgGet = payFailDialogVMMsg.get();
            }
            // 0x6 (view model replaced, or full invalidation) excludes bit 0, so a msg change
            // alone updates the text but leaves the listeners untouched.
            if ((dirtyFlags & 0x6L) != 0) {
                if (PayFailDialogVM != null) {
                    // read payFailDialogVM::onClick, reusing the cached listener
                    if (mPayFailDialogVMOnClickAndroidViewViewOnClickListener == null) {
                        mPayFailDialogVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    payFailDialogVMOnClickListener = mPayFailDialogVMOnClickAndroidViewViewOnClickListener.setValue(PayFailDialogVM);
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // Both buttons share one listener; when the view model is null it stays null and their
            // click listeners are cleared.
            this.cancel.setOnClickListener(payFailDialogVMOnClickListener);
            this.completePay.setOnClickListener(payFailDialogVMOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, payFailDialogVMMsgGet);
        }
    }

    @NonNull
    public static DialogPayFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPayFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogPayFailedBinding>inflate(inflater, R.layout.dialog_pay_failed, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogPayFailedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPayFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root receives no layout params from a container.
        return bind(inflater.inflate(R.layout.dialog_pay_failed, null, false), bindingComponent);
    }

    @NonNull
    public static DialogPayFailedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPayFailedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag is the only check made before the constructor casts the four binding
        // slots.
        if (!"layout/dialog_pay_failed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogPayFailedBinding(bindingComponent, view);
    }

    // listener class
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PayFailDialogVM value;
        /**
         * Reused across rebinds and re-pointed at the current view model.
         */
        public OnClickListenerImpl setValue( PayFailDialogVM value) {
            this.value = value;
            // Returns this only when a view model is present, otherwise null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): payFailDialogVM.msg
        flag 1 (0x2L): payFailDialogVM
        flag 2 (0x4L): null
    flag mapping end*/
}
