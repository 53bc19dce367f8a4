/*
 * Drives the hotel detail screen. The constructor starts a detail request, and its response is
 * parsed on a worker thread into the observable LiveData. That parsing also triggers a second
 * request for nearby hotels and fills the facility adapter on the UI thread, while the nearby
 * response fills its own adapter. A loading flag, cleared in onEnd, stops requests from
 * overlapping and blocks favourite toggles during a load. A local broadcast about user info
 * reloads the details when a user is logged in, and destroy unregisters it. onClick routes taps to
 * dialogs, popups and other screens, and most of them are refused with a toast until a detail
 * response has been stored.
 */
package com.obnotia.viewmodel.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.databinding.ObservableInt;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.request.RequestOptions;
import com.obnotia.R;
import com.obnotia.bean.HotelDetail;
import com.obnotia.bean.NearByHotel;
import com.obnotia.bean.response.HotelDetailResp;
import com.obnotia.bean.response.HotelTraffic;
import com.obnotia.bean.response.NearByHotelResp;
import com.obnotia.global.App;
import com.obnotia.global.ThreadHelper;
import com.obnotia.managers.MonthFavouriteManger;
import com.obnotia.managers.UserInfoManager;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.mvvm.BindingViewHolder;
import com.obnotia.mvvm.model.activity.HotelDetailModel;
import com.obnotia.net.WeakReferenceCallback;
import com.obnotia.third.share.QQShare;
import com.obnotia.view.activity.HotelDetailActivity;
import com.obnotia.view.activity.HotelImageBrowseActivity;
import com.obnotia.ui.activity.LoginActivity;
import com.obnotia.view.activity.MapActivity;
import com.obnotia.view.activity.OrderActivity;
import com.obnotia.viewmodel.CommonVM;
import com.obnotia.viewmodel.IItemViewModel;
import com.obnotia.viewmodel.dialog.BedDetailDialog;
import com.obnotia.viewmodel.item.ItemNearByHotelVM;
import com.obnotia.viewmodel.item.ItemSupportServicesVM;
import com.obnotia.viewmodel.popupwindow.HotelDevicePopVM;
import com.obnotia.viewmodel.popupwindow.PaymentVM;
import com.obnotia.viewmodel.popupwindow.SharePopVM;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HotelDetailVM extends CommonVM<Activity> {
    public final HotelDetailModel.LiveData liveData = new HotelDetailModel.LiveData();
    private HotelDevicePopVM hotelDevicePopVM;
    private PaymentVM paymentPopupWindow;
    /**
     * True from requestData until onEnd with what 0. While it is set, new requests and favourite
     * toggles are ignored.
     */
    private boolean loading;
    /**
     * Favourite flag for this hotel, obtained from MonthFavouriteManger. It is read as 0 or 1 by
     * the toggle in onClick and overwritten from is_wish when details arrive.
     */
    public final ObservableInt favourite;
    private SharePopVM sharePopVM;
    public final NearByHotelAdapter nearByHotelAdapter;
    public final SupportServicesAdapter supportServicesAdapter;
    /**
     * what value tagging the nearby-hotel response; the detail request uses 0.
     */
    private static final int ID_NEAR_BY = 1;
    public final RequestOptions options;
    /**
     * Null until a detail response parses, and set back to null if a later one fails to parse. The
     * click handlers test it before using any field.
     */
    private HotelDetail hotelDetail;
    /**
     * Starts as the constructor argument and is replaced by the id in each parsed response; the
     * order screen is opened with this field.
     */
    private long hotelId;
    /**
     * Cover image URL cached by findCoverUrl; once set, it is returned without scanning again.
     */
    private String coverUrl;

    public HotelDetailVM(Activity activity, long hotelId) {
        super(activity);
        // Uses the private constructor so that item taps can reach showHotelDevicePopupWindow
        // through this view model.
        supportServicesAdapter = new SupportServicesAdapter(this);
        nearByHotelAdapter = new NearByHotelAdapter(activity);
        this.hotelId = hotelId;
        options = new RequestOptions().placeholder(R.mipmap.bm_place_holder_detail);
        favourite = MonthFavouriteManger.getFavouriteObservableInt(hotelId, false);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.obnotia.action.user.info.changed");
        // The receiver field is already initialised here because field initialisers run before the
        // constructor body. The registration is paired with unregisterReceiver in destroy.
        LocalBroadcastManager.getInstance(af).registerReceiver(receiver, intentFilter);
        requestData();
    }

    @Override
    public void requestData() {
        // A second call while a request is outstanding is dropped, not queued; only onEnd with
        // what 0 resets the flag.
        if (loading) {
            return;
        }
        loading = true;
        HotelDetailModel.getDetailInfo(hotelId, new WeakReferenceCallback<>(this, 0));
    }

    @Override
    public void loadData(int what, Object data) {
        // what 0 is the detail response from requestData; ID_NEAR_BY is the nearby list requested
        // while handling it.
        if (what == 0) {
            final HotelDetailResp resp = (HotelDetailResp) data;
            // Parsing and the LiveData setters run off the UI thread; only the adapter update
            // further down is posted back to the UI thread.
            ThreadHelper.runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    hotelDetail = HotelDetailResp.xData(resp);
                    // An unparsable response stops here, having replaced hotelDetail with null, so
                    // later taps show the no-data toast.
                    if (hotelDetail == null) {
                        return;
                    }
                    Resources resources = af.getResources();

                    final HotelDetail.HotelBaseInfo hotelDetailDto = hotelDetail.hotel_detail_dto;
                    // The nearby request is chained off the parsed coordinates, so it is issued
                    // once per successful detail load.
                    HotelDetailModel.getNearByList(hotelDetailDto.hotel_id, hotelDetailDto.latitude, hotelDetailDto.longitude, 6, new WeakReferenceCallback<>(HotelDetailVM.this, ID_NEAR_BY));

                    liveData.setMonthPrice(hotelDetail.lowest_price);
                    hotelId = hotelDetailDto.hotel_id;
                    favourite.set(hotelDetailDto.is_wish);
                    liveData.setPushDays(hotelDetailDto.publish_time_difference);
                    // A null image list counts as zero pictures.
                    int picNum = 0;
                    if (hotelDetail.hotel_image_info_dtos != null) {
                        picNum = hotelDetail.hotel_image_info_dtos.size();
                    }
                    liveData.setPicNum(picNum);
                    String hotelSpecDesc = hotelDetailDto.hotel_special_desc;
                    if (!TextUtils.isEmpty(hotelSpecDesc)) {
                        liveData.setHotelSpec(hotelSpecDesc);
                        liveData.setHotelSpecVisibility(true);
                    } else {
                        liveData.setHotelSpecVisibility(false);
                    }
                    liveData.setHotelName(hotelDetailDto.hotel_name);
                    // May null check_content on the model itself when the earliest check-in day
                    // has already passed.
                    loadCheckInTime(hotelDetailDto.hotel_time);
                    String roomInfo = formatHotelRoomInfo(hotelDetailDto.bed_room, hotelDetailDto.hall_num, hotelDetailDto.kitchen, hotelDetailDto.bath_room);
                    liveData.setHotelTypeInfo(roomInfo);
                    // The int cast truncates the area, so 45.8 becomes 45.
                    liveData.setAreaInfo((int) hotelDetailDto.hotel_area);
                    liveData.setFloorInfo(hotelDetailDto.hotel_floor);
                    // Sums bed_num over all bed types and skips null entries. Types with 1 and 2
                    // beds give 3, and a missing list gives 0.
                    int bedInfo = 0;
                    if (hotelDetail.hotel_bed_dtos != null && !hotelDetail.hotel_bed_dtos.isEmpty()) {
                        for (HotelDetail.BedType bedType : hotelDetail.hotel_bed_dtos) {
                            if (bedType == null) {
                                continue;
                            }
                            bedInfo += bedType.bed_num;
                        }
                    }
                    liveData.setBedInfo(bedInfo);
                    String address = hotelDetailDto.hotel_address;
                    liveData.setAddress(address);

                    HotelTraffic hotelTrafficInfoDto = hotelDetail.hotel_traffic_info_dto;
                    // Without traffic info, the earlier traffic text is left as it was.
                    if (hotelTrafficInfoDto != null) {
                        String traffic = resources.getString(R.string.a_search_des_1, hotelTrafficInfoDto.getLineName(), hotelTrafficInfoDto.getStationName(), hotelTrafficInfoDto.getDistance());
                        liveData.setTraffic(traffic);
                    }
                    liveData.setTagList(hotelDetail.special_tags);
                    // This local shadows the field; findCoverUrl itself stores what it finds in
                    // the field.
                    String coverUrl = findCoverUrl(hotelDetail.hotel_image_info_dtos);
                    liveData.setCoverUrl(coverUrl);
                    ThreadHelper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A missing or empty facility list hides the section and empties the
                            // adapter.
                            if (hotelDetail.hotel_facilitys == null || hotelDetail.hotel_facilitys.isEmpty()) {
                                liveData.setSupportServicesLayoutVisibility(View.GONE);
                                supportServicesAdapter.clearData();
                            } else {
                                List<HotelDetail.HotelDevice> allDevices = new ArrayList<>();
                                // Groups are flattened in order, and null or empty groups are
                                // skipped.
                                for (List<HotelDetail.HotelDevice> list : hotelDetail.hotel_facilitys) {
                                    if (list == null || list.isEmpty()) {
                                        continue;
                                    }
                                    allDevices.addAll(list);
                                }

                                // the fifth item becomes an "all" entry carrying the total count
                                int size = allDevices.size();
                                // With seven devices, entries 0 to 3 stay and entry 4 becomes an
                                // entry with count 7 and the all text. Entries 5 and 6 remain
                                // after it in the list.
                                if (size > 4) {
                                    HotelDetail.HotelDevice device = new HotelDetail.HotelDevice();
                                    device.count = size;
                                    device.facility_type = ((Activity) af).getResources().getString(R.string.all2);
                                    allDevices.set(4, device);
                                }
                                // The old items are cleared before the new list is added, so
                                // repeated loads do not append duplicates.
                                supportServicesAdapter.clearData(false);
                                supportServicesAdapter.addData(allDevices);
                                liveData.setSupportServicesLayoutVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            });
        } else if (what == ID_NEAR_BY) {
            NearByHotelResp resp = (NearByHotelResp) data;
            List<NearByHotel> hotelList = resp.getHotelList();
            // A missing or empty nearby list hides the section title as well as emptying the
            // adapter.
            if (hotelList == null || hotelList.isEmpty()) {
                liveData.setNearByTitleVisibility(View.GONE);
                nearByHotelAdapter.clearData();
            } else {
                liveData.setNearByTitleVisibility(View.VISIBLE);
                // Cleared first, so a reload replaces the list rather than appending to it.
                nearByHotelAdapter.clearData();
                nearByHotelAdapter.addData(hotelList);
            }
        }
    }

    /**
     * Returns the href of the first non-null image whose is_cover equals 1 and caches it in
     * coverUrl, so later calls, including the share button's, skip the scan. If no image is
     * marked, the field stays unset and the scan runs again on the next call.
     */
    private String findCoverUrl(List<HotelDetail.HotelImage> hotelImageInfoDtos) {
        if (!TextUtils.isEmpty(coverUrl)) {
            return coverUrl;
        }
        if (hotelImageInfoDtos == null || hotelImageInfoDtos.isEmpty()) {
            return coverUrl;
        }
        for (HotelDetail.HotelImage hotelImageInfoDto : hotelImageInfoDtos) {
            if (hotelImageInfoDto == null) {
                continue;
            }
            if (hotelImageInfoDto.is_cover == 1) {
                coverUrl = hotelImageInfoDto.hotel_image_href;
                break;
            }
        }
        return coverUrl;
    }

    private void loadCheckInTime(HotelDetail.HotelTimeInfo hotelTimeInfo) {
        if (hotelTimeInfo == null) {
            liveData.setCheckInTime(null);
        } else {
            long earliestCheckTime = hotelTimeInfo.earliest_check_time;
            // A zero or negative time means no earliest check-in is set, and the text is shown
            // unchanged.
            if (earliestCheckTime > 0L) {
                Calendar calendar = Calendar.getInstance();
                // Day keys are year * 10000 + month * 100 + day, with Calendar.MONTH counting from
                // 0. Because month * 100 + day never reaches 10000 and day stays below 100,
                // comparing keys compares calendar days.
                int currentDate = calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
                // The same Calendar instance is reused, so today's key must be computed before
                // setTimeInMillis overwrites it.
                calendar.setTimeInMillis(earliestCheckTime);
                int checkDate = calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
                // A window whose earliest check-in day lies before today loses its text. The model
                // field itself is nulled, so the text stays gone for this object.
                if (checkDate < currentDate) {
                    hotelTimeInfo.check_content = null;
                }
            }
            liveData.setCheckInTime(hotelTimeInfo.check_content);
        }
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "com.obnotia.action.user.info.changed")) {
                // Only a logged-in user triggers a reload, which refreshes per-user data such as
                // is_wish. While a request is outstanding, requestData drops the call.
                if (UserInfoManager.isLogin()) {
                    requestData();
                }
            }
        }
    };

    /**
     * Appends one formatted part for each positive count, in bedroom, hall, kitchen and bathroom
     * order. Zero or negative counts are skipped, so four zeros give an empty string. Being
     * static, it uses application resources.
     */
    public static String formatHotelRoomInfo(int bedRoom, int hall, int kitchen, int bathRoom) {
        StringBuilder sb = new StringBuilder();
        Resources resources = App.get().getResources();
        if (bedRoom > 0) {
            sb.append(resources.getString(R.string.bed_room_format, bedRoom));
        }
        if (hall > 0) {
            sb.append(resources.getString(R.string.hall_format, hall));
        }
        if (kitchen > 0) {
            sb.append(resources.getString(R.string.kitchen_format, kitchen));
        }
        if (bathRoom > 0) {
            sb.append(resources.getString(R.string.bath_room_format, bathRoom));
        }
        return sb.toString();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands every activity result, whatever its request code, to the Tencent SDK with a
        // QQShare listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, new QQShare.UiListener());
    }

    @Override
    public void onEnd(int what, Boolean result) {
        switch (what) {
            case 0: {
                // Ending the detail request re-enables requestData and favourite toggles whatever
                // result reports. Other what values need no cleanup here.
                loading = false;
                break;
            }
        }
    }

    @Override
    public void destroy() {
        LocalBroadcastManager.getInstance(af).unregisterReceiver(receiver);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bed_detail:
                if (hotelDetail == null) {
                    Toast.makeText(af, R.string.a_hotel_detail_no_data, Toast.LENGTH_LONG).show();
                    return;
                }
                new BedDetailDialog(af).show(hotelDetail.hotel_bed_dtos);
                break;
            case R.id.white_back:
            case R.id.collapsing_black:
                af.finish();
                break;
            case R.id.address:
                if (hotelDetail == null) {
                    Toast.makeText(af, R.string.a_hotel_detail_no_data, Toast.LENGTH_LONG).show();
                    return;
                }
                final HotelDetail.HotelBaseInfo hotelDetailDto = hotelDetail.hotel_detail_dto;
                MapActivity.startActivity(af, hotelDetailDto.longitude, hotelDetailDto.latitude, hotelDetail.hotel_detail_dto.hotel_address);
                break;
            case R.id.bottom_phone:
            case R.id.float_phone:
                af.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567")));
                break;
            case R.id.favourite:
            case R.id.favourite_black:
                if (hotelDetail == null) {
                    Toast.makeText(af, R.string.a_hotel_detail_no_data, Toast.LENGTH_LONG).show();
                    return;
                }
                // Toggling is refused during a reload, because the reload overwrites favourite
                // from is_wish.
                if (loading) {
                    return;
                }
                if (!UserInfoManager.isLogin()) {
                    af.startActivity(new Intent(af, LoginActivity.class));
                    return;
                }

                // toggle between 0 and 1
                int favour = (favourite.get() + 1) % 2;
                // Uses the hotel id from the response rather than the constructor argument.
                MonthFavouriteManger.favourite(hotelDetail.hotel_detail_dto.hotel_id, favour);
                break;

            case R.id.image_cover:
                if (hotelDetail == null) {
                    Toast.makeText(af, R.string.a_hotel_detail_no_data, Toast.LENGTH_LONG).show();
                    return;
                }
                HotelImageBrowseActivity.startActivity(af, (ArrayList<HotelDetail.HotelImage>) hotelDetail.hotel_image_info_dtos);
                break;

            case R.id.order_now:
                if (hotelDetail == null) {
                    Toast.makeText(af, R.string.a_hotel_detail_no_data, Toast.LENGTH_LONG).show();
                    return;
                }

                HotelDetail.HotelTimeInfo hotelTimeInfo = hotelDetail.hotel_detail_dto.hotel_time;
                // Missing time info allows ordering; present info must pass isHotelTimeValid, or a
                // toast is shown instead.
                if (hotelTimeInfo != null && !isHotelTimeValid(hotelTimeInfo.earliest_check_time, hotelTimeInfo.late_check_time)) {
                    Toast.makeText(af, R.string.a_hotel_detail_check_time_invalid, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Created once. Its callback ignores an empty payment way and otherwise opens the
                // order screen for hotelId.
                if (paymentPopupWindow == null) {
                    paymentPopupWindow = new PaymentVM(af);
                    paymentPopupWindow.setPaymentCallback(payWay -> {
                        if (TextUtils.isEmpty(payWay)) {
                            return;
                        }
                        OrderActivity.startActivity(af, hotelId, payWay);
                    });
                }
                paymentPopupWindow.show(v, hotelDetail);
                break;

            case R.id.share_white:
            case R.id.share_black:
                if (hotelDetail == null) {
                    Toast.makeText(af, R.string.a_hotel_detail_no_data, Toast.LENGTH_LONG).show();
                    return;
                }
                if (sharePopVM == null) {
                    sharePopVM = new SharePopVM(af);
                }
                // findCoverUrl returns the cached cover when one was found earlier.
                sharePopVM.show(v, hotelDetail.hotel_detail_dto, findCoverUrl(hotelDetail.hotel_image_info_dtos));
                break;
        }
    }

    /**
     * Reached from SupportServicesAdapter.itemAction when a facility item is tapped. Each
     * non-empty group goes whole into one list, chosen by its first item's facility_group: SERVICE
     * in any letter case goes to services, anything else to devices. Without facility data the
     * popup is shown with two nulls.
     */
    private void showHotelDevicePopupWindow() {
        if (hotelDetail == null) {
            Toast.makeText(af, R.string.a_hotel_detail_no_data, Toast.LENGTH_LONG).show();
            return;
        }
        if (hotelDevicePopVM == null) {
            hotelDevicePopVM = new HotelDevicePopVM(af);
        }

        View v = ((HotelDetailActivity) af).getRootView();
        if (hotelDetail.hotel_facilitys != null && !hotelDetail.hotel_facilitys.isEmpty()) {
            List<HotelDetail.HotelDevice> facilityDevice = new ArrayList<>();
            List<HotelDetail.HotelDevice> facilityService = new ArrayList<>();
            for (List<HotelDetail.HotelDevice> hotelDevices : hotelDetail.hotel_facilitys) {
                if (hotelDevices == null || hotelDevices.isEmpty()) {
                    continue;
                }

                HotelDetail.HotelDevice item = hotelDevices.get(0);
                String service = "SERVICE";
                if (service.equalsIgnoreCase(item.facility_group)) {
                    facilityService.addAll(hotelDevices);
                } else {
                    facilityDevice.addAll(hotelDevices);
                }
            }
            hotelDevicePopVM.show(v, facilityDevice, facilityService);
        } else {
            hotelDevicePopVM.show(v, null, null);
        }
    }

    /**
     * Decides whether today still falls within the check-in window. When both times are set, the
     * start is raised to today and must not pass the end, so a window that began before today and
     * ends after it is valid, while one that ended before today is not. With only the earliest
     * set, or neither, it returns true. With only the latest set, it is valid while today is on or
     * before the end day.
     */
    private boolean isHotelTimeValid(long earliestCheckTime, long lateCheckTime) {
        // dates are compared as year * 10000 + month * 100 + day
        Calendar calendar = Calendar.getInstance();
        int currentDate = calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);

        int startDate = 0, endDate = 0;
        if (earliestCheckTime > 0L) {
            calendar.setTimeInMillis(earliestCheckTime);
            startDate = calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
        }
        if (lateCheckTime > 0L) {
            calendar.setTimeInMillis(lateCheckTime);
            endDate = calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
        }
        if (earliestCheckTime > 0L) {
            if (lateCheckTime > 0L) {
                startDate = Math.max(startDate, currentDate);
                if (startDate <= endDate) {
                    return true;
                }
                return false;
            } else {
                return true;
            }
        } else {
            if (lateCheckTime > 0L) {
                if (currentDate <= endDate) {
                    return true;
                }

            } else {
                return true;
            }
            return false;
        }

    }

    /**
     * Facility grid adapter; every item tap opens the full facility popup through the owning view
     * model.
     */
    public static class SupportServicesAdapter extends BindingAdapter<HotelDetail.HotelDevice, Activity> {
        private final RequestOptions options;
        private final HotelDetailVM vm;

        /**
         * The constructor HotelDetailVM uses, so that itemAction has a view model to call.
         */
        private SupportServicesAdapter(HotelDetailVM vm) {
            super(vm.af, false);
            this.vm = vm;
            options = new RequestOptions();
        }

        public SupportServicesAdapter(Activity activity) {
            super(activity, false);
            vm = null;
            options = new RequestOptions();
        }

        @Override
        protected IItemViewModel<HotelDetail.HotelDevice> createVM(HotelDetail.HotelDevice item, BindingViewHolder<HotelDetail.HotelDevice> holder, int position) {
            return new ItemSupportServicesVM(this, item, options);
        }

        @Override
        public void itemAction(IItemViewModel<HotelDetail.HotelDevice> itemVM, HotelDetail.HotelDevice data) {
            vm.showHotelDevicePopupWindow();
        }

        @Override
        protected int getLayoutResId(int position) {
            return R.layout.item_support_services;
        }

        @Override
        public int maxCount() {
            return 5;
        }
    }

    /**
     * Nearby hotel list. Tapping an item opens another detail screen for that hotel's id, and null
     * items are ignored.
     */
    public static class NearByHotelAdapter extends BindingAdapter<NearByHotel, Activity> {
        private final RequestOptions options = new RequestOptions().placeholder(R.mipmap.bm_place_holder);

        private NearByHotelAdapter(Activity context) {
            super(context);
        }

        @Override
        protected IItemViewModel<NearByHotel> createVM(NearByHotel item, BindingViewHolder<NearByHotel> holder, int position) {
            return new ItemNearByHotelVM(this, item, options);
        }

        @Override
        public void itemAction(IItemViewModel<NearByHotel> itemVM, NearByHotel data) {
            if (data != null) {
                HotelDetailActivity.startActivity(af, data.hotel_id);
            }
        }

        @Override
        protected int getLayoutResId(int position) {
            return R.layout.item_near_by_hotel;
        }
    }
}
