/*
 * Keeps the three section titles of the fuzzy search page in step with an observable data object
 * held by the view model. The view model setter and the data object's property callbacks each OR a
 * bit into the dirty mask under the lock and ask for a rebind. executeBindings takes the mask,
 * re-registers the view model's current data object, and then reads and applies only the titles
 * whose mask the dirty bits touch, so a single property change updates one TextView. Instances
 * come through the static inflate and bind methods, which check the root tag first.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.viewmodel.fragment.FuzzySearchViewModel;

/**
 * Binds the fuzzy search page to a FuzzySearchViewModel: the three section titles follow
 * data.showAreaTitle, data.showSubWayTitle and data.showHouseTitle. The three lists are found
 * through sViewsWithIds and filled by the fragment. Dirty bits: 0x1 data object, 0x2 view model,
 * 0x4 showAreaTitle, 0x8 showSubWayTitle, 0x10 showHouseTitle, 0x20 full invalidate.
 */
public class FragmentSearchFuzzyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final RecyclerView recyclerViewArea;
    @NonNull
    public final RecyclerView recyclerViewHosue;
    @NonNull
    public final RecyclerView recyclerViewSub;
    @Nullable
    private FuzzySearchViewModel mFuzzySearchViewModel;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The three lists are looked up by id and placed at indexes 4, 5 and 6, which the
        // constructor reads back into recyclerViewArea, recyclerViewSub and recyclerViewHosue.
        sViewsWithIds.put(R.id.recycler_view_area, 4);
        sViewsWithIds.put(R.id.recycler_view_sub, 5);
        sViewsWithIds.put(R.id.recycler_view_hosue, 6);
    }

    /**
     * Maps the views, clears their binding tags, and ends with invalidateAll so the first pass
     * sets every title from whatever view model is present by then.
     */
    public FragmentSearchFuzzyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot (local id 0) for data.
        super(bindingComponent, root, 1);
        // Indexes 0 to 3 carry bound expressions; 4 to 6 are the lists found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerViewArea = (RecyclerView) bindings[4];
        this.recyclerViewHosue = (RecyclerView) bindings[6];
        this.recyclerViewSub = (RecyclerView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings (0x3f, 0x27, 0x2b, 0x33), so it alone
            // refreshes all three titles.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero from construction until the first pass, and again after any setter call or
            // data change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 51 is the variable id of fuzzySearchViewModel
        if (51 == variableId) {
            setFuzzySearchViewModel((FuzzySearchViewModel) variable);
        } else {
            // Ids other than the fuzzy search view model are ignored and reported as false.
            variableSet = false;
        }
        return variableSet;
    }

    public void setFuzzySearchViewModel(@Nullable FuzzySearchViewModel FuzzySearchViewModel) {
        this.mFuzzySearchViewModel = FuzzySearchViewModel;
        synchronized (this) {
            // 0x2 lies in all three title masks, so a new view model, or null, re-reads the data
            // object and every title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Nullable
    public FuzzySearchViewModel getFuzzySearchViewModel() {
        return mFuzzySearchViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFuzzySearchViewModelData((FuzzySearchViewModel.DataObservable) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFuzzySearchViewModelData(FuzzySearchViewModel.DataObservable FuzzySearchViewModelData, int fieldId) {
        // Field id 0 stands for a change to the whole data object and sets 0x1, which like 0x2 is
        // in every title mask and so refreshes all three titles.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 149) {
            // showAreaTitle
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 167) {
            // showSubWayTitle
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 159) {
            // showHouseTitle
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Any other property of the data object sets no bit and schedules no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is taken and zeroed under the lock, so changes arriving during this pass
            // set new bits and start another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no view model or data every flag reads false, so all three titles are GONE.
        int fuzzySearchViewModelDataShowAreaTitleViewVISIBLEViewGONE = 0;
        int fuzzySearchViewModelDataShowSubWayTitleViewVISIBLEViewGONE = 0;
        int fuzzySearchViewModelDataShowHouseTitleViewVISIBLEViewGONE = 0;
        boolean fuzzySearchViewModelDataShowAreaTitle = false;
        boolean fuzzySearchViewModelDataShowSubWayTitle = false;
        boolean fuzzySearchViewModelDataShowHouseTitle = false;
        FuzzySearchViewModel fuzzySearchViewModel = mFuzzySearchViewModel;
        FuzzySearchViewModel.DataObservable fuzzySearchViewModelData = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            if (fuzzySearchViewModel != null) {
                // read fuzzySearchViewModel.data
                fuzzySearchViewModelData = fuzzySearchViewModel.data;
            }
            // Slot 0 now follows the current data object, dropping any one held through an earlier
            // view model, so only its property changes reach onFieldChange.
            updateRegistration(0, fuzzySearchViewModelData);

            // 0x27 = 0x20 | 0x4 | 0x2 | 0x1. Example: a showSubWayTitle change leaves mask 0x8;
            // 0x8 & 0x27 and 0x8 & 0x33 are 0 while 0x8 & 0x2b is not, so only the subway title is
            // read and applied.
            if ((dirtyFlags & 0x27L) != 0) {
                if (fuzzySearchViewModelData != null) {
                    // read fuzzySearchViewModel.data.showAreaTitle
                    fuzzySearchViewModelDataShowAreaTitle = fuzzySearchViewModelData.isShowAreaTitle();
                }
                fuzzySearchViewModelDataShowAreaTitleViewVISIBLEViewGONE = fuzzySearchViewModelDataShowAreaTitle ? View.VISIBLE : View.GONE;
            }
            // 0x2b = 0x20 | 0x8 | 0x2 | 0x1: full invalidate, showSubWayTitle, new view model, or
            // data object replaced.
            if ((dirtyFlags & 0x2bL) != 0) {
                if (fuzzySearchViewModelData != null) {
                    // read fuzzySearchViewModel.data.showSubWayTitle
                    fuzzySearchViewModelDataShowSubWayTitle = fuzzySearchViewModelData.isShowSubWayTitle();
                }
                fuzzySearchViewModelDataShowSubWayTitleViewVISIBLEViewGONE = fuzzySearchViewModelDataShowSubWayTitle ? View.VISIBLE : View.GONE;
            }
            // 0x33 = 0x20 | 0x10 | 0x2 | 0x1, the same pattern for showHouseTitle.
            if ((dirtyFlags & 0x33L) != 0) {
                if (fuzzySearchViewModelData != null) {
                    // read fuzzySearchViewModel.data.showHouseTitle
                    fuzzySearchViewModelDataShowHouseTitle = fuzzySearchViewModelData.isShowHouseTitle();
                }
                fuzzySearchViewModelDataShowHouseTitleViewVISIBLEViewGONE = fuzzySearchViewModelDataShowHouseTitle ? View.VISIBLE : View.GONE;
            }
        }
        // The outer tests repeat the inner masks so a title not computed in this pass keeps its
        // current visibility instead of receiving the placeholder 0, which equals View.VISIBLE.
        if ((dirtyFlags & 0x27L) != 0) {

            // mboundView1 takes showAreaTitle, mboundView2 showSubWayTitle and mboundView3
            // showHouseTitle.
            this.mboundView1.setVisibility(fuzzySearchViewModelDataShowAreaTitleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2bL) != 0) {

            this.mboundView2.setVisibility(fuzzySearchViewModelDataShowSubWayTitleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            this.mboundView3.setVisibility(fuzzySearchViewModelDataShowHouseTitleViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static FragmentSearchFuzzyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchFuzzyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the layout id to DataBindingUtil, which builds the binding for it; the overloads
        // that take a parent end here.
        return DataBindingUtil.<FragmentSearchFuzzyBinding>inflate(inflater, R.layout.fragment_search_fuzzy, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSearchFuzzyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchFuzzyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Creates the view with no parent and unattached, then checks its tag in bind.
        return bind(inflater.inflate(R.layout.fragment_search_fuzzy, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSearchFuzzyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchFuzzyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root with a RuntimeException naming the tag
        // it found.
        if (!"layout/fragment_search_fuzzy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchFuzzyBinding(bindingComponent, view);
    }
}
