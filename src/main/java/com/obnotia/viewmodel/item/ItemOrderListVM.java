/*
 * Turns one OrderHotelInfo into display values for an order list row. loadData reads the hotel and
 * base info, formats the check-in date, payment type, price, status label and remaining pay time,
 * and pushes them into DataObservable, whose setters notify data binding only when a value
 * changes. onClick sends most taps to the adapter, while the pay button opens a pay-type dialog
 * whose callback drives OneKeyPayVM. A successful payment opens the order detail and refreshes the
 * owning month list view model. The dialog, the pay view model and its result callback are each
 * built lazily once and then reused.
 */
package com.obnotia.viewmodel.item;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.bean.response.OrderHotelInfo;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.view.activity.OrderDetailActivity;
import com.obnotia.viewmodel.CommonItemVM;
import com.obnotia.viewmodel.dialog.PayTypeChooseDialogVM;
import com.obnotia.viewmodel.other.OneKeyPayVM;

import java.util.Calendar;

public class ItemOrderListVM extends CommonItemVM<OrderHotelInfo> {

    /**
     * Shared binding holder, created at field initialisation, so it already exists when the
     * constructor calls loadData.
     */
    public DataObservable mObservable = new DataObservable();
    private final String TAG = getClass().getSimpleName();
    public final RequestOptions options;
    private Resources resources;
    private Context mContext;
    /**
     * Localized names read by index straight from Calendar fields; see formatWeekDay and
     * formatMonthDay.
     */
    private final String[] weekArray;
    private final String[] monthArray;

    ItemOrderListVM(BindingAdapter<OrderHotelInfo, ?> adapter, OrderHotelInfo bean, RequestOptions options, Fragment fragment, ItemMonthOrderViewModel viewModel) {
        super(adapter, bean);
        this.options = options;
        resources = fragment.getResources();
        mContext = fragment.getContext();
        itemMonthOrderViewModel = viewModel;
        mFragment = fragment;
        weekArray = resources.getStringArray(R.array.week_array);
        monthArray = resources.getStringArray(R.array.month_array);
        // Must stay last: loadData reads resources, weekArray and monthArray, which are only
        // assigned above.
        loadData(bean);
    }

    /**
     * Set by loadData; onClick ignores the pay button until it is true.
     */
    private boolean gotData;
    /**
     * Kept so the pay callback reads the order id of the most recently loaded order at the moment
     * the user picks a channel.
     */
    private OrderHotelInfo.OrderBaseInfoBean mBaseInfo;
    private ItemMonthOrderViewModel itemMonthOrderViewModel;
    public Fragment mFragment;

