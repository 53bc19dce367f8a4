/*
 * Binds the login-with-password layout to a LoginWithPswVM in both directions. setLoginWithPswVM
 * and change callbacks from the view model's liveData set bits in mDirtyFlags. executeBindings
 * later reads only the liveData values those bits cover and pushes them into the views. Text typed
 * into mobile or psw flows back through two InverseBindingListener fields that call the liveData
 * setters. All four clickable views share one OnClickListenerImpl that forwards to the view
 * model's onClick, and the dirty bits are only read or written while holding this binding's lock.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.method.TransformationMethod;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.helper.DataBindingHelper;
import com.obnotia.viewmodel.fragment.LoginWithPswVM;

public class FragmentLoginWithPswBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView fastSignUp;
    @NonNull
    public final TextView forgetPsw;
    @NonNull
    public final FrameLayout layoutPsw;
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final ProgressBar mboundView6;
    /**
     * Null until setLoginWithPswVM runs; every read of it in this class null-checks it first, and
     * OnClickListenerImpl only ever receives a non-null model.
     */
    @Nullable
    private LoginWithPswVM mLoginWithPswVM;
    /**
     * Kept across rebinds so a new view model reuses the same listener object, with setValue
     * swapping the model it forwards to.
     */
    private OnClickListenerImpl mLoginWithPswVMOnClickAndroidViewViewOnClickListener;
    @NonNull
    public final EditText mobile;
    @NonNull
    public final EditText psw;
    @NonNull
    public final ImageView showPassword;
    @NonNull
    public final FrameLayout submit;
    /**
     * Runs on text changes in mobile once executeBindings attaches it as a text watcher, copying
     * the current text into liveData.setMobile; the edit is dropped when either the view model or
     * its liveData is null.
     */
    private InverseBindingListener mobileandroidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String mobiledata = TextViewBindingAdapter.getTextString(mobile);

            LoginWithPswVM loginWithPswVMJavaLangObjectNull = mLoginWithPswVM;
            boolean loginWithPswVMJavaLangObjectNull1 = (loginWithPswVMJavaLangObjectNull != null);
            if (loginWithPswVMJavaLangObjectNull1) {

                // read loginWithPswVM.liveData
                LoginWithPswVM.LiveData loginWithPswVMliveData = loginWithPswVMJavaLangObjectNull.liveData;
                boolean loginWithPswVMliveDataJavaLangObjectNull = false;

                // read loginWithPswVM.liveData != null
                loginWithPswVMliveDataJavaLangObjectNull = (loginWithPswVMliveData != null);
                if (loginWithPswVMliveDataJavaLangObjectNull) {

                    // read loginWithPswVM
                    // read loginWithPswVM.liveData.setMobile(mobiledata)
                    loginWithPswVMliveData.setMobile(((String) (mobiledata)));
                }
            }
        }
    };
    /**
     * Same as the mobile listener, but it reads psw and writes through liveData.setPsw.
     */
    private InverseBindingListener pswandroidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String pswdata = TextViewBindingAdapter.getTextString(psw);

            LoginWithPswVM loginWithPswVMJavaLangObjectNull = mLoginWithPswVM;
            boolean loginWithPswVMJavaLangObjectNull1 = (loginWithPswVMJavaLangObjectNull != null);
            if (loginWithPswVMJavaLangObjectNull1) {

                // read loginWithPswVM.liveData
                LoginWithPswVM.LiveData loginWithPswVMliveData = loginWithPswVMJavaLangObjectNull.liveData;
                boolean loginWithPswVMliveDataJavaLangObjectNull = false;

                // read loginWithPswVM.liveData != null
                loginWithPswVMliveDataJavaLangObjectNull = (loginWithPswVMliveData != null);
                if (loginWithPswVMliveDataJavaLangObjectNull) {

                    // read loginWithPswVM
                    // read loginWithPswVM.liveData.setPsw(pswdata)
                    loginWithPswVMliveData.setPsw(((String) (pswdata)));
                }
            }
        }
    };
    /**
     * Pending-update bits: 0x1 the liveData object itself, 0x2 the view model, 0x4 to 0x100 one
     * liveData field each as labelled in onChangeLoginWithPswVMLiveData, and 0x200 a full rebind.
     * It starts as all ones and is replaced by 0x200 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Only layout_psw is found by id, into slot 9; the other slots come from binding tags on
        // the views, which is why the constructor clears those tags but leaves layoutPsw alone.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_psw, 9);
    }

    public FragmentLoginWithPswBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves a single observed-object slot, slot 0, which executeBindings registers
        // liveData under and onFieldChange switches on.
        super(bindingComponent, root, 1);
        // Ten slots, indices 0 to 9; each cast below must match the view type found at that index,
        // or the constructor throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.fastSignUp = (TextView) bindings[8];
        this.fastSignUp.setTag(null);
        this.forgetPsw = (TextView) bindings[7];
        this.forgetPsw.setTag(null);
        this.layoutPsw = (FrameLayout) bindings[9];
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.mobile = (EditText) bindings[1];
        this.mobile.setTag(null);
        this.psw = (EditText) bindings[2];
        this.psw.setTag(null);
        this.showPassword = (ImageView) bindings[3];
        this.showPassword.setTag(null);
        this.submit = (FrameLayout) bindings[4];
        this.submit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: every mask in executeBindings contains 0x200, so this
            // one bit re-reads all values and re-attaches the text watchers.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 98 is the variable id of loginWithPswVM
        if (98 == variableId) {
            setLoginWithPswVM((LoginWithPswVM) variable);
        } else {
            // Any other id is ignored and reported with false.
            variableSet = false;
        }
        return variableSet;
    }

    public void setLoginWithPswVM(@Nullable LoginWithPswVM LoginWithPswVM) {
        // Only the dirty bit is guarded by the lock, not this field write. Bit 0x2 is in every
        // read mask, so a new model refreshes all views and re-registers its liveData.
        this.mLoginWithPswVM = LoginWithPswVM;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding about variable 98 before scheduling the rebind.
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Nullable
    public LoginWithPswVM getLoginWithPswVM() {
        return mLoginWithPswVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, holding the view model's liveData as registered by
        // updateRegistration(0, ...).
        switch (localFieldId) {
            case 0:
                return onChangeLoginWithPswVMLiveData((LoginWithPswVM.LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoginWithPswVMLiveData(LoginWithPswVM.LiveData LoginWithPswVMLiveData, int fieldId) {
        // Field id 0 means the whole object changed, so bit 0x1, which is in every liveData mask,
        // re-reads all its values. Each other known id sets one bit and returns true, and unknown
        // ids leave the flags alone and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 106) {
            // mobile
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 135) {
            // psw
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 190) {
            // transformationMethod
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 162) {
            // showPsw
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 41) {
            // enable
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 94) {
            // loginVisible
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 134) {
            // progressVisible
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change arriving while the views
        // are being updated sets fresh bits for the next pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the model or liveData is null: visibility 0 (View.VISIBLE), false for
        // the flags, and null text and transformation.
        int loginVisibleLiveData = 0;
        int progressVisibleLiveData = 0;
        boolean showPswLiveData = false;
        LoginWithPswVM loginWithPswVM = mLoginWithPswVM;
        java.lang.String mobileLiveData = null;
        boolean isEnableLiveData = false;
        java.lang.String pswLiveData = null;
        OnClickListenerImpl loginWithPswVMOnClickAndroidViewViewOnClickListener = null;
        TransformationMethod transformationMethodLiveData = null;
        LoginWithPswVM.LiveData loginWithPswVMLiveData = null;

        // 0x3ff covers all ten bits, so any pending change enters this block.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Only a new model (0x2) or a full rebind (0x200) rebuilds the click listener; with a
            // null model it stays null, and the click handlers are cleared below.
            if ((dirtyFlags & 0x202L) != 0) {

                if (loginWithPswVM != null) {
                    // read loginWithPswVM::onClick
                    if (mLoginWithPswVMOnClickAndroidViewViewOnClickListener == null) {
                        mLoginWithPswVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    loginWithPswVMOnClickAndroidViewViewOnClickListener = mLoginWithPswVMOnClickAndroidViewViewOnClickListener.setValue(loginWithPswVM);
                }
            }


            if (loginWithPswVM != null) {
                // read loginWithPswVM.liveData
                loginWithPswVMLiveData = loginWithPswVM.liveData;
            }
            // Runs on every pass through this block so observation follows the current liveData;
            // passing null drops the old registration.
            updateRegistration(0, loginWithPswVMLiveData);


            // Each mask is 0x200|0x2|0x1 plus one field bit. For example, a progressVisible change
            // sets 0x100, and 0x303 & 0x100 is non-zero, so only progressVisible is read and only
            // mboundView6 is updated below.
            if ((dirtyFlags & 0x303L) != 0) {


                if (loginWithPswVMLiveData != null) {
                    // read loginWithPswVM.liveData.progressVisible
                    progressVisibleLiveData = loginWithPswVMLiveData.getProgressVisible();
                }
            }
            if ((dirtyFlags & 0x213L) != 0) {


                if (loginWithPswVMLiveData != null) {
                    // read loginWithPswVM.liveData.transformationMethod
                    transformationMethodLiveData = loginWithPswVMLiveData.getTransformationMethod();
                }
            }
            if ((dirtyFlags & 0x283L) != 0) {


                if (loginWithPswVMLiveData != null) {
                    // read loginWithPswVM.liveData.loginVisible
                    loginVisibleLiveData = loginWithPswVMLiveData.getLoginVisible();
                }
            }
            if ((dirtyFlags & 0x207L) != 0) {


                if (loginWithPswVMLiveData != null) {
                    // read loginWithPswVM.liveData.mobile
                    mobileLiveData = loginWithPswVMLiveData.getMobile();
                }
            }
            if ((dirtyFlags & 0x223L) != 0) {


                if (loginWithPswVMLiveData != null) {
                    // read loginWithPswVM.liveData.showPsw
                    showPswLiveData = loginWithPswVMLiveData.isShowPsw();
                }
            }
            if ((dirtyFlags & 0x243L) != 0) {


                if (loginWithPswVMLiveData != null) {
                    // read loginWithPswVM.liveData.isEnable
                    isEnableLiveData = loginWithPswVMLiveData.isEnable();
                }
            }
            if ((dirtyFlags & 0x20bL) != 0) {


                if (loginWithPswVMLiveData != null) {
                    // read loginWithPswVM.liveData.psw
                    pswLiveData = loginWithPswVMLiveData.getPsw();
                }
            }
        }
        // The same listener, or null, goes to all four clickable views.
        if ((dirtyFlags & 0x202L) != 0) {

            this.fastSignUp.setOnClickListener(loginWithPswVMOnClickAndroidViewViewOnClickListener);
            this.forgetPsw.setOnClickListener(loginWithPswVMOnClickAndroidViewViewOnClickListener);
            this.showPassword.setOnClickListener(loginWithPswVMOnClickAndroidViewViewOnClickListener);
            this.submit.setOnClickListener(loginWithPswVMOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x283L) != 0) {

            this.mboundView5.setVisibility(loginVisibleLiveData);
        }
        if ((dirtyFlags & 0x303L) != 0) {

            this.mboundView6.setVisibility(progressVisibleLiveData);
        }
        if ((dirtyFlags & 0x207L) != 0) {

            TextViewBindingAdapter.setText(this.mobile, mobileLiveData);
        }
        // Only a full rebind attaches the text watchers. On the first pass the setText on mobile
        // just above runs before its watcher exists, so the initial text is not written back into
        // liveData.
        if ((dirtyFlags & 0x200L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mobile, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mobileandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.psw, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, pswandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x20bL) != 0) {

            TextViewBindingAdapter.setText(this.psw, pswLiveData);
        }
        if ((dirtyFlags & 0x213L) != 0) {

            // Password masking follows liveData's TransformationMethod and is applied through
            // DataBindingHelper.
            DataBindingHelper.setTransformationMethod(this.psw, transformationMethodLiveData);
        }
        if ((dirtyFlags & 0x223L) != 0) {

            // The selected state of showPassword mirrors showPsw.
            DataBindingHelper.setSelected(this.showPassword, showPswLiveData);
        }
        if ((dirtyFlags & 0x243L) != 0) {

            DataBindingHelper.setEnabled(this.submit, isEnableLiveData);
        }
    }

    @NonNull
    public static FragmentLoginWithPswBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginWithPswBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentLoginWithPswBinding>inflate(inflater, R.layout.fragment_login_with_psw, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLoginWithPswBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginWithPswBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds the result, so the root tag check in bind
        // applies.
        return bind(inflater.inflate(R.layout.fragment_login_with_psw, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentLoginWithPswBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginWithPswBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the root was not inflated from fragment_login_with_psw and
        // so lacks this layout's tag.
        if (!"layout/fragment_login_with_psw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginWithPswBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * The view model that clicks are forwarded to, replaced on each setValue call.
         */
        private LoginWithPswVM value;

        public OnClickListenerImpl setValue(LoginWithPswVM value) {
            this.value = value;
            // Returns null for a null model, so executeBindings installs no listener rather than
            // one that would fail on click.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null here because executeBindings only installs this listener after
            // setValue with a non-null model.
            this.value.onClick(arg0);
        }
    }
}
