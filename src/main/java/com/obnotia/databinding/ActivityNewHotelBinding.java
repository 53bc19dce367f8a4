/*
 * Connects the new-hotel screen's layout to a NewHotelViewModel. On rebind it writes the title,
 * top image, click handling, sort visibility, status view and refresh state. Setting the view
 * model dirties every view that depends on it. Its three observable fields, sortVisible,
 * viewStatus and refresh, are each watched in their own slot and dirty only the view they feed.
 * executeBindings snapshots and clears the mask, re-registers and reads only the fields whose bits
 * are set, then updates only the matching views; every inflate and bind method ends in the
 * constructor, which forces a full first bind.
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
import com.obnotia.viewmodel.activity.NewHotelViewModel;

public class ActivityNewHotelBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These four views have no binding expressions; they fill slots 7 to 10 of the mapped
        // array, after the tagged views in slots 0 to 6.
        sViewsWithIds.put(R.id.app_bar_layout, 7);
        sViewsWithIds.put(R.id.title_bar, 8);
        sViewsWithIds.put(R.id.empty_layout, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
    }
    @NonNull
    public final android.support.design.widget.AppBarLayout appBarLayout;
    @NonNull
    public final android.widget.TextView emptyLayout;
    @NonNull
    public final android.widget.ImageView imgBack;
    @NonNull
    public final android.widget.ImageView imgTop;
    @NonNull
    public final com.obnotia.widget2.MultiStatusLayout2 multiStatusLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView sort;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final android.widget.FrameLayout titleBar;
    @Nullable
    private NewHotelViewModel mNewHotelVM;
    /**
     * Cached across rebinds so each new view model reuses one listener object.
     */
    private OnClickListenerImpl mNewHotelVMOnClickAndroidViewViewOnClickListener;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Bit 0x1 is sortVisible, 0x2 viewStatus, 0x4 refresh, 0x8 a new view model and 0x10 a full
     * invalidation. -1 sets all bits until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1;

    public ActivityNewHotelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots: 0 for sortVisible, 1 for viewStatus and 2 for refresh, matching
        // the indexes passed to updateRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 3);
        // Eleven views in all: seven tagged ones plus the four found through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[7];
        this.emptyLayout = (android.widget.TextView) bindings[9];
        this.imgBack = (android.widget.ImageView) bindings[3];
        // Clearing the tag removes the mapping marker; untagged views such as appBarLayout and
        // recyclerView are skipped.
        this.imgBack.setTag(null);
        this.imgTop = (android.widget.ImageView) bindings[1];
        this.imgTop.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.multiStatusLayout = (com.obnotia.widget2.MultiStatusLayout2) bindings[5];
        this.multiStatusLayout.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[10];
        this.sort = (android.widget.TextView) bindings[6];
        this.sort.setTag(null);
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[4];
        this.swipeRefreshLayout.setTag(null);
        this.titleBar = (android.widget.FrameLayout) bindings[8];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough because 0x10 appears in all four masks
                // executeBindings tests.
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
        // Only variable id 113 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (113 == variableId) {
            setNewHotelVM((NewHotelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNewHotelVM(@Nullable NewHotelViewModel NewHotelVM) {
        this.mNewHotelVM = NewHotelVM;
        synchronized(this) {
            // 0x8 is in masks 0x18, 0x19, 0x1a and 0x1c, so a new view model rewrites every bound
            // view and moves all three registrations to its fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    @Nullable
    public NewHotelViewModel getNewHotelVM() {
        return mNewHotelVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNewHotelVMSortVisible((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeNewHotelVMViewStatus((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeNewHotelVMRefresh((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNewHotelVMSortVisible(android.databinding.ObservableInt NewHotelVMSortVisible, int fieldId) {
        // Each handler accepts only fieldId 0, which is what ObservableInt and ObservableBoolean
        // report when their value is set; other ids mark nothing and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNewHotelVMViewStatus(android.databinding.ObservableInt NewHotelVMViewStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNewHotelVMRefresh(android.databinding.ObservableBoolean NewHotelVMRefresh, int fieldId) {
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
            // Copy and clear under the lock so a change arriving during this pass sets a bit for
            // the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableInt newHotelVMSortVisible = null;
        int newHotelVMSortVisibleGet = 0;
        int newHotelVMViewStatusGet0 = 0;
        android.databinding.ObservableBoolean newHotelVMRefresh = null;
        NewHotelViewModel newHotelVM = mNewHotelVM;
        boolean newHotelVMRefreshGet = false;
        android.graphics.drawable.Drawable newHotelVMTopDrawable = null;
        android.databinding.ObservableInt newHotelVMViewStatus = null;
        com.obnotia.databinding.ActivityNewHotelBinding.OnClickListenerImpl newHotelVMOnClickAndroidViewViewOnClickListener = null;
        java.lang.String newHotelVMTitle = null;

        if ((dirtyFlags & 0x1fL) != 0) {



                // 0x18 covers values read once from the view model and not observed: the listener,
                // topDrawable and title change only when a new view model is set or all is
                // invalidated.
                if ((dirtyFlags & 0x18L) != 0) {

                        if (newHotelVM != null) {
                            // read (newHotelVM::onClick)
                            newHotelVMOnClickAndroidViewViewOnClickListener = (((mNewHotelVMOnClickAndroidViewViewOnClickListener == null) ? (mNewHotelVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mNewHotelVMOnClickAndroidViewViewOnClickListener).setValue(newHotelVM));
                            // read newHotelVM.topDrawable
                            newHotelVMTopDrawable = newHotelVM.topDrawable;
                            // read newHotelVM.title
                            newHotelVMTitle = newHotelVM.title;
                        }
                }
                if ((dirtyFlags & 0x19L) != 0) {


                    if (newHotelVM != null) {
                        // read newHotelVM.sortVisible
                        newHotelVMSortVisible = newHotelVM.sortVisible;
                    }
                    // Moves slot 0 to the current sortVisible, dropping the old one; null is
                    // registered when the view model is null.
                    updateRegistration(0, newHotelVMSortVisible);


                    if ((dirtyFlags & 0x19L) != 0) {
                            if (newHotelVMSortVisible != null) {
                                // read newHotelVM.sortVisible.get()
                                newHotelVMSortVisibleGet = newHotelVMSortVisible.get();
                            }
                    }

                }
                // Example: viewStatus.set(...) gives 0x2. Only 0x1a shares that bit (0x18, 0x19
                // and 0x1c do not), so only the status view is refreshed.
                if ((dirtyFlags & 0x1aL) != 0) {


                    if (newHotelVM != null) {
                        // read newHotelVM.viewStatus
                        newHotelVMViewStatus = newHotelVM.viewStatus;
                    }
                    updateRegistration(1, newHotelVMViewStatus);


                    if ((dirtyFlags & 0x1aL) != 0) {
                            if (newHotelVMViewStatus != null) {
                                // read newHotelVM.viewStatus.get()
                                newHotelVMViewStatusGet0 = newHotelVMViewStatus.get();
                            }
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {


                    if (newHotelVM != null) {
                        // read newHotelVM.refresh
                        newHotelVMRefresh = newHotelVM.refresh;
                    }
                    updateRegistration(2, newHotelVMRefresh);


                    if ((dirtyFlags & 0x1cL) != 0) {
                            if (newHotelVMRefresh != null) {
                                // read newHotelVM.refresh.get()
                                newHotelVMRefreshGet = newHotelVMRefresh.get();
                            }
                    }
                }
        }
        // With a null view model, the listener, drawable and title are all null, clearing the back
        // and sort click handlers, the top image and the title text.
        if ((dirtyFlags & 0x18L) != 0) {

            this.imgBack.setOnClickListener(newHotelVMOnClickAndroidViewViewOnClickListener);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgTop, newHotelVMTopDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, newHotelVMTitle);
            this.sort.setOnClickListener(newHotelVMOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The int is passed as is; with a null view model or field it is 0.
            com.obnotia.widget2.MultiStatusLayout2.showStatusView(this.multiStatusLayout, newHotelVMViewStatusGet0);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The int goes straight to setVisibility, so sortVisible must hold a View visibility
            // constant; left at 0 it means View.VISIBLE.
            this.sort.setVisibility(newHotelVMSortVisibleGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Receives false when the view model or refresh field is null.
            com.obnotia.helper.DataBindingHelper.setRefreshing(this.swipeRefreshLayout, newHotelVMRefreshGet);
        }
    }

    @NonNull
    public static ActivityNewHotelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewHotelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (ActivityNewHotelBinding)DataBindingUtil.<ActivityNewHotelBinding>inflate(inflater, com.obnotia.R.layout.activity_new_hotel,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNewHotelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewHotelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.obnotia.R.layout.activity_new_hotel, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityNewHotelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewHotelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws a RuntimeException
        // before construction.
        if (!"layout/activity_new_hotel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewHotelBinding(bindingComponent, view);
    }


    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private NewHotelViewModel value;
        public OnClickListenerImpl setValue(NewHotelViewModel NewHotelVM) {
            this.value = NewHotelVM;
            // Returns null for a null model, so views never get a listener whose onClick would
            // dereference null.
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                        value.onClick(arg0); 
        }
    }
}
