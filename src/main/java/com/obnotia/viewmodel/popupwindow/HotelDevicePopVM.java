/*
 * Shows a hotel's devices and services in a full-screen popup, each list as a four-column grid.
 * The constructor inflates a data-bound layout, creates one adapter per grid and binds itself, so
 * the layout can read the two visibility flags and send clicks to onClick. show() displays the
 * window and then refreshes the flags and both adapters from the given lists.
 */
package com.obnotia.viewmodel.popupwindow;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.obnotia.R;
import com.obnotia.bean.HotelDetail;
import com.obnotia.databinding.PopupWindowHotelDeviceBinding;
import com.obnotia.viewmodel.activity.HotelDetailVM;

import java.util.List;

public class HotelDevicePopVM {
    private final PopupWindow popupWindow;

    /**
     * True when the device list passed to show() is non-null and non-empty; the layout reads it
     * through binding.
     */
    public final ObservableBoolean showSupportDevice = new ObservableBoolean();
    public final ObservableBoolean showSupportService = new ObservableBoolean();

    private Adapter deviceAdapter;
    private Adapter serviceAdapter;

    public HotelDevicePopVM(Activity activity) {
        PopupWindowHotelDeviceBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.popup_window_hotel_device, null, false);
        initView(activity, binding);
        popupWindow = new PopupWindow(binding.getRoot(), -1, -1);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        popupWindow.setOutsideTouchable(false);

        binding.setHotelDevicePopVM(this);
    }

    public void show(View parent, List<HotelDetail.HotelDevice> devices, List<HotelDetail.HotelDevice> services) {
        // Gravity 0 with zero offsets; since the window is full-screen, it simply covers the
        // parent's window.
        popupWindow.showAtLocation(parent, 0, 0, 0);
        showSupportDevice.set(devices != null && !devices.isEmpty());
        showSupportService.set(services != null && !services.isEmpty());
        // Reference comparison: a list is reloaded only when a different list object arrives, so
        // showing again with the same list keeps the adapter's current rows.
        if (deviceAdapter.getDataList() != devices) {
            deviceAdapter.clearData(false);
            deviceAdapter.addData(devices);
        }
        if (serviceAdapter.getDataList() != services) {
            serviceAdapter.clearData(false);
            serviceAdapter.addData(services);
        }
    }

    private void initView(Activity activity, PopupWindowHotelDeviceBinding binding) {
        RecyclerView recyclerView = binding.deviceRecyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        deviceAdapter = new Adapter(activity);
        recyclerView.setAdapter(deviceAdapter);

        recyclerView = binding.serviceRecyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        serviceAdapter = new Adapter(activity);
        recyclerView.setAdapter(serviceAdapter);
    }

    /**
     * Bound as the layout's click handler; any view wired to it closes the popup.
     */
    public void onClick(View view) {
        popupWindow.dismiss();
    }

    /**
     * Subclass of the detail screen's adapter whose only change is maxCount returning -1.
     */
    private static class Adapter extends HotelDetailVM.SupportServicesAdapter {
        public Adapter(Activity activity) {
            super(activity);
        }

        @Override
        public int maxCount() {
            return -1;
        }
    }
}
