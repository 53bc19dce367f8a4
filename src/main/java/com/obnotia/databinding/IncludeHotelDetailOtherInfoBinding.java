/*
 * Binds a hotel-detail view model's observable data holder to a scrolling layout of texts,
 * visibilities, a tag strip and two click targets. Changes arrive as bits in one dirty mask.
 * Setting the view model, invalidating all, or a property change reported through onFieldChange
 * each ORs in a bit and requests a rebind. executeBindings later consumes the mask and updates
 * only the views whose bits are set, and it re-registers the data holder on each pass so that
 * later property changes keep coming back in. Static inflate and bind methods build instances from
 * the layout resource or from an already inflated view.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.mvvm.model.activity.HotelDetailModel;
import com.obnotia.viewmodel.activity.HotelDetailVM;
import com.obnotia.viewmodel.item.ItemSearchResultHouseListVM;

import java.util.List;

public class IncludeHotelDetailOtherInfoBinding extends ViewDataBinding {

    /**
     * No included sub-layouts are declared, so mapBindings receives null for includes and
     * hasPendingBindings only needs to check this binding's own mask.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag; the values 15 to 17 are their slots in the
     * bindings array the constructor reads from.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.hotel_bed_info, 15);
        sViewsWithIds.put(R.id.device_recycler_view, 16);
        sViewsWithIds.put(R.id.near_by_recycler_view, 17);
    }

    // views
    @NonNull
    public final LinearLayout address;
    @NonNull
    public final ImageView bedDetail;
    @NonNull
    public final RecyclerView deviceRecyclerView;
    @NonNull
    public final TextView hotelAreaInfo;
    @NonNull
    public final LinearLayout hotelBedInfo;
    @NonNull
    public final TextView hotelFloorInfo;
    @NonNull
    public final TextView hotelTypeInfo;
    @NonNull
    public final RecyclerView nearByRecyclerView;
    // variables
    @Nullable
    private HotelDetailVM mHotelDetailVM;
    // listeners
    private OnClickListenerImpl mHotelDetailVMOnClickAndroidViewViewOnClickListener;

    /**
     * Views reached by tag index only; the constructor clears their tags and executeBindings
     * writes to them, but they are not exposed outside this class.
     */
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final LinearLayout mboundView13;
    @NonNull
    private final LinearLayout mboundView14;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final TextView mboundView8;
    /**
     * Pending work, guarded by synchronized(this). Bits 0x1 to 0x4000 mark the view model, its
     * data holder or one property as changed, and 0x8000 forces every binding; starting at -1 sets
     * all bits until invalidateAll replaces the value.
     */
    private long mDirtyFlags = -1L;

    public IncludeHotelDetailOtherInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument reserves one observable slot, local field 0, which executeBindings
        // uses for the view model's data holder.
        super(bindingComponent, root, 1);
        // Scans the tree for 18 views: slots 0 to 14 come from binding tags on the views, and 15
        // to 17 come from the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.address = (LinearLayout) bindings[10];
        // Clearing the tag after mapping frees it for other use; the views reached through the id
        // table are not cleared here.
        this.address.setTag(null);
        this.bedDetail = (ImageView) bindings[9];
        this.bedDetail.setTag(null);
        this.deviceRecyclerView = (RecyclerView) bindings[16];
        this.hotelAreaInfo = (TextView) bindings[6];
        this.hotelAreaInfo.setTag(null);
        this.hotelBedInfo = (LinearLayout) bindings[15];
        this.hotelFloorInfo = (TextView) bindings[7];
        this.hotelFloorInfo.setTag(null);
        this.hotelTypeInfo = (TextView) bindings[5];
        this.hotelTypeInfo.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.nearByRecyclerView = (RecyclerView) bindings[17];
        // Marks the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Schedules a first full pass so that every view is filled even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x8000 is in every check mask in executeBindings, so this
            // bit alone makes each view update.
            mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means some change has not yet reached the views; executeBindings resets the
            // mask to zero when it takes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id leaves state untouched and returns false, so the caller can tell the
        // variable was not consumed.
        boolean variableSet = true;
        // 55: hotelDetailVM
        if (55 == variableId) {
            // A value of another type fails this cast with ClassCastException.
            setHotelDetailVM((HotelDetailVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHotelDetailVM(@Nullable HotelDetailVM HotelDetailVM) {
        // The field is written outside the lock; only the mask update is synchronized.
        this.mHotelDetailVM = HotelDetailVM;
        synchronized (this) {
            // Bit 0x2 is in every property mask, so a new view model re-reads each property. It is
            // also the only bit besides 0x8000 in the click-listener mask 0x8002.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that the variable changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Nullable
    public HotelDetailVM getHotelDetailVM() {
        return mHotelDetailVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed slot, registered in executeBindings for the data
        // holder. A true result tells the base class that the change touches this layout.
        switch (localFieldId) {
            case 0:
                return onChangeHotelDetailVMLiveData((HotelDetailModel.LiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Turns a property id from the data holder into one dirty bit; unlisted ids return false and
     * cause no rebind. Id 0 sets 0x1, which is in every property mask and so refreshes them all.
     * For example, id 15 sets 0x4, and because 0x4 falls inside 0x8007, the next pass takes the
     * checkInTime branch.
     */
    private boolean onChangeHotelDetailVMLiveData(HotelDetailModel.LiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 15) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 60) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 61) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 57) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 184) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == 62) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == 45) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == 7) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        if (fieldId == 189) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        if (fieldId == 183) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        if (fieldId == 112) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask in one locked step, so a change reported while the views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one view model even if setHotelDetailVM
        // runs meanwhile.
        HotelDetailVM hotelDetailVM = mHotelDetailVM;
        SpannableStringBuilder floorInfoGetValue = null;
        SpannableStringBuilder areaInfoGetValue = null;
        // These are the defaults kept when the data holder is null. Texts stay null and the int
        // visibilities stay 0, which is View.VISIBLE, so the support-services and nearby layouts
        // show. The checkIn, traffic and hotelSpec views go GONE through their false or empty
        // checks.
        int hotelSpecVisibilityVisibility = 0;
        String hotelSpecGetValue = null;
        String trafficGet = null;
        int trafficVisibility = 0;
        int nearByTitleVisibilityVisibility = 0;
        String checkInTimeGet = null;
        int checkInTimeVisibility = 0;
        SpannableStringBuilder bedInfoGetValue = null;
        HotelDetailModel.LiveData mHotelDetailVMLiveData = null;
        int supportServicesLayoutVisibilityVisibility = 0;
        String hotelNameGetValue = null;
        SpannableStringBuilder hotelTypeInfoGetValue = null;
        String addressGetValue = null;
        List<String> tagListGetValue = null;
        OnClickListenerImpl hotelDetailVMOnClick = null;

        // 0xffff covers bits 0x1 to 0x8000, meaning any view-model, holder or property change; the
        // branch-choice bits set below lie above this range.
        if ((dirtyFlags & 0xffffL) != 0) {
            if (hotelDetailVM != null) {
                // read hotelDetailVM.liveData
                mHotelDetailVMLiveData = hotelDetailVM.liveData;
            }
            // Re-registering slot 0 on every pass keeps the observer on the current data holder,
            // so replacing the view model moves observation to its new holder.
            updateRegistration(0, mHotelDetailVMLiveData);

            // Each property mask combines 0x8000 for a full refresh, 0x3 for a new view model or
            // holder, and that property's own bit. 0x8403 therefore reloads bedInfo when bit 0x400
            // is set.
            if ((dirtyFlags & 0x8403L) != 0) {
                // read hotelDetailVM.liveData.bedInfo
                bedInfoGetValue = mHotelDetailVMLiveData != null ? mHotelDetailVMLiveData.getBedInfo() : null;
            }
            if ((dirtyFlags & 0x8013L) != 0) {
                // read hotelDetailVM.liveData.hotelSpecVisibility
                boolean hotelSpecVisibilityGetValue = mHotelDetailVMLiveData != null ? mHotelDetailVMLiveData.isHotelSpecVisibility() : false;
                // The inner test repeats the outer mask, so one of the two branch bits is always
                // added; neither bit is tested again in this method.
                if ((dirtyFlags & 0x8013L) != 0) {
                    if (hotelSpecVisibilityGetValue) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                // read (hotelSpecVisibility) ? View.VISIBLE : View.GONE
                hotelSpecVisibilityVisibility = hotelSpecVisibilityGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x800bL) != 0) {
                // read hotelDetailVM.liveData.hotelSpec
                hotelSpecGetValue = mHotelDetailVMLiveData != null ? mHotelDetailVMLiveData.getHotelSpec() : null;
            }
            if ((dirtyFlags & 0x8203L) != 0) {
                // read hotelDetailVM.liveData.floorInfo
                floorInfoGetValue = mHotelDetailVMLiveData != null ? mHotelDetailVMLiveData.getFloorInfo() : null;
            }
            if ((dirtyFlags & 0x9003L) != 0) {
                // read hotelDetailVM.liveData.traffic
                trafficGet = mHotelDetailVMLiveData != null ? mHotelDetailVMLiveData.getTraffic() : null;
                // read TextUtils.isEmpty(hotelDetailVM.liveData.traffic)
                boolean trafficGetIsEmp = TextUtils.isEmpty(trafficGet);
                if ((dirtyFlags & 0x9003L) != 0) {
                    if (trafficGetIsEmp) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // read (trafficGetIsEmp) ? View.GONE : View.VISIBLE
                trafficVisibility = trafficGetIsEmp ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x8083L) != 0) {
                // read hotelDetailVM.liveData.hotelTypeInfo
                hotelTypeInfoGetValue = mHotelDetailVMLiveData != null ? mHotelDetailVMLiveData.getHotelTypeInfo() : null;
            }
            if ((dirtyFlags & 0xa003L) != 0) {
                // read hotelDetailVM.liveData.supportServicesLayoutVisibility
                supportServicesLayoutVisibilityVisibility = mHotelDetailVMLiveData != null ? mHotelDetailVMLiveData.getSupportServicesLayoutVisibility() : 0;
            }
            if ((dirtyFlags & 0xc003L) != 0) {
                // read hotelDetailVM.liveData.nearByTitleVisibility
                nearByTitleVisibilityVisibility = mHotelDetailVMLiveData != null ? mHotelDetailVMLiveData.getNearByTitleVisibility() : 0;
            }
            if ((dirtyFlags & 0x8803L) != 0) {
                // read hotelDetailVM.liveData.address
                addressGetValue = mHotelDetailVMLiveData != null ? mHotelDetailVMLiveData.getAddress() : null;
            }
            if ((dirtyFlags & 0x8103L) != 0) {
                // read hotelDetailVM.liveData.areaInfo
                areaInfoGetValue = mHotelDetailVMLiveData != null ? mHotelDetailVMLiveData.getAreaInfo() : null;
            }
            if ((dirtyFlags & 0x8023L) != 0) {
                // read hotelDetailVM.liveData.hotelName
                hotelNameGetValue = mHotelDetailVMLiveData != null ? mHotelDetailVMLiveData.getHotelName() : null;
            }
            if ((dirtyFlags & 0x8007L) != 0) {
                // read hotelDetailVM.liveData.checkInTime
                checkInTimeGet = mHotelDetailVMLiveData != null ? mHotelDetailVMLiveData.getCheckInTime() : null;
                // read TextUtils.isEmpty(hotelDetailVM.liveData.checkInTime)
                boolean checkInTimeGetIsEmp = TextUtils.isEmpty(checkInTimeGet);
                if ((dirtyFlags & 0x8007L) != 0) {
                    if (checkInTimeGetIsEmp) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // read (checkInTimeGetIsEmp) ? View.GONE : View.VISIBLE
                checkInTimeVisibility = checkInTimeGetIsEmp ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x8043L) != 0) {
                // read hotelDetailVM.liveData.tagList
                tagListGetValue = mHotelDetailVMLiveData != null ? mHotelDetailVMLiveData.getTagList() : null;
            }
            // The listener is cached in one field and reused across passes; it is built once and
            // then pointed at the current view model.
            if ((dirtyFlags & 0x8002L) != 0 && hotelDetailVM != null) {
                // read hotelDetailVM::onClick
                if (mHotelDetailVMOnClickAndroidViewViewOnClickListener == null) {
                    mHotelDetailVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns null for null, but the guard above already skips a null view
                // model. The local then stays null, so the clicks are removed.
                hotelDetailVMOnClick = mHotelDetailVMOnClickAndroidViewViewOnClickListener.setValue(hotelDetailVM);
            }
        }
        // Applied outside the holder check, so address and bedDetail always get the same listener,
        // or null when no view model is set.
        if ((dirtyFlags & 0x8002L) != 0) {
            this.address.setOnClickListener(hotelDetailVMOnClick);
            this.bedDetail.setOnClickListener(hotelDetailVMOnClick);
        }
        if ((dirtyFlags & 0x8103L) != 0) {
            TextViewBindingAdapter.setText(this.hotelAreaInfo, areaInfoGetValue);
        }
        if ((dirtyFlags & 0x8203L) != 0) {
            TextViewBindingAdapter.setText(this.hotelFloorInfo, floorInfoGetValue);
        }
        if ((dirtyFlags & 0x8083L) != 0) {
            TextViewBindingAdapter.setText(this.hotelTypeInfo, hotelTypeInfoGetValue);
        }
        // Text and visibility share the checkIn mask, so an emptied time both blanks and hides the
        // view in one pass.
        if ((dirtyFlags & 0x8007L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, checkInTimeGet);
            this.mboundView1.setVisibility(checkInTimeVisibility);
        }
        if ((dirtyFlags & 0x8803L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, addressGetValue);
        }
        if ((dirtyFlags & 0x9003L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView12, trafficGet);
            this.mboundView12.setVisibility(trafficVisibility);
        }
        if ((dirtyFlags & 0xa003L) != 0) {
            this.mboundView13.setVisibility(supportServicesLayoutVisibilityVisibility);
        }
        if ((dirtyFlags & 0xc003L) != 0) {
            this.mboundView14.setVisibility(nearByTitleVisibilityVisibility);
        }
        // hotelSpec's text and visibility use separate bits, 0x8 and 0x10, so a change to one does
        // not rewrite the other view property.
        if ((dirtyFlags & 0x800bL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, hotelSpecGetValue);
        }
        if ((dirtyFlags & 0x8013L) != 0) {
            this.mboundView2.setVisibility(hotelSpecVisibilityVisibility);
        }
        if ((dirtyFlags & 0x8023L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, hotelNameGetValue);
        }
        if ((dirtyFlags & 0x8043L) != 0) {
            // The tag list is passed with the container to the static helper on
            // ItemSearchResultHouseListVM, as null when the holder is null.
            ItemSearchResultHouseListVM.stepTags(this.mboundView4, tagListGetValue);
        }
        if ((dirtyFlags & 0x8403L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, bedInfoGetValue);
        }
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * The view model that receives clicks; setValue replaces it on each pass that rebinds the
         * listener.
         */
        private HotelDetailVM value;

        /**
         * Returns this for a non-null model so the caller can install it directly. For null it
         * stores null and returns null, leaving the views with no listener.
         */
        public OnClickListenerImpl setValue(HotelDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // In this class setValue is only called with a non-null model, so value is set
            // whenever a view holds this listener.
            this.value.onClick(view);
        }
    }

    @NonNull
    public static IncludeHotelDetailOtherInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeHotelDetailOtherInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaching it to root, and builds this
        // binding for the inflated view.
        return (IncludeHotelDetailOtherInfoBinding) DataBindingUtil.<IncludeHotelDetailOtherInfoBinding>inflate(inflater, R.layout.include_hotel_detail_other_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static IncludeHotelDetailOtherInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeHotelDetailOtherInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then binds the new root
        // through the tag check in bind.
        return bind(inflater.inflate(R.layout.include_hotel_detail_other_info, null, false), bindingComponent);
    }

    @NonNull
    public static IncludeHotelDetailOtherInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeHotelDetailOtherInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag names the layout the view came from. A view from any other layout is
        // rejected rather than mapped with the wrong slot positions.
        if (!"layout/include_hotel_detail_other_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeHotelDetailOtherInfoBinding(bindingComponent, view);
    }
}
