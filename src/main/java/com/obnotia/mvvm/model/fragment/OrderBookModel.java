/*
 * Wraps the booking flow's HTTP calls and holds the booking form's observable state. Each static
 * request method builds a Retrofit service from RetrofitHelper, fills either a query map or a
 * PostBody-wrapped request object, and enqueues the call so the result reaches the caller's
 * Callback asynchronously. The two GET requests pass their map through
 * RetrofitHelper.getMethodPublicQueryMap before the call is built; the three POST requests do not.
 * The nested LiveData class is a data-binding observable whose setters turn raw values into
 * display strings and raise change events only when something really changes.
 */
package com.obnotia.mvvm.model.fragment;

import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.bean.request.NotifyQueryPayRequest;
import com.obnotia.bean.request.OrderBookRequest;
import com.obnotia.bean.request.OrderPayAgainRequest;
import com.obnotia.bean.request.PostBody;
import com.obnotia.bean.response.HotCopyWritingResp;
import com.obnotia.bean.response.NotifyPayResultResp;
import com.obnotia.bean.response.OrderConfirm;
import com.obnotia.bean.response.PlaceOrderResult;
import com.obnotia.global.App;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.net.ServerBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public class OrderBookModel {

    /**
     * Query-string keys used by the two GET requests; changing one changes the parameter name that
     * is sent.
     */
    private static final String KEY_PAYMENT_TYPE = "paymentType";
    private static final String KEY_CONFIG_TYPE = "configType";
    private static final String KEY_HOTEL_ID = "hotelId";
    private static final String KEY_TIME_STAMP = "timestamp";

    /**
     * Fetches order-confirmation data for one listing and payment type. houseId goes out under the
     * hotelId key as a decimal string, so 1024 becomes "1024".
     */
    public static void requestOrderConfirm(long houseId, String payType, Callback<ServerBean<OrderConfirm>> callback) {
        OrderService service = RetrofitHelper.getLogRetrofit("https://globalapi.example/", null).create(OrderService.class);
        Map<String, String> params = new ArrayMap<>();
        params.put(KEY_HOTEL_ID, houseId + "");
        params.put(KEY_PAYMENT_TYPE, payType);
        // Called after both keys are in place, so it receives the complete map that is then sent
        // as the query; its return value is not used.
        RetrofitHelper.getMethodPublicQueryMap(params);
        Call<ServerBean<OrderConfirm>> orderConfirmCall = service.getData(params);
        // enqueue runs the request asynchronously and reports success or failure to callback; this
        // method returns nothing.
        orderConfirmCall.enqueue(callback);
    }

    /**
     * Loads configured copy text for the given type. A null timestamp means the timestamp key is
     * never put into the map, rather than being sent with an empty value.
     */
    public static void requestCopyWrite(String type, Long timestamp, Callback<ServerBean<HotCopyWritingResp>> callback) {
        HotCopyWritingService writingService = RetrofitHelper.getLogRetrofit("https://globalapi.example/", null).create(HotCopyWritingService.class);
        Map<String, String> params = new ArrayMap<>();
        params.put(KEY_CONFIG_TYPE, type);
        if (timestamp != null) {
            params.put(KEY_TIME_STAMP, timestamp + "");
        }
        RetrofitHelper.getMethodPublicQueryMap(params);
        writingService.query(params).enqueue(callback);
    }

    /**
     * Submits a new booking; the request object is wrapped in PostBody and serialized by the
     * Retrofit converter as the POST body, with no query map involved.
     */
    public static void requestPlaceOrder(OrderBookRequest body, Callback<ServerBean<PlaceOrderResult>> callback) {
        PlaceOrderService service = RetrofitHelper.getLogRetrofit("https://globalapi.example/", null).create(PlaceOrderService.class);
        service.book(new PostBody<>(body)).enqueue(callback);
    }

    /**
     * Pays again for an existing order; the response type is the same as in requestPlaceOrder, so
     * one callback type serves both.
     */
    public static void requestPayAgain(OrderPayAgainRequest body, Callback<ServerBean<PlaceOrderResult>> callback) {
        PayAgainService service = RetrofitHelper.getLogRetrofit("https://globalapi.example/", null).create(PayAgainService.class);
        service.book(new PostBody<>(body)).enqueue(callback);
    }

    /**
     * isNeedPay travels inside the request object together with the order number, not as a query
     * parameter.
     */
    public static void requestNotifyPayResult(String orderSn, boolean isNeedPay, Callback<ServerBean<NotifyPayResultResp>> callback) {
        NotifyQueryPayResultService service = RetrofitHelper.getLogRetrofit("https://globalapi.example/", null)
                .create(NotifyQueryPayResultService.class);
        NotifyQueryPayRequest request = new NotifyQueryPayRequest(orderSn, isNeedPay);
        Call<ServerBean<NotifyPayResultResp>> call = service.notify(new PostBody<>(request));
        call.enqueue(callback);
    }


    /**
     * Each service interface puts an absolute URL in its annotation, which Retrofit uses in place
     * of the base URL given to getLogRetrofit.
     */
    private interface OrderService {
        @GET("https://globalapi.example/app/user/hotel/order/affirm/")
        Call<ServerBean<OrderConfirm>> getData(@QueryMap Map<String, String> params);
    }

    private interface HotCopyWritingService {
        @GET("https://globalapi.example/app/config/query/")
        Call<ServerBean<HotCopyWritingResp>> query(@QueryMap Map<String, String> map);
    }

    private interface PlaceOrderService {
        @POST("https://globalapi.example/app/user/order/normal/place/")
        Call<ServerBean<PlaceOrderResult>> book(@Body PostBody<OrderBookRequest> body);
    }

    private interface PayAgainService {
        @POST("https://globalapi.example/app/user/order/payment/")
        Call<ServerBean<PlaceOrderResult>> book(@Body PostBody<OrderPayAgainRequest> body);
    }

    private interface NotifyQueryPayResultService {
        @POST("https://globalapi.example/app/user/order/payment/status/")
        Call<ServerBean<NotifyPayResultResp>> notify(@Body PostBody<NotifyQueryPayRequest> request);
    }

    /**
     * Observable state for the booking form. Each setter stores the value and notifies only when
     * it differs, so setting the same value again causes no rebind.
     */
    public static class LiveData extends BaseObservable {

        private String name;

        @Bindable
        public String getName() {
            return name;
        }

        public void setName(String name) {
            if (!TextUtils.equals(this.name, name)) {
                this.name = name;
                notifyPropertyChanged(BR.name);
            }
        }

        private String mobile;

        @Bindable
        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            if (!TextUtils.equals(this.mobile, mobile)) {
                this.mobile = mobile;
                notifyPropertyChanged(BR.mobile);
            }
        }

        private String specRequired;

        @Bindable
        public String getSpecRequired() {
            return specRequired;
        }

        public void setSpecRequired(String specRequired) {
            if (!TextUtils.equals(this.specRequired, specRequired)) {
                this.specRequired = specRequired;
                // The change is reported under the BR.specialRequire id; observers of that id are
                // the ones notified.
                notifyPropertyChanged(BR.specialRequire);
            }
        }

        private String checkInTime;
        /**
         * Weekday labels are read once when the object is built, so App.get() must already be
         * usable; index 0 holds the label for w = 1.
         */
        private final String[] dayOfWeek = App.get().getResources().getStringArray(R.array.day_of_week);
        private int checkInY;
        private int checkInM;
        private int checkInD;
        private int checkInW;

        @Bindable
        public String getCheckInTime() {
            return checkInTime;
        }

        /**
         * m is treated as zero-based, since one is added before display, and w as one-based. The
         * raw m is stored before the increment, so later calls compare against what the caller
         * passed. For m = 2, d = 5, w = 1 the text is y + ".03.05 " followed by dayOfWeek[0]. The
         * stored fields start at zero, so a first call with all four arguments zero changes
         * nothing; w = 0 together with any other change throws ArrayIndexOutOfBoundsException.
         */
        public void setCheckInTime(int y, int m, int d, int w) {
            if (!(checkInY == y && checkInM == m && checkInD == d && checkInW == w)) {
                checkInY = y;
                checkInM = m;
                checkInD = d;
                checkInW = w;
                m += 1;
                // Single-digit month and day get a leading zero, so each always shows two digits.
                this.checkInTime = y + "." + (m < 10 ? "0" + m : m + "") + "."
                        + (d < 10 ? "0" + d : d + "") + " " + dayOfWeek[w - 1];
                notifyPropertyChanged(BR.checkInTime);
            }
        }

        private String canCheckInNow;

        @Bindable
        public String getCanCheckInNow() {
            return canCheckInNow;
        }

        public void setCanCheckInNow(String canCheckInNow) {
            if (!TextUtils.equals(this.canCheckInNow, canCheckInNow)) {
                this.canCheckInNow = canCheckInNow;
                // Visibility is updated before the text is announced: null or empty hides the view
                // with GONE, any other value shows it.
                setCanCheckInNowVisible(TextUtils.isEmpty(canCheckInNow) ? View.GONE : View.VISIBLE);
                notifyPropertyChanged(BR.canCheckInNow);
            }
        }

        /**
         * Starts GONE to match the initial null text, so an object never given a value shows
         * nothing.
         */
        private int canCheckInNowVisible = View.GONE;

        @Bindable
        public int getCanCheckInNowVisible() {
            return canCheckInNowVisible;
        }

        public void setCanCheckInNowVisible(int canCheckInNowVisible) {
            if (this.canCheckInNowVisible != canCheckInNowVisible) {
                this.canCheckInNowVisible = canCheckInNowVisible;
                notifyPropertyChanged(BR.canCheckInNowVisible);
            }
        }

        private String duration;
        private int intDuration;
        /**
         * Shared by the formatting setters below; like dayOfWeek, it is fetched from App when the
         * object is created.
         */
        private final Resources resources = App.get().getResources();

        @Bindable
        public String getDuration() {
            return duration;
        }

        /**
         * The change check uses the integer, not the formatted text. Because intDuration starts at
         * 0, setDuration(0) on a new object leaves duration null.
         */
        public void setDuration(int intDuration) {
            if (this.intDuration != intDuration) {
                this.intDuration = intDuration;
                this.duration = resources.getString(R.string.a_order_book_other_duration_format, intDuration);
                notifyPropertyChanged(BR.duration);
            }
        }

        private String hotelOtherInfo;

        @Bindable
        public String getHotelOtherInfo() {
            return hotelOtherInfo;
        }

        private int bedRoom;
        private int hallRoom;
        private int washRoom;
        private String floor;
        private String area;

        /**
         * The five values fill the format string's arguments in this order. A first call with
         * three zeros and two nulls matches the initial fields, so hotelOtherInfo stays null.
         */
        public void setHotelOtherInfo(int bedRoom, int hallRoom, int washRoom, String floor, String area) {
            if (this.bedRoom != bedRoom || this.hallRoom != hallRoom || this.washRoom != washRoom
                    || !TextUtils.equals(this.floor, floor) || !TextUtils.equals(area, this.area)) {
                this.bedRoom = bedRoom;
                this.hallRoom = hallRoom;
                this.washRoom = washRoom;
                this.floor = floor;
                this.area = area;
                this.hotelOtherInfo = resources.getString(R.string.a_order_book_other_hotel_info_format,
                        bedRoom, hallRoom, washRoom, floor, area);
                notifyPropertyChanged(BR.hotelOtherInfo);
            }
        }

        private String address;

        @Bindable
        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            if (!TextUtils.equals(this.address, address)) {
                this.address = address;
                notifyPropertyChanged(BR.address);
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

        private String cover;

        @Bindable
        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            if (!TextUtils.equals(this.cover, cover)) {
                this.cover = cover;
                notifyPropertyChanged(BR.cover);
            }
        }

        private String cancelPolicy;

        @Bindable
        public String getCancelPolicy() {
            return cancelPolicy;
        }

        public void setCancelPolicy(String cancelPolicy) {
            if (!TextUtils.equals(this.cancelPolicy, cancelPolicy)) {
                this.cancelPolicy = cancelPolicy;
                notifyPropertyChanged(BR.cancelPolicy);
            }
        }
        private String disCountInfo;

        @Bindable
        public String getDisCountInfo() {
            return disCountInfo;
        }

        public void setDisCountInfo(String disCountInfo) {
            if (!TextUtils.equals(this.disCountInfo, disCountInfo)) {
                this.disCountInfo = disCountInfo;
                notifyPropertyChanged(BR.disCountInfo);
            }
        }

        private boolean showLogin;
        private int loginVisibility = View.GONE;

        @Bindable
        public int getLoginVisibility() {
            return loginVisibility;
        }

        /**
         * Takes a flag but exposes a View visibility constant; showLogin starts false to match the
         * GONE default, so passing false first raises no event.
         */
        public void setLoginVisibility(boolean showLogin) {
            if (this.showLogin != showLogin) {
                this.showLogin = showLogin;
                this.loginVisibility = showLogin ? View.VISIBLE : View.GONE;
                notifyPropertyChanged(BR.loginVisibility);
            }
        }

        private String payType;
        private String payKey;
        private String payNow;

        @Bindable
        public String getPayKey() {
            return payKey;
        }

        /**
         * The argument is a payment type, and the comparison is against the stored payType, not
         * payKey. "FULL" and "BOOK" select the first key and pay-now text; any other value selects
         * the second, null included once a type has been set. A first call with null matches the
         * initial null and leaves payKey unset. setPayNow runs first, so payNow is announced
         * before payKey.
         */
        public void setPayKey(String payType) {
            if (!TextUtils.equals(this.payType, payType)) {
                this.payType = payType;
                if ("FULL".equals(payType) || "BOOK".equals(payType)) {
                    this.payKey = resources.getString(R.string.a_order_book_order_pay_value_key1);
                    setPayNow(resources.getString(R.string.a_order_book_order_pay_now));
                } else {
                    this.payKey = resources.getString(R.string.a_order_book_order_pay_value_key2);
                    setPayNow(resources.getString(R.string.a_order_book_order_pay_now2));
                }
                notifyPropertyChanged(BR.payKey);
            }
        }

        @Bindable
        public String getPayNow() {
            return payNow;
        }

        public void setPayNow(String payNow) {
            if (!TextUtils.equals(this.payNow, payNow)) {
                this.payNow = payNow;
                notifyPropertyChanged(BR.payNow);
            }
        }

        private String actualPay;
        private String actualPayRaw;

        @Bindable
        public String getActualPay() {
            return actualPay;
        }

        /**
         * The raw string is kept separately for the comparison because actualPay holds the
         * rmb_format result; passing the same raw amount again raises no event even though the
         * stored text differs from it.
         */
        public void setActualPay(String actualPay) {
            if (!TextUtils.equals(this.actualPayRaw, actualPay)) {
                this.actualPayRaw = actualPay;
                this.actualPay = resources.getString(R.string.rmb_format, actualPay);
                notifyPropertyChanged(BR.actualPay);
            }
        }

        /**
         * Exposed as a boolean, unlike the int visibility properties above, so the binding
         * receives true or false.
         */
        private boolean cancelVisibility;

        @Bindable
        public boolean isCancelVisibility() {
            return cancelVisibility;
        }

        public void setCancelVisibility(boolean cancelVisibility) {
            if (this.cancelVisibility != cancelVisibility) {
                this.cancelVisibility = cancelVisibility;
                notifyPropertyChanged(BR.cancelVisibility);
            }
        }
    }

}
