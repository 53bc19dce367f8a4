/*
 * Binds the include_home_main_content layout to a HomeVM. It maps sixteen views into fields,
 * routes clicks from seven of them to the view model, shows the current city as text and sets the
 * visibility of one inner LinearLayout. The view model's currentCity and featuredLayoutVisibility
 * observables are registered in slots 0 and 1, so their changes come back through onFieldChange.
 * Every change path ORs a bit into mDirtyFlags and requests a rebind. executeBindings then
 * consumes the bits and refreshes only the views whose masks they hit.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.obnotia.R;
import com.obnotia.viewmodel.fragment.HomeVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncludeHomeMainContentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These views have ids but no binding expressions; they fill slots 9 to 15 of the bindings
        // array, after the views with bindings at 0 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nested_scroll_view, 9);
        sViewsWithIds.put(R.id.middle_title_layout, 10);
        sViewsWithIds.put(R.id.view_switcher, 11);
        sViewsWithIds.put(R.id.new_hotel_area, 12);
        sViewsWithIds.put(R.id.new_full_thousand, 13);
        sViewsWithIds.put(R.id.full_thousand_text, 14);
        sViewsWithIds.put(R.id.recycler_view, 15);
    }

    @NonNull
    public final ConstraintLayout fullThousandLayout;
    @NonNull
    public final TextView fullThousandText;
    @NonNull
    public final TextView locate;
    @NonNull
    public final ImageView mainImg;
    @NonNull
    public final CardView middleTitleLayout;
    @NonNull
    public final FrameLayout monthRental;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final ImageView newFullThousand;
    @NonNull
    public final ImageView newHotelArea;
    @NonNull
    public final ConstraintLayout newHotelAreaLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView search;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final FrameLayout subwayRental;
    @NonNull
    public final ViewSwitcher viewSwitcher;
    @NonNull
    private final LinearLayout mboundView8;
    /**
     * Cached across rebinds; setValue re-points it at the current HomeVM.
     */
    private OnClickListenerImpl mHomeVMOnClickAndroidViewViewOnClickListener;
    /**
     * Bits: 0x1 currentCity changed, 0x2 featuredLayoutVisibility changed, 0x4 homeVM set, 0x8
     * full invalidation. The value is -1 until the constructor's invalidateAll sets it to 0x8.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private HomeVM mHomeVM;

    public IncludeHomeMainContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for currentCity and 1 for featuredLayoutVisibility.
        super(bindingComponent, root, 2);
        // 16 slots cover indices 0 to 15; only views at 0 to 8 have their tags cleared below,
        // while the id-only views keep theirs.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.fullThousandLayout = (ConstraintLayout) bindings[7];
        this.fullThousandLayout.setTag(null);
        this.fullThousandText = (TextView) bindings[14];
        this.locate = (TextView) bindings[2];
        this.locate.setTag(null);
        this.mainImg = (ImageView) bindings[1];
        this.mainImg.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.middleTitleLayout = (CardView) bindings[10];
        this.monthRental = (FrameLayout) bindings[4];
        this.monthRental.setTag(null);
        this.nestedScrollView = (NestedScrollView) bindings[9];
        this.newFullThousand = (ImageView) bindings[13];
        this.newHotelArea = (ImageView) bindings[12];
        this.newHotelAreaLayout = (ConstraintLayout) bindings[6];
        this.newHotelAreaLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[15];
        this.search = (TextView) bindings[3];
        this.search.setTag(null);
        this.smartRefreshLayout = (SmartRefreshLayout) bindings[0];
        this.smartRefreshLayout.setTag(null);
        this.subwayRental = (FrameLayout) bindings[5];
        this.subwayRental.setTag(null);
        this.viewSwitcher = (ViewSwitcher) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in all three masks 0xc, 0xd and 0xe, so this alone refreshes every bound
            // view.
            mDirtyFlags = 0x8L;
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
        // Any id other than 54 returns false, so the caller learns that this layout has no such
        // variable.
        boolean variableSet = true;
        // 54 is the generated variable id of homeVM
        if (54 == variableId) {
            setHomeVM((HomeVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHomeVM(@Nullable HomeVM HomeVM) {
        this.mHomeVM = HomeVM;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners of this binding that homeVM changed, then schedules executeBindings.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Nullable
    public HomeVM getHomeVM() {
        return mHomeVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHomeVMCurrentCity((android.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onChangeHomeVMFeaturedLayoutVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHomeVMCurrentCity(android.databinding.ObservableField<String> HomeVMCurrentCity, int fieldId) {
        // Only fieldId 0, a change of the observable's value, marks the city dirty; other ids
        // return false and trigger nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHomeVMFeaturedLayoutVisibility(android.databinding.ObservableInt HomeVMFeaturedLayoutVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets changes that arrive during the update
        // set fresh bits for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<String> HomeVMCurrentCity = null;
        int homeVMFeaturedLayoutVisibility = 0;
        String homeVMCurrentCityGet = null;
        HomeVM HomeVM = mHomeVM;
        android.databinding.ObservableInt HomeVMFeaturedLayoutVisibility = null;
        OnClickListenerImpl HomeVMOnClickAndroidViewViewOnClickListener = null;

        // 0xc is homeVM set or full invalidation; observable changes alone leave the listeners as
        // they are.
        if ((dirtyFlags & 0xcL) != 0) {


            if (HomeVM != null) {
                // read HomeVM::onClick
                if (this.mHomeVMOnClickAndroidViewViewOnClickListener == null) {
                    this.mHomeVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                HomeVMOnClickAndroidViewViewOnClickListener = this.mHomeVMOnClickAndroidViewViewOnClickListener.setValue(HomeVM);
            }
        }
        // Example: currentCity.set fires slot 0 and sets 0x1. 0x1 & 0xd is nonzero while 0x1 & 0xc
        // and 0x1 & 0xe are 0, so only the locate text is re-read and set.
        if ((dirtyFlags & 0xdL) != 0) {

            if (HomeVM != null) {
                // read HomeVM.currentCity
                HomeVMCurrentCity = HomeVM.currentCity;
            }
            // Because this branch includes the homeVM bit, setting a different HomeVM moves the
            // slot 0 listener to its currentCity; passing null unregisters it.
            updateRegistration(0, HomeVMCurrentCity);


            if (HomeVMCurrentCity != null) {
                // read HomeVM.currentCity.get()
                homeVMCurrentCityGet = HomeVMCurrentCity.get();
            }
        }
        // 0xe is visibility change, homeVM set or full invalidation.
        if ((dirtyFlags & 0xeL) != 0) {

            if (HomeVM != null) {
                // read HomeVM.featuredLayoutVisibility
                HomeVMFeaturedLayoutVisibility = HomeVM.featuredLayoutVisibility;
            }
            updateRegistration(1, HomeVMFeaturedLayoutVisibility);


            // If HomeVM or its field is null the value stays 0, which is View.VISIBLE, so the
            // layout is shown.
            if (HomeVMFeaturedLayoutVisibility != null) {
                // read HomeVM.featuredLayoutVisibility.get()
                homeVMFeaturedLayoutVisibility = HomeVMFeaturedLayoutVisibility.get();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With no HomeVM the listener is null, and these calls remove click handling from all
            // seven views.
            this.fullThousandLayout.setOnClickListener(HomeVMOnClickAndroidViewViewOnClickListener);
            this.locate.setOnClickListener(HomeVMOnClickAndroidViewViewOnClickListener);
            this.mainImg.setOnClickListener(HomeVMOnClickAndroidViewViewOnClickListener);
            this.monthRental.setOnClickListener(HomeVMOnClickAndroidViewViewOnClickListener);
            this.newHotelAreaLayout.setOnClickListener(HomeVMOnClickAndroidViewViewOnClickListener);
            this.search.setOnClickListener(HomeVMOnClickAndroidViewViewOnClickListener);
            this.subwayRental.setOnClickListener(HomeVMOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.locate, homeVMCurrentCityGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The int from the ObservableInt goes straight to setVisibility, so the view model is
            // expected to hold View.VISIBLE, INVISIBLE or GONE.
            this.mboundView8.setVisibility(homeVMFeaturedLayoutVisibility);
        }
    }

    @NonNull
    public static IncludeHomeMainContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeHomeMainContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (IncludeHomeMainContentBinding) DataBindingUtil.<IncludeHomeMainContentBinding>inflate(inflater, R.layout.include_home_main_content, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static IncludeHomeMainContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeHomeMainContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.include_home_main_content, null, false), bindingComponent);
    }

    @NonNull
    public static IncludeHomeMainContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeHomeMainContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view tagged layout/include_home_main_content_0 is accepted; any other,
        // including one with no tag, throws.
        if (!"layout/include_home_main_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeHomeMainContentBinding(bindingComponent, view);
    }

    /**
     * Sends clicks from all seven views to HomeVM.onClick with the clicked view, which is how the
     * view model tells them apart.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private HomeVM value;

        public OnClickListenerImpl setValue(HomeVM value) {
            this.value = value;
            // A null model yields a null listener, so the views are cleared instead of getting a
            // listener with nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
