/*
 * Connects the settings screen's views to a SettingVM. Clicks on clear, logout, rate and safe go
 * to the view model's onClick. Its showLogout value sets the visibility of safe and of two unnamed
 * views. Its memorySize ObservableField supplies the text of mboundView5 and is observed, so later
 * changes refresh only that text. setSettingVM and field changes set bits in mDirtyFlags, which
 * executeBindings takes and clears before updating the views.
 */
package com.obnotia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.obnotia.R;

public class ActivitySettingBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Always null here, since the layout binds no included layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tool_bar_layout is located by id into slot 8; it is declared @Nullable, and the
        // constructor leaves its tag alone.
        sViewsWithIds.put(R.id.tool_bar_layout, 8);
    }

    @NonNull
    public final android.widget.LinearLayout clear;
    @NonNull
    public final android.widget.TextView logout;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    public final android.widget.TextView rate;
    @NonNull
    public final android.widget.TextView safe;
    @Nullable
    public final android.view.View toolBarLayout;
    // variables
    @Nullable
    private com.obnotia.viewmodel.activity.SettingVM mSettingVM;
    private OnClickListenerImpl mSettingVMOnClickAndroidViewViewOnClickListener;

    public ActivitySettingBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, used for memorySize.
        super(bindingComponent, root, 1);
        // Yields an array of 9 views indexed 0 to 8, matching the slots used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.clear = (android.widget.LinearLayout) bindings[4];
        this.clear.setTag(null);
        this.logout = (android.widget.TextView) bindings[7];
        this.logout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.rate = (android.widget.TextView) bindings[3];
        this.rate.setTag(null);
        this.safe = (android.widget.TextView) bindings[1];
        this.safe.setTag(null);
        this.toolBarLayout = (android.view.View) bindings[8];
        // Stores this binding on the root view so later lookups can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks, 0x6 and 0x7, so a full pass reapplies listeners,
                // visibility and text.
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
            // 148 is the only accepted variable id; any other returns false and changes nothing.
            if (148 == variableId) {
                setSettingVM((com.obnotia.viewmodel.activity.SettingVM) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setSettingVM(@Nullable com.obnotia.viewmodel.activity.SettingVM SettingVM) {
        // Bit 0x2 is in both masks, so a new view model refreshes listeners, visibility and the
        // memory text.
        this.mSettingVM = SettingVM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }
    @Nullable
    public com.obnotia.viewmodel.activity.SettingVM getSettingVM() {
        return mSettingVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the slot that executeBindings registers with memorySize.
        switch (localFieldId) {
            case 0 :
                return onChangeSettingVMMemorySize((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingVMMemorySize(android.databinding.ObservableField<java.lang.String> SettingVMMemorySize, int fieldId) {
        // Sets only 0x1, which only the 0x7 mask contains, so a memorySize change updates the text
        // but not listeners or visibility.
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
        // Takes and clears the bits under the lock; changes during the pass set fresh bits and
        // trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int settingVMShowLogout = 0;
        java.lang.String settingVMMemorySizeGet = null;
        android.databinding.ObservableField<java.lang.String> settingVMMemorySize = null;
        com.obnotia.viewmodel.activity.SettingVM settingVM = mSettingVM;
        OnClickListenerImpl settingVMOnClick = null;

        // 0x7 covers all three bits.
        if ((dirtyFlags & 0x7L) != 0) {


            // With a null view model, the listener stays null and showLogout stays 0, which is
            // View.VISIBLE.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (settingVM != null) {
                        if (mSettingVMOnClickAndroidViewViewOnClickListener == null) {
                            mSettingVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        settingVMOnClick = mSettingVMOnClickAndroidViewViewOnClickListener.setValue(settingVM);
                        // read com.obnotia.viewmodel.activity.SettingVM.showLogout
                        settingVMShowLogout = settingVM.showLogout;
                    }
            }

                    // memorySize is re-read on any dirty bit so that slot 0 always tracks the
                    // field the current view model holds.
                    if (settingVM != null) {
                        // read com.obnotia.viewmodel.activity.SettingVM.memorySize
                        settingVMMemorySize = settingVM.memorySize;
                    }
                    // Replaces the previous observed field; passing null stops observation.
                    updateRegistration(0, settingVMMemorySize);


                    // If the field or its value is null, the text view receives null.
                    if (settingVMMemorySize != null) {
                        // read com.obnotia.viewmodel.activity.SettingVM.memorySize.get()
                        settingVMMemorySizeGet = settingVMMemorySize.get();
                    }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.clear.setOnClickListener(settingVMOnClick);
            this.logout.setOnClickListener(settingVMOnClick);
            this.rate.setOnClickListener(settingVMOnClick);
            this.safe.setOnClickListener(settingVMOnClick);
            // One int drives three views' visibility, so showLogout must be a View visibility
            // constant.
            this.mboundView2.setVisibility(settingVMShowLogout);
            this.mboundView6.setVisibility(settingVMShowLogout);
            this.safe.setVisibility(settingVMShowLogout);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on every pass with any bit set, since every bit can change the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, settingVMMemorySizeGet);
        }
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates and builds this binding through DataBindingUtil, honouring root and
        // attachToRoot.
        return (ActivitySettingBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the view in bind.
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySettingBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view's tag must equal "layout/activity_setting_0"; otherwise a RuntimeException
        // reports the actual tag.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.obnotia.viewmodel.activity.SettingVM value;
        /**
         * Returns null for a null view model, so the views get no listener.
         */
        public OnClickListenerImpl setValue(com.obnotia.viewmodel.activity.SettingVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Each click goes to SettingVM.onClick, which tells the views apart by the View
            // argument.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingVM.memorySize
        flag 1 (0x2L): settingVM
        flag 2 (0x4L): null
    flag mapping end*/
}
