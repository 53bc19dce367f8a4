/*
 * Binds a hotel detail header layout to a HotelDetailVM. The constructor maps five views and
 * schedules a full bind. Calls to setHotelDetailVM, and property changes reported by the view
 * model's liveData, set bits in mDirtyFlags. executeBindings later reads and clears those bits and
 * updates only the views whose inputs changed. The liveData object is observed as local field 0,
 * so its notifications arrive through onFieldChange. Clicks on the cover image are forwarded to
 * the view model, and static inflate and bind helpers create instances from the layout resource or
 * from an already inflated view.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.obnotia.mvvm.model.activity.HotelDetailModel;
import com.obnotia.viewmodel.activity.HotelDetailVM;

public class IncludeHotelDetailTopBinding extends ViewDataBinding {

    /**
     * The layout has no included layouts and no extra id-only views, so mapBindings receives null
     * for both.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout appBarLayout;
    @NonNull
    public final android.widget.ImageView imageCover;
    @NonNull
    private final android.widget.TextView monthPriceView;
    @NonNull
    private final android.widget.TextView pushDaysView;
    @NonNull
    private final android.widget.TextView picNumView;
    /**
     * This is the only bindable variable. When it is null, every displayed value falls back to
     * null or 0 and the cover image gets no click listener.
     */
    @Nullable
    private HotelDetailVM mHotelDetailVM;
    // listeners
    private com.obnotia.databinding.IncludeHotelDetailTopBinding.OnClickListenerImpl mHotelDetailVMOnClickListener;
    /**
     * Pending-change bits: 0x1 is a whole-liveData change, 0x2 a new view model, 0x4 the cover
     * URL, 0x8 the month price, 0x10 push days, 0x20 the picture count and 0x40 a full
     * invalidation. The initial -1 marks everything dirty, and every access is guarded by
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public IncludeHotelDetailTopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) 
    
    {
        // The 1 declares one observed local field, which is the liveData registered as id 0 in
        // executeBindings.
        super(bindingComponent, root, 1);
        // Collects the five tagged views into an array; indexes 0 to 4 must match the casts that
        // follow.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[0];
        this.appBarLayout.setTag(null);
        this.imageCover = (android.widget.ImageView) bindings[1];
        this.imageCover.setTag(null);
        this.monthPriceView = (android.widget.TextView) bindings[2];
        this.monthPriceView.setTag(null);
        this.pushDaysView = (android.widget.TextView) bindings[3];
        this.pushDaysView.setTag(null);
        this.picNumView = (android.widget.TextView) bindings[4];
        this.picNumView.setTag(null);
        setRootTag(root);
        // Schedules a first full bind so the views show the view model's values before any change
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing; 0x40 is part of every mask tested in executeBindings,
                // so it forces every view to update.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial -1, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 55: hotelDetailVM
            if (55 == variableId) {
                setHotelDetailVM((HotelDetailVM) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

        /**
         * Stores the reference, flags 0x2 and notifies property 55 so enclosing bindings see the
         * change, then schedules a rebind.
         */
        public void setHotelDetailVM(@Nullable HotelDetailVM HotelDetailVM) {
            this.mHotelDetailVM = HotelDetailVM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        // Only local field 0, the view model's liveData, is ever registered; other ids report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeHotelDetailVMLiveData((HotelDetailModel.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Maps liveData property ids to dirty bits; true asks the base class to rebind, and false
     * ignores the property. Example: a push-days notification (136) sets 0x10, which satisfies the
     * 0x53 tests in executeBindings and refreshes only pushDaysView.
     */
    private boolean onChangeHotelDetailVMLiveData(HotelDetailModel.LiveData HotelDetailVMLiveData, int fieldId) {
        switch (fieldId) {
            // whole object
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // cover url
            case 24: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // month price
            case 110: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // push days
            case 136: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // picture count
            case 130: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so changes arriving during binding set
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hotelDetailVMLiveDataPushDays = null;
        android.app.Activity hotelDetailVMAf = null;
        java.lang.String hotelDetailVMLiveDataCoverUrl = null;
        android.text.SpannableStringBuilder hotelDetailVMLiveDataMonthPrice = null;
        com.obnotia.mvvm.model.activity.HotelDetailModel.LiveData hotelDetailVMLiveData = null;
        com.bumptech.glide.request.RequestOptions hotelDetailVMOptions = null;
        boolean textUtilsIsEmptyHotelDetailVMLiveDataPushDays = false;
        int hotelDetailVMLiveDataPicNum = 0;
        java.lang.String stringValueOfHotelDetailVMLiveDataPicNum = null;
        com.obnotia.databinding.IncludeHotelDetailTopBinding.OnClickListenerImpl hotelDetailVMOnClickListener = null;
        com.obnotia.viewmodel.activity.HotelDetailVM hotelDetailVM = mHotelDetailVM;
        int hotelDetailVMLiveDataPushDaysViewGONEViewVISIBLE = 0;

        // 0x7f covers every dirty bit, so nothing is read when nothing changed.
        if ((dirtyFlags & 0x7fL) != 0) {

            // af and options feed only the cover image. 0x47 is 0x40 | 0x4 | 0x2 | 0x1, meaning
            // full invalidation, cover URL, new view model or whole liveData.
            if ((dirtyFlags & 0x47L) != 0) {
                        if (hotelDetailVM != null) {
                            // read hotelDetailVM.af
                            hotelDetailVMAf = hotelDetailVM.af;
                            // read hotelDetailVM.options
                            hotelDetailVMOptions = hotelDetailVM.options;
                        }
            }

                if (hotelDetailVM != null) {
                    // read hotelDetailVM.liveData
                    hotelDetailVMLiveData = hotelDetailVM.liveData;
                }
                // Re-registering on each pass moves the observation to whichever liveData the view
                // model now holds; a null value leaves nothing observed.
                updateRegistration(0, hotelDetailVMLiveData);


                // 0x4b is 0x40 | 0x8 | 0x2 | 0x1, the same set as the cover mask but with the
                // month price bit in place of the cover URL bit.
                if ((dirtyFlags & 0x4bL) != 0) {

                        if (hotelDetailVMLiveData != null) {
                            // read hotelDetailVM.liveData.monthPrice
                            hotelDetailVMLiveDataMonthPrice = hotelDetailVMLiveData.getMonthPrice();
                        }
                }
                if ((dirtyFlags & 0x47L) != 0) {

                        if (hotelDetailVMLiveData != null) {
                            // read hotelDetailVM.liveData.coverUrl
                            hotelDetailVMLiveDataCoverUrl = hotelDetailVMLiveData.getCoverUrl();
                        }
                }
                // 0x53 swaps in the push-days bit 0x10. isEmpty treats null and "" alike, so a
                // missing liveData or empty push days hides the view with GONE, and any other text
                // shows it.
                if ((dirtyFlags & 0x53L) != 0) {

                        if (hotelDetailVMLiveData != null) {
                            // read hotelDetailVM.liveData.pushDays
                            hotelDetailVMLiveDataPushDays = hotelDetailVMLiveData.getPushDays();
                        }
                        // read android.text.TextUtils.isEmpty(hotelDetailVM.liveData.pushDays)
                        textUtilsIsEmptyHotelDetailVMLiveDataPushDays = android.text.TextUtils.isEmpty(hotelDetailVMLiveDataPushDays);
                    if((dirtyFlags & 0x53L) != 0) {
                        if(textUtilsIsEmptyHotelDetailVMLiveDataPushDays) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read android.text.TextUtils.isEmpty(hotelDetailVM.liveData.pushDays) ? View.GONE : View.VISIBLE
                        hotelDetailVMLiveDataPushDaysViewGONEViewVISIBLE = ((textUtilsIsEmptyHotelDetailVMLiveDataPushDays) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // 0x63 uses the picture-count bit 0x20. With a null liveData the count stays 0, so
                // the view shows "0".
                if ((dirtyFlags & 0x63L) != 0) {

                        if (hotelDetailVMLiveData != null) {
                            // read hotelDetailVM.liveData.picNum
                            hotelDetailVMLiveDataPicNum = hotelDetailVMLiveData.getPicNum();
                        }
                        // read String.valueOf(hotelDetailVM.liveData.picNum)
                        stringValueOfHotelDetailVMLiveDataPicNum = String.valueOf(hotelDetailVMLiveDataPicNum);
                }
                // 0x42 is the full-invalidation and view-model bits only, because the listener
                // depends on the view model itself and not on liveData properties.
                if ((dirtyFlags & 0x42L) != 0) {

                        if(hotelDetailVM != null) {
                            // Reuses the single listener instance; for a null view model the local
                            // stays null, so the click listener is cleared at the
                            // setOnClickListener call below.
                            hotelDetailVMOnClickListener = ((mHotelDetailVMOnClickListener == null) ? (mHotelDetailVMOnClickListener = new com.obnotia.databinding.IncludeHotelDetailTopBinding.OnClickListenerImpl()) : mHotelDetailVMOnClickListener).setValue(hotelDetailVM);
                        }
                }
        }
        // This second phase uses the same masks as the reads above, so each view is written only
        // when one of its inputs changed.
        if ((dirtyFlags & 0x42L) != 0) {

            this.imageCover.setOnClickListener(hotelDetailVMOnClickListener);
        }
        if ((dirtyFlags & 0x47L) != 0) {

            // Passes the activity, URL and request options from the view model to the helper; any
            // of them may be null when the view model or liveData is missing.
            com.obnotia.helper.DataBindingHelper.loadFixImage(this.imageCover, hotelDetailVMAf, hotelDetailVMLiveDataCoverUrl, hotelDetailVMOptions);
        }
        if ((dirtyFlags & 0x4bL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.monthPriceView, hotelDetailVMLiveDataMonthPrice);
        }
        if ((dirtyFlags & 0x53L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.pushDaysView, hotelDetailVMLiveDataPushDays);
            this.pushDaysView.setVisibility(hotelDetailVMLiveDataPushDaysViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x63L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.picNumView, stringValueOfHotelDetailVMLiveDataPicNum);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that receives forwarded clicks; setValue sets it before the listener is
         * attached.
         */
        private com.obnotia.viewmodel.activity.HotelDetailVM value;
        public OnClickListenerImpl setValue(com.obnotia.viewmodel.activity.HotelDetailVM value) {
            this.value = value;
            // Returning null for a null target lets the caller install no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view); 
        }
    }
    @NonNull
    public static IncludeHotelDetailTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default-component overloads delegate to those taking an explicit
        // DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeHotelDetailTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding, attaching the result to
        // root only when attachToRoot is true.
        return (IncludeHotelDetailTopBinding)android.databinding.DataBindingUtil.<IncludeHotelDetailTopBinding>inflate(inflater, com.obnotia.R.layout.include_hotel_detail_top, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeHotelDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeHotelDetailTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then binds the resulting
        // view.
        return bind(inflater.inflate(com.obnotia.R.layout.include_hotel_detail_top, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeHotelDetailTopBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeHotelDetailTopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; binding any other view fails fast with a
        // RuntimeException that shows the actual tag.
        if (!"layout/include_hotel_detail_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeHotelDetailTopBinding(bindingComponent, view);
    }
}
