/*
 * Fetches a hotel's detail and a list of nearby hotels over Retrofit, and holds the detail
 * screen's display state as bindable properties. Each fetch builds a map of string query values,
 * passes it to RetrofitHelper.getMethodPublicQueryMap, and then enqueues the call, so the result
 * arrives later on the given callback. LiveData turns raw fields into display text, some of it
 * styled with a smaller size and a color resource. Most of its setters compare against the last
 * raw value and notify data binding only on a change.
 */
package com.obnotia.mvvm.model.activity;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.ArrayMap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.bean.response.HotelDetailResp;
import com.obnotia.bean.response.NearByHotelResp;
import com.obnotia.global.App;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.net.ServerBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class HotelDetailModel {

    private static final String KEY_HOTEL_ID = "hotelId";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_NUMBER = "number";
    private static final String KEY_IGNORE_TYPE = "ignoreType";
    private static final String KEY_IGNORE_VALUE = "ignoreValue";

    public static void getDetailInfo(long hotelId, Callback<ServerBean<HotelDetailResp>> callback) {
        DetailService call = RetrofitHelper.getLogRetrofit("https://globalapi.homestay.example/", null)
                .create(DetailService.class);
        Map<String, String> params = new ArrayMap<>();
        // Every value goes into the map as a string; for example, hotelId 42 becomes "42".
        params.put(KEY_HOTEL_ID, "" + hotelId);
        // The map is handed over before the call is built, so anything getMethodPublicQueryMap
        // puts into it is sent with the request.
        RetrofitHelper.getMethodPublicQueryMap(params);
        call.requestData(params).enqueue(callback);
    }

    public static void getNearByList(long hotelId, double latitude, double longitude, int number,
                                     Callback<ServerBean<NearByHotelResp>> callback) {
        NearByService call = RetrofitHelper.getLogRetrofit("https://globalapi.homestay.example/", null)
                .create(NearByService.class);
        Map<String, String> map = new ArrayMap<>();
        map.put(KEY_NUMBER, "" + number);
        // Doubles are turned into text by string concatenation, so 31.5 is sent as "31.5".
        map.put(KEY_LONGITUDE, "" + longitude);
        map.put(KEY_LATITUDE, "" + latitude);
        // ignoreType is sent the literal key name hotelId, and ignoreValue carries the hotel's own
        // id.
        map.put(KEY_IGNORE_TYPE, KEY_HOTEL_ID);
        map.put(KEY_IGNORE_VALUE, "" + hotelId);
        RetrofitHelper.getMethodPublicQueryMap(map);
        call.nearByHotel(map).enqueue(callback);
    }

    /**
     * Both GET paths are absolute URLs, so Retrofit uses them as given rather than resolving them
     * against the base URL passed to getLogRetrofit.
     */
    private interface DetailService {
        @GET("https://globalapi.homestay.example/homestay/user/hotel/detail/")
        Call<ServerBean<HotelDetailResp>> requestData(@QueryMap Map<String, String> map);
    }

    private interface NearByService {
        @GET("https://globalapi.homestay.example/homestay/user/hotel/list/nearby")
        Call<ServerBean<NearByHotelResp>> nearByHotel(@QueryMap Map<String, String> map);
    }

    /**
     * The getters are read by data binding, and the setters call notifyPropertyChanged with the
     * matching BR id.
     */
    public static class LiveData extends BaseObservable {

        private final Resources resources;
        private final AbsoluteSizeSpan ass12;
        private final ForegroundColorSpan fcSpan757575;
        /**
         * Raw push age in milliseconds; it starts at -1, so the first setPushDays call with any
         * other value runs.
         */
        private long intPushDays = -1;
        {
            // Resources and the two span objects are resolved once per instance from the
            // application context, and all the styled setters below share them.
            Context app = App.get();
            resources = app.getResources();
            ass12 = new AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.sp_12));
            fcSpan757575 = new ForegroundColorSpan(ActivityCompat.getColor(app, R.color.color_757575));
        }

        private String coverUrl;
        @Bindable
        public String getCoverUrl() {
            return coverUrl;
        }
        public void setCoverUrl(String coverUrl) {
            if (!TextUtils.equals(this.coverUrl, coverUrl)) {
                this.coverUrl = coverUrl;
                notifyPropertyChanged(BR.coverUrl);
            }
        }

        private SpannableStringBuilder monthPrice = new SpannableStringBuilder();
        /**
         * monthPrice2 keeps the last raw price for the change check, while monthPrice keeps the
         * styled text that bindings read.
         */
        private String monthPrice2;
        @Bindable
        public SpannableStringBuilder getMonthPrice() {
            return monthPrice;
        }
        public void setMonthPrice(String monthPrice) {
            if (!TextUtils.equals(monthPrice2, monthPrice)) {
                monthPrice2 = monthPrice;
                // The builder is cleared and refilled in place, so a view holding this same
                // instance gets the new text after the notify.
                this.monthPrice.clear();
                String string = resources.getString(R.string.a_hotel_detail_month_price_format, monthPrice);
                this.monthPrice.append(string);
                // The small size runs from the first '/' to the end, so the format must contain
                // '/'. For example, text of length 10 with '/' at index 3 gets the span over 3 to
                // 10.
                int i = string.indexOf('/');
                this.monthPrice.setSpan(ass12, i, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                notifyPropertyChanged(BR.monthPrice);
            }
        }

        private String pushDays;
        @Bindable
        public String getPushDays() {
            return pushDays;
        }
        /**
         * Shows the age in the largest unit that comes to at least 1. For example, 90,000,000 ms
         * gives 1 day (86,400,000 ms per day), while 5,400,000 ms gives 0 days and so 1 hour.
         */
        public void setPushDays(long pushDays) {
            if (this.intPushDays != pushDays) {
                this.intPushDays = pushDays;
                // A value of zero or less leaves the previous text in place but still notifies.
                if (pushDays > 0) {
                    // Integer division truncates, so 47 hours shows as 1 day.
                    int days = (int) (pushDays / (24L * 60L * 60L * 1000L));
                    if (days >= 1) {
                        this.pushDays = resources.getString(R.string.a_hotel_detail_new_day_format, days);
                    } else {
                        int hours = (int) (pushDays / (60L * 60L * 1000L));
                        if (hours >= 1) {
                            this.pushDays = resources.getString(R.string.a_hotel_detail_new_day_format2, hours);
                        } else {
                            int minutes = (int) (pushDays / (60L * 1000L));
                            if (minutes >= 1) {
                                this.pushDays = resources.getString(R.string.a_hotel_detail_new_day_format3, minutes);
                            } else {
                                // Below one minute the seconds are shown even when they come to 0;
                                // for example, 500 ms gives 0.
                                int seconds = (int) (pushDays / 1000L);
                                this.pushDays = resources.getString(R.string.a_hotel_detail_new_day_format4, seconds);
                            }
                        }
                    }
                }
                notifyPropertyChanged(BR.pushDays);
            }
        }

        private int picNum;
        @Bindable
        public int getPicNum() {
            return picNum;
        }
        public void setPicNum(int picNum) {
            if (this.picNum != picNum) {
                this.picNum = picNum;
                notifyPropertyChanged(BR.picNum);
            }
        }

        private String hotelSpec;
        @Bindable
        public String getHotelSpec() {
            return hotelSpec;
        }
        public void setHotelSpec(String hotelSpec) {
            if (!TextUtils.equals(this.hotelSpec, hotelSpec)) {
                this.hotelSpec = hotelSpec;
                notifyPropertyChanged(BR.hotelSpec);
            }
        }

        private String hotelName;
        @Bindable
        public String getHotelName() {
            return hotelName;
        }
        public void setHotelName(String hotelName) {
            if (!TextUtils.equals(this.hotelName, hotelName)) {
                this.hotelName = hotelName;
                notifyPropertyChanged(BR.hotelName);
            }
        }

        private String checkInTime;
        @Bindable
        public String getCheckInTime() {
            return checkInTime;
        }
        public void setCheckInTime(String checkInTime) {
            if (!TextUtils.equals(this.checkInTime, checkInTime)) {
                this.checkInTime = checkInTime;
                notifyPropertyChanged(BR.checkInTime);
            }
        }

        private final SpannableStringBuilder hotelTypeInfo = new SpannableStringBuilder();
        private String hotelSimpleInfo;
        @Bindable
        public SpannableStringBuilder getHotelTypeInfo() {
            return hotelTypeInfo;
        }
        public void setHotelTypeInfo(String hotelSimpleInfo) {
            // The change check and the stored value use the raw argument, null included; null
            // becomes an empty string only for formatting.
            if (!TextUtils.equals(this.hotelSimpleInfo, hotelSimpleInfo)) {
                this.hotelSimpleInfo = hotelSimpleInfo;
                hotelTypeInfo.clear();
                if (hotelSimpleInfo == null) {
                    hotelSimpleInfo = "";
                }
                String string = resources.getString(R.string.a_hotel_detail_hotel_type_format,
                        hotelSimpleInfo);
                hotelTypeInfo.append(string);
                // Text before the first newline gets the small size and the color, so the format
                // must contain a newline. For example, a newline at index 4 styles indices 0 to 4.
                int spanEndIndex = string.indexOf('\n');
                hotelTypeInfo.setSpan(ass12, 0, spanEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                hotelTypeInfo.setSpan(fcSpan757575, 0, spanEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                notifyPropertyChanged(BR.hotelTypeInfo);
            }
        }

        private final SpannableStringBuilder areaInfo = new SpannableStringBuilder();
        /**
         * area starts at 0, so a first setAreaInfo(0) fails the change check and areaInfo stays
         * empty.
         */
        private int area;
        @Bindable
        public SpannableStringBuilder getAreaInfo() {
            return areaInfo;
        }
        public void setAreaInfo(int area) {
            if (this.area != area) {
                this.area = area;
                areaInfo.clear();
                // Same layout as the type info: the label before the first newline is styled and
                // the rest keeps the default style.
                String string = resources.getString(R.string.a_hotel_detail_hotel_area_format, area);
                areaInfo.append(string);
                int spanEndIndex = string.indexOf('\n');
                areaInfo.setSpan(ass12, 0, spanEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                areaInfo.setSpan(fcSpan757575, 0, spanEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                notifyPropertyChanged(BR.areaInfo);
            }
        }

        private final SpannableStringBuilder floorInfo = new SpannableStringBuilder();
        private String floor;
        @Bindable
        public SpannableStringBuilder getFloorInfo() {
            return floorInfo;
        }
        public void setFloorInfo(String floor) {
            // TextUtils.equals treats two nulls as equal, so passing null while floor is still
            // null changes nothing.
            if (!TextUtils.equals(this.floor, floor)) {
                this.floor = floor;
                floorInfo.clear();
                String string = resources.getString(R.string.a_hotel_detail_hotel_floor_format, floor);
                floorInfo.append(string);
                int spanEndIndex = string.indexOf('\n');
                floorInfo.setSpan(ass12, 0, spanEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                floorInfo.setSpan(fcSpan757575, 0, spanEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                notifyPropertyChanged(BR.floorInfo);
            }
        }

        private final SpannableStringBuilder bedInfo = new SpannableStringBuilder();
        /**
         * bed starts at 0, so a first setBedInfo(0) leaves bedInfo empty.
         */
        private int bed;
        @Bindable
        public SpannableStringBuilder getBedInfo() {
            return bedInfo;
        }
        public void setBedInfo(int bed) {
            if (this.bed != bed) {
                this.bed = bed;
                bedInfo.clear();
                String string = resources.getString(R.string.a_hotel_detail_hotel_bed_format, bed);
                bedInfo.append(string);
                int spanEndIndex = string.indexOf('\n');
                bedInfo.setSpan(ass12, 0, spanEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                bedInfo.setSpan(fcSpan757575, 0, spanEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                notifyPropertyChanged(BR.bedInfo);
            }
        }

        private String address;
        @Bindable
        public String getAddress() {
            return address;
        }
        public void setAddress(String address) {
            if (!TextUtils.equals(address, this.address)) {
                this.address = address;
                notifyPropertyChanged(BR.address);
            }
        }

        /**
         * Starts as View.GONE, so this section stays hidden until a setter makes it visible.
         */
        private int supportServicesLayoutVisibility = View.GONE;
        @Bindable
        public int getSupportServicesLayoutVisibility() {
            return supportServicesLayoutVisibility;
        }
        public void setSupportServicesLayoutVisibility(int visibility) {
            if (this.supportServicesLayoutVisibility != visibility) {
                this.supportServicesLayoutVisibility = visibility;
                notifyPropertyChanged(BR.supportServicesLayoutVisibility);
            }
        }

        /**
         * This flag is a boolean rather than a View constant, and it starts false.
         */
        private boolean hotelSpecVisibility;
        @Bindable
        public boolean isHotelSpecVisibility() {
            return hotelSpecVisibility;
        }
        public void setHotelSpecVisibility(boolean hotelSpecVisibility) {
            if (this.hotelSpecVisibility != hotelSpecVisibility) {
                this.hotelSpecVisibility = hotelSpecVisibility;
                notifyPropertyChanged(BR.hotelSpecVisibility);
            }
        }

        /**
         * Starts as View.GONE, like the services layout.
         */
        private int nearByTitleVisibility = View.GONE;
        @Bindable
        public int getNearByTitleVisibility() {
            return nearByTitleVisibility;
        }
        public void setNearByTitleVisibility(int visibility) {
            if (this.nearByTitleVisibility != visibility) {
                this.nearByTitleVisibility = visibility;
                notifyPropertyChanged(BR.nearByTitleVisibility);
            }
        }

        private List<String> tagList;
        @Bindable
        public List<String> getTagList() {
            return tagList;
        }
        public void setTagList(List<String> tagList) {
            // There is no change check here, so every call notifies, even with the same list.
            this.tagList = tagList;
            notifyPropertyChanged(BR.tagList);
        }

        private String traffic;
        @Bindable
        public String getTraffic() {
            return traffic;
        }
        public void setTraffic(String traffic) {
            if (!TextUtils.equals(this.traffic, traffic)) {
                this.traffic = traffic;
                notifyPropertyChanged(BR.traffic);
            }
        }
    }
}
