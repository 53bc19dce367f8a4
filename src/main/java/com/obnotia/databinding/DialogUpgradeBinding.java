/*
 * Binds the dialog_upgrade layout to an UpgradeVM. The constructor maps the layout's views into
 * final fields. setUpgradeVM and changes to the VM's msg field set bits in mDirtyFlags and request
 * a rebind. executeBindings later reads those bits to copy msg into the msg view and to attach one
 * shared click listener to cancel and upgrade. Bit 0x1 means msg changed, 0x2 means a new VM was
 * set, and 0x4 means invalidateAll ran. The static inflate and bind methods are the entry points,
 * and bind ends in the constructor.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.viewmodel.dialog.UpgradeVM;

public class DialogUpgradeBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    
    /**
     * Views that carry an id but no binding expression; each value is the view's index in the
     * array mapBindings returns, so icon lands at 4 and divider at 5.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.icon, 4);
        VIEWS_WITH_IDS.put(R.id.divider, 5);
    }
    // views
    @NonNull
    public final TextView cancel;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final ImageView icon;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView msg;
    @NonNull
    public final TextView upgrade;
    // variables
    @Nullable
    private UpgradeVM mUpgradeVM;
    // listeners
    private OnClickListenerImpl upgradeVMOnClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    public DialogUpgradeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final argument reserves one observed-field slot; slot 0 is the msg ObservableField
        // that executeBindings registers and onFieldChange dispatches.
        super(bindingComponent, root, 1);
        // Walks the view tree into a 6-element array: indices 0 to 3 are the views bound by
        // expression, and 4 and 5 come from VIEWS_WITH_IDS.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS);
        this.cancel = (TextView) bindings[2];
        // Tags are cleared only on the expression-bound views; icon and divider, found by id, keep
        // theirs.
        this.cancel.setTag(null);
        this.divider = (android.view.View) bindings[5];
        this.icon = (ImageView) bindings[4];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.msg = (TextView) bindings[1];
        this.msg.setTag(null);
        this.upgrade = (TextView) bindings[3];
        this.upgrade.setTag(null);
        setRootTag(root);
        // Schedules a first full pass, so the views reflect a null VM (no text, no click handlers)
        // even before setUpgradeVM is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x4, which falls in both masks 0x7 and 0x6, so the next pass
            // rebinds the text and the listeners.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 192 is recognised; any other id leaves the binding unchanged and
        // returns false, so the caller can tell that the variable does not belong here.
        if (192 == variableId) {
            setUpgradeVM((UpgradeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUpgradeVM(@Nullable UpgradeVM UpgradeVM) {
        this.mUpgradeVM = UpgradeVM;
        synchronized(this) {
            // Bit 0x2 is in both masks, so a new VM, including null, re-reads msg and replaces the
            // click listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }
    @Nullable
    public UpgradeVM getUpgradeVM() {
        return mUpgradeVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUpgradeVMMsg((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only for fieldId 0 and returns true to report that the change matters; any
     * other id returns false and marks nothing.
     */
    private boolean onChangeUpgradeVMMsg(ObservableField<String> UpgradeVMMsg, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String upgradeVMMsgGet = null;
        com.obnotia.viewmodel.dialog.UpgradeVM upgradeVM = mUpgradeVM;
        android.databinding.ObservableField<String> upgradeVMMsg = null;
        OnClickListenerImpl upgradeVMOnClickListenerAndroidViewViewOnClickListener = null;

        // Mask 0x7 covers all three bits. For example, a msg change alone (0x1) enters here and
        // updates the text, while 0x1 & 0x6 is 0, so the listener blocks below are skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (upgradeVM != null) {
                    // read upgradeVM.msg
                    upgradeVMMsg = upgradeVM.msg;
                }
                // Registers whatever msg field the current VM holds in slot 0, so its later
                // changes reach onFieldChange case 0; it runs even when that field is null.
                updateRegistration(0, upgradeVMMsg);


                if (upgradeVMMsg != null) {
                    // read upgradeVM.msg.get()
                    upgradeVMMsgGet = upgradeVMMsg.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                upgradeVM = mUpgradeVM;

                if (upgradeVM != null) {
                    // One listener instance is created lazily and reused across passes; setValue
                    // only swaps the VM it forwards to.
                    if (upgradeVMOnClickListener == null) {
                        upgradeVMOnClickListener = new OnClickListenerImpl();
                    }
                    upgradeVMOnClickListenerAndroidViewViewOnClickListener = upgradeVMOnClickListener.setValue(upgradeVM);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // When the VM is null the listener variable stays null, so both views lose their click
            // handler.
            this.cancel.setOnClickListener(upgradeVMOnClickListenerAndroidViewViewOnClickListener);
            this.upgrade.setOnClickListener(upgradeVMOnClickListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // upgradeVMMsgGet stays null when there is no VM or no msg field, and that null is
            // what the text view receives.
            TextViewBindingAdapter.setText(this.msg, upgradeVMMsgGet);
        }
    }
    /**
     * Clicks from both cancel and upgrade are forwarded to the same UpgradeVM.onClick, together
     * with the clicked view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private UpgradeVM value;
        public OnClickListenerImpl setValue(UpgradeVM value) {
            this.value = value;
            // Returning null for a null VM lets the caller pass the result straight to
            // setOnClickListener and clear the handler.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view); 
        }
    }
    @NonNull
    public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the overload below inflates through DataBindingUtil with the
        // given parent and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogUpgradeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.obnotia.R.layout.dialog_upgrade, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, then validates and wraps the view through
        // bind.
        return bind(inflater.inflate(com.obnotia.R.layout.dialog_upgrade, null, false), bindingComponent);
    }
    @NonNull
    public static DialogUpgradeBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogUpgradeBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/dialog_upgrade_0; a view without it throws a
        // RuntimeException instead of producing a mismatched binding.
        if (!"layout/dialog_upgrade_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogUpgradeBinding(bindingComponent, view);
    }
}
