/*
 * Observes the view model's liveData in slot 0: a property change arrives in onFieldChange, which
 * maps the field id to a dirty bit and asks for a rebind. executeBindings takes and clears the
 * bits under the lock, re-reads liveData, moves the observation onto it and updates only the views
 * whose mask matches. Typing in mobile runs the inverse listener, which writes the text into
 * liveData. The shared click listener is attached to btn and fastSignUp whenever the view model is
 * replaced or everything is invalidated.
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
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.helper.DataBindingHelper;
import com.obnotia.viewmodel.fragment.LoginWithCodeVM;

/**
 * Binds the code-login form to a LoginWithCodeVM: liveData fills mobile, enables btn and swaps
 * the button text for the progress bar; text typed into mobile is written back. Dirty bits: 0x1
 * liveData object, 0x2 view model, 0x4 mobile, 0x8 enable, 0x10 textVisible, 0x20
 * progressVisible, 0x40 full invalidate.
 */
public class FragmentLoginWithCodeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout btn;
    @NonNull
    public final TextView fastSignUp;
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ProgressBar mboundView4;
    /**
     * Null until setLoginWithCodeVM; both executeBindings and the inverse listener check it before
     * reading liveData.
     */
    @Nullable
    private LoginWithCodeVM mLoginWithCodeVM;
    private OnClickListenerImpl mLoginWithCodeVMOnClickAndroidViewViewOnClickListener;
    @NonNull
    public final EditText mobile;
    /**
     * Writes the typed mobile text back into liveData. If the view model or its liveData is null,
     * the edit is dropped.
     */
    private InverseBindingListener mobileandroidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            // Reads the EditText's current text as a String; this runs on each text change once
            // executeBindings has installed the watcher.
            String mobiledata = TextViewBindingAdapter.getTextString(mobile);

            LoginWithCodeVM loginWithCodeVMJavaLangObjectNull = mLoginWithCodeVM;
            boolean loginWithCodeVMJavaLangObjectNull1 = (loginWithCodeVMJavaLangObjectNull != null);
            if (loginWithCodeVMJavaLangObjectNull1) {

                // read loginWithCodeVM.liveData
                LoginWithCodeVM.LiveData loginWithCodeVMliveData = loginWithCodeVMJavaLangObjectNull.liveData;
                boolean loginWithCodeVMliveDataJavaLangObjectNull = false;

                // read loginWithCodeVM.liveData != null
                loginWithCodeVMliveDataJavaLangObjectNull = (loginWithCodeVMliveData != null);
                if (loginWithCodeVMliveDataJavaLangObjectNull) {

                    // read loginWithCodeVM.liveData.setMobile(mobiledata)
                    loginWithCodeVMliveData.setMobile(((String) (mobiledata)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, until the constructor's invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentLoginWithCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot (local id 0) for liveData.
        super(bindingComponent, root, 1);
        // Six bound views, with indexes 0 to 5 as the assignments below use.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btn = (FrameLayout) bindings[2];
        this.btn.setTag(null);
        this.fastSignUp = (TextView) bindings[5];
        this.fastSignUp.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.mobile = (EditText) bindings[1];
        this.mobile.setTag(null);
        setRootTag(root);
        // Queues the first bind, which also installs the text watcher on mobile.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask in executeBindings, so a full invalidate rebinds all
            // views and the watcher.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 96 is the variable id of loginWithCodeVM
        if (96 == variableId) {
            setLoginWithCodeVM((LoginWithCodeVM) variable);
        } else {
            // Any other id leaves the binding untouched and returns false.
            variableSet = false;
        }
        return variableSet;
    }

    public void setLoginWithCodeVM(@Nullable LoginWithCodeVM LoginWithCodeVM) {
        this.mLoginWithCodeVM = LoginWithCodeVM;
        synchronized (this) {
            // 0x2 rebinds the click listener and, through every property mask, re-reads all
            // liveData values from the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Nullable
    public LoginWithCodeVM getLoginWithCodeVM() {
        return mLoginWithCodeVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed object, liveData, registered by updateRegistration
                // in executeBindings.
                return onChangeLoginWithCodeVMLiveData((LoginWithCodeVM.LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoginWithCodeVMLiveData(LoginWithCodeVM.LiveData LoginWithCodeVMLiveData, int fieldId) {
        // Field id 0 reports a change to the whole object, so it sets 0x1, which every liveData
        // property mask includes.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class the change matters, so it requests a rebind.
            return true;
        } else if (fieldId == 106) {
            // mobile
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 41) {
            // enable
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 187) {
            // textVisible
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 134) {
            // progressVisible
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Unknown field ids are ignored and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits in one locked step lets a change during the bind set
            // new bits for the next pass.
            mDirtyFlags = 0;
        }
        int textVisibleLiveData = 0;
        int progressVisibleLiveData = 0;
        LoginWithCodeVM loginWithCodeVM = mLoginWithCodeVM;
        java.lang.String mobileLiveData = null;
        boolean isEnableLiveData = false;
        OnClickListenerImpl loginWithCodeVMOnClickAndroidViewViewOnClickListener = null;
        LoginWithCodeVM.LiveData loginWithCodeVMLiveData = null;

        // Each property mask is its bit plus 0x1, 0x2 and 0x40, e.g. 0x4b for enable.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x42 covers a new model or a full invalidate, the only cases where the listener can
            // change.
            if ((dirtyFlags & 0x42L) != 0) {

                if (loginWithCodeVM != null) {
                    // read loginWithCodeVM::onClick
                    if (mLoginWithCodeVMOnClickAndroidViewViewOnClickListener == null) {
                        mLoginWithCodeVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    loginWithCodeVMOnClickAndroidViewViewOnClickListener = mLoginWithCodeVMOnClickAndroidViewViewOnClickListener.setValue(loginWithCodeVM);
                }
            }

            // liveData is read on every pass, even when only one property changed.
            if (loginWithCodeVM != null) {
                // read loginWithCodeVM.liveData
                loginWithCodeVMLiveData = loginWithCodeVM.liveData;
            }
            // Moves the slot-0 observation to the current liveData, or drops it when the model or
            // its liveData is null, so changes from an earlier liveData no longer reach this
            // binding.
            updateRegistration(0, loginWithCodeVMLiveData);

            // For example, a change to enable alone sets 0x8: 0x8 & 0x4b is nonzero, so isEnable
            // is read and applied to btn, while 0x8 & 0x47 is zero, so mobile's text is not read
            // or rewritten.
            if ((dirtyFlags & 0x47L) != 0) {
                // With no liveData the defaults stay: mobile gets null text, btn is disabled, and
                // both visibilities are 0, which is View.VISIBLE.
                if (loginWithCodeVMLiveData != null) {
                    // read loginWithCodeVM.liveData.mobile
                    mobileLiveData = loginWithCodeVMLiveData.getMobile();
                }
            }
            if ((dirtyFlags & 0x4bL) != 0) {
                if (loginWithCodeVMLiveData != null) {
                    // read loginWithCodeVM.liveData.isEnable
                    isEnableLiveData = loginWithCodeVMLiveData.isEnable();
                }
            }
            if ((dirtyFlags & 0x53L) != 0) {
                if (loginWithCodeVMLiveData != null) {
                    // read loginWithCodeVM.liveData.textVisible
                    textVisibleLiveData = loginWithCodeVMLiveData.getTextVisible();
                }
            }
            if ((dirtyFlags & 0x63L) != 0) {
                if (loginWithCodeVMLiveData != null) {
                    // read loginWithCodeVM.liveData.progressVisible
                    progressVisibleLiveData = loginWithCodeVMLiveData.getProgressVisible();
                }
            }
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // Both views get the same listener, or none when the model is null.
            this.btn.setOnClickListener(loginWithCodeVMOnClickAndroidViewViewOnClickListener);
            this.fastSignUp.setOnClickListener(loginWithCodeVMOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x4bL) != 0) {

            DataBindingHelper.setEnabled(this.btn, isEnableLiveData);
        }
        if ((dirtyFlags & 0x53L) != 0) {

            // The int goes straight to setVisibility, so getTextVisible must return VISIBLE,
            // INVISIBLE or GONE.
            this.mboundView3.setVisibility(textVisibleLiveData);
        }
        if ((dirtyFlags & 0x63L) != 0) {

            this.mboundView4.setVisibility(progressVisibleLiveData);
        }
        if ((dirtyFlags & 0x47L) != 0) {

            // TextViewBindingAdapter.setText returns early when the text is unchanged, so echoing
            // the typed value back leaves the cursor in place.
            TextViewBindingAdapter.setText(this.mobile, mobileLiveData);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Runs only on a full invalidate, which the constructor queues, so the watcher is
            // attached on the first bind; with the other callbacks null, only the inverse listener
            // is notified.
            TextViewBindingAdapter.setTextWatcher(this.mobile, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mobileandroidTextAttrChanged);
        }
    }

    @NonNull
    public static FragmentLoginWithCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginWithCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentLoginWithCodeBinding>inflate(inflater, R.layout.fragment_login_with_code, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLoginWithCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginWithCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent; bind then checks the root tag.
        return bind(inflater.inflate(R.layout.fragment_login_with_code, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentLoginWithCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginWithCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a root that lacks this layout's tag, naming the tag it found.
        if (!"layout/fragment_login_with_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginWithCodeBinding(bindingComponent, view);
    }

    /**
     * Shared by btn and fastSignUp; the view model's onClick tells them apart by id.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private LoginWithCodeVM value;

        public OnClickListenerImpl setValue(LoginWithCodeVM value) {
            this.value = value;
            // Returns null for a null model, so executeBindings installs no listener then.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is never null here, because this listener is installed only when setValue
            // returned it.
            this.value.onClick(arg0);
        }
    }
}
