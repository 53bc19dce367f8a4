/*
 * Connects the account screen's views to an AccountVM and its observable liveData. The constructor
 * maps the inflated view tree into fields and marks everything dirty. setAccountVM and the
 * liveData change callbacks OR bits into mDirtyFlags, and executeBindings takes a snapshot of
 * those bits and clears them, then re-reads and applies only the values whose bits are set.
 * mDirtyFlags is the only shared state and is always touched under a lock on this, and the flag
 * mapping at the end names each bit. The static inflate and bind methods are the entry points, and
 * bind rejects a root view whose tag does not match this layout.
 */
package com.obnotia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.obnotia.R;

public class ActivityAccountBinding extends android.databinding.ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings resolves only views that belong to this layout
     * itself.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the tool bar's view id to slot 6, so mapBindings can find a view that has an id but no
     * binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tool_bar_layout, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout avatar;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.obnotia.widget.CircleImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Found by id rather than by binding tag, so its tag is left as is and the field may be null
     * if the layout lacks that view.
     */
    @Nullable
    public final android.view.View toolBarLayout;
    @NonNull
    public final android.widget.TextView unbind;
    // variables
    @Nullable
    private com.obnotia.viewmodel.activity.AccountVM mAccountVM;
    /**
     * Kept across rebinds so executeBindings only re-points it at the current view model instead
     * of allocating a new listener each pass.
     */
    private OnClickListenerImpl mAccountVMOnClickAndroidViewViewOnClickListener;
    // state
    private long mDirtyFlags = -1L;

    /**
     * The 1 passed to super reserves one observable slot, slot 0, which executeBindings fills with
     * the view model's liveData; mapBindings fills 7 slots, which match the casts below, e.g. slot
     * 5 is the unbind TextView.
     */
    public ActivityAccountBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.avatar = (android.widget.LinearLayout) bindings[1];
        // Clears the lookup tag left on each bound view once it has been mapped.
        this.avatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.obnotia.widget.CircleImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.toolBarLayout = (android.view.View) bindings[6];
        this.unbind = (android.widget.TextView) bindings[5];
        this.unbind.setTag(null);
        // Stores this binding on the root so a later lookup from the root returns it instead of
        // building another one.
        setRootTag(root);
        // Forces a first full pass, so the views are bound even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x40 is enough, because every mask tested in executeBindings (0x7f,
                // 0x47, 0x4b, 0x53, 0x63, 0x42) includes that bit.
                mDirtyFlags = 0x40L;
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
        // Variable id 1 is the only one accepted; any other id stores nothing and returns false,
        // and an object of the wrong type fails the cast with a ClassCastException.
        if (1 == variableId) {
            setAccountVM((com.obnotia.viewmodel.activity.AccountVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAccountVM(@Nullable com.obnotia.viewmodel.activity.AccountVM AccountVM) {
        this.mAccountVM = AccountVM;
        synchronized(this) {
            // Flag 0x2 is part of every per-view mask, so a new view model, including null,
            // refreshes the image, both texts, the visibility and the click listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.obnotia.viewmodel.activity.AccountVM getAccountVM() {
        return mAccountVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed object, the liveData registered in executeBindings;
        // any other local id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountVMLiveData((com.obnotia.viewmodel.activity.AccountVM.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountVMLiveData(com.obnotia.viewmodel.activity.AccountVM.LiveData AccountVMLiveData, int fieldId) {
        // Field id 0 means the whole object changed, so flag 0x1 is set; every value mask includes
        // it, but 0x42 does not, so the click listeners are left alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 106) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 191) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Unlisted field ids return false, so no rebind is requested for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and clears it under the lock, so a change that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String accountVMLiveDataIsBindingText = null;
        int accountVMLiveDataUnBindingVisibility = 0;
        com.obnotia.viewmodel.activity.AccountVM accountVM = mAccountVM;
        com.obnotia.viewmodel.activity.AccountVM.LiveData accountVMLiveData = null;
        OnClickListenerImpl accountVMOnClickAndroidViewViewOnClickListener = null;
        com.bumptech.glide.request.RequestOptions accountVMOptions = null;
        java.lang.String accountVMLiveDataMobile = null;
        android.app.Activity accountVMAf = null;
        java.lang.String accountVMLiveDataAvatar = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // options and af are only needed for the image load, so they are read only when its
            // mask 0x47 matches.
            if ((dirtyFlags & 0x47L) != 0) {

                    if (accountVM != null) {
                        // read accountVM.options
                        accountVMOptions = accountVM.options;
                        // read accountVM.af
                        accountVMAf = accountVM.af;
                    }
            }
            // read accountVM.liveData
            accountVMLiveData = ((accountVM != null) ? accountVM.liveData : null);


            // Points observed slot 0 at the current liveData, so its later property changes arrive
            // in onFieldChange.
            updateRegistration(0, accountVMLiveData);


            // Example: field id 191 sets 0x20, and 0x20 & 0x63 is nonzero, so only the unbind
            // visibility is re-read; with a null liveData it stays 0, which is View.VISIBLE.
            if (((dirtyFlags & 0x63L) != 0)) {

                    if (accountVMLiveData != null) {
                        // read accountVM.liveData.unBindingVisibility
                        accountVMLiveDataUnBindingVisibility = accountVMLiveData.getUnBindingVisibility();
                    }
            }
            if (((dirtyFlags & 0x4bL) != 0)) {

                    if (accountVMLiveData != null) {
                        // read accountVM.liveData.mobile
                        accountVMLiveDataMobile = accountVMLiveData.getMobile();
                    }
            }
            if (((dirtyFlags & 0x53L) != 0)) {

                    if (accountVMLiveData != null) {
                        // read accountVM.liveData.isBindingText
                        accountVMLiveDataIsBindingText = accountVMLiveData.getIsBindingText();
                    }
            }
            if ((dirtyFlags & 0x47L) != 0) {

                    if (accountVMLiveData != null) {
                        // read accountVM.liveData.avatar
                        accountVMLiveDataAvatar = accountVMLiveData.getAvatar();
                    }
            }
            // With a null view model the local listener stays null, so the setters below remove
            // the click handling from avatar and unbind.
            if ((dirtyFlags & 0x42L) != 0) {

                if (accountVM != null) {
                    if (mAccountVMOnClickAndroidViewViewOnClickListener == null) {
                        mAccountVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the same reused instance, now pointing at accountVM.
                    accountVMOnClickAndroidViewViewOnClickListener = mAccountVMOnClickAndroidViewViewOnClickListener.setValue(accountVM);
                }
            }
        }
        // Each apply step tests the same mask as the read above it, so a view is written only when
        // its value was re-read in this pass.
        if ((dirtyFlags & 0x42L) != 0) {

            this.avatar.setOnClickListener(accountVMOnClickAndroidViewViewOnClickListener);
            this.unbind.setOnClickListener(accountVMOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x47L) != 0) {

            // Receives nulls for any argument that could not be read because the view model or
            // liveData is missing.
            com.obnotia.helper.DataBindingHelper.loadImage(this.mboundView2, accountVMAf, accountVMLiveDataAvatar, accountVMOptions);
        }
        if ((dirtyFlags & 0x4bL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, accountVMLiveDataMobile);
        }
        if ((dirtyFlags & 0x53L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, accountVMLiveDataIsBindingText);
        }
        if ((dirtyFlags & 0x63L) != 0) {

            this.unbind.setVisibility(accountVMLiveDataUnBindingVisibility);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that receives the clicks; it is replaced on each rebind that matches
         * 0x42.
         */
        private com.obnotia.viewmodel.activity.AccountVM value;
        public OnClickListenerImpl setValue(com.obnotia.viewmodel.activity.AccountVM value) {
            this.value = value;
            // Returning null for a null value lets the caller clear the click listener instead of
            // attaching one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // avatar and unbind share this one listener, so the view model's onClick must tell
            // them apart by the view passed in.
            this.value.onClick(view);
        }
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityAccountBinding>inflate(inflater, com.obnotia.R.layout.activity_account, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAccountBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the same tag check applies here.
        return bind(inflater.inflate(com.obnotia.R.layout.activity_account, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAccountBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAccountBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of activity_account carries this tag; any other view is refused with a
        // RuntimeException rather than being mapped into the wrong slots.
        if (!"layout/activity_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAccountBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): accountVM.liveData
        flag 1 (0x2L): accountVM
        flag 2 (0x4L): accountVM.liveData.avatar
        flag 3 (0x8L): accountVM.liveData.mobile
        flag 4 (0x10L): accountVM.liveData.isBindingText
        flag 5 (0x20L): accountVM.liveData.unBindingVisibility
        flag 6 (0x40L): null
    flag mapping end*/
}
