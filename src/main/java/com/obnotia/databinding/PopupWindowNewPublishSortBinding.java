/*
 * Keeps four views of the sort popup in step with a view model. setNewPublishSortVM and change
 * notifications from its liveData object, observed in slot 0, set bits in mDirtyFlags and request
 * a rebind. executeBindings takes and clears those bits under the lock and reapplies only the
 * views whose masks they hit. The liveData reference is registered again on every pass, so a new
 * view model also moves the observation to its liveData, and a single cached listener is pointed
 * at the current view model.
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
import com.obnotia.viewmodel.popupwindow.NewPublishSortVM;

/**
 * Binds the new-publish sort popup to a NewPublishSortVM: each option is selected from its
 * liveData flag, and the options and the shadow above them call onClick.
 */
public class PopupWindowNewPublishSortBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView highToLow;
    @NonNull
    public final TextView lowToHigh;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView recommend;
    @NonNull
    public final View shadow;
    // variables
    @Nullable
    private NewPublishSortVM mNewPublishSortVM;
    /**
     * Created on the first pass that has a view model and reused afterwards; each later pass only
     * retargets it through setValue.
     */
    private OnClickListenerImpl mNewPublishSortVMOnClickAndroidViewViewOnClickListener;

    public PopupWindowNewPublishSortBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot (local id 0) for liveData.
        super(bindingComponent, root, 1);
        // The 5 slots are root 0, shadow 1, recommend 2, lowToHigh 3 and highToLow 4;
        // sViewsWithIds is null, so no slot is found through an id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.highToLow = (TextView) bindings[4];
        this.highToLow.setTag(null);
        this.lowToHigh = (TextView) bindings[3];
        this.lowToHigh.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recommend = (TextView) bindings[2];
        this.recommend.setTag(null);
        this.shadow = (View) bindings[1];
        this.shadow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 is part of every mask tested in executeBindings, so one full invalidate
            // re-reads all three flags and rebinds the listeners.
            mDirtyFlags = 0x20L;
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
        switch (variableId) {
            // 116 is the variable id of newPublishSortVM
            case 116:
                setNewPublishSortVM((NewPublishSortVM) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setNewPublishSortVM(@Nullable NewPublishSortVM NewPublishSortVM) {
        this.mNewPublishSortVM = NewPublishSortVM;
        synchronized (this) {
            // 0x2 lies in all four masks (0x27, 0x2b, 0x33, 0x22): for example, setting a new
            // model gives dirty 0x2, and the next pass rereads every flag and rebuilds the
            // listener.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that the variable with id 116 changed, then schedules
        // the pass.
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Nullable
    public NewPublishSortVM getNewPublishSortVM() {
        return mNewPublishSortVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observable registered, the view model's liveData; returning
                // true from the handler makes the binding request a rebind.
                return onChangeNewPublishSortVMLiveData((NewPublishSortVM.LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNewPublishSortVMLiveData(NewPublishSortVM.LiveData NewPublishSortVMLiveData, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole object changed; bit 0x1 is in the three selection masks
            // but not in the listener mask 0x22, so all options are reselected and the listeners
            // are left alone.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            // Each property sets only its own bit: a change of recommendSort gives dirty 0x4,
            // which only the 0x27 mask contains, so only the recommend view is reselected.
            case 139:
                // recommendSort
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 99:
                // lowToHighSort
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 53:
                // highToLowSort
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        // Any other field id is ignored and causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults stay false when the view model or its liveData is null, so every option
        // ends up unselected.
        boolean newPublishSortVMLiveDataRecommendSort = false;
        boolean newPublishSortVMLiveDataLowToHighSort = false;
        boolean newPublishSortVMLiveDataHighToLowSort = false;
        NewPublishSortVM.LiveData newPublishSortVMLiveData = null;
        NewPublishSortVM newPublishSortVM = mNewPublishSortVM;
        OnClickListenerImpl newPublishSortVMOnClickAndroidViewViewOnClickListener = null;

        // Each option mask is its bit plus 0x20 (full refresh), 0x2 (new view model) and 0x1
        // (whole liveData changed).
        if ((dirtyFlags & 0x3fL) != 0) {
            if (newPublishSortVM != null) {
                // read newPublishSortVM.liveData
                newPublishSortVMLiveData = newPublishSortVM.liveData;
            }
            // Runs on every pass with the current liveData, or null; a null unregisters the old
            // object, and a different object moves the observer to it.
            updateRegistration(0, newPublishSortVMLiveData);

            if ((dirtyFlags & 0x27L) != 0) {
                if (newPublishSortVMLiveData != null) {
                    // read newPublishSortVM.liveData.recommendSort
                    newPublishSortVMLiveDataRecommendSort = newPublishSortVMLiveData.isRecommendSort();
                }
            }
            if ((dirtyFlags & 0x2bL) != 0) {
                if (newPublishSortVMLiveData != null) {
                    // read newPublishSortVM.liveData.lowToHighSort
                    newPublishSortVMLiveDataLowToHighSort = newPublishSortVMLiveData.isLowToHighSort();
                }
            }
            if ((dirtyFlags & 0x33L) != 0) {
                if (newPublishSortVMLiveData != null) {
                    // read newPublishSortVM.liveData.highToLowSort
                    newPublishSortVMLiveDataHighToLowSort = newPublishSortVMLiveData.isHighToLowSort();
                }
            }
            // The listener is only touched on a full invalidate or a new view model, since no
            // liveData change affects it.
            if ((dirtyFlags & 0x22L) != 0 && newPublishSortVM != null) {
                // read newPublishSortVM::onClick
                if (mNewPublishSortVMOnClickAndroidViewViewOnClickListener == null) {
                    mNewPublishSortVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // Inside this branch the model is non-null, so setValue returns the cached
                // instance; with a null model the local stays null and the views below lose their
                // listener. For example, setNewPublishSortVM(null) gives dirty 0x2, the 0x22 mask
                // is hit, and null is set on all four views.
                newPublishSortVMOnClickAndroidViewViewOnClickListener = mNewPublishSortVMOnClickAndroidViewViewOnClickListener.setValue(newPublishSortVM);
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The same listener serves all four views, and each click passes the clicked view to
            // the view model's onClick.
            this.highToLow.setOnClickListener(newPublishSortVMOnClickAndroidViewViewOnClickListener);
            this.lowToHigh.setOnClickListener(newPublishSortVMOnClickAndroidViewViewOnClickListener);
            this.recommend.setOnClickListener(newPublishSortVMOnClickAndroidViewViewOnClickListener);
            this.shadow.setOnClickListener(newPublishSortVMOnClickAndroidViewViewOnClickListener);
        }
        // Each write uses the same mask as the matching read above, so a view is only set in a
        // pass that also read its flag.
        if ((dirtyFlags & 0x33L) != 0) {
            DataBindingHelper.setSelected(this.highToLow, newPublishSortVMLiveDataHighToLowSort);
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            DataBindingHelper.setSelected(this.lowToHigh, newPublishSortVMLiveDataLowToHighSort);
        }
        if ((dirtyFlags & 0x27L) != 0) {
            DataBindingHelper.setSelected(this.recommend, newPublishSortVMLiveDataRecommendSort);
        }
    }

    @NonNull
    public static PopupWindowNewPublishSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupWindowNewPublishSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PopupWindowNewPublishSortBinding>inflate(inflater, R.layout.popup_window_new_publish_sort, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PopupWindowNewPublishSortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupWindowNewPublishSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.popup_window_new_publish_sort, null, false), bindingComponent);
    }

    @NonNull
    public static PopupWindowNewPublishSortBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupWindowNewPublishSortBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/popup_window_new_publish_sort_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopupWindowNewPublishSortBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private NewPublishSortVM value;

        public OnClickListenerImpl setValue(NewPublishSortVM value) {
            this.value = value;
            // Returns null for a null model, so the views get no listener rather than one with no
            // target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The call goes to the model last passed to setValue; because the instance is shared,
            // one retarget changes where the clicks of all four views go.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newPublishSortVM.liveData
        flag 1 (0x2L): newPublishSortVM
        flag 2 (0x4L): newPublishSortVM.liveData.recommendSort
        flag 3 (0x8L): newPublishSortVM.liveData.lowToHighSort
        flag 4 (0x10L): newPublishSortVM.liveData.highToLowSort
        flag 5 (0x20L): null
    flag mapping end*/
}
