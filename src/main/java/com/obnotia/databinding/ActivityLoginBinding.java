/*
 * Connects the login screen's layout to a LoginVM. It finds the layout's views, records what has
 * changed in a bit mask, and on each rebind sets click handling and selected state on three frame
 * layouts. Setting a view model through setVariable or setLoginVM marks it dirty and asks for a
 * rebind. Changes reported by the view model's liveData arrive through onFieldChange and mark
 * narrower bits. executeBindings then reads and clears the mask and updates only the views whose
 * bits are set; every inflate and bind method ends in the constructor, which forces a full first
 * bind.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotia.R;
import com.obnotia.viewmodel.activity.LoginVM;

public class ActivityLoginBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tool_bar and layout_content have no binding expressions but still get fields: they land in
     * slots 4 and 5 of the array mapBindings returns, after the tagged views in slots 0 to 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tool_bar, 4);
        sViewsWithIds.put(R.id.layout_content, 5);
    }
    @NonNull
    public final android.widget.FrameLayout layoutBottom;
    @NonNull
    public final android.widget.FrameLayout layoutContent;
    @NonNull
    public final android.widget.FrameLayout loginWithCode;
    @NonNull
    public final android.widget.FrameLayout loginWithPsw;
    @NonNull
    public final android.support.v7.widget.Toolbar toolBar;
    @Nullable
    private LoginVM mLoginVM;
    /**
     * Kept across rebinds, so a new view model reuses this one listener instead of a new one being
     * allocated on each pass.
     */
    private OnClickListenerImpl mLoginVMOnClickAndroidViewViewOnClickListener;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bit 0x1 is a new liveData, 0x2 a new view model, 0x4 liveData field 97, 0x8 liveData field
     * 95 and 0x10 a full invalidation. Starting at -1 sets every bit until invalidateAll narrows
     * it.
     */
    private long mDirtyFlags = -1;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, index 0, which updateRegistration(0, ...) fills with the view
        // model's liveData.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.layoutBottom = (android.widget.FrameLayout) bindings[3];
        // Clearing the tag drops the marker used to find this view during mapping; toolBar and
        // layoutContent were found by id, so they are left alone.
        this.layoutBottom.setTag(null);
        this.layoutContent = (android.widget.FrameLayout) bindings[5];
        this.loginWithCode = (android.widget.FrameLayout) bindings[2];
        this.loginWithCode.setTag(null);
        this.loginWithPsw = (android.widget.FrameLayout) bindings[1];
        this.loginWithPsw.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolBar = (android.support.v7.widget.Toolbar) bindings[4];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x10 is part of every mask executeBindings
                // tests, so every bound view is rewritten.
                mDirtyFlags = 0x10L;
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
        // Only variable id 92 is accepted; any other id returns false and the value is not stored.
        if (92 == variableId) {
            setLoginVM((LoginVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLoginVM(@Nullable LoginVM LoginVM) {
        this.mLoginVM = LoginVM;
        synchronized(this) {
            // Bit 0x2 is in masks 0x12, 0x1b and 0x17, so a new view model refreshes the listener
            // and both selected states.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Nullable
    public LoginVM getLoginVM() {
        return mLoginVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoginVMLiveData((LoginVM.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginVMLiveData(LoginVM.LiveData LoginVMLiveData, int fieldId) {
        // fieldId 0 means the liveData changed as a whole. 97 sets the bit that only the password
        // selection reads, and 95 the bit that only the code selection reads; any other id marks
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 97) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a change that arrives while views
            // are being written sets a fresh bit for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loginWithCodeLoginVMLiveDataIsLoginWithCode = false;
        LoginVM loginVM = mLoginVM;
        boolean loginWithPswLoginVMLiveDataIsLoginWithPsw = false;
        boolean loginWithCodeLoginVMLiveDataIsLoginWithCode_lValue = false;
        boolean loginWithPswLoginVMLiveDataIsLoginWithPsw_lValue = false;
        com.obnotia.databinding.ActivityLoginBinding.OnClickListenerImpl loginVMOnClickAndroidViewViewOnClickListener = null;
        LoginVM.LiveData loginVMLiveData = null;

        if ((dirtyFlags & 0x1fL) != 0) {



                if (loginVM != null) {
                    // read loginVM.liveData
                    loginVMLiveData = loginVM.liveData;
                }
                // Moves observation of slot 0 to the current liveData, so a replaced liveData no
                // longer reaches onFieldChange; with a null view model, null is registered.
                updateRegistration(0, loginVMLiveData);


                // Example: field 95 changes, giving 0x8. 0x8 & 0x1b is nonzero, so isLoginWithCode
                // is read, while 0x8 & 0x17 and 0x8 & 0x12 are zero, so the password selection and
                // the listeners are skipped.
                if ((dirtyFlags & 0x1bL) != 0) {

                        if (loginVMLiveData != null) {
                            // read loginVM.liveData.loginWithCode
                            loginWithCodeLoginVMLiveDataIsLoginWithCode = loginVMLiveData.isLoginWithCode();
                        }
                }
                if ((dirtyFlags & 0x17L) != 0) {

                        if (loginVMLiveData != null) {
                            // read loginVM.liveData.loginWithPsw
                            loginWithPswLoginVMLiveDataIsLoginWithPsw = loginVMLiveData.isLoginWithPsw();
                        }
                }

                // Both values stay false when the view model or its liveData is null, so both
                // frames are then shown unselected.
                loginWithCodeLoginVMLiveDataIsLoginWithCode_lValue = loginWithCodeLoginVMLiveDataIsLoginWithCode;
                loginWithPswLoginVMLiveDataIsLoginWithPsw_lValue = loginWithPswLoginVMLiveDataIsLoginWithPsw;
        }
        if ((dirtyFlags & 0x12L) != 0) {

                // setValue returns null for a null view model, so the views below then get a null
                // listener and lose any earlier one.
                if (loginVM != null) {
                    // read (loginVM::onClick)
                    loginVMOnClickAndroidViewViewOnClickListener = (((mLoginVMOnClickAndroidViewViewOnClickListener == null) ? (mLoginVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mLoginVMOnClickAndroidViewViewOnClickListener).setValue(loginVM));
                }
        }

        if ((dirtyFlags & 0x12L) != 0) {

            // One listener serves all three views; the view model's onClick receives the tapped
            // view.
            this.layoutBottom.setOnClickListener(loginVMOnClickAndroidViewViewOnClickListener);
            this.loginWithCode.setOnClickListener(loginVMOnClickAndroidViewViewOnClickListener);
            this.loginWithPsw.setOnClickListener(loginVMOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            com.obnotia.helper.DataBindingHelper.setSelected(this.loginWithCode, loginWithCodeLoginVMLiveDataIsLoginWithCode_lValue);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            com.obnotia.helper.DataBindingHelper.setSelected(this.loginWithPsw, loginWithPswLoginVMLiveDataIsLoginWithPsw_lValue);
        }
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (ActivityLoginBinding)DataBindingUtil.<ActivityLoginBinding>inflate(inflater, com.obnotia.R.layout.activity_login,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.obnotia.R.layout.activity_login, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from any other layout fails here with a
        // RuntimeException.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }


    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private LoginVM value;
        public OnClickListenerImpl setValue(LoginVM LoginVM) {
            this.value = LoginVM;
            // Returning null for a null model means executeBindings never installs a listener
            // whose onClick would dereference null.
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                        value.onClick(arg0); 
        }
    }
}
