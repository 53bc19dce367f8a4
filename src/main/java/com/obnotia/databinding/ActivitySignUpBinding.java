/*
 * Binds the sign-up screen's views to a SignUpVM. The constructor pulls eleven views out of the
 * inflated layout. After that, setSignUpVM or a change notification from the view model's liveData
 * sets bits in mDirtyFlags and requests a rebind. executeBindings then snapshots and clears those
 * bits under the lock and pushes only the affected liveData values into the views. Three
 * InverseBindingListeners copy user edits in the phone, code and password fields back through the
 * liveData setters, while four clickable views share one cached listener that forwards to the view
 * model's onClick.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.method.TransformationMethod;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.helper.DataBindingHelper;
import com.obnotia.viewmodel.fragment.SignUpVM;

public class ActivitySignUpBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The toolbar is the only view found by id rather than by binding tag; mapBindings puts it
        // in slot 10 of the bindings array, which is where the constructor reads toolBar from.
        sViewsWithIds.put(R.id.tool_bar, 10);
    }

    /**
     * Created lazily in executeBindings and kept across rebinds; each time the view model is
     * replaced it is re-pointed at the new one instead of being allocated again.
     */
    private OnClickListenerImpl mSignUpVMOnClickAndroidViewViewOnClickListener;
    /**
     * Fires when the user edits msgCode: it reads the field's current text and passes it to
     * liveData.setCode. If the view model or its liveData is null, nothing happens, so edits made
     * before a view model is attached are not stored anywhere.
     */
    private InverseBindingListener msgCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of com.obnotia.viewmodel.fragment.SignUpVM.liveData.code.get()
            //         is com.obnotia.viewmodel.fragment.SignUpVM.liveData.setCode(com.obnotia.viewmodel.fragment.SignUpVM.liveData.code)
            String msgCode1 = TextViewBindingAdapter.getTextString(msgCode);
            // localize variables for thread safety
            // com.obnotia.viewmodel.fragment.SignUpVM
            SignUpVM signUpVM = mSignUpVM;
            // com.obnotia.viewmodel.fragment.SignUpVM.liveData
            SignUpVM.LiveData androidDatabindingObservableFieldModelLiveData = null;
            // signUpVM != null
            boolean signUpVMJavaLangObjectNull = false;

            signUpVMJavaLangObjectNull = (signUpVM) != (null);
            if (signUpVMJavaLangObjectNull) {

                androidDatabindingObservableFieldModelLiveData = signUpVM.liveData;

                if ((androidDatabindingObservableFieldModelLiveData) != (null)) {

                    androidDatabindingObservableFieldModelLiveData.setCode(msgCode1);
                }
            }
        }
    };
    /**
     * Copies the phone field's text into liveData.setMobile, with the same two null guards as the
     * code listener.
     */
    private InverseBindingListener phoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of com.obnotia.viewmodel.fragment.SignUpVM.liveData.mobile.get()
            //         is com.obnotia.viewmodel.fragment.SignUpVM.liveData.setMobile(com.obnotia.viewmodel.fragment.SignUpVM.liveData.mobile)
            String phoneTextString = TextViewBindingAdapter.getTextString(phone);
            // localize variables for thread safety
            // com.obnotia.viewmodel.fragment.SignUpVM
            SignUpVM signUpVM = mSignUpVM;
            // com.obnotia.viewmodel.fragment.SignUpVM.liveData
            SignUpVM.LiveData androidDatabindingObservableFieldModelLiveData = null;
            // signUpVM != null
            boolean signUpVMJavaLangObjectNull = false;

            signUpVMJavaLangObjectNull = (signUpVM) != (null);
            if (signUpVMJavaLangObjectNull) {

                androidDatabindingObservableFieldModelLiveData = signUpVM.liveData;

                if ((androidDatabindingObservableFieldModelLiveData) != (null)) {

                    androidDatabindingObservableFieldModelLiveData.setMobile(phoneTextString);
                }
            }
        }
    };
    /**
     * Copies the password field's text into liveData.setPsw; the locals are declared in a
     * different order but the null guards are the same.
     */
    private InverseBindingListener pswandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of com.obnotia.viewmodel.fragment.SignUpVM.liveData.psw.get()
            //         is com.obnotia.viewmodel.fragment.SignUpVM.liveData.setPsw(com.obnotia.viewmodel.fragment.SignUpVM.liveData.psw)
            String pswTextString = TextViewBindingAdapter.getTextString(psw);
            // localize variables for thread safety
            // com.obnotia.viewmodel.fragment.SignUpVM.liveData
            SignUpVM.LiveData androidDatabindingObservableFieldModelLiveData = null;
            // com.obnotia.viewmodel.fragment.SignUpVM
            SignUpVM signUpVM = mSignUpVM;
            // signUpVM != null
            boolean signUpVMJavaLangObjectNull = false;

            signUpVMJavaLangObjectNull = (signUpVM) != (null);
            if (signUpVMJavaLangObjectNull) {

                androidDatabindingObservableFieldModelLiveData = signUpVM.liveData;

                if ((androidDatabindingObservableFieldModelLiveData) != (null)) {

                    androidDatabindingObservableFieldModelLiveData.setPsw(pswTextString);
                }
            }
        }
    };
    /**
     * The view model itself is not observed, only its liveData at local slot 0; replacing the view
     * model is signalled solely through setSignUpVM setting flag 0x2.
     */
    @Nullable
    private SignUpVM mSignUpVM;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView getCode;
    @NonNull
    public final TextView goLogin;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final ProgressBar mboundView8;
    @NonNull
    public final EditText msgCode;
    @NonNull
    public final EditText phone;
    @NonNull
    public final EditText psw;
    @NonNull
    public final ImageView showPassword;
    @NonNull
    public final FrameLayout submit;
    @NonNull
    public final Toolbar toolBar;

    /**
     * Called by the base class when an observable registered through updateRegistration notifies.
     * Slot 0, holding signUpVM.liveData, is the only registered slot, and any other slot reports
     * no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSignUpVMLiveData((com.obnotia.viewmodel.fragment.SignUpVM.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Translates the changed property id into one dirty bit so that executeBindings refreshes only
     * the views that read that property. For example, id 135 sets 0x40, which is inside the mask
     * 0x1043 guarding both the psw read and the psw setText. Returning true asks the caller for a
     * rebind; an id not listed returns false and leaves the flags unchanged.
     */
    private boolean onChangeSignUpVMLiveData(com.obnotia.viewmodel.fragment.SignUpVM.LiveData LiveData, int fieldId) {
        switch (fieldId) {
            // whole object changed
            case 0: {
                // Each flag update takes the same lock that executeBindings uses to read and clear
                // mDirtyFlags, so a bit set concurrently is never wiped out by that clear.
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // mobile
            case 106: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // code
            case 17: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // codeCountDown
            case 18: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // countDownEnable
            case 22: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // psw
            case 135: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // transformationMethod
            case 190: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            // showPsw
            case 162: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            // enable
            case 41: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            // loginVisible
            case 94: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
            // progressVisible
            case 134: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The 1 passed to the superclass is the number of local observable slots, matching the single
     * liveData registration at slot 0.
     */
    public ActivitySignUpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // mapBindings returns an 11-slot array filled from the layout's binding tags plus the
        // toolbar's id entry; every cast below relies on those slot numbers matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.getCode = (TextView) bindings[3];
        // Each tagged view has its tag cleared once captured; the toolbar, located by id, is left
        // as is.
        this.getCode.setTag(null);
        this.goLogin = (TextView) bindings[9];
        this.goLogin.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ProgressBar) bindings[8];
        this.mboundView8.setTag(null);
        this.msgCode = (EditText) bindings[2];
        this.msgCode.setTag(null);
        this.phone = (EditText) bindings[1];
        this.phone.setTag(null);
        this.psw = (EditText) bindings[4];
        this.psw.setTag(null);
        this.showPassword = (ImageView) bindings[5];
        this.showPassword.setTag(null);
        this.submit = (FrameLayout) bindings[6];
        this.submit.setTag(null);
        this.toolBar = (Toolbar) bindings[10];
        setRootTag(root);
        // Forces a full first bind, which installs the text watchers and pushes default values
        // before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1000 is included in every guard mask in
                // executeBindings and so already covers any narrower bits pending.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry point used by data binding code. Id 168 is the only variable this layout
     * accepts; any other id returns false and changes nothing. A non-null object that is not a
     * SignUpVM fails the cast for id 168.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of signUpVM
        if (168 == variableId) {
            setSignUpVM((SignUpVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model and sets flag 0x2, which makes executeBindings re-read liveData and
     * rebuild the click listener. It then notifies observers of property 168 and schedules the
     * rebind. Null is accepted: the liveData reads are skipped and the views receive the locals'
     * defaults (null text, false, 0).
     */
    public void setSignUpVM(@Nullable SignUpVM SignUpVM) {
        this.mSignUpVM = SignUpVM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }
    @Nullable
    public SignUpVM getSignUpVM() {
        return mSignUpVM;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while views are being
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpannableStringBuilder codeCountDown = null;
        int loginVisible = 0;
        boolean countDownEnable = false;
        String mobile = null;
        TransformationMethod transformationMethod = null;
        SignUpVM signUpVM = mSignUpVM;
        SignUpVM.LiveData signUpVMLiveData = null;
        String code = null;
        int progressVisible = 0;
        boolean showPsw = false;
        boolean enable = false;
        String pswTextString = null;
        OnClickListenerImpl signUpVMOnClickListener = null;

        // 0x1fff covers all thirteen flags, so any pending change re-reads liveData.
        // updateRegistration then moves slot 0 from the old liveData to the new one, or to none
        // when it is null.
        if ((dirtyFlags & 0x1fffL) != 0) {

            if (signUpVM != null) {
                // read signUpVM.liveData
                signUpVMLiveData = signUpVM.liveData;
            }
            updateRegistration(0, signUpVMLiveData);

            // Each mask combines one property bit with flags 0, 1 and 12. A property is therefore
            // re-read when it changed itself, when liveData or the view model was replaced, or on
            // full invalidation. For example, 0x1403 is bits 0, 1, 10 and 12, where bit 10 is
            // loginVisible.
            if ((dirtyFlags & 0x1403L) != 0) {
                if (signUpVMLiveData != null) {
                    // read LiveData.loginVisible
                    loginVisible = signUpVMLiveData.getLoginVisible();
                }
            }
            if ((dirtyFlags & 0x1083L) != 0) {
                if (signUpVMLiveData != null) {
                    // read LiveData.transformationMethod
                    transformationMethod = signUpVMLiveData.getTransformationMethod();
                }
            }
            if ((dirtyFlags & 0x1803L) != 0) {
                if (signUpVMLiveData != null) {
                    // read LiveData.progressVisible
                    progressVisible = signUpVMLiveData.getProgressVisible();
                }
            }
            if ((dirtyFlags & 0x1007L) != 0) {
                if (signUpVMLiveData != null) {
                    // read LiveData.mobile
                    mobile = signUpVMLiveData.getMobile();
                }
            }
            if ((dirtyFlags & 0x1023L) != 0) {
                if (signUpVMLiveData != null) {
                    // read LiveData.countDownEnable
                    countDownEnable = signUpVMLiveData.isCountDownEnable();
                }
            }
            if ((dirtyFlags & 0x1013L) != 0) {
                if (signUpVMLiveData != null) {
                    // read LiveData.codeCountDown
                    codeCountDown = signUpVMLiveData.getCodeCountDown();
                }
            }
            if ((dirtyFlags & 0x1043L) != 0) {
                if (signUpVMLiveData != null) {
                    // read LiveData.psw
                    pswTextString = signUpVMLiveData.getPsw();
                }
            }
            if ((dirtyFlags & 0x1103L) != 0) {
                if (signUpVMLiveData != null) {
                    // read LiveData.showPsw
                    showPsw = signUpVMLiveData.isShowPsw();
                }
            }
            // 0x100b is 0x1000 + 0x8 + 0x2 + 0x1: bit 3 for code plus the three shared bits.
            if ((dirtyFlags & 0x100bL) != 0) {
                if (signUpVMLiveData != null) {
                    // read LiveData.code
                    code = signUpVMLiveData.getCode();
                }
            }
            if ((dirtyFlags & 0x1203L) != 0) {
                if (signUpVMLiveData != null) {
                    // read LiveData.enable
                    enable = signUpVMLiveData.isEnable();
                }
            }
            // The listener depends only on the view model reference, so its mask 0x1002 excludes
            // the liveData bits, and a liveData property change never rebuilds it.
            if ((dirtyFlags & 0x1002L) != 0) {
                if (signUpVM != null) {
                    // read signUpVM::onClick, reusing the cached listener
                    if (mSignUpVMOnClickAndroidViewViewOnClickListener == null) {
                        mSignUpVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // When signUpVM is null this branch is skipped and signUpVMOnClickListener
                    // stays null, so the setOnClickListener calls below clear the four listeners.
                    signUpVMOnClickListener = mSignUpVMOnClickAndroidViewViewOnClickListener.setValue(signUpVM);
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1002L) != 0) {
            // All four views get the same listener instance, and the view model's onClick receives
            // the clicked view as its argument.
            this.getCode.setOnClickListener(signUpVMOnClickListener);
            this.goLogin.setOnClickListener(signUpVMOnClickListener);
            this.showPassword.setOnClickListener(signUpVMOnClickListener);
            this.submit.setOnClickListener(signUpVMOnClickListener);
        }
        if ((dirtyFlags & 0x1013L) != 0) {
            // codeCountDown is a SpannableStringBuilder, so any spans the view model builds reach
            // getCode unchanged.
            TextViewBindingAdapter.setText(this.getCode, codeCountDown);
        }
        if ((dirtyFlags & 0x1023L) != 0) {
            DataBindingHelper.setEnabled(this.getCode, countDownEnable);
        }
        if ((dirtyFlags & 0x1403L) != 0) {
            // loginVisible and progressVisible go straight into setVisibility, so the view model
            // has to supply View visibility constants; the null-view-model default 0 is
            // View.VISIBLE.
            this.mboundView7.setVisibility(loginVisible);
        }
        if ((dirtyFlags & 0x1803L) != 0) {
            this.mboundView8.setVisibility(progressVisible);
        }
        if ((dirtyFlags & 0x100bL) != 0) {
            TextViewBindingAdapter.setText(this.msgCode, code);
        }
        // The watchers are attached only under the full-invalidation bit, which the constructor
        // sets, so they are installed on the first bind and not re-added on ordinary property
        // changes.
        if ((dirtyFlags & 0x1000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.msgCode, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, msgCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.phone, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, phoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.psw, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, pswandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1007L) != 0) {
            TextViewBindingAdapter.setText(this.phone, mobile);
        }
        if ((dirtyFlags & 0x1043L) != 0) {
            TextViewBindingAdapter.setText(this.psw, pswTextString);
        }
        if ((dirtyFlags & 0x1083L) != 0) {
            DataBindingHelper.setTransformationMethod(this.psw, transformationMethod);
        }
        if ((dirtyFlags & 0x1103L) != 0) {
            DataBindingHelper.setSelected(this.showPassword, showPsw);
        }
        if ((dirtyFlags & 0x1203L) != 0) {
            DataBindingHelper.setEnabled(this.submit, enable);
        }
    }

    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySignUpBinding>inflate(inflater, R.layout.activity_sign_up, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root receives no layout params from a container before
        // being bound.
        return bind(inflater.inflate(R.layout.activity_sign_up, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySignUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySignUpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag is the only check made before the constructor casts the bindings slots,
        // so a view from another layout is rejected here.
        if (!"layout/activity_sign_up_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySignUpBinding(bindingComponent, view);
    }

    // listener class
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Reassigned on every view model change, so the views keep the same listener object.
         */
        private SignUpVM value;
        public OnClickListenerImpl setValue( SignUpVM value) {
            this.value = value;
            // Returns this only when a view model is present; a null view model yields null, which
            // callers install in place of a listener.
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
        flag 0 (0x1L): signUpVM.liveData
        flag 1 (0x2L): signUpVM
        flag 2 (0x4L): signUpVM.liveData.mobile
        flag 3 (0x8L): signUpVM.liveData.code
        flag 4 (0x10L): signUpVM.liveData.codeCountDown
        flag 5 (0x20L): signUpVM.liveData.countDownEnable
        flag 6 (0x40L): signUpVM.liveData.psw
        flag 7 (0x80L): signUpVM.liveData.transformationMethod
        flag 8 (0x100L): signUpVM.liveData.showPsw
        flag 9 (0x200L): signUpVM.liveData.enable
        flag 10 (0x400L): signUpVM.liveData.loginVisible
        flag 11 (0x800L): signUpVM.liveData.progressVisible
        flag 12 (0x1000L): null
    flag mapping end*/
}
