/*
 * Loads one monthly-rental order by id, turns the reply into display strings and visibility flags
 * on a data-binding observable, and runs the pay, cancel and delete actions for that order. The
 * constructor calls requestData at once, with a callback created with request id 0, which is the
 * value of loadData's first branch. That branch fills DataObservable and keeps the base-info and
 * payment beans that onClick and the payment callback read later. Cancel and delete requests carry
 * ids 2 and 1, which match loadData's other two branches, and reloads after payment or refund
 * reuse the same instance. After each action that changes order lists, a local broadcast names the
 * list types that must refresh.
 */
package com.obnotia.viewmodel.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.bean.response.OrderDetailOperateResponse;
import com.obnotia.bean.response.OrderDetailResponse;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.global.ServerKey;
import com.obnotia.mvvm.model.activity.OrderDetailModel;
import com.obnotia.net.WeakReferenceCallback;
import com.obnotia.view.activity.RefundActivity;
import com.obnotia.view.fragment.MonthOrderDetailFragment;
import com.obnotia.viewmodel.CommonVM;
import com.obnotia.viewmodel.dialog.PayTypeChooseDialogVM;
import com.obnotia.viewmodel.other.OneKeyPayVM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * The host fragment is held as af through CommonVM, and loadData casts it to
 * MonthOrderDetailFragment, so only that fragment type can host this view model.
 */
public class NewOrderDetailViewModel extends CommonVM<Fragment> {

    /**
     * Price fields arrive as strings, so this exact text marks an absent discount or deposit, and
     * only an exact match hides the row.
     */
    private static final String ZERO = "0";

    /**
     * Glide options that cache everything on disk and show the placeholder image while the cover
     * loads.
     */
    public final RequestOptions options;
    /**
     * All display state for the screen lives here, and loadData writes it only through setters, so
     * each change notifies bound views.
     */
    public DataObservable mObservable;
    /**
     * Kept from the last detail reply, because the refund path and the pay callback read order_id
     * from it, so both need a finished type-0 load.
     */
    private OrderDetailResponse.OrderBaseInfoBean mOrderBaseInfo;
    /**
     * Server status from the last load, which onClick compares to choose pay, cancel or delete;
     * while it is null or empty, both buttons do nothing.
     */
    private String mOrderStatus;
    /**
     * Id given to the constructor and sent with every request; the id in the reply does not
     * replace it.
     */
    private String mOrderId;
    private final Resources mResources;
    /**
     * Read once from resources and indexed directly by Calendar fields in formatWeekDay and
     * formatMonthDay.
     */
    private final String[] weekArray;
    private final String[] monthArray;
    /**
     * Built on first use in showDialog and then reused.
     */
    private AlertDialog mAlertDialog;
    /**
     * Query map reused across requestData calls: orderId is overwritten each time, and any other
     * keys already in it stay.
     */
    private HashMap<String, String> map;
    /**
     * Created once, so all reloads share one callback with request id 0.
     */
    private Callback mCallback;
    /**
     * Request code for RefundActivity; onActivityResult reloads only when this code comes back
     * with RESULT_OK.
     */
    private static final int REQUEST_CODE_REFUND_ACTIVITY = 1;

    /**
     * The dialog VM is created lazily on the first pay tap in onClick, and the pay VM and its
     * result handler are created together in initOneKeyPayVM.
     */
    private PayTypeChooseDialogVM payTypeChooseDialogVM;
    private OneKeyPayVM.FinalPayResult finalPayResult;
    private OneKeyPayVM<Fragment> oneKeyPayVM;

    /**
     * Set by a detail load, and the pay and cancel handlers return early until then, since both
     * read beans that only the load fills.
     */
    private boolean initData;

    /**
     * Resources and label arrays are read before requestData, so every field that the request path
     * and loadData need is set before the request goes out.
     */
    public NewOrderDetailViewModel(Fragment fragment, String orderId) {
        super(fragment);

        options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.bm_place_holder);
        mObservable = new DataObservable();
        mOrderId = orderId;
        mResources = fragment.getResources();
        weekArray = mResources.getStringArray(R.array.week_array);
        monthArray = mResources.getStringArray(R.array.month_array);

