/*
 * Binds the fragment_user2 layout to a UserVM. It maps the layout's views into fields, and on each
 * rebind it copies the view model's click handler, avatar image and phone text into them. Changes
 * arrive three ways: setUserVM, invalidateAll, and property callbacks from the UserVM.liveData
 * observable registered in slot 0, which come in through onFieldChange. Each path ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and refreshes only the views whose mask overlaps them.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.obnotia.R;
import com.obnotia.helper.DataBindingHelper;
import com.obnotia.viewmodel.fragment.UserVM;
import com.obnotia.widget.CircleImageView;

public class FragmentUser2Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the view id to slot 6 of the bindings array, so mapBindings can find this view even
        // though it has an id but no binding expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 6);
    }

    @NonNull
    public final CardView aboutObnoTia;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final LinearLayout contactCustomerService;
    @NonNull
    public final TextView mobilePhone;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView setting;
    @NonNull
    private final NestedScrollView mboundView0;
    /**
     * Cached across rebinds; setValue points it at the current UserVM instead of a new listener
     * being allocated each time.
     */
    private OnClickListenerImpl mUserVMOnClickAndroidViewViewOnClickListener;
    /**
     * Bits of pending work: 0x1 the whole liveData object changed, 0x2 userVM was set, 0x4 and 0x8
     * single liveData properties changed, 0x10 full invalidation. The value is -1, all bits, until
     * invalidateAll in the constructor replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private UserVM mUserVM;

    public FragmentUser2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots; slot 0 holds UserVM.liveData in both
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        // Seven slots, indices 0 to 6: the views with bindings come back at 0 to 5 and the id-only
        // recycler view at 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.aboutObnoTia = (CardView) bindings[4];
        // The tag is cleared once the view has been found; recyclerView is left alone because it
        // is found by id only.
        this.aboutObnoTia.setTag(null);
        this.avatar = (CircleImageView) bindings[1];
        this.avatar.setTag(null);
        this.contactCustomerService = (LinearLayout) bindings[5];
        this.contactCustomerService.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mobilePhone = (TextView) bindings[2];
        this.mobilePhone.setTag(null);
        this.recyclerView = (RecyclerView) bindings[6];
        this.setting = (ImageView) bindings[3];
        this.setting.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x10 is in every mask executeBindings checks, so it
            // alone makes every bound view refresh.
            mDirtyFlags = 0x10L;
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
        // 193 is the generated variable id of userVM
        if (193 == variableId) {
            setUserVM((UserVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUserVM(@Nullable UserVM UserVM) {
        this.mUserVM = UserVM;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }

    @Nullable
    public UserVM getUserVM() {
        return mUserVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUserVMLiveData((com.obnotia.viewmodel.fragment.UserVM.LiveData) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 means all properties changed and sets 0x1. fieldId 6 sets 0x4, which only the
     * avatar mask 0x17 contains, and fieldId 107 sets 0x8, which only the phone mask 0x1b
     * contains. Any other id returns false and causes no rebind.
     */
    private boolean onChangeUserVMLiveData(com.obnotia.viewmodel.fragment.UserVM.LiveData UserVMLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 107) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while views are updating
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obnotia.viewmodel.fragment.UserVM.LiveData UserVMLiveData = null;
        String mobilePhone1 = null;
        UserVM UserVM = mUserVM;
        Fragment UserVMAf = null;
        String avatar1 = null;
        OnClickListenerImpl UserVMOnClickAndroidViewViewOnClickListener = null;
        RequestOptions UserVMOptions = null;

        // 0x1f covers every bit, so this block runs on any pending change; the inner masks then
        // decide which values to read.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x12 is userVM set or full invalidation; the listener depends on nothing else.
            if ((dirtyFlags & 0x12L) != 0) {


                // With a null UserVM the local listener stays null, so the views below receive a
                // null listener and their click handling is removed.
                if (UserVM != null) {
                    // read UserVM::onClick
                    if (this.mUserVMOnClickAndroidViewViewOnClickListener == null) {
                        this.mUserVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    UserVMOnClickAndroidViewViewOnClickListener = this.mUserVMOnClickAndroidViewViewOnClickListener.setValue(UserVM);
                }
            }
            // 0x17 is whole-liveData change, userVM set, the fieldId 6 change or full
            // invalidation; each of these needs the image inputs read again.
            if ((dirtyFlags & 0x17L) != 0) {

                if (UserVM != null) {
                    // read UserVM.options
                    UserVMOptions = UserVM.options;
                    // read UserVM.af
                    UserVMAf = UserVM.af;
                }
            }
            if (UserVM != null) {
                // read UserVM.liveData
                UserVMLiveData = UserVM.liveData;
            }
            // Re-registered on every pass so slot 0 follows the current liveData; passing null
            // drops the earlier registration.
            updateRegistration(0, UserVMLiveData);


            // Example: a fieldId 107 change leaves dirtyFlags at 0x8. 0x8 & 0x1b is 0x8, so the
            // phone text is read and set, while 0x8 & 0x17 is 0, so the avatar is not reloaded.
            if ((dirtyFlags & 0x1bL) != 0) {

                    if (UserVMLiveData != null) {
                        // read UserVM.liveData.mobilePhone
                        mobilePhone1 = UserVMLiveData.getMobilePhone();
                    }
            }
            if ((dirtyFlags & 0x17L) != 0) {


                    if (UserVMLiveData != null) {
                        // read UserVM.liveData.avatar
                        avatar1 = UserVMLiveData.getAvatar();
                    }
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.aboutObnoTia.setOnClickListener(UserVMOnClickAndroidViewViewOnClickListener);
            this.avatar.setOnClickListener(UserVMOnClickAndroidViewViewOnClickListener);
            this.contactCustomerService.setOnClickListener(UserVMOnClickAndroidViewViewOnClickListener);
            this.mobilePhone.setOnClickListener(UserVMOnClickAndroidViewViewOnClickListener);
            this.setting.setOnClickListener(UserVMOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            // When UserVM or liveData is null, the fragment, avatar value and options passed here
            // are all null.
            DataBindingHelper.loadImage(this.avatar, UserVMAf, avatar1, UserVMOptions);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            TextViewBindingAdapter.setText(this.mobilePhone, mobilePhone1);
        }
    }

    @NonNull
    public static FragmentUser2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUser2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentUser2Binding) DataBindingUtil.<FragmentUser2Binding>inflate(inflater, R.layout.fragment_user2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentUser2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUser2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_user2, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentUser2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUser2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view tagged layout/fragment_user2_0 is accepted; any other root, including
        // one with no tag, throws.
        if (!"layout/fragment_user2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUser2Binding(bindingComponent, view);
    }

    /**
     * Forwards clicks from all five bound views to UserVM.onClick with the clicked view, which is
     * all the view model has to tell them apart.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.obnotia.viewmodel.fragment.UserVM value;

        public OnClickListenerImpl setValue(com.obnotia.viewmodel.fragment.UserVM value) {
            this.value = value;
            // Returning null for a null model makes the caller clear the listeners rather than
            // install one with nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