    @Override
    public void loadData(OrderHotelInfo orderHotelInfo) {
        data = orderHotelInfo;
        gotData = true;

        // The bean, order_base_info and order_hotel_info are dereferenced without null checks, so
        // all three must be present.
        mBaseInfo = orderHotelInfo.order_base_info;
        OrderHotelInfo.OrderHotelInfoBean hotelInfoBean = orderHotelInfo.order_hotel_info;
        mObservable.setName(hotelInfoBean.hotel_name);
        mObservable.setMainUrl(hotelInfoBean.cover_image_url);
        long check_in_time = mBaseInfo.check_in_time;
        // Calendar.getInstance uses the device's default time zone, so the displayed check-in day
        // follows local time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(check_in_time);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, 0 for January through 11 for December, which is the index
        // formatMonthDay uses.
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        mObservable.setCheckInTime(resources.getString(R.string.f_order_list_check_time_in_format, year, formatMonthDay(month), date, formatWeekDay(dayOfWeek)));
        String payment_type = mBaseInfo.payment_type;
        String payType;
        if (TextUtils.equals(payment_type, "FULL")) {
            payType = resources.getString(R.string.f_order_list_payment_type_full);
        } else if (TextUtils.equals(payment_type, "BOOK")) {
            payType = resources.getString(R.string.f_order_list_payment_type_book);
        } else {
            payType = resources.getString(R.string.f_order_list_payment_type_face);
        }
        mObservable.setPayType(payType);
        String monthPriceFormat = resources.getString(R.string.f_order_list_price_format, mBaseInfo.monthly_rental);
        String actualPriceFormat = resources.getString(R.string.f_order_list_price_format, mBaseInfo.actual_price);

        String order_status = mBaseInfo.order_status;

        // Titles are picked by fixed index: 1 unpaid, 2 processing, 3 confirmed, 4 closed
        // successfully, 5 cancelled; index 0 is not read here.
        String[] mOrderTitlesIncludeMonth = resources.getStringArray(R.array.fragment_order_indicator_title_month);

        boolean mRefundEnable = false;

        // A status matching none of the branches below leaves price, status, status text, enable
        // and expire-time values as an earlier load set them; only the refund and sold-out flags
        // are recomputed.
        if (TextUtils.equals(order_status, "YES_SUBMIT_UNPAID")) {
            // Unpaid orders show the actual price rather than the monthly rental, and this is the
            // only state that enables the pay action.
            mObservable.setMonthPrice(actualPriceFormat);
            mObservable.setEnable(true);
            mObservable.setStatusText(resources.getString(R.string.f_order_list_payment_status_right_now));
            mObservable.setStatus(mOrderTitlesIncludeMonth[1]);

            long payEndTime = mBaseInfo.pay_end_time;

            long currentTime = System.currentTimeMillis();
            long remainTimeInMillis = payEndTime - currentTime;

            final String mContentFinal;
            // A deadline that has already passed hides the countdown but does not clear
            // checkOutTime, which keeps any earlier text.
            if (remainTimeInMillis < 0) {
                mObservable.setShowExpireTime(false);
            } else {
                mObservable.setShowExpireTime(true);
                // Whole minutes, truncated: 5,400,000 ms gives 90 minutes, shown by the next
                // branch as 1 hour 30 minutes; 3,000,000 ms gives 50 and uses the minutes-only
                // format.
                int remainTimeInMinute = (int) (remainTimeInMillis / (1000 * 60));
                if (remainTimeInMinute < 60) {
                    mContentFinal = resources.getString(R.string.fragment_order_pay_remain_time_format, remainTimeInMinute);
                } else {
                    int hour = remainTimeInMinute / 60;
                    int min = remainTimeInMinute % 60;
                    mContentFinal = resources.getString(R.string.fragment_order_pay_remain_time_format_month, hour, min);
                }
                // The countdown text reuses the checkOutTime binding field.
                mObservable.setCheckOutTime(mContentFinal);
            }
        } else if (TextUtils.equals(order_status, "ORDER_BEING_PROCESS")) {
            mObservable.setMonthPrice(monthPriceFormat);
            mObservable.setShowExpireTime(false);
            mObservable.setEnable(false);
            mObservable.setStatusText(resources.getString(R.string.f_order_list_payment_status_look_detail));
            mObservable.setStatus(mOrderTitlesIncludeMonth[2]);
        } else if (TextUtils.equals(order_status, "ORDER_CONFIRM")) {
            mObservable.setMonthPrice(monthPriceFormat);
            mObservable.setShowExpireTime(false);
            mObservable.setEnable(false);
            mObservable.setStatusText(resources.getString(R.string.f_order_list_payment_status_look_detail));
            mObservable.setStatus(mOrderTitlesIncludeMonth[3]);
        } else if (TextUtils.equals(order_status, "ORDER_CANCELED")) {
            // A cancelled order shows a refund label only for the two known refund statuses;
            // empty, null or other refund statuses fall back to the plain cancelled title, and
            // refund stays disabled.
            if (!TextUtils.isEmpty(mBaseInfo.current_refund_status)) {
                if (TextUtils.equals(mBaseInfo.current_refund_status, "REFUND_PROCESSING")) {
                    mObservable.setStatus(resources.getString(R.string.f_order_list_payment_status_refund_processing));
                    mRefundEnable = true;
                } else if (TextUtils.equals(mBaseInfo.current_refund_status, "REFUND_SUCCESSED")) {
                    mObservable.setStatus(resources.getString(R.string.f_order_list_payment_status_refund_succeed));
                    mRefundEnable = true;
                } else {
                    mObservable.setStatus(mOrderTitlesIncludeMonth[5]);
                }
            } else {
                mObservable.setStatus(mOrderTitlesIncludeMonth[5]);
            }
            mObservable.setStatusText(resources.getString(R.string.f_order_list_payment_status_look_detail));
            mObservable.setMonthPrice(monthPriceFormat);
            mObservable.setShowExpireTime(false);
            mObservable.setEnable(false);
        } else if (TextUtils.equals(order_status, "ORDER_SUCCESS_CLOSE")) {
            mObservable.setMonthPrice(monthPriceFormat);
            mObservable.setShowExpireTime(false);
            mObservable.setEnable(false);
            mObservable.setStatusText(resources.getString(R.string.f_order_list_payment_status_look_detail));
            mObservable.setStatus(mOrderTitlesIncludeMonth[4]);
        }
        // Computed fresh on every load, so a reused row does not keep an earlier refund flag.
        mObservable.setRefundEnable(mRefundEnable);
        // A snapshot status of OFFLINE marks the hotel as taken down; onClick then blocks payment
        // with a toast.
        boolean taken_down = TextUtils.equals(hotelInfoBean.snapshot_hotel_status, "OFFLINE");
        if (taken_down) {
            mObservable.setShowSoldOut(true);
        } else {
            mObservable.setShowSoldOut(false);
        }
    }

