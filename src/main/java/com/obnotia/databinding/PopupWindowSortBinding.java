/*
 * Binds the sort choice popup layout to a SortChoosePopVM, keeping four sort option texts'
 * selected state in step with the model's liveData and sending clicks on those four plus a shadow
 * view to the model. The setter and the liveData change callback mark bits in mDirtyFlags and
 * request a rebind. executeBindings copies and clears the bits, then reads only the boolean
 * getters whose bits are set. It passes each value to DataBindingHelper.setSelected, and when the
 * model reference changed it reattaches one shared click listener to all five clickable views.
 * bind checks the root's layout tag before constructing the binding.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.helper.DataBindingHelper;
import com.obnotia.viewmodel.popupwindow.SortChoosePopVM;

public class PopupWindowSortBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No included layouts and no id table, so mapBindings is given only the view count.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Index 5 in the bindings array; clickable like the sort options but never given a selected
     * state.
     */
    @NonNull
    public final View shadow;
    /**
     * Index 4; the other options sit at 3 (low first), 2 (new) and 1 (recommend), with the root
     * LinearLayout at 0.
     */
    @NonNull
    public final TextView sortHighFirst;
    @NonNull
    public final TextView sortLowFirst;
    @NonNull
    public final TextView sortNew;
    @NonNull
    public final TextView sortRecommend;
    // variables
    @Nullable
    private SortChoosePopVM mSortChoosePopVM;
    /**
     * One instance serves all five clickable views, so the model's onClick receives every tap and
     * only the view argument tells which one was hit.
     */
    private OnClickListenerImpl mSortChoosePopVMOnClickAndroidViewViewOnClickListener;

    /**
     * The 1 is the number of observed local fields; only field 0, the model's liveData, is
     * registered later. Tags are cleared after mapBindings has located the views, setRootTag
     * stores the binding on the root, and invalidateAll queues the first full pass.
     */
    public PopupWindowSortBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shadow = (View) bindings[5];
        this.shadow.setTag(null);
        this.sortHighFirst = (TextView) bindings[4];
        this.sortHighFirst.setTag(null);
        this.sortLowFirst = (TextView) bindings[3];
        this.sortLowFirst.setTag(null);
        this.sortNew = (TextView) bindings[2];
        this.sortNew.setTag(null);
        this.sortRecommend = (TextView) bindings[1];
        this.sortRecommend.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets exactly 0x40, flag 6, which every mask in executeBindings contains, so the next pass
     * rereads all four booleans and reattaches every listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Pending while any bit remains; executeBindings zeroes the flags at its start.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 170 is the only one routed to the typed setter; for any other id nothing changes
     * and false is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 170:
                setSortChoosePopVM((SortChoosePopVM) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Flag 0x2 sits in every mask below, so a new model refreshes all selections and listeners.
     * With a null model, all four options are set unselected (the booleans default to false) and
     * the listeners are removed.
     */
    public void setSortChoosePopVM(@Nullable SortChoosePopVM SortChoosePopVM) {
        this.mSortChoosePopVM = SortChoosePopVM;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(170);
        super.requestRebind();
    }

    @Nullable
    public SortChoosePopVM getSortChoosePopVM() {
        return mSortChoosePopVM;
    }

    /**
     * Only local field 0 is handled; true makes the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSortChoosePopVMLiveData((SortChoosePopVM.LiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 sets 0x1, which all four selection masks contain. Ids 174, 173, 172 and 171 set
     * 0x4, 0x8, 0x10 and 0x20, the recommend, new, low first and high first bits, so a change to
     * one option rereads only that option: 172 sets 0x10, which only the 0x53 mask tests. Unlisted
     * ids return false.
     */
    private boolean onChangeSortChoosePopVMLiveData(SortChoosePopVM.LiveData SortChoosePopVMLiveData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 174:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 173:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 172:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            case 171:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    /**
     * Flags are swapped out under the lock so changes arriving mid-pass land in the next pass.
     * Each option's mask is its own bit plus 0x1, 0x2 and 0x40: sortNew uses 0x4b = 0x40 + 0x8 +
     * 0x2 + 0x1.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean sortChoosePopVMLiveDataSortNew = false;
        boolean sortChoosePopVMLiveDataSortLowFirst = false;
        boolean sortChoosePopVMLiveDataSortHighFirst = false;
        boolean sortChoosePopVMLiveDataSortRecommend = false;
        com.obnotia.viewmodel.popupwindow.SortChoosePopVM.LiveData sortChoosePopVMLiveData = null;
        com.obnotia.viewmodel.popupwindow.SortChoosePopVM sortChoosePopVM = mSortChoosePopVM;

        // 0x7f is all seven flags, so liveData is refetched and reregistered whenever anything is
        // dirty.
        if ((dirtyFlags & 0x7fL) != 0) {
            if (sortChoosePopVM != null) {
                // read sortChoosePopVM.liveData
                sortChoosePopVMLiveData = sortChoosePopVM.liveData;
            }
            // Observes liveData as local field 0 so its notifications reach onFieldChange; passing
            // null for a missing model leaves nothing observed.
            updateRegistration(0, sortChoosePopVMLiveData);

            if ((dirtyFlags & 0x4bL) != 0) {
                if (sortChoosePopVMLiveData != null) {
                    // read sortChoosePopVM.liveData.sortNew
                    sortChoosePopVMLiveDataSortNew = sortChoosePopVMLiveData.isSortNew();
                }
            }
            if ((dirtyFlags & 0x47L) != 0) {
                if (sortChoosePopVMLiveData != null) {
                    // read sortChoosePopVM.liveData.sortRecommend
                    sortChoosePopVMLiveDataSortRecommend = sortChoosePopVMLiveData.isSortRecommend();
                }
            }
            if ((dirtyFlags & 0x53L) != 0) {
                if (sortChoosePopVMLiveData != null) {
                    // read sortChoosePopVM.liveData.sortLowFirst
                    sortChoosePopVMLiveDataSortLowFirst = sortChoosePopVMLiveData.isSortLowFirst();
                }
            }
            if ((dirtyFlags & 0x63L) != 0) {
                if (sortChoosePopVMLiveData != null) {
                    // read sortChoosePopVM.liveData.sortHighFirst
                    sortChoosePopVMLiveDataSortHighFirst = sortChoosePopVMLiveData.isSortHighFirst();
                }
            }
        }
        // 0x42 is the model bit plus the reset bit, so listeners are only rebuilt when the model
        // reference changes or after invalidateAll, not on liveData changes. Each line evaluates
        // the same lazily created listener, so all five views share it.
        if ((dirtyFlags & 0x42L) != 0) {
            this.shadow.setOnClickListener(((com.obnotia.viewmodel.popupwindow.SortChoosePopVM) (sortChoosePopVM)) == null ? (android.view.View.OnClickListener) null : (mSortChoosePopVMOnClickAndroidViewViewOnClickListener == null ? (mSortChoosePopVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSortChoosePopVMOnClickAndroidViewViewOnClickListener).setValue(sortChoosePopVM));
            this.sortHighFirst.setOnClickListener(((com.obnotia.viewmodel.popupwindow.SortChoosePopVM) (sortChoosePopVM)) == null ? (android.view.View.OnClickListener) null : (mSortChoosePopVMOnClickAndroidViewViewOnClickListener == null ? (mSortChoosePopVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSortChoosePopVMOnClickAndroidViewViewOnClickListener).setValue(sortChoosePopVM));
            this.sortLowFirst.setOnClickListener(((com.obnotia.viewmodel.popupwindow.SortChoosePopVM) (sortChoosePopVM)) == null ? (android.view.View.OnClickListener) null : (mSortChoosePopVMOnClickAndroidViewViewOnClickListener == null ? (mSortChoosePopVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSortChoosePopVMOnClickAndroidViewViewOnClickListener).setValue(sortChoosePopVM));
            this.sortNew.setOnClickListener(((com.obnotia.viewmodel.popupwindow.SortChoosePopVM) (sortChoosePopVM)) == null ? (android.view.View.OnClickListener) null : (mSortChoosePopVMOnClickAndroidViewViewOnClickListener == null ? (mSortChoosePopVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSortChoosePopVMOnClickAndroidViewViewOnClickListener).setValue(sortChoosePopVM));
            this.sortRecommend.setOnClickListener(((com.obnotia.viewmodel.popupwindow.SortChoosePopVM) (sortChoosePopVM)) == null ? (android.view.View.OnClickListener) null : (mSortChoosePopVMOnClickAndroidViewViewOnClickListener == null ? (mSortChoosePopVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSortChoosePopVMOnClickAndroidViewViewOnClickListener).setValue(sortChoosePopVM));
        }
        // Read and write masks match, so an option is only written in a pass that fetched its
        // boolean.
        if ((dirtyFlags & 0x63L) != 0) {
            DataBindingHelper.setSelected(this.sortHighFirst, sortChoosePopVMLiveDataSortHighFirst);
        }
        if ((dirtyFlags & 0x53L) != 0) {
            DataBindingHelper.setSelected(this.sortLowFirst, sortChoosePopVMLiveDataSortLowFirst);
        }
        if ((dirtyFlags & 0x4bL) != 0) {
            DataBindingHelper.setSelected(this.sortNew, sortChoosePopVMLiveDataSortNew);
        }
        if ((dirtyFlags & 0x47L) != 0) {
            DataBindingHelper.setSelected(this.sortRecommend, sortChoosePopVMLiveDataSortRecommend);
        }
    }

    @NonNull
    public static PopupWindowSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupWindowSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil performs the inflation and builds the binding, attaching only when
        // attachToRoot is true.
        return (PopupWindowSortBinding) DataBindingUtil.inflate(inflater, R.layout.popup_window_sort, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PopupWindowSortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupWindowSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then passed through bind.
        return bind(inflater.inflate(R.layout.popup_window_sort, null, false), bindingComponent);
    }

    @NonNull
    public static PopupWindowSortBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupWindowSortBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root whose tag is not "layout/popup_window_sort_0", including a null tag, raises a
        // RuntimeException naming the tag found.
        if (!"layout/popup_window_sort_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopupWindowSortBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * The model that receives clicks, replaced on each listener rebuild.
         */
        private com.obnotia.viewmodel.popupwindow.SortChoosePopVM value;

        /**
         * Answers null for a null model, which lets the caller's expression clear the view's
         * listener.
         */
        public OnClickListenerImpl setValue(com.obnotia.viewmodel.popupwindow.SortChoosePopVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Hands the tapped view to the model's onClick.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sortChoosePopVM.liveData
        flag 1 (0x2L): sortChoosePopVM
        flag 2 (0x4L): sortChoosePopVM.liveData.sortRecommend
        flag 3 (0x8L): sortChoosePopVM.liveData.sortNew
        flag 4 (0x10L): sortChoosePopVM.liveData.sortLowFirst
        flag 5 (0x20L): sortChoosePopVM.liveData.sortHighFirst
        flag 6 (0x40L): null
    flag mapping end*/
}
