/*
 * Binds the month-favourite layout to a MonthFavouriteVM, driving two views from its liveData: the
 * status shown by the MultiStatusLayout2 and the swipe-refresh spinner. setMonthFavouriteVM and
 * change callbacks from liveData set bits in mDirtyFlags, and executeBindings takes those bits
 * under the lock and re-reads only the values they cover. recyclerView and emptyLayout are only
 * located by id and exposed for callers to configure.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obnotia.R;
import com.obnotia.helper.DataBindingHelper;
import com.obnotia.viewmodel.fragment.MonthFavouriteVM;
import com.obnotia.widget2.MultiStatusLayout2;

public class FragmentMonthFavouriteBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    private final MultiStatusLayout2 mboundView1;
    /**
     * Null until setMonthFavouriteVM runs; while it is null, executeBindings falls back to a
     * status of 0 and refreshing false.
     */
    @Nullable
    private MonthFavouriteVM mMonthFavouriteVM;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Bits: 0x1 the liveData object, 0x2 the view model, 0x4 refreshing, 0x8 viewStatus, 0x10 full
     * rebind. It stays -1 until the constructor's invalidateAll sets 0x10.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // recyclerView and emptyLayout are found by id and have no bound values, so the
        // constructor does not clear their tags.
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.empty_layout, 3);
    }

    public FragmentMonthFavouriteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot, slot 0, for the view model's liveData.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyLayout = (LinearLayout) bindings[3];
        this.mboundView1 = (MultiStatusLayout2) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in both read masks, so a full rebind re-reads every value.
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
        // 108 is the variable id of monthFavouriteVM
        if (108 == variableId) {
            setMonthFavouriteVM((MonthFavouriteVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMonthFavouriteVM(@Nullable MonthFavouriteVM MonthFavouriteVM) {
        this.mMonthFavouriteVM = MonthFavouriteVM;
        synchronized (this) {
            // Bit 0x2 is in both masks, so a new model refreshes both views and re-registers its
            // liveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Nullable
    public MonthFavouriteVM getMonthFavouriteVM() {
        return mMonthFavouriteVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMonthFavouriteVMLiveData((MonthFavouriteVM.LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMonthFavouriteVMLiveData(MonthFavouriteVM.LiveData MonthFavouriteVMLiveData, int fieldId) {
        // Field id 0 flags the whole liveData (0x1, in both masks); ids 141 and 194 each flag one
        // value, and any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 141) {
            // refreshing
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 194) {
            // viewStatus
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes that arrive during this pass land in
            // the next one.
            mDirtyFlags = 0;
        }
        int viewStatusLiveData = 0;
        MonthFavouriteVM.LiveData monthFavouriteVMLiveData = null;
        boolean isRefreshingLiveData = false;
        MonthFavouriteVM monthFavouriteVM = mMonthFavouriteVM;

        if ((dirtyFlags & 0x1fL) != 0) {


            if (monthFavouriteVM != null) {
                // read monthFavouriteVM.liveData
                monthFavouriteVMLiveData = monthFavouriteVM.liveData;
            }
            // Runs on any dirty bit so observation moves to the current liveData, or is dropped
            // when it is null.
            updateRegistration(0, monthFavouriteVMLiveData);


            // 0x1b is 0x10|0x8|0x2|0x1, so a viewStatus change (0x8) re-reads viewStatus but not
            // refreshing, whose mask 0x17 lacks 0x8.
            if ((dirtyFlags & 0x1bL) != 0) {


                if (monthFavouriteVMLiveData != null) {
                    // read monthFavouriteVM.liveData.viewStatus
                    viewStatusLiveData = monthFavouriteVMLiveData.getViewStatus();
                }
            }
            if ((dirtyFlags & 0x17L) != 0) {


                if (monthFavouriteVMLiveData != null) {
                    // read monthFavouriteVM.liveData.isRefreshing
                    isRefreshingLiveData = monthFavouriteVMLiveData.isRefreshing();
                }
            }
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // A null model or liveData passes status 0.
            MultiStatusLayout2.showStatusView(this.mboundView1, viewStatusLiveData);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            // A null model or liveData passes false, which stops the refresh spinner.
            DataBindingHelper.setRefreshing(this.swipeRefreshLayout, isRefreshingLiveData);
        }
    }

    @NonNull
    public static FragmentMonthFavouriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMonthFavouriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMonthFavouriteBinding>inflate(inflater, R.layout.fragment_month_favourite, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMonthFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMonthFavouriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, which throws RuntimeException unless the root
        // carries this layout's tag.
        return bind(inflater.inflate(R.layout.fragment_month_favourite, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMonthFavouriteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMonthFavouriteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_month_favourite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMonthFavouriteBinding(bindingComponent, view);
    }
}
