/*
 * Binds an action-bar layout to a HotelDetailVM by pushing three things into its views: a title
 * string, an image level for the two favourite icons, and one shared click listener. Setting the
 * view model, or a change in its favourite ObservableInt or liveData object, sets bits in
 * mDirtyFlags and schedules a rebind. executeBindings then snapshots and clears that mask and
 * updates only the views whose bits are set. The two observables occupy local slots 0 and 1 and
 * are re-registered on each rebind. Instances come from the static inflate and bind methods.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.helper.DataBindingHelper;
import com.obnotia.mvvm.model.activity.HotelDetailModel;
import com.obnotia.viewmodel.activity.HotelDetailVM;

public class IncludeHotelDetailActionBarBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps only the three views that need lookup by id to binding indices 8 to 10; the other bound
     * views are found by their layout tags at indices 0 to 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_hidden_layout, 8);
        sViewsWithIds.put(R.id.action_bar_right_black, 9);
        sViewsWithIds.put(R.id.action_bar_right_white, 10);
    }

    @NonNull
    public final LinearLayout actionBarRightBlack;
    @NonNull
    public final LinearLayout actionBarRightWhite;
    @NonNull
    public final ImageView collapsingBlack;
    @NonNull
    public final ImageView favourite;
    @NonNull
    public final ImageView favouriteBlack;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final ImageView shareBlack;
    @NonNull
    public final ImageView shareWhite;
    @NonNull
    public final FrameLayout topHiddenLayout;
    @NonNull
    public final ImageView whiteBack;
    /**
     * Reused across rebinds so a new view model only swaps the target inside the same listener
     * object.
     */
    private OnClickListenerImpl mHotelDetailVMOnClickAndroidViewViewOnClickListener;
    /**
     * Bit mask of pending changes: 0x1 favourite value, 0x2 liveData replaced or fully changed,
     * 0x4 view model set, 0x8 liveData field 57, 0x10 full invalidation. Starting at -1 means
     * pending until the constructor's invalidateAll sets the full-refresh bit.
     */
    private long mDirtyFlags = -1;

    public IncludeHotelDetailActionBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observable slots, matching local field ids 0 and 1 used in
        // onFieldChange and updateRegistration.
        super(bindingComponent, root, 2);
        // Collects 11 views into an array; the indices used below must match the tags or ids the
        // mapping assigns.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.actionBarRightBlack = (LinearLayout) bindings[9];
        this.actionBarRightWhite = (LinearLayout) bindings[10];
        this.collapsingBlack = (ImageView) bindings[3];
        // Clearing the tag removes the binding marker from the view once it has been mapped.
        this.collapsingBlack.setTag(null);
        this.favourite = (ImageView) bindings[7];
        this.favourite.setTag(null);
        this.favouriteBlack = (ImageView) bindings[5];
        this.favouriteBlack.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.shareBlack = (ImageView) bindings[4];
        this.shareBlack.setTag(null);
        this.shareWhite = (ImageView) bindings[6];
        this.shareWhite.setTag(null);
        this.topHiddenLayout = (FrameLayout) bindings[8];
        this.whiteBack = (ImageView) bindings[2];
        this.whiteBack.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to fill every view even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is included in every mask executeBindings tests, so this one bit refreshes all
            // outputs.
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
        // 55 is the only variable id this binding accepts; any other id returns false so the
        // caller knows it was ignored.
        if (55 == variableId) {
            setHotelDetailVM((HotelDetailVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHotelDetailVM(@Nullable HotelDetailVM HotelDetailVM) {
        this.mHotelDetailVM = HotelDetailVM;
        synchronized (this) {
            // 0x4 is part of the 0x15, 0x1e and 0x14 masks, so a new view model refreshes the
            // favourite level, title and listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Nullable
    public HotelDetailVM getHotelDetailVM() {
        return mHotelDetailVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the favourite ObservableInt and slot 1 the liveData object, as registered in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeHotelDetailVMFavourite((ObservableInt) object, fieldId);
            case 1:
                return onChangeHotelDetailVMLiveData((HotelDetailModel.LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHotelDetailVMFavourite(ObservableInt HotelDetailVMFavourite, int fieldId) {
        // Field id 0 signals that the whole observable changed, so the favourite level is re-read.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHotelDetailVMLiveData(HotelDetailModel.LiveData HotelDetailVMLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 57) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Nullable
    private HotelDetailVM mHotelDetailVM;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock lets changes that arrive during this pass set
            // fresh bits for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int hotelDetailVMFavourite = 0;
        ObservableInt hotelDetailVMFavouriteField = null;
        HotelDetailModel.LiveData hotelDetailVMLiveData = null;
        HotelDetailVM hotelDetailVM = mHotelDetailVM;
        java.lang.String hotelName = null;
        android.view.View.OnClickListener hotelDetailVMOnClickAndroidViewViewOnClickListener = null;

        // 0x1f is the union of all dirty bits; when it is zero nothing is read from the view
        // model.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                if (hotelDetailVM != null) {
                    hotelDetailVMFavouriteField = hotelDetailVM.favourite;
                }
                // Registering null releases the previous observable, so a removed or replaced view
                // model no longer triggers rebinds.
                updateRegistration(0, hotelDetailVMFavouriteField);
                if (hotelDetailVMFavouriteField != null) {
                    // Stays 0 when the view model or its field is null, so the favourite icons
                    // fall back to level 0.
                    hotelDetailVMFavourite = hotelDetailVMFavouriteField.get();
                }
            }
            if ((dirtyFlags & 0x1eL) != 0) {
                if (hotelDetailVM != null) {
                    hotelDetailVMLiveData = hotelDetailVM.liveData;
                }
                updateRegistration(1, hotelDetailVMLiveData);
                if (hotelDetailVMLiveData != null) {
                    // hotelName stays null when there is no liveData, which clears the title text.
                    hotelName = hotelDetailVMLiveData.getHotelName();
                }
            }
            // The listener depends only on the view model reference, so it is rebuilt only on 0x4
            // or 0x10.
            if ((dirtyFlags & 0x14L) != 0) {
                if (hotelDetailVM != null) {
                    if (mHotelDetailVMOnClickAndroidViewViewOnClickListener == null) {
                        mHotelDetailVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    hotelDetailVMOnClickAndroidViewViewOnClickListener = mHotelDetailVMOnClickAndroidViewViewOnClickListener.setValue(hotelDetailVM);
                }
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // With a null view model the listener variable stays null and all six click handlers
            // are cleared.
            this.collapsingBlack.setOnClickListener(hotelDetailVMOnClickAndroidViewViewOnClickListener);
            this.favourite.setOnClickListener(hotelDetailVMOnClickAndroidViewViewOnClickListener);
            this.favouriteBlack.setOnClickListener(hotelDetailVMOnClickAndroidViewViewOnClickListener);
            this.shareBlack.setOnClickListener(hotelDetailVMOnClickAndroidViewViewOnClickListener);
            this.shareWhite.setOnClickListener(hotelDetailVMOnClickAndroidViewViewOnClickListener);
            this.whiteBack.setOnClickListener(hotelDetailVMOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Both favourite icons share one level, so the white and black variants always show
            // the same state.
            DataBindingHelper.setImageLevel(this.favourite, hotelDetailVMFavourite);
            DataBindingHelper.setImageLevel(this.favouriteBlack, hotelDetailVMFavourite);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, hotelName);
        }
    }

    /**
     * Forwards clicks from all six action-bar views to the view model's onClick, which receives
     * the clicked view so it can tell them apart.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private HotelDetailVM value;
        public OnClickListenerImpl setValue(HotelDetailVM value) {
            this.value = value;
            // Returning null for a null target means views never hold a listener that would call
            // onClick on null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }

    @NonNull
    public static IncludeHotelDetailActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeHotelDetailActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (IncludeHotelDetailActionBarBinding) DataBindingUtil.<IncludeHotelDetailActionBarBinding>inflate(inflater, R.layout.include_hotel_detail_action_bar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeHotelDetailActionBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeHotelDetailActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag check still
        // applies.
        return bind(inflater.inflate(R.layout.include_hotel_detail_action_bar, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeHotelDetailActionBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeHotelDetailActionBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the layout tag for this layout; a view from another layout fails
        // fast here rather than producing wrong casts in the constructor.
        if (!"layout/include_hotel_detail_action_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeHotelDetailActionBarBinding(bindingComponent, view);
    }
}
