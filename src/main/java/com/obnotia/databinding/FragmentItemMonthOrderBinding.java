/*
 * Binds the fragment_item_month_order layout to an ItemMonthOrderViewModel, driving two views from
 * the VM's mObservable: the root MultiStatusLayout2 shows its status and the SwipeRefreshLayout
 * shows its refresh flag. setItemMonthOrderViewModel and property changes on mObservable set bits
 * in mDirtyFlags. executeBindings reads those bits and updates only the view whose inputs changed.
 * The bits are 0x1 for the whole observable, 0x2 for a new VM, 0x4 for fieldId 181, 0x8 for
 * fieldId 140 and 0x10 for invalidateAll. The recycler, empty and login views are exposed by id
 * only and get no bindings here.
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
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.helper.DataBindingHelper;
import com.obnotia.viewmodel.item.ItemMonthOrderViewModel;
import com.obnotia.widget2.MultiStatusLayout2;

public class FragmentItemMonthOrderBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // Views reached by id only; the numbers are their indices in the array mapBindings fills,
        // after the root at 0 and the swipe layout at 1.
        VIEWS_WITH_IDS.put(R.id.recycler_view, 2);
        VIEWS_WITH_IDS.put(R.id.empty_layout, 3);
        VIEWS_WITH_IDS.put(R.id.login_layout, 4);
        VIEWS_WITH_IDS.put(R.id.login_now, 5);
    }
    // views
    @NonNull
    public final TextView emptyLayout;
    @NonNull
    public final LinearLayout loginLayout;
    @NonNull
    public final TextView loginNow;
    @NonNull
    public final MultiStatusLayout2 multiStatus;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    // variables
    @Nullable
    private ItemMonthOrderViewModel mItemMonthOrderViewModel;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentItemMonthOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot, slot 0, which executeBindings registers on mObservable.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS);
        this.emptyLayout = (TextView) bindings[3];
        this.loginLayout = (LinearLayout) bindings[4];
        this.loginNow = (TextView) bindings[5];
        this.multiStatus = (MultiStatusLayout2) bindings[0];
        // Only the two expression-bound views lose their tag; the four id-only views keep theirs.
        this.multiStatus.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is in every mask (0x1f, 0x17, 0x1b), so the next pass sets both status and
            // refresh.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 74 is accepted; other ids return false.
        if (74 == variableId) {
            setItemMonthOrderViewModel((ItemMonthOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemMonthOrderViewModel(@Nullable ItemMonthOrderViewModel ItemMonthOrderViewModel) {
        this.mItemMonthOrderViewModel = ItemMonthOrderViewModel;
        synchronized(this) {
            // Bit 0x2 is in both the status mask and the refresh mask, so swapping the VM, even to
            // null, redoes both views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    @Nullable
    public ItemMonthOrderViewModel getItemMonthOrderViewModel() {
        return mItemMonthOrderViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemMonthOrderViewModelMObservable((ItemMonthOrderViewModel.DataObservable) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each reported fieldId to its own bit: 0 (the whole object) to 0x1, 181 to 0x4 and 140
     * to 0x8; any other id returns false and marks nothing.
     */
    private boolean onChangeItemMonthOrderViewModelMObservable(ItemMonthOrderViewModel.DataObservable ItemMonthOrderViewModelMObservable, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 181) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 140) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes made during the pass set new bits
        // for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when there is no VM or no mObservable: status 0 and refresh false are then
        // pushed to the views.
        int itemMonthOrderViewModelMObservableStatus = 0;
        boolean itemMonthOrderViewModelMObservableRefresh = false;
        com.obnotia.viewmodel.item.ItemMonthOrderViewModel itemMonthOrderViewModel = mItemMonthOrderViewModel;
        com.obnotia.viewmodel.item.ItemMonthOrderViewModel.DataObservable itemMonthOrderViewModelMObservable = null;

        // Mask 0x1f covers every bit, so mObservable is re-read and re-registered on any change.
        if ((dirtyFlags & 0x1fL) != 0) {



                if (itemMonthOrderViewModel != null) {
                    // read itemMonthOrderViewModel.mObservable
                    itemMonthOrderViewModelMObservable = itemMonthOrderViewModel.mObservable;
                }
                updateRegistration(0, itemMonthOrderViewModelMObservable);


                // Mask 0x17 leaves out 0x8. For example, a fieldId 140 change sets only 0x8, so
                // 0x8 & 0x17 = 0 and getStatus is neither called nor applied, while 0x8 & 0x1b = 8
                // refreshes the swipe layout alone.
                if ((dirtyFlags & 0x17L) != 0) {
                    if (itemMonthOrderViewModelMObservable != null) {
                        // read itemMonthOrderViewModel.mObservable.status
                        itemMonthOrderViewModelMObservableStatus = itemMonthOrderViewModelMObservable.getStatus();
                    }
                }
                // Mask 0x1b leaves out 0x4, so a fieldId 181 change (0x4) reads the status but not
                // isRefresh.
                if ((dirtyFlags & 0x1bL) != 0) {
                    if (itemMonthOrderViewModelMObservable != null) {
                        // read itemMonthOrderViewModel.mObservable.refresh
                        itemMonthOrderViewModelMObservableRefresh = itemMonthOrderViewModelMObservable.isRefresh();
                    }
                }
        }
        if ((dirtyFlags & 0x17L) != 0) {

            // Status goes through the static MultiStatusLayout2.showStatusView helper; when only
            // the 0x8 bit is dirty this call is skipped.
            MultiStatusLayout2.showStatusView(this.multiStatus, itemMonthOrderViewModelMObservableStatus);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // DataBindingHelper.setRefreshing applies the flag to the swipe layout; it runs on any
            // dirty state except 0x4 alone.
            DataBindingHelper.setRefreshing(this.swipeRefreshLayout, itemMonthOrderViewModelMObservableRefresh);
        }
    }
    @NonNull
    public static FragmentItemMonthOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentItemMonthOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentItemMonthOrderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.obnotia.R.layout.fragment_item_month_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentItemMonthOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentItemMonthOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks the tag in bind.
        return bind(inflater.inflate(com.obnotia.R.layout.fragment_item_month_order, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentItemMonthOrderBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentItemMonthOrderBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A root lacking the tag layout/fragment_item_month_order_0 makes bind throw a
        // RuntimeException.
        if (!"layout/fragment_item_month_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentItemMonthOrderBinding(bindingComponent, view);
    }
}