        requestData();
    }

    /**
     * Sends one detail request using the shared map and callback. It serves the first load, the
     * reload after a refund and the reload after a successful payment.
     */
    @Override
    public void requestData() {
        if (mCallback == null) {
            mCallback = new Callback(this, 0);
        }
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("orderId", mOrderId);
        // The shared map passes through RetrofitHelper on every call, not only the first, before
        // the detail request is sent.
        RetrofitHelper.getMethodPublicQueryMap(map);
        OrderDetailModel.detailRequest(map, mCallback);
    }

    /**
     * The host fragment must forward its results here. A RefundActivity result with RESULT_OK
     * fetches the order again so status and buttons show the refund, and any other code or result
     * is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_REFUND_ACTIVITY && resultCode == Activity.RESULT_OK) {
            requestData();
        }
    }

    /**
     * Uses the Calendar.DAY_OF_WEEK value it is given as the array index as is, with no offset and
     * no range check.
     */
    private String formatWeekDay(int integer) {
        String week = weekArray[integer];
        return week;
    }

    /**
     * Calendar.MONTH counts from zero, so a March check-in gives index 2, the third entry of
     * monthArray.
     */
    private String formatMonthDay(int i) {
        String month = monthArray[i];
        return month;
    }

    /**
     * Dispatches on the request id: 0 is the detail reply, 1 (ID_DELETE) a finished delete and 2
     * (ID_CANCEL) a finished cancel. data is cast to the reply type for that id, so a mismatched
     * pair throws ClassCastException.
     */
    @Override
    public void loadData(int type, Object data) {
        final Resources resources = af.getResources();
        // This cast runs on every call, so delete and cancel replies also need the host to be
        // MonthOrderDetailFragment.
        final MonthOrderDetailFragment fragment = (MonthOrderDetailFragment) af;

        if (type == 0) {
            OrderDetailResponse txBean = (OrderDetailResponse) data;
            // Marks the screen as loaded for the pay and cancel handlers.
            initData = true;

            //bean
            OrderDetailResponse.OrderDetailHotelBean order_detail_hotel = txBean.order_detail_hotel;
            // Both beans go into fields because onClick, the refund path and the payment callback
            // read them after this method returns.
            mOrderBaseInfo = txBean.order_base_info;
            mHotelPayment = txBean.hotel_payment;

            //ui - top
            mObservable.setName(order_detail_hotel.hotel_name);
            mObservable.setMainUrl(order_detail_hotel.cover_image_url);
            mObservable.setOrderId(mOrderBaseInfo.order_id);
            mObservable.setAddress(order_detail_hotel.hotel_address);

            //ui - center
            String create_time = mOrderBaseInfo.create_time;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
            // create_time is a string of epoch milliseconds, and Long.valueOf throws
            // NumberFormatException on any other text. The result uses the default time zone and
            // the pattern year.month.day hour:minute.
            String time = simpleDateFormat.format(new Date(Long.valueOf(create_time)));
            mObservable.setCreateTime(time);

            // check_in_time is epoch milliseconds in the default time zone. Year and day go into
            // the check-in format string as numbers, and month and weekday are turned into labels
            // by the two lookup helpers.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(mOrderBaseInfo.check_in_time);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int week = calendar.get(Calendar.DAY_OF_WEEK);
            String checkInTime = resources.getString(R.string.a_order_detail_order_time_check_in_format,
                    year, formatMonthDay(month), day, formatWeekDay(week));
            mObservable.setCheckInTime(checkInTime);

            mObservable.setSpecialRequire(mOrderBaseInfo.special_require);
            mObservable.setContactName(mOrderBaseInfo.contact_name);
            mObservable.setContactPhone(mOrderBaseInfo.contact_phone);

            // An empty or null cancel policy hides the policy row instead of showing blank text.
            String cancel_policy = mHotelPayment.cancel_policy;

            int tenancy = mOrderBaseInfo.tenancy;
            // Tenancy is an integer count put into the month format string.
            mObservable.setTenancy(resources.getString(R.string.f_order_list_time_month_fortmat, tenancy));
            if (!TextUtils.isEmpty(cancel_policy)) {
                mObservable.setShowCancelPolicy(true);
                mObservable.setCancelPolicy(cancel_policy);
            } else {
                mObservable.setShowCancelPolicy(false);
            }

            //ui - house info
            mObservable.setMonthPrice(resources.getString(R.string.f_order_list_price_rent_format, mOrderBaseInfo.monthly_rental));
            // The five room fields fill one facility format string in this order: bedrooms, halls,
            // bathrooms, floor and area.
            mObservable.setDescription(af.getResources().getString(R.string.a_order_detail_order_facility_format,
                    order_detail_hotel.bed_room, order_detail_hotel.hall_num, order_detail_hotel.bath_room,
                    order_detail_hotel.hotel_floor, order_detail_hotel.hotel_area));

            String cancelText = resources.getString(R.string.f_order_pay_result_cancel_order);
            String deleteText = resources.getString(R.string.f_order_pay_result_delete_order);

            //ui - bottom
            mObservable.setShowCancel(true);

            mOrderStatus = mOrderBaseInfo.order_status;
            String current_refund_status = mOrderBaseInfo.current_refund_status;
            // Indices 1 to 5 of this array label unpaid, processing, confirmed, closed and
            // canceled orders, and index 0 is not read here. An unrecognised status leaves the
            // previous label, cancel text and pay flag in place.
            String[] strings = resources.getStringArray(R.array.fragment_order_indicator_title_month);
            if (TextUtils.equals(mOrderStatus, "YES_SUBMIT_UNPAID")) {
                mObservable.setStatus(strings[1]);
                mObservable.setShowPay(true);
                mObservable.setCancelText(cancelText);
            } else if (TextUtils.equals(mOrderStatus, "ORDER_BEING_PROCESS")) {
                mObservable.setCancelText(cancelText);
                mObservable.setStatus(strings[2]);
                mObservable.setShowPay(false);
            } else if (TextUtils.equals(mOrderStatus, "ORDER_CANCELED")) {
                // For canceled orders a refund state takes over the label: REFUND_PROCESSING and
                // REFUND_SUCCESSED each have their own string, and any other value or none falls
                // back to the canceled label. The button text becomes delete.
                if (!TextUtils.isEmpty(current_refund_status)) {
                    if (TextUtils.equals(current_refund_status, "REFUND_PROCESSING")) {
                        mObservable.setStatus(resources.getString(R.string.f_order_list_payment_status_refund_processing));
                    } else if (TextUtils.equals(current_refund_status, "REFUND_SUCCESSED")) {
                        mObservable.setStatus(resources.getString(R.string.f_order_list_payment_status_refund_succeed));
                    } else {
                        mObservable.setStatus(strings[5]);
                    }
                } else {
                    mObservable.setStatus(strings[5]);
                }
                mObservable.setCancelText(deleteText);
                mObservable.setShowPay(false);
            } else if (TextUtils.equals(mOrderStatus, "ORDER_SUCCESS_CLOSE")) {
                // showBottom is cleared directly here; setShowCancel(false) then recomputes it,
                // and with showPay false it stays false.
                mObservable.setShowBottom(false);
                mObservable.setShowCancel(false);
                mObservable.setCancelText(cancelText);
                mObservable.setStatus(strings[4]);
                mObservable.setShowPay(false);
            } else if (TextUtils.equals(mOrderStatus, "ORDER_CONFIRM")) {
                mObservable.setCancelText(cancelText);
                mObservable.setStatus(strings[3]);
                mObservable.setShowPay(false);
            }

            // A snapshot status of OFFLINE marks the listing as withdrawn; onClick checks this
            // flag and refuses payment.
            if (TextUtils.equals(order_detail_hotel.snapshot_hotel_status,
                    "OFFLINE")) {
                mObservable.setShowSoldOutDetail(true);
            } else {
                mObservable.setShowSoldOutDetail(false);
            }

            String order_is_cancel = mOrderBaseInfo.order_is_cancel;
            // NO_CANCEL hides the cancel button except on canceled orders, where the same button
            // deletes. For example, ORDER_CONFIRM with NO_CANCEL ends with cancel and pay both
            // false, so dealShowBottom hides the bottom bar.
            if (!TextUtils.isEmpty(order_is_cancel)
                    && TextUtils.equals(order_is_cancel, "NO_CANCEL")
                    && !TextUtils.equals(mOrderStatus, "ORDER_CANCELED")) {
                mObservable.setShowCancel(false);
            }

            // Three layouts by payment type: FULL shows actual_price, BOOK shows remaind_price,
            // and any other value shows actual_price with the discount row always visible. The
            // book and discount rows are shown or hidden on the fragment itself, not through the
            // observable.
            String actual_price = mHotelPayment.actual_price;
            String remaind_price = mHotelPayment.remaind_price;
            if (TextUtils.equals(mHotelPayment.payment_type, "FULL")) {
                mObservable.setActualPayPrice(resources.getString(R.string.f_order_list_price_format, actual_price));
                mObservable.setDiscountText(resources.getString(R.string.a_order_detail_order_rent_discount_full));
                mObservable.setLeftText(resources.getString(R.string.a_order_detail_order_really_price_full));

                // An empty or exactly "0" discount hides the row. For example, discount_price "50"
                // shows the row with 50 in the price format.
                if (!TextUtils.isEmpty(mHotelPayment.discount_price) && !TextUtils.equals(ZERO, mHotelPayment.discount_price)) {
                    fragment.setTheDiscountView(View.VISIBLE);
                    mObservable.setDiscountPrice(
                            resources.getString(R.string.f_order_list_price_format, mHotelPayment.discount_price));
                } else {
                    fragment.setTheDiscountView(View.GONE);
                }
                fragment.setTheBookPriceView(View.GONE);
            } else if (TextUtils.equals(mHotelPayment.payment_type, "BOOK")) {
                // For deposit orders the main figure is the remaining amount, and the deposit goes
                // in the book row only when it is non-empty and not "0".
                mObservable.setActualPayPrice(resources.getString(R.string.f_order_list_price_format, remaind_price));
                mObservable.setLeftText(resources.getString(R.string.a_order_detail_order_really_price_book));
                mObservable.setDiscountText(resources.getString(R.string.a_order_detail_order_rent_discount_book));

                if (!TextUtils.isEmpty(mHotelPayment.book_price) && !TextUtils.equals(ZERO, mHotelPayment.book_price)) {
                    fragment.setTheBookPriceView(View.VISIBLE);
                    mObservable.setBookPrice(resources.getString(R.string.f_order_list_price_format, mHotelPayment.book_price));
                } else {
                    fragment.setTheBookPriceView(View.GONE);
                }

                if (!TextUtils.isEmpty(mHotelPayment.discount_price) && !TextUtils.equals(ZERO, mHotelPayment.discount_price)) {
                    fragment.setTheDiscountView(View.VISIBLE);
                    mObservable.setDiscountPrice(
                            resources.getString(R.string.f_order_list_price_format, mHotelPayment.discount_price));
                } else {
                    fragment.setTheDiscountView(View.GONE);
                }
            } else {
                // Any other payment type uses the face-payment labels.
                mObservable.setActualPayPrice(resources.getString(R.string.f_order_list_price_format, actual_price));
                mObservable.setLeftText(resources.getString(R.string.a_order_detail_order_really_price_face));
                fragment.setTheDiscountView(View.VISIBLE);
                mObservable.setDiscountText(resources.getString(R.string.a_order_detail_order_rent_discount_face));
                // Here the discount row never hides: an empty discount shows the zero-price string
                // instead, and "0" is shown as given.
                if (TextUtils.isEmpty(mHotelPayment.discount_price)) {
                    mObservable.setDiscountPrice(resources.getString(R.string.f_order_list_price_format,
                            resources.getString(R.string.f_order_list_price_zero)));
                } else {
                    mObservable.setDiscountPrice(resources.getString(R.string.f_order_list_price_format,
                            mHotelPayment.discount_price));

                }
                fragment.setTheBookPriceView(View.GONE);
            }
        } else if (type == 1) {
            // The delete succeeded, so the ALL and canceled lists are told to refresh and the host
            // activity closes, since this screen has no order left to show.
            Toast.makeText(af.getContext(), R.string.f_order_pay_result_delete_order_success, Toast.LENGTH_SHORT).show();
            sendBroadcast(new String[]{ServerKey.OrderList.TYPE_ALL, "ORDER_CANCELED"});
            af.getActivity().finish();
        } else if (type == 2) {
            // The cancel succeeded. The refund flag is set only when the returned status is
            // ORDER_CANCELED and a refund status is present. ALL always refreshes, and the
            // processing list joins it only for ORDER_CANCELED.
            OrderDetailOperateResponse txBean = (OrderDetailOperateResponse) data;
            String order_status = txBean.order_status;
            String current_refund_status = txBean.current_refund_status;
            boolean refundProcessing = false;
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(ServerKey.OrderList.TYPE_ALL);
            // For example, ORDER_CANCELED with REFUND_PROCESSING broadcasts ALL and
            // ORDER_BEING_PROCESS and opens the refund screen, while ORDER_CANCELED with no refund
            // status broadcasts the same two and closes.
            if (TextUtils.equals(order_status, "ORDER_CANCELED")) {
                refundProcessing = !TextUtils.isEmpty(
                        current_refund_status);
                arrayList.add("ORDER_BEING_PROCESS");
            }

            Toast.makeText(af.getContext(), R.string.f_order_pay_result_cancel_order_success, Toast.LENGTH_SHORT).show();
            Activity activity = af.getActivity();
            sendBroadcast(arrayList.toArray(new String[arrayList.size()]));
            // With a refund pending, the screen stays open with the refund-processing label and no
            // bottom bar. It starts RefundActivity for a result, and onActivityResult turns that
            // result into a reload.
            if (refundProcessing) {
                mObservable.setStatus(mResources.getString(R.string.f_order_list_payment_status_refund_processing));
                mObservable.setShowBottom(false);
                RefundActivity.startActivityForResult(af, mOrderBaseInfo.order_id,
                        REQUEST_CODE_REFUND_ACTIVITY);
            } else {
                activity.finish();
            }
        }
    }

    /**
     * Request ids for delete and cancel, equal to the type values in loadData's second and third
     * branches.
     */
    private static final int ID_DELETE = 1;
    private static final int ID_CANCEL = 2;
    /**
     * Payment bean from the last detail load; the cancel handler reads its payment_type to decide
     * between asking first and cancelling at once.
     */
    private OrderDetailResponse.HotelPaymentBean mHotelPayment;

    /**
     * Handles taps on the pay and cancel views. Both cases return early until a detail load has
     * finished, and any other view id is ignored.
     */
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.pay:
                if (!initData) {
                    return;
                }

                //如果房屋下线，提示。
                if (mObservable.isShowSoldOutDetail()) {
                    Toast.makeText(af.getContext(), R.string.a_order_detail_already_take_down, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only unpaid orders open the payment chooser, and other statuses ignore the tap.
                // The dialog VM is created once and keeps the callback built on that first tap.
                if (!TextUtils.isEmpty(mOrderStatus)) {
                    if (TextUtils.equals(mOrderStatus,
                            "YES_SUBMIT_UNPAID")) {
                        if (payTypeChooseDialogVM == null) {
                            payTypeChooseDialogVM = new PayTypeChooseDialogVM(af.getActivity(),
                                    createPayTypeChooseCallback());
                        }
                        payTypeChooseDialogVM.show();
                    }
                }
                break;
            case R.id.cancel:
                if (!initData) {
                    return;
                }
                // Canceled orders are deleted. Processing or confirmed orders paid FULL or BOOK
                // get a confirmation dialog first, other non-empty payment types cancel at once,
                // and an empty payment type does nothing. Every other status cancels without
                // asking.
                if (!TextUtils.isEmpty(mOrderStatus)) {
                    if (TextUtils.equals(mOrderStatus,
                            "ORDER_CANCELED")) {
                        OrderDetailModel.orderDetailOperateRequest(
                                mOrderId,
                                "ORDER_DELETE_REMOVE",
                                new WeakReferenceCallback<>(this, ID_DELETE));
                    } else if (TextUtils.equals(mOrderStatus,
                            "ORDER_BEING_PROCESS")
                            || TextUtils.equals(mOrderStatus,
                            "ORDER_CONFIRM")) {
                        String payment_type = mHotelPayment.payment_type;
                        if (!TextUtils.isEmpty(payment_type)) {
                            if (TextUtils.equals(payment_type, "FULL")
                                    || TextUtils.equals(payment_type, "BOOK")) {
                                showDialog();
                            } else {
                                cancelOrder();
                            }
                        }
                    } else {
                        cancelOrder();
                    }
                }
                break;
        }
    }

    /**
     * Built once and reused. It is not cancelable, so back presses and outside taps do not close
     * it; only its two buttons do, and only the positive one sends the cancel request.
     */
    private void showDialog() {
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(af.getContext())
                    .setMessage(R.string.a_order_detail_cancel_order_info)
                    .setPositiveButton(R.string.a_order_detail_cancel_order_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelOrder();
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.a_order_detail_cancel_order_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(false)
                    .create();
        }
        mAlertDialog.show();
    }

    /**
     * Asks the server to move the order to ORDER_CANCELED, with the request tagged ID_CANCEL so
     * loadData's third branch handles the reply.
     */
    private void cancelOrder() {
        OrderDetailModel.orderDetailOperateRequest(
                mOrderId,
                "ORDER_CANCELED",
                new WeakReferenceCallback<>(this, ID_CANCEL));
    }

    /**
     * Every setter compares against the current value and notifies its BR id only on change, so a
     * reload with identical data refreshes nothing. showBottom is derived: setShowCancel and
     * setShowPay recompute it, but only when their own value changes.
     */
    public static class DataObservable extends BaseObservable {
        private String name;
        private String monthPrice;
        private String mainUrl;
        private String orderId;
        private String actualPayPrice;
        private String discountPrice;
        private String bookPrice;
        private String address;
        private String description;
        private String checkInTime;
        private String cancelPolicy;
        private String payType;

        private String specialRequire;
        private String contactName;
        private String contactPhone;
        private String createTime;
        private boolean showCancelPolicy;
        private boolean showCancel;
        private String status;
        private boolean showSoldOutDetail;
        private boolean showPay;
        private String tenancy;
        private String leftText;
        private String discountText;
        private boolean showBottom;
        private String cancelText;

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

        @Bindable
        public boolean isShowCancel() {
            return showCancel;
        }

        public void setShowCancel(boolean showCancel) {
            if (this.showCancel != showCancel) {
                this.showCancel = showCancel;
                notifyPropertyChanged(BR.showCancel);
                dealShowBottom();
            }
        }

        /**
         * The bottom bar shows when at least one of cancel and pay is visible: cancel true and pay
         * false gives true, and both false gives false. It reads through the getters, so callers
         * run it after updating their own field.
         */
        private void dealShowBottom() {
            if (!isShowCancel() && !isShowPay()) {
                setShowBottom(false);
            } else {
                setShowBottom(true);
            }
        }

        @Bindable
        public boolean isShowBottom() {
            return showBottom;
        }

        public void setShowBottom(boolean showBottom) {
            if (this.showBottom != showBottom) {
                this.showBottom = showBottom;
                notifyPropertyChanged(BR.showBottom);
            }
        }

        @Bindable
        public String getLeftText() {
            return leftText;
        }

        public void setLeftText(String leftText) {
            if (!TextUtils.equals(this.leftText, leftText)) {
                this.leftText = leftText;
                notifyPropertyChanged(BR.leftText);
            }
        }

        @Bindable
        public String getDiscountText() {
            return discountText;
        }

        public void setDiscountText(String discountText) {
            if (!TextUtils.equals(this.discountText, discountText)) {
                this.discountText = discountText;
                notifyPropertyChanged(BR.discountText);
            }
        }

        @Bindable
        public boolean isShowSoldOutDetail() {
            return showSoldOutDetail;
        }

        public void setShowSoldOutDetail(boolean showSoldOutDetail) {
            if (this.showSoldOutDetail != showSoldOutDetail) {
                this.showSoldOutDetail = showSoldOutDetail;
                notifyPropertyChanged(BR.showSoldOutDetail);
            }
        }

        @Bindable
        public String getCancelText() {
            return cancelText;
        }

        public void setCancelText(String cancelText) {
            if (!TextUtils.equals(this.cancelText, cancelText)) {
                this.cancelText = cancelText;
                notifyPropertyChanged(BR.cancelText);
            }
        }

        @Bindable
        public boolean isShowPay() {
            return showPay;
        }

        public void setShowPay(boolean showPay) {
            if (this.showPay != showPay) {
                this.showPay = showPay;
                notifyPropertyChanged(BR.showPay);
                dealShowBottom();
            }
        }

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
        public String getTenancy() {
            return tenancy;
        }

        public void setTenancy(String tenancy) {
            if (!TextUtils.equals(this.tenancy, tenancy)) {
                this.tenancy = tenancy;
                notifyPropertyChanged(BR.tenancy);
            }
        }

        @Bindable
        public String getActualPayPrice() {
            return actualPayPrice;
        }

        public void setActualPayPrice(String actualPayPrice) {
            if (!TextUtils.equals(this.actualPayPrice, actualPayPrice)) {
                this.actualPayPrice = actualPayPrice;
                notifyPropertyChanged(BR.actualPayPrice);
            }
        }

        @Bindable
        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            if (!TextUtils.equals(this.discountPrice, discountPrice)) {
                this.discountPrice = discountPrice;
                notifyPropertyChanged(BR.discountPrice);
            }
        }

        @Bindable
        public String getBookPrice() {
            return bookPrice;
        }

        void setBookPrice(String bookPrice) {
            if (!TextUtils.equals(this.bookPrice, bookPrice)) {
                this.bookPrice = bookPrice;
                notifyPropertyChanged(BR.bookPrice);
            }
        }

        @Bindable
        public boolean isShowCancelPolicy() {
            return showCancelPolicy;
        }

        public void setShowCancelPolicy(boolean showCancelPolicy) {
            if (this.showCancelPolicy != showCancelPolicy) {
                this.showCancelPolicy = showCancelPolicy;
                notifyPropertyChanged(BR.showCancelPolicy);
            }
        }

        @Bindable
        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            if (!TextUtils.equals(this.contactPhone, contactPhone)) {
                this.contactPhone = contactPhone;
                notifyPropertyChanged(BR.contactPhone);
            }
        }

        @Bindable
        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            if (!TextUtils.equals(this.contactName, contactName)) {
                this.contactName = contactName;
                notifyPropertyChanged(BR.contactName);
            }
        }

        @Bindable
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            if (!TextUtils.equals(this.createTime, createTime)) {
                this.createTime = createTime;
                notifyPropertyChanged(BR.createTime);
            }
        }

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

        @Bindable
        public String getSpecialRequire() {
            return specialRequire;
        }

        public void setSpecialRequire(String specialRequire) {
            if (!TextUtils.equals(this.specialRequire, specialRequire)) {
                this.specialRequire = specialRequire;
                notifyPropertyChanged(BR.specialRequire);
            }
        }

        @Bindable
        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            if (!TextUtils.equals(this.orderId, orderId)) {
                this.orderId = orderId;
                notifyPropertyChanged(BR.orderId);
            }
        }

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

        public void setMonthPrice(String monthPrice) {
            if (!TextUtils.equals(this.monthPrice, monthPrice)) {
                this.monthPrice = monthPrice;
                notifyPropertyChanged(BR.monthPrice);
            }
        }

        @Bindable
        public String getMonthPrice() {
            return monthPrice;
        }

        void setMainUrl(String mainUrl) {
            if (!TextUtils.equals(this.mainUrl, mainUrl)) {
                this.mainUrl = mainUrl;
                notifyPropertyChanged(BR.mainUrl);
            }
        }

        @Bindable
        public String getMainUrl() {
            return mainUrl;
        }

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
    }

    @Override
    public void destroy() {

    }

    /**
     * Binds the detail request to OrderDetailResponse as its reply type; a named class lets
     * requestData keep one instance in mCallback.
     */
    private static class Callback extends WeakReferenceCallback<OrderDetailResponse, Fragment> {

        public Callback(CommonVM<Fragment> vm, int requestId) {
            super(vm, requestId);
        }
    }

    /**
     * The chosen pay type goes straight to OneKeyPayVM, together with the order id from the last
     * load, and the pay VM is built on the first choice.
     */
    private PayTypeChooseDialogVM.PayTypeChooseCallback createPayTypeChooseCallback() {
        return new PayTypeChooseDialogVM.PayTypeChooseCallback() {
            @Override
            public void chooseType(int type) {
                if (oneKeyPayVM == null) {
                    initOneKeyPayVM();
                }
                oneKeyPayVM.pay(type, mOrderBaseInfo.order_id, finalPayResult);
            }
        };
    }

    /**
     * The result handler is built together with the pay VM, so pay never gets a null handler. On
     * success the order is reloaded, and the ALL, unpaid and processing lists are told to refresh.
     */
    private void initOneKeyPayVM() {
        oneKeyPayVM = new OneKeyPayVM<>(af);
        finalPayResult = new OneKeyPayVM.FinalPayResult() {
            @Override
            public void success(String data) {
                requestData();
                sendBroadcast(new String[]{ServerKey.OrderList.TYPE_ALL,
                        "YES_SUBMIT_UNPAID",
                        "ORDER_BEING_PROCESS"});
            }
        };
    }

    /**
     * Sends an app-local broadcast with a fixed action and a String array extra named data that
     * lists the order-list types to refresh; LocalBroadcastManager delivers it only inside this
     * process.
     */
    private void sendBroadcast(String[] data) {
        Intent intent = new Intent("com.obnotia_action.refresh");
        intent.putExtra("data", data);
        LocalBroadcastManager.getInstance(af.getContext()).sendBroadcast(intent);
    }
}