    /**
     * Uses Calendar.DAY_OF_WEEK unchanged as the index, and that field runs from 1 (Sunday) to 7
     * (Saturday), so week_array must hold at least eight entries or this throws
     * ArrayIndexOutOfBoundsException.
     */
    private String formatWeekDay(int dayOfWeek) {
        return weekArray[dayOfWeek];
    }

    /**
     * Takes the month index 0 to 11 from Calendar.MONTH, so month_array needs twelve entries.
     */
    private String formatMonthDay(int month) {
        return monthArray[month];
    }

    /**
     * Created on the first channel choice together with finalPayResult, then reused for later
     * payments from this row.
     */
    private OneKeyPayVM<Fragment> oneKeyPayVM;
    private OneKeyPayVM.FinalPayResult finalPayResult;
    private PayTypeChooseDialogVM payTypeChooseDialogVM;

    /**
     * Tapping any view other than state_pay hands the row to the adapter's itemAction; only the
     * pay button runs the payment flow.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.state_pay) {
            adapter.itemAction(this, data);
        } else {
            if (!gotData) return;
            if (mObservable.isShowSoldOut()) {
                Toast.makeText(mContext, R.string.a_order_detail_already_take_down, Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog is built once with the fragment's current activity and shown again on
            // later taps.
            if (payTypeChooseDialogVM == null) {
                payTypeChooseDialogVM = new PayTypeChooseDialogVM(mFragment.getActivity(), createPayTypeChooseCallback());
            }
            payTypeChooseDialogVM.show();
        }
    }

    private PayTypeChooseDialogVM.PayTypeChooseCallback createPayTypeChooseCallback() {
        return new PayTypeChooseDialogVM.PayTypeChooseCallback() {
            @Override
            public void chooseType(int payChannel) {
                // Lazy creation ensures finalPayResult is non-null by the time pay is called.
                if (oneKeyPayVM == null) {
                    initOneKeyPayVM();
                }
                // The order id is read at choose time, so it belongs to whichever order loadData
                // last received.
                oneKeyPayVM.pay(payChannel, mBaseInfo.order_id, finalPayResult);
            }
        };
    }

    private void initOneKeyPayVM() {
        oneKeyPayVM = new OneKeyPayVM<>(mFragment);
        finalPayResult = new OneKeyPayVM.FinalPayResult() {
            @Override
            public void success(String orderId) {
                // After success the detail screen opens for the returned order id, and the month
                // order list is refreshed so this row's status updates.
                Toast.makeText(mFragment.getContext(), R.string.pay_success, Toast.LENGTH_LONG).show();
                OrderDetailActivity.startActivity(mFragment, orderId);
                itemMonthOrderViewModel.refresh();
            }
        };
    }

    /**
     * Data binding adapter that applies only when both item_home_url and options are set on the
     * ImageView.
     */
    @android.databinding.BindingAdapter({"item_home_url", "options"})
    public static void loadImg(ImageView imageView, String url, RequestOptions options) {
        // A null or empty url loads the bundled placeholder without applying the given options.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
        } else {
            Glide.with(imageView.getContext()).load(R.mipmap.bm_place_holder).into(imageView);
        }
    }

    /**
     * Performs no cleanup; the dialog and pay objects created from onClick are not released here.
     */
    @Override
    public void destroy() {

    }

    /**
     * Bindable state for one row. Each setter compares with the current value, where
     * TextUtils.equals treats two nulls as equal, and calls notifyPropertyChanged only on a real
     * change, so reloading identical data triggers no rebinds.
     */
    public static class DataObservable extends BaseObservable {

        private String name;
        private String mainUrl;
        private String monthPrice;
        @Bindable
        public String getMonthPrice() {
            return monthPrice;
        }

        public void setMonthPrice(String monthPrice) {
            if (!TextUtils.equals(this.monthPrice, monthPrice)){
                this.monthPrice = monthPrice;
                notifyPropertyChanged(BR.monthPrice);
            }
        }

        private boolean enable;

        @Bindable
        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            if (this.enable != enable) {
                this.enable = enable;
                notifyPropertyChanged(BR.enable);
            }
        }

        /**
         * Not set by loadData, so it stays null unless another caller sets it.
         */
        private String description;

        public void setDescription(String description) {
            if (!TextUtils.equals(this.description, description)) {
                this.description = description;
                notifyPropertyChanged(BR.description);
            }
        }

        @Bindable
        public String getDescription() {
            return description;
        }

        private String checkInTime;
        /**
         * Besides check-out text, loadData stores the payment countdown here.
         */
        private String checkOutTime;

        @Bindable
        public String getCheckOutTime() {
            return checkOutTime;
        }

        public void setCheckOutTime(String checkOutTime) {
            if (!TextUtils.equals(this.checkOutTime, checkOutTime)) {
                this.checkOutTime = checkOutTime;
                notifyPropertyChanged(BR.checkOutTime);
            }
        }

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

        private String payType;

        @Bindable
        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            if (!TextUtils.equals(this.payType, payType)) {
                this.payType = payType;
                notifyPropertyChanged(BR.payType);
            }
        }

        private String status;
        private String statusText;

        @Bindable
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            if (!TextUtils.equals(this.status, status)) {
                this.status = status;
                notifyPropertyChanged(BR.status);
            }
        }

        @Bindable
        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            if (!TextUtils.equals(this.statusText, statusText)) {
                this.statusText = statusText;
                notifyPropertyChanged(BR.statusText);
            }
        }

        private boolean showExpireTime;
        private boolean showSoldOut;

        @Bindable
        public boolean isShowExpireTime() {
            return showExpireTime;
        }

        public void setShowExpireTime(boolean showExpireTime) {
            if (this.showExpireTime != showExpireTime) {
                this.showExpireTime = showExpireTime;
                notifyPropertyChanged(BR.showExpireTime);
            }
        }

        @Bindable
        public boolean isShowSoldOut() {
            return showSoldOut;
        }

        public void setShowSoldOut(boolean showSoldOut) {
            if (this.showSoldOut != showSoldOut) {
                this.showSoldOut = showSoldOut;
                notifyPropertyChanged(BR.showSoldOut);
            }
        }

        private boolean refundEnable;

        @Bindable
        public boolean isRefundEnable() {
            return refundEnable;
        }

        public void setRefundEnable(boolean refundEnable) {
            if (this.refundEnable != refundEnable) {
                this.refundEnable = refundEnable;
                notifyPropertyChanged(BR.refundEnable);
            }
        }

        @Bindable
        public String getMainUrl() {
            return mainUrl;
        }

        /**
         * Package-private, unlike the other setters, so only code in this package can change the
         * cover URL.
         */
        void setMainUrl(String mainUrl) {
            if (!TextUtils.equals(this.mainUrl, mainUrl)) {
                this.mainUrl = mainUrl;
                notifyPropertyChanged(BR.mainUrl);
            }
        }

        @Bindable
        public String getName() {
            return name;
        }

        public void setName(String name) {
            if (!TextUtils.equals(this.name, name)){
                this.name = name;
                notifyPropertyChanged(BR.name);
            }
        }
    }

    @Override
    public int getVariableId() {
        return BR.itemOrderListVM;
    }
}
