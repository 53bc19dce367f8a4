/*
 * Connects the reset-password screen's views to a ResetPswVM and its LiveData object, in both
 * directions. The constructor pulls the views out of the inflated layout and marks everything
 * dirty. setResetPswVM and change callbacks from LiveData OR bits into mDirtyFlags;
 * executeBindings later takes and clears those bits, reads only the LiveData values whose bits are
 * set, and pushes them into the views. Text typed into the phone, code and password fields flows
 * back through three InverseBindingListeners into the LiveData setters. The four clickable views
 * share one OnClickListenerImpl that forwards to the view model's onClick.
 */
package com.obnotia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.obnotia.R;
import com.obnotia.helper.DataBindingHelper;

public class ActivityResetPswBinding extends android.databinding.ViewDataBinding  {

    /**
     * Always null here, since the layout binds no included layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the toolbar is located by id, into slot 10 of the bindings array; it is also the only
     * mapped view whose tag the constructor leaves alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 10);
    }

    @NonNull
    public final android.widget.TextView getCode;
    @NonNull
    public final android.widget.TextView goLogin;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.ProgressBar mboundView8;
    @NonNull
    public final android.widget.EditText msgCode;
    @NonNull
    public final android.widget.EditText phone;
    @NonNull
    public final android.widget.EditText psw;
    @NonNull
    public final android.widget.ImageView showPassword;
    @NonNull
    public final android.widget.FrameLayout submit;
    @NonNull
    public final android.support.v7.widget.Toolbar toolBar;
    // variables
    @Nullable
    private com.obnotia.viewmodel.activity.ResetPswVM mResetPswVM;
    /**
     * Created once on the first pass that has a view model, then reused; each rebind only swaps
     * the view model inside it through setValue.
     */
    private OnClickListenerImpl mResetPswVMOnClickAndroidViewViewOnClickListener;
    // writes the edited text back through liveData.setCode(String)
    private android.databinding.InverseBindingListener msgCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text; if the view model or its liveData is null, the edit is
            // dropped and not stored anywhere.
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(msgCode);
            // localize variables for thread safety
            com.obnotia.viewmodel.activity.ResetPswVM resetPswVM = mResetPswVM;
            // mResetPswVM != null
            if (resetPswVM != null) {
                // Null checks are repeated on every keystroke because the view model can be
                // replaced or cleared between edits.
                com.obnotia.viewmodel.activity.ResetPswVM.LiveData liveData = resetPswVM.liveData;
                // com.obnotia.viewmodel.activity.ResetPswVM.liveData != null
                if (liveData != null) {
                    liveData.setCode(callbackArg_0);
                }
            }
        }
    };
    // writes the edited text back through liveData.setMobile(String)
    private android.databinding.InverseBindingListener phoneandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same write-back path as the code field, but into setMobile.
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(phone);
            // localize variables for thread safety
            com.obnotia.viewmodel.activity.ResetPswVM resetPswVM = mResetPswVM;
            // mResetPswVM != null
            if (resetPswVM != null) {
                com.obnotia.viewmodel.activity.ResetPswVM.LiveData liveData = resetPswVM.liveData;
                // com.obnotia.viewmodel.activity.ResetPswVM.liveData != null
                if (liveData != null) {
                    liveData.setMobile(callbackArg_0);
                }
            }
        }
    };
    // writes the edited text back through liveData.setPsw(String)
    private android.databinding.InverseBindingListener pswandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same write-back path as the code field, but into setPsw.
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(psw);
            // localize variables for thread safety
            com.obnotia.viewmodel.activity.ResetPswVM resetPswVM = mResetPswVM;
            // mResetPswVM != null
            if (resetPswVM != null) {
                com.obnotia.viewmodel.activity.ResetPswVM.LiveData liveData = resetPswVM.liveData;
                // com.obnotia.viewmodel.activity.ResetPswVM.liveData != null
                if (liveData != null) {
                    liveData.setPsw(callbackArg_0);
                }
            }
        }
    };

    public ActivityResetPswBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot; slot 0 is later pointed at the LiveData object by
        // updateRegistration.
        super(bindingComponent, root, 1);
        // Yields an array of 11 views indexed 0 to 10; each index below must match the slot the
        // layout assigns to that view.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.getCode = (android.widget.TextView) bindings[3];
        // Clears the tag that was only needed to find the view, so the tag is free again.
        this.getCode.setTag(null);
        this.goLogin = (android.widget.TextView) bindings[9];
        this.goLogin.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ProgressBar) bindings[8];
        this.mboundView8.setTag(null);
        this.msgCode = (android.widget.EditText) bindings[2];
        this.msgCode.setTag(null);
        this.phone = (android.widget.EditText) bindings[1];
        this.phone.setTag(null);
        this.psw = (android.widget.EditText) bindings[4];
        this.psw.setTag(null);
        this.showPassword = (android.widget.ImageView) bindings[5];
        this.showPassword.setTag(null);
        this.submit = (android.widget.FrameLayout) bindings[6];
        this.submit.setTag(null);
        this.toolBar = (android.support.v7.widget.Toolbar) bindings[10];
        // Stores this binding on the root view, so a later lookup on that view can find this
        // binding.
        setRootTag(root);
        // Schedules the first pass; until it runs, no text, visibility or listener is applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is contained in every mask tested in executeBindings, so this single bit
                // forces every view to refresh; it is also the only bit that installs the text
                // watchers.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 144 is the only variable id accepted; any other id leaves state untouched and
            // returns false.
            if (144 == variableId) {
                setResetPswVM((com.obnotia.viewmodel.activity.ResetPswVM) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setResetPswVM(@Nullable com.obnotia.viewmodel.activity.ResetPswVM ResetPswVM) {
        // Setting bit 0x2 refreshes every view: 0x2 is part of every mask in executeBindings
        // except 0x1000. notifyPropertyChanged(144) lets observers of this binding see the switch,
        // and requestRebind defers the actual view update.
        this.mResetPswVM = ResetPswVM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    @Nullable
    public com.obnotia.viewmodel.activity.ResetPswVM getResetPswVM() {
        return mResetPswVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the slot registered with the LiveData object in executeBindings; other
        // slots do not exist, so they return false.
        switch (localFieldId) {
            case 0 :
                return onChangeResetPswVMLiveData((com.obnotia.viewmodel.activity.ResetPswVM.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Translates a LiveData property id into one dirty bit. Example: fieldId 106 sets 0x4, and the
     * 0x1007 mask then rereads getMobile and sets the phone text. fieldId 0 sets 0x1, which every
     * LiveData-driven mask contains, so all those views refresh. Returning true makes the base
     * class schedule a rebind, while an unknown id returns false and nothing happens.
     */
    private boolean onChangeResetPswVMLiveData(com.obnotia.viewmodel.activity.ResetPswVM.LiveData ResetPswVMLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 106) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // The remaining ids map as 17 to code, 18 to codeCountDown, 22 to countDownEnable, 135 to
        // psw, 190 to transformationMethod, 162 to showPsw, 41 to enable, 94 to loginVisible and
        // 134 to progressVisible.
        if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 135) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == 190) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == 162) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == 134) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock. A change arriving during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the view model or its liveData is null: null text, false flags
        // and visibility 0, which is View.VISIBLE.
        boolean countDownEnable = false;
        int progressVisible = 0;
        android.text.SpannableStringBuilder codeCountDown = null;
        android.text.method.TransformationMethod transformationMethod = null;
        boolean showPsw = false;
        com.obnotia.viewmodel.activity.ResetPswVM ResetPswVM = mResetPswVM;
        java.lang.String liveDataCode = null;
        java.lang.String liveDataMobile = null;
        java.lang.String liveDataPsw = null;
        int loginVisible = 0;
        com.obnotia.viewmodel.activity.ResetPswVM.LiveData liveData = null;
        boolean liveDataEnable = false;
        OnClickListenerImpl resetPswVMOnClick = null;

        // 0x1fff covers all 13 bits, so any pending change enters this block.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // With a null view model, resetPswVMOnClick stays null, and the four views below lose
            // their click listeners.
            if (((dirtyFlags & 0x1002L) != 0) && (ResetPswVM != null)) {
                    if (mResetPswVMOnClickAndroidViewViewOnClickListener == null) {
                        mResetPswVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    resetPswVMOnClick = mResetPswVMOnClickAndroidViewViewOnClickListener.setValue(ResetPswVM);
            }
            // liveData is read on any dirty bit, because the registration below must always track
            // the current LiveData object.
            if (ResetPswVM != null) {
                // read com.obnotia.viewmodel.activity.ResetPswVM.liveData
                liveData = ResetPswVM.liveData;
            }
            // Replaces whatever object slot 0 watched before; passing null stops observation.
            // Changes on the new object arrive in onFieldChange.
            updateRegistration(0, liveData);


            // Each mask is one property bit plus 0x1, 0x2 and 0x1000. For example, 0x1083 is
            // transformationMethod (0x80) together with a liveData change, a view model change and
            // a full refresh.
            if ((dirtyFlags & 0x1083L) != 0) {

                    if (liveData != null) {
                        // read com.obnotia.viewmodel.activity.ResetPswVM.liveData.transformationMethod
                        transformationMethod = liveData.getTransformationMethod();
                    }
            }
            if ((dirtyFlags & 0x100bL) != 0) {

                    if (liveData != null) {
                        // read com.obnotia.viewmodel.activity.ResetPswVM.liveData.code
                        liveDataCode = liveData.getCode();
                    }
            }
            if ((dirtyFlags & 0x1103L) != 0) {

                    if (liveData != null) {
                        // read com.obnotia.viewmodel.activity.ResetPswVM.liveData.showPsw
                        showPsw = liveData.isShowPsw();
                    }
            }
            if ((dirtyFlags & 0x1007L) != 0) {

                    if (liveData != null) {
                        // read com.obnotia.viewmodel.activity.ResetPswVM.liveData.mobile
                        liveDataMobile = liveData.getMobile();
                    }
            }
            if ((dirtyFlags & 0x1013L) != 0) {

                    if (liveData != null) {
                        // read com.obnotia.viewmodel.activity.ResetPswVM.liveData.codeCountDown
                        codeCountDown = liveData.getCodeCountDown();
                    }
            }
            if ((dirtyFlags & 0x1803L) != 0) {

                    if (liveData != null) {
                        // read com.obnotia.viewmodel.activity.ResetPswVM.liveData.progressVisible
                        progressVisible = liveData.getProgressVisible();
                    }
            }
            if ((dirtyFlags & 0x1023L) != 0) {

                    if (liveData != null) {
                        // read com.obnotia.viewmodel.activity.ResetPswVM.liveData.countDownEnable
                        countDownEnable = liveData.isCountDownEnable();
                    }
            }
            if ((dirtyFlags & 0x1403L) != 0) {

                    if (liveData != null) {
                        // read com.obnotia.viewmodel.activity.ResetPswVM.liveData.loginVisible
                        loginVisible = liveData.getLoginVisible();
                    }
            }
            if ((dirtyFlags & 0x1043L) != 0) {

                    if (liveData != null) {
                        // read com.obnotia.viewmodel.activity.ResetPswVM.liveData.psw
                        liveDataPsw = liveData.getPsw();
                    }
            }
            if ((dirtyFlags & 0x1203L) != 0) {

                    if (liveData != null) {
                        // read com.obnotia.viewmodel.activity.ResetPswVM.liveData.enable
                        liveDataEnable = liveData.isEnable();
                    }
            }
        }
        // Reapplied only when the view model changes or on full invalidation; a LiveData change
        // alone keeps the existing listeners.
        if ((dirtyFlags & 0x1002L) != 0) {

            this.getCode.setOnClickListener(resetPswVMOnClick);
            this.goLogin.setOnClickListener(resetPswVMOnClick);
            this.showPassword.setOnClickListener(resetPswVMOnClick);
            this.submit.setOnClickListener(resetPswVMOnClick);
        }
        if ((dirtyFlags & 0x1013L) != 0) {

            // getCode shows the countdown text and is separately enabled by countDownEnable.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.getCode, codeCountDown);
        }
        if ((dirtyFlags & 0x1023L) != 0) {

            DataBindingHelper.setEnabled(this.getCode, countDownEnable);
        }
        if ((dirtyFlags & 0x1403L) != 0) {

            // Both visibility values are passed straight to setVisibility, so LiveData must supply
            // View constants.
            this.mboundView7.setVisibility(loginVisible);
        }
        if ((dirtyFlags & 0x1803L) != 0) {

            this.mboundView8.setVisibility(progressVisible);
        }
        if ((dirtyFlags & 0x100bL) != 0) {

            // TextViewBindingAdapter.setText leaves the field alone when the text is equal, which
            // stops the watcher write-back from looping.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.msgCode, liveDataCode);
        }
        // Watchers are installed only on full invalidation and stay on the views afterwards. On
        // the first pass the text is set before the watcher exists, so it does not echo back.
        if ((dirtyFlags & 0x1000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.msgCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, msgCodeandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.psw, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pswandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1007L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.phone, liveDataMobile);
        }
        if ((dirtyFlags & 0x1043L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.psw, liveDataPsw);
        }
        if ((dirtyFlags & 0x1083L) != 0) {

            // The password field's masking comes from the LiveData's transformationMethod, while
            // showPsw only sets the selected state of the toggle view.
            DataBindingHelper.setTransformationMethod(this.psw, transformationMethod);
        }
        if ((dirtyFlags & 0x1103L) != 0) {

            DataBindingHelper.setSelected(this.showPassword, showPsw);
        }
        if ((dirtyFlags & 0x1203L) != 0) {

            DataBindingHelper.setEnabled(this.submit, liveDataEnable);
        }
    }

    @NonNull
    public static ActivityResetPswBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityResetPswBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the layout and builds this binding through DataBindingUtil, honouring root and
        // attachToRoot.
        return (ActivityResetPswBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_reset_psw, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityResetPswBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityResetPswBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params from the root element are not applied, then
        // validates the view in bind.
        return bind(inflater.inflate(R.layout.activity_reset_psw, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityResetPswBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityResetPswBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view's tag must equal "layout/activity_reset_psw_0"; otherwise a
        // RuntimeException reports the actual tag.
        if (!"layout/activity_reset_psw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityResetPswBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.obnotia.viewmodel.activity.ResetPswVM value;
        /**
         * Returns null for a null view model, so views get no listener rather than one holding
         * nothing.
         */
        public OnClickListenerImpl setValue(com.obnotia.viewmodel.activity.ResetPswVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Each click goes to ResetPswVM.onClick, which tells the views apart by the View
            // argument.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resetPswVM.liveData
        flag 1 (0x2L): resetPswVM
        flag 2 (0x4L): resetPswVM.liveData.mobile
        flag 3 (0x8L): resetPswVM.liveData.code
        flag 4 (0x10L): resetPswVM.liveData.codeCountDown
        flag 5 (0x20L): resetPswVM.liveData.countDownEnable
        flag 6 (0x40L): resetPswVM.liveData.psw
        flag 7 (0x80L): resetPswVM.liveData.transformationMethod
        flag 8 (0x100L): resetPswVM.liveData.showPsw
        flag 9 (0x200L): resetPswVM.liveData.enable
        flag 10 (0x400L): resetPswVM.liveData.loginVisible
        flag 11 (0x800L): resetPswVM.liveData.progressVisible
        flag 12 (0x1000L): null
    flag mapping end*/
}
