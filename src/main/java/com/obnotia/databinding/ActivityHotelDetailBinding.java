/*
 * Binds the hotel detail screen to a HotelDetailVM and passes that view model down to three
 * included layouts, each of which has its own binding object. Its dirty bits cover the three child
 * bindings, which are observed as local fields 0 to 2, and the view model itself. Only a view
 * model change or a full invalidation does real work here: it points one shared click listener at
 * three views and hands the model to each child. Invalidation, pending checks, the lifecycle owner
 * and rebinding are all passed on to the children, and executeBindings always finishes by running
 * each child's bindings. The static inflate and bind methods are the entry points.
 */
package com.obnotia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityHotelDetailBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the eight binding slots. The action bar include lives under slot 0, the root,
        // and its binding goes to slot 7; the other two includes live under slot 1, the
        // coordinator layout, and fill slots 5 and 6.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"include_hotel_detail_action_bar"},
            new int[] {7},
            new int[] { com.obnotia.R.layout.include_hotel_detail_action_bar});
        sIncludes.setIncludes(1, 
            new String[] {"include_hotel_detail_top", "include_hotel_detail_other_info"},
            new int[] {5, 6},
            new int[] { com.obnotia.R.layout.include_hotel_detail_top,
                com.obnotia.R.layout.include_hotel_detail_other_info});
        // No view is found by id alone; every slot comes from a binding tag or an include.
        sViewsWithIds = null;
    }
    // views
    @Nullable
    public final com.obnotia.databinding.IncludeHotelDetailActionBarBinding actionBarLayout;
    @NonNull
    public final android.widget.FrameLayout bottomPhone;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final android.widget.ImageView floatPhone;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.TextView orderNow;
    @Nullable
    public final com.obnotia.databinding.IncludeHotelDetailOtherInfoBinding otherDetailLayout;
    @Nullable
    public final com.obnotia.databinding.IncludeHotelDetailTopBinding topLayout;
    // variables
    @Nullable
    private com.obnotia.viewmodel.activity.HotelDetailVM mHotelDetailVM;
    private OnClickListenerImpl mHotelDetailVMOnClickAndroidViewViewOnClickListener;
    // state
    private long mDirtyFlags = -1L;

    public ActivityHotelDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots, one for each included binding, which arrive in onFieldChange as
        // local ids 0 to 2.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.actionBarLayout = (com.obnotia.databinding.IncludeHotelDetailActionBarBinding) bindings[7];
        // Registers the child as contained in this binding, so the child's rebind requests go
        // through this parent.
        setContainedBinding(this.actionBarLayout);
        this.bottomPhone = (android.widget.FrameLayout) bindings[4];
        this.bottomPhone.setTag(null);
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[1];
        this.coordinatorLayout.setTag(null);
        this.floatPhone = (android.widget.ImageView) bindings[2];
        this.floatPhone.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderNow = (android.widget.TextView) bindings[3];
        this.orderNow.setTag(null);
        this.otherDetailLayout = (com.obnotia.databinding.IncludeHotelDetailOtherInfoBinding) bindings[6];
        setContainedBinding(this.otherDetailLayout);
        this.topLayout = (com.obnotia.databinding.IncludeHotelDetailTopBinding) bindings[5];
        setContainedBinding(this.topLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside the 0x18 mask, so the first pass sets the listeners and hands
                // the current view model, even null, to each child.
                mDirtyFlags = 0x10L;
        }
        // The children are invalidated too, so a full refresh covers the whole included tree.
        topLayout.invalidateAll();
        otherDetailLayout.invalidateAll();
        actionBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in any child counts as pending for this binding as well.
        if (topLayout.hasPendingBindings()) {
            return true;
        }
        if (otherDetailLayout.hasPendingBindings()) {
            return true;
        }
        if (actionBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 55 is the only one accepted; other ids return false, and a wrong type fails
        // the cast.
        if (55 == variableId) {
            setHotelDetailVM((com.obnotia.viewmodel.activity.HotelDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHotelDetailVM(@Nullable com.obnotia.viewmodel.activity.HotelDetailVM HotelDetailVM) {
        this.mHotelDetailVM = HotelDetailVM;
        synchronized(this) {
            // 0x8 is flag 3, the view model bit, and it is tested together with 0x10 by the 0x18
            // mask.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Nullable
    public com.obnotia.viewmodel.activity.HotelDetailVM getHotelDetailVM() {
        return mHotelDetailVM;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on so that the children observe against the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        topLayout.setLifecycleOwner(lifecycleOwner);
        otherDetailLayout.setLifecycleOwner(lifecycleOwner);
        actionBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A field id 0 change from a child sets 0x1, 0x2 or 0x4, and no mask in executeBindings
        // tests those bits, so the only effect is a rebind pass that reaches executeBindingsOn for
        // each child.
        switch (localFieldId) {
            case 0 :
                return onChangeTopLayout((com.obnotia.databinding.IncludeHotelDetailTopBinding) object, fieldId);
            case 1 :
                return onChangeOtherDetailLayout((com.obnotia.databinding.IncludeHotelDetailOtherInfoBinding) object, fieldId);
            case 2 :
                return onChangeActionBarLayout((com.obnotia.databinding.IncludeHotelDetailActionBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopLayout(com.obnotia.databinding.IncludeHotelDetailTopBinding TopLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOtherDetailLayout(com.obnotia.databinding.IncludeHotelDetailOtherInfoBinding OtherDetailLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionBarLayout(com.obnotia.databinding.IncludeHotelDetailActionBarBinding ActionBarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obnotia.viewmodel.activity.HotelDetailVM hotelDetailVM = mHotelDetailVM;
        OnClickListenerImpl hotelDetailVMOnClickAndroidViewViewOnClickListener = null;

        // 0x18 combines the view model bit 0x8 and the full-invalidate bit 0x10.
        if ((dirtyFlags & 0x18L) != 0) {


                if (hotelDetailVM != null) {
                    if (mHotelDetailVMOnClickAndroidViewViewOnClickListener == null) {
                        mHotelDetailVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    hotelDetailVMOnClickAndroidViewViewOnClickListener = mHotelDetailVMOnClickAndroidViewViewOnClickListener.setValue(hotelDetailVM);
                }
        }
        // Example: after setHotelDetailVM(null), bit 0x8 passes this test but the listener stays
        // null, so bottomPhone, floatPhone and orderNow lose their handlers and each child
        // receives null.
        if ((dirtyFlags & 0x18L) != 0) {

            this.actionBarLayout.setHotelDetailVM(hotelDetailVM);
            this.bottomPhone.setOnClickListener(hotelDetailVMOnClickAndroidViewViewOnClickListener);
            this.floatPhone.setOnClickListener(hotelDetailVMOnClickAndroidViewViewOnClickListener);
            this.orderNow.setOnClickListener(hotelDetailVMOnClickAndroidViewViewOnClickListener);
            this.otherDetailLayout.setHotelDetailVM(hotelDetailVM);
            this.topLayout.setHotelDetailVM(hotelDetailVM);
        }
        // The children run after this pass has pushed the new view model, so they bind against it
        // in the same frame.
        executeBindingsOn(topLayout);
        executeBindingsOn(otherDetailLayout);
        executeBindingsOn(actionBarLayout);
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.obnotia.viewmodel.activity.HotelDetailVM value;
        public OnClickListenerImpl setValue(com.obnotia.viewmodel.activity.HotelDetailVM value) {
            this.value = value;
            // A null value yields null, so the caller clears the listeners instead of attaching
            // one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Three views share this listener, so the view model's onClick has to tell them apart
            // by the view passed in.
            this.value.onClick(view); 
        }
    }

    @NonNull
    public static ActivityHotelDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHotelDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityHotelDetailBinding>inflate(inflater, com.obnotia.R.layout.activity_hotel_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHotelDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHotelDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check below applies to
        // this path too.
        return bind(inflater.inflate(com.obnotia.R.layout.activity_hotel_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityHotelDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHotelDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of activity_hotel_detail carries this tag; any other view is refused with
        // a RuntimeException before any slot is mapped.
        if (!"layout/activity_hotel_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHotelDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): topLayout
        flag 1 (0x2L): otherDetailLayout
        flag 2 (0x4L): actionBarLayout
        flag 3 (0x8L): hotelDetailVM
        flag 4 (0x10L): null
    flag mapping end*/
}
