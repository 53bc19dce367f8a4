/*
 * Shows or hides two sections of a popup from a HotelDevicePopVM and forwards taps on a TextView
 * to the model's onClick. The model's two ObservableBooleans are registered in observable slots,
 * and onFieldChange maps a change in either to its own dirty bit. executeBindings can then update
 * just the affected section. The two RecyclerViews carry no binding expression; they are exposed
 * as public fields for other code to configure. Instances come from inflate or bind, after which
 * the model is supplied through setHotelDevicePopVM or setVariable.
 */
package com.obnotia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.viewmodel.popupwindow.HotelDevicePopVM;

/**
 * Binds the facility popup to a HotelDevicePopVM: the device section follows showSupportDevice,
 * the service section showSupportService, and the close button calls onClick. The two grids are
 * found through sViewsWithIds and filled by the view model. Dirty bits: 0x1 showSupportDevice,
 * 0x2 showSupportService, 0x4 view model, 0x8 full invalidate.
 */
public class PopupWindowHotelDeviceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView deviceRecyclerView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    public final RecyclerView serviceRecyclerView;
    @Nullable
    private HotelDevicePopVM mHotelDevicePopVM;
    private OnClickListenerImpl mHotelDevicePopVMOnClickAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Views without a binding expression are located by id instead of tag. These entries put
        // the two RecyclerViews in slots 4 and 5 of the six-slot array that mapBindings returns.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_recycler_view, 4);
        sViewsWithIds.put(R.id.service_recycler_view, 5);
    }

    public PopupWindowHotelDeviceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 showSupportDevice, 1 showSupportService.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // The RecyclerViews are public so other code can set them up; nothing in executeBindings
        // touches them.
        this.deviceRecyclerView = (RecyclerView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.serviceRecyclerView = (RecyclerView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone is in every mask below, so the first pass registers both booleans and sets
            // both visibilities and the click listener, even before a model exists.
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
        boolean variableSet = true;
        // 56 is the variable id of hotelDevicePopVM
        if (56 == variableId) {
            setHotelDevicePopVM((HotelDevicePopVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHotelDevicePopVM(@Nullable HotelDevicePopVM HotelDevicePopVM) {
        this.mHotelDevicePopVM = HotelDevicePopVM;
        synchronized (this) {
            // Bit 0x4 re-reads both booleans and the listener, since a new model brings
            // ObservableBoolean instances that must be registered in place of the old ones.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Nullable
    public HotelDevicePopVM getHotelDevicePopVM() {
        return mHotelDevicePopVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // object is the ObservableBoolean last registered in that slot, so these casts hold only
        // while executeBindings keeps the same slot order.
        switch (localFieldId) {
            case 0:
                return onChangeHotelDevicePopVMShowSupportDevice((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeHotelDevicePopVMShowSupportService((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHotelDevicePopVMShowSupportDevice(ObservableBoolean HotelDevicePopVMShowSupportDevice, int fieldId) {
        // An ObservableBoolean reports a value change with fieldId 0; any other id is ignored and
        // causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHotelDevicePopVMShowSupportService(ObservableBoolean HotelDevicePopVMShowSupportService, int fieldId) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean hotelDevicePopVMShowSupportDevice = null;
        ObservableBoolean hotelDevicePopVMShowSupportService = null;
        boolean hotelDevicePopVMShowSupportDeviceGet = false;
        boolean hotelDevicePopVMShowSupportServiceGet = false;
        // With no view model both sections are GONE.
        int hotelDevicePopVMShowSupportDeviceViewVISIBLEViewGONE = 0;
        int hotelDevicePopVMShowSupportServiceViewVISIBLEViewGONE = 0;
        HotelDevicePopVM hotelDevicePopVM = mHotelDevicePopVM;
        OnClickListenerImpl hotelDevicePopVMOnClickAndroidViewViewOnClickListener = null;

        // 0xf covers all four bits. Each section then rebuilds only under its own mask, so a
        // change to one boolean leaves the other section's registration and visibility alone.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                if (hotelDevicePopVM != null) {
                    // read hotelDevicePopVM.showSupportDevice
                    hotelDevicePopVMShowSupportDevice = hotelDevicePopVM.showSupportDevice;
                }
                // Registering inside the 0xd block means slot 0 follows the model whenever it is
                // replaced or everything is invalidated. With a null model, null is registered and
                // the old boolean stops being watched.
                updateRegistration(0, hotelDevicePopVMShowSupportDevice);

                if (hotelDevicePopVMShowSupportDevice != null) {
                    // read hotelDevicePopVM.showSupportDevice.get()
                    hotelDevicePopVMShowSupportDeviceGet = hotelDevicePopVMShowSupportDevice.get();
                }
                // Example: showSupportDevice.set(true) arrives as fieldId 0 in slot 0, so the
                // snapshot is 0x1. Since 0x1 & 0xd is non-zero, Get is true and mboundView2
                // becomes VISIBLE, while the 0xe block is skipped.
                hotelDevicePopVMShowSupportDeviceViewVISIBLEViewGONE = hotelDevicePopVMShowSupportDeviceGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (hotelDevicePopVM != null) {
                    // read hotelDevicePopVM.showSupportService
                    hotelDevicePopVMShowSupportService = hotelDevicePopVM.showSupportService;
                }
                updateRegistration(1, hotelDevicePopVMShowSupportService);

                if (hotelDevicePopVMShowSupportService != null) {
                    // read hotelDevicePopVM.showSupportService.get()
                    hotelDevicePopVMShowSupportServiceGet = hotelDevicePopVMShowSupportService.get();
                }
                hotelDevicePopVMShowSupportServiceViewVISIBLEViewGONE = hotelDevicePopVMShowSupportServiceGet ? View.VISIBLE : View.GONE;
            }
            // The listener depends only on the model, so it is rebuilt on bits 0x4 and 0x8 and
            // ignores the two booleans.
            if ((dirtyFlags & 0xcL) != 0 && hotelDevicePopVM != null) {
                // read hotelDevicePopVM::onClick
                if (mHotelDevicePopVMOnClickAndroidViewViewOnClickListener == null) {
                    mHotelDevicePopVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                hotelDevicePopVMOnClickAndroidViewViewOnClickListener = mHotelDevicePopVMOnClickAndroidViewViewOnClickListener.setValue(hotelDevicePopVM);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // After a swap to a null model the local stays null, and the TextView loses its click
            // listener.
            this.mboundView1.setOnClickListener(hotelDevicePopVMOnClickAndroidViewViewOnClickListener);
        }
        // The initial 0 of the visibility locals is never applied, because this call uses the same
        // 0xd mask as the block that computes the value.
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView2.setVisibility(hotelDevicePopVMShowSupportDeviceViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Mirrors the device section for mboundView3 under the 0xe mask.
            this.mboundView3.setVisibility(hotelDevicePopVMShowSupportServiceViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static PopupWindowHotelDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupWindowHotelDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PopupWindowHotelDeviceBinding>inflate(inflater, R.layout.popup_window_hotel_device, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PopupWindowHotelDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupWindowHotelDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.popup_window_hotel_device, null, false), bindingComponent);
    }

    @NonNull
    public static PopupWindowHotelDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupWindowHotelDeviceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's binding tag is accepted; anything else throws a
        // RuntimeException before a binding is built.
        if (!"layout/popup_window_hotel_device_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopupWindowHotelDeviceBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private HotelDevicePopVM value;

        public OnClickListenerImpl setValue(HotelDevicePopVM value) {
            this.value = value;
            // A null model yields null, which executeBindings passes to setOnClickListener, so the
            // view is not left holding a listener with nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Calls whichever model the last setValue stored; the binding reuses this instance
            // across rebinds.
            this.value.onClick(arg0);
        }
    }
}
