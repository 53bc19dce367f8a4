/*
 * Binds the fragment_home layout, including its include_home_main_content sub-layout, to a HomeVM.
 * setHomeVM and changes to the VM's currentCity field set bits in mDirtyFlags. executeBindings
 * then writes currentCity into topLocate, attaches one shared click listener to topLocate and
 * topSearch, hands the VM to the included binding and runs that binding's own pass. Bit 0x1 marks
 * a mainContent change, 0x2 a currentCity change, 0x4 a new VM and 0x8 invalidateAll.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each forward to the included binding as
 * well.
 */
package com.obnotia.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.viewmodel.fragment.HomeVM;

public class FragmentHomeBinding extends ViewDataBinding {
    
    /**
     * Five view slots; the include at index 3 under the root at index 0 is built from
     * include_home_main_content, and mapBindings places its binding object in slot 3.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(5);
    static {
        INCLUDES.setIncludes(0, 
            new String[] {"include_home_main_content"},
            new int[] {3},
            new int[] {com.obnotia.R.layout.include_home_main_content});
    }
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        // Only the app bar is found by id, at index 4; it has no expression, so the constructor
        // leaves its tag alone.
        viewsWithIds.put(R.id.top_title_layout, 4);
        VIEWS_WITH_IDS = viewsWithIds;
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final TextView topLocate;
    @NonNull
    public final TextView topSearch;
    @Nullable
    public final IncludeHomeMainContentBinding mainContent;
    @NonNull
    public final AppBarLayout topTitleLayout;
    // variables
    @Nullable
    private HomeVM mHomeVM;
    // listeners
    private OnClickListenerImpl homeVMOnClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed-field slots: 0 for the included binding and 1 for currentCity, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS);
        this.mainContent = (IncludeHomeMainContentBinding) bindings[3];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mainContent);;
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topLocate = (TextView) bindings[1];
        this.topLocate.setTag(null);
        this.topSearch = (TextView) bindings[2];
        this.topSearch.setTag(null);
        this.topTitleLayout = (AppBarLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 lies in both masks, 0xe and 0xc, so the next pass redoes text, listeners and the
            // included VM; the included binding is invalidated separately because it keeps its own
            // flags.
            mDirtyFlags = 0x8L;
        }
        mainContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because this binding's pass
        // runs it through executeBindingsOn.
        if (mainContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 54 is accepted; other ids return false and change nothing.
        if (54 == variableId) {
            setHomeVM((HomeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHomeVM(@Nullable HomeVM HomeVM) {
        this.mHomeVM = HomeVM;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new VM, including null, redoes every binding in the
            // next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Nullable
    public HomeVM getHomeVM() {
        return mHomeVM;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down, so the included binding observes with the same lifecycle.
        mainContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMainContent((IncludeHomeMainContentBinding) object, fieldId);
            case 1 :
                return onChangeHomeVMCurrentCity((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 is in neither executeBindings mask, so a mainContent change only marks work as
     * pending; the include's views are then updated by executeBindingsOn at the end of the pass.
     */
    private boolean onChangeMainContent(IncludeHomeMainContentBinding mainContent, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like the handler above, sets its bit only for fieldId 0 and ignores any other id.
     */
    private boolean onChangeHomeVMCurrentCity(ObservableField<String> homeVMCurrentCity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        com.obnotia.viewmodel.fragment.HomeVM homeVM = mHomeVM;
        android.databinding.ObservableField<String> homeVMCurrentCity = null;
        String homeVMCurrentCityGet = null;
        OnClickListenerImpl homeVMOnClickListenerAndroidViewViewOnClickListener = null;

        // Mask 0xe covers currentCity, a new VM or invalidateAll. For example, a currentCity
        // change alone (0x2) gives 0x2 & 0xe = 2 and updates topLocate's text, while 0x2 & 0xc = 0
        // skips the listener and included-VM updates.
        if ((dirtyFlags & 0xeL) != 0) {



                if (homeVM != null) {
                    // read homeVM.currentCity
                    homeVMCurrentCity = homeVM.currentCity;
                }
                // Slot 1 follows whichever currentCity field the current VM holds, so
                // onFieldChange case 1 fires for that field's changes.
                updateRegistration(1, homeVMCurrentCity);


                if (homeVMCurrentCity != null) {
                    // read homeVM.currentCity.get()
                    homeVMCurrentCityGet = homeVMCurrentCity.get();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                homeVM = mHomeVM;

                if (homeVM != null) {
                    // The listener is built once and retargeted with setValue on each new VM.
                    if (homeVMOnClickListener == null) {
                        homeVMOnClickListener = new OnClickListenerImpl();
                    }
                    homeVMOnClickListenerAndroidViewViewOnClickListener = homeVMOnClickListener.setValue(homeVM);
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The included binding receives the same VM, or null when none is set, and both top
            // views share one listener that is null without a VM.
            this.mainContent.setHomeVM(homeVM);
            this.topLocate.setOnClickListener(homeVMOnClickListenerAndroidViewViewOnClickListener);
            this.topSearch.setOnClickListener(homeVMOnClickListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.topLocate, homeVMCurrentCityGet);
        }
        // Runs the included binding's pending work last, after it has been handed the VM, so its
        // views read the current one.
        executeBindingsOn(mainContent);
    }
    /**
     * topLocate and topSearch both forward their clicks here, and on to HomeVM.onClick with the
     * clicked view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private HomeVM value;
        public OnClickListenerImpl setValue(HomeVM value) {
            this.value = value;
            // Returns null for a null VM, so setOnClickListener detaches the handler.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view); 
        }
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentHomeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.obnotia.R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind's tag check.
        return bind(inflater.inflate(com.obnotia.R.layout.fragment_home, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentHomeBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root whose tag is not layout/fragment_home_0 is rejected with a RuntimeException.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }
}
