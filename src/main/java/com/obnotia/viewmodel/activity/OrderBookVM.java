/*
 * Drives a booking form for one hotel and payment type: it fetches the order-confirmation data,
 * fills the shared liveData with room, price, cancel-policy and check-in-date fields, and reads
 * the guest's name, mobile and special requests back from that same liveData when the user pays.
 * Click handling validates the contact fields and then either places an offline order directly or
 * opens a pay-type dialog that hands off to OneKeyPayVM. Server results come back through
 * loadData, dispatched on the ID_* request ids. Any successful order ends in paySuccess, which
 * opens the order detail and finishes the hosting activity.
 */
package com.obnotia.viewmodel.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.bumptech.glide.request.RequestOptions;
import com.obnotia.R;
import com.obnotia.bean.request.OrderBookRequest;
import com.obnotia.bean.response.HotCopyWriting;
import com.obnotia.bean.response.HotCopyWritingResp;
import com.obnotia.bean.response.HotelPayment;
import com.obnotia.bean.response.LiveFee;
import com.obnotia.bean.response.OrderConfirm;
import com.obnotia.bean.response.PlaceOrderResult;
import com.obnotia.bean.response.UserInfo;
import com.obnotia.global.App;
import com.obnotia.managers.UserInfoManager;
import com.obnotia.model.ResidentInfo;
import com.obnotia.mvvm.model.fragment.OrderBookModel;
import com.obnotia.net.WeakReferenceCallback;
import com.obnotia.utils.VerificationUtil;
import com.obnotia.ui.activity.LoginActivity;
import com.obnotia.view.activity.OrderActivity;
import com.obnotia.view.activity.OrderDetailActivity;
import com.obnotia.view.activity.ResidentManagerActivity;
import com.obnotia.viewmodel.CommonVM;
import com.obnotia.viewmodel.dialog.PayTypeChooseDialogVM;
import com.obnotia.viewmodel.other.OneKeyPayVM;
import com.obnotia.viewmodel.popupwindow.DatePickerPopVM;
import com.obnotia.viewmodel.popupwindow.OrderBookInfoPopVm;
import com.obnotia.widget2.DatePicker;

import java.util.Calendar;
import java.util.List;

public class OrderBookVM extends CommonVM<Fragment> {
    /**
     * Request id for the order-confirmation call; it shares the value 1 with
     * REQUEST_CODE_CHOOSE_CONTACT, but the two are compared in separate places (loadData and
     * onActivityResult), so they do not clash.
     */
    private static final int ID_ORDER_CONFIRM = 1;
    /** Local broadcast receiver */
    private final BroadcastReceiver mReceiver;
    private final long hotelId;
    private final String paymentType;
    public final RequestOptions options;
    /**
     * Both are created together on the first pay-type choice; see createPayTypeChooseCallback.
     */
    private OneKeyPayVM.FinalPayResult finalPayResult;
    private OneKeyPayVM<Fragment> oneKeyPayVM;

    /** Business data */
    private OrderConfirm order;

    /*关于住户信息*/
    private int contactId = -1;
    private static final int REQUEST_CODE_CHOOSE_CONTACT = 1;

    private void initOneKeyPayVM() {
        oneKeyPayVM = new OneKeyPayVM<>(af);
        finalPayResult = new OneKeyPayVM.FinalPayResult() {
            @Override
            public void success(String orderId) {
                paySuccess(orderId);
            }
        };
    }

    /**
     * Bound state of the screen; it also holds the user's form input, which
     * generateOrderBookRequest reads back.
     */
    public final OrderBookModel.LiveData liveData = new OrderBookModel.LiveData();
    /**
     *是否已登录*/
    private boolean isLogin;

    private DatePickerPopVM datePickerPopVM;
    /**
     * Check-in date as calendar fields with a 0-based month; checkInM stays -1 until the
     * confirmation result sets a date.
     */
    private int checkInY, checkInM = -1, checkInD;
    private PayTypeChooseDialogVM payTypeChooseDialogVM;
    private OrderBookInfoPopVm orderBookInfoPopVm;
    /**
     * Server error code on the confirmation request that makes the callback show a take-down toast
     * and close the screen.
     */
    private static final int ERROR_CODE_TAKE_DOWN = 12010502;
    private static final int ID_HOT_COPY_WRITING = 2;
    /**
     * Set once the user confirms leaving, so later back presses no longer show the exit dialog.
     */
    private boolean exit;
    private AlertDialog exitDialog;


    public OrderBookVM(Fragment fragment, long hotelId_, String paymentType_) {
        super(fragment);
        hotelId = hotelId_;
        paymentType = paymentType_;
        options = new RequestOptions().placeholder(R.mipmap.bm_place_holder);
        requestData();
        liveData.setPayKey(paymentType);
        isLogin = UserInfoManager.isLogin();
        liveData.setLoginVisibility(!isLogin);
        // The receiver is registered only when the user starts logged out, so that a later login
        // can hide the login prompt; destroy unregisters it only when it is non-null.
        if (!isLogin) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    UserInfo userInfo = UserInfoManager.getUserInfo();
                    liveData.setLoginVisibility(userInfo == null);
                }
            };
            IntentFilter filter = new IntentFilter("com.obnotia.action.user.info.changed");
            LocalBroadcastManager.getInstance(af.getContext()).registerReceiver(mReceiver, filter);
        } else {
            mReceiver = null;
        }
    }

    @Override
    public void requestData() {
        // The custom CallBack is used here so that the take-down error on this request can close
        // the screen.
        CallBack callBack = new CallBack(this, ID_ORDER_CONFIRM);
        OrderBookModel.requestOrderConfirm(hotelId, paymentType, callBack);

        if (!isLogin) {
            OrderBookModel
                    .requestCopyWrite("LOGIN_DISCOUNT_TIP", null, new WeakReferenceCallback<>(this,
                            ID_HOT_COPY_WRITING));
        }
    }

    @Override
    public void loadData(int requestId, Object o) {

        if (requestId == ID_ORDER_CONFIRM) {
            OrderConfirm orderConfirm = (OrderConfirm) o;
            order = orderConfirm;
            if (order == null) return;
            OrderConfirm.OrderBaseInfo orderBaseInfo = order.getOrderBaseInfo();
            liveData.setHotelOtherInfo(orderBaseInfo.getBedRoom(), orderBaseInfo.getHallNum(),
                    orderBaseInfo.getBathRoom(), orderBaseInfo.getHotelFloor(),
                    orderBaseInfo.getHotelArea());
            String nowCheck=null;
            liveData.setCover(orderBaseInfo.getImageUrl());
            liveData.setHotelName(orderBaseInfo.getHotelName());
            liveData.setDuration(1);
            String checkContent = orderBaseInfo.getCheckContent();
            long earliestTime = orderBaseInfo.getEarliestTime();
            // A non-positive earliest time means no lower bound, so the check-in-now text is
            // always shown; otherwise it is shown only if the earliest day is today or later.
            if(earliestTime>0){
                Calendar calendar = Calendar.getInstance();
                // Packs a date as year*10000 + monthIndex*100 + day so that whole days compare as
                // integers; month index 11 with day 31 gives 1131, which stays below the next
                // year's 10000 step.
                int today = calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
                calendar.setTimeInMillis(earliestTime);
                int earliestDate = calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
                if (earliestDate >= today) {
                    nowCheck=checkContent;
                }
            }else {
                nowCheck=checkContent;
            }
            liveData.setCanCheckInNow(nowCheck);
            liveData.setAddress(orderBaseInfo.getHotelAddress());
            HotelPayment orderPayment = orderConfirm.getOrderPayment();
            String cancelPolicy = orderPayment.getCancelPolicy();
            if (!TextUtils.isEmpty(cancelPolicy)) {
                liveData.setCancelPolicy(cancelPolicy);
                liveData.setCancelVisibility(true);
            } else {
                liveData.setCancelVisibility(false);
            }
            // Offline bookings show the monthly price as the amount to pay; every other payment
            // type shows the actual price.
            if ("OFFLINE".equals(orderPayment.getPaymentType())) {
                liveData.setActualPay(orderPayment.getMonthlyPrice());
            } else {
                liveData.setActualPay(orderPayment.getActualPrice());
            }

            long earliestTime1 = orderBaseInfo.getEarliestTime();
            Calendar calendar = Calendar.getInstance();
            long currentTime = calendar.getTimeInMillis();
            // The default check-in date is the earliest allowed time, clamped to now; an earliest
            // time of 0 therefore yields today.
            if (earliestTime1 < currentTime) {
                earliestTime1 = currentTime;
            }
            calendar.setTimeInMillis(earliestTime1);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            checkInY = year;
            checkInM = month;
            checkInD = day;
            liveData.setCheckInTime(year, month, day, dayOfWeek);
        } else if (requestId == ID_HOT_COPY_WRITING) {
            HotCopyWritingResp hotCopyWritingResp = (HotCopyWritingResp) o;
            List<HotCopyWriting> inlandConfigList = hotCopyWritingResp.getInlandConfigList();
            // An empty or missing list clears the discount text; a non-empty list without a
            // LOGIN_DISCOUNT_TIP entry leaves it unchanged, and only the first matching entry is
            // used.
            if (inlandConfigList == null || inlandConfigList.isEmpty()) {
                liveData.setDisCountInfo(null);
            } else {
                for (HotCopyWriting copyWriting : inlandConfigList) {
                    if (TextUtils.equals(copyWriting.getConfigType(), "LOGIN_DISCOUNT_TIP")) {
                        String configValue = copyWriting.getConfigValue();
                        liveData.setDisCountInfo(configValue);
                        break;
                    }
                }
            }
        } else if (requestId == ID_PLACE_ORDER) {
            PlaceOrderResult placeOrderResult = (PlaceOrderResult) o;
            String orderId = placeOrderResult.getOrderId();
            // An empty order id counts as failure; otherwise the offline order is complete with no
            // payment step.
            if (TextUtils.isEmpty(orderId)) {
                Toast.makeText(af.getContext(), R.string.commit_order_failed, Toast.LENGTH_SHORT).show();
            } else {
                paySuccess(orderId);
            }
        }
    }

    /**
     * Callback for the confirmation request; for the take-down code it shows a toast and finishes
     * the activity, and it ignores every other error code.
     */
    private static class CallBack extends
            WeakReferenceCallback<OrderConfirm, Fragment> {

        private CallBack(CommonVM<Fragment> viewModel, int requestId) {
            super(viewModel, requestId);
        }

        /**
         * Returns false, and errors are handled in errorMsg below.
         */
        @Override
        protected boolean doDefaultErrorMsgHandle() {
            return false;
        }

        @Override
        public void errorMsg(int errorCode, String errorMsg) {
            if (errorCode == ERROR_CODE_TAKE_DOWN) {
                Toast.makeText(App.get(), R.string.house_take_down, Toast.LENGTH_SHORT).show();
                // vm is the view model passed to the constructor, always an OrderBookVM here,
                // which is what makes the cast hold.
                OrderBookVM orderBookVM = (OrderBookVM) vm;
                orderBookVM.af.getActivity().finish();
            }
        }


    }

    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.login: {
                Context context = af.getContext();
                context.startActivity(new Intent(context, LoginActivity.class));
            }
            break;

            case R.id.check_time_choose: {
                // The date picker needs the earliest and latest bounds from the loaded order.
                if (order == null) return;
                OrderConfirm.OrderBaseInfo baseInfo = order.getOrderBaseInfo();
                // The popup and its listener are built once with the bounds of the first loaded
                // order and are reused on later clicks.
                if (datePickerPopVM == null) {
                    DatePicker.DateChooseListener dateChooseListener=new DatePicker.DateChooseListener() {
                        final  Calendar c=Calendar.getInstance();
                        @Override
                        public void choose(int year, int month, int day) {
                            // Picking the current date again changes nothing; otherwise the fields
                            // update and the reused Calendar c gives the weekday for display.
                            if (checkInY == year && checkInM == month && checkInD == day) return;
                            checkInY = year;
                            checkInM = month;
                            checkInD = day;
                            c.set(year,month,day);
                            int weekDay = c.get(Calendar.DAY_OF_WEEK);
                            liveData.setCheckInTime(year, month, day, weekDay);
                        }
                    };
                    datePickerPopVM=new DatePickerPopVM(af.getActivity(),baseInfo.getEarliestTime(),baseInfo.getLatestTime(),dateChooseListener);
                }
                datePickerPopVM.show(view,checkInY,checkInM,checkInD);
            }
            break;

            case R.id.fee_detail_layout: {
                if (order == null) return;
                // The popup is built once, so the parking-fee pruning below runs only on the first
                // open.
                if (orderBookInfoPopVm == null) {
                    PopupWindow.OnDismissListener onDismissListener = new PopupWindow
                            .OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            view.setSelected(false);
                        }
                    };
                    orderBookInfoPopVm = new OrderBookInfoPopVm(af.getActivity(), paymentType, onDismissListener);
                    List<LiveFee> hotelExpenseInfoList = order.getHotelExpenseInfoList();
                    if (hotelExpenseInfoList != null && !hotelExpenseInfoList.isEmpty()) {
                        LiveFee liveFee = null;
                        // Only the first PARK fee is examined: the loop breaks on it whether or
                        // not it matches, and it is removed from the order's own list only when
                        // its value is "-1".
                        for (LiveFee fee : hotelExpenseInfoList) {
                            if (!"PARK".equals(fee.getExpenseTypeEnum())) continue;
                            String expenseValue = fee.getExpenseValue();
                            if (TextUtils.equals("-1", expenseValue)) {
                                liveFee = fee;
                            }
                            break;
                        }
                        if (liveFee != null) {
                            hotelExpenseInfoList.remove(liveFee);
                        }
                    }
                }

                // The view stays selected while the popup is shown; the dismiss listener clears
                // the selection.
                if (!view.isSelected()) view.setSelected(true);
                orderBookInfoPopVm.show(view, order.getDeposit(), order.getOrderPayment(), order.getHotelExpenseInfoList());
            }
            break;

            case R.id.choose_contact: {
                boolean login = UserInfoManager.isLogin();
                if (login) {
                    ResidentManagerActivity.startActivityForResult(af, REQUEST_CODE_CHOOSE_CONTACT, contactId, ResidentManagerActivity.FROM_CHOOSE);
                } else {
                    Context context = af.getContext();
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
            break;
            case R.id.pay_now:
                if (order == null) return;
                String name = liveData.getName();
                // Whitespace-only names and mobiles are rejected the same way as empty ones, each
                // with its own message, before the phone format check.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
                    Toast.makeText(af.getContext(), R.string.a_order_book_contact_name_null, Toast
                            .LENGTH_LONG).show();
                    return;
                }
                String mobile = liveData.getMobile();
                if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(mobile.trim())) {
                    Toast.makeText(af.getContext(), R.string.a_order_book_contact_phone_null,
                            Toast.LENGTH_LONG).show();
                    return;
                }
                if (!VerificationUtil.isValidPhone(mobile)) {
                    Toast.makeText(af.getContext(), R.string.a_order_book_contact_phone_valid,
                            Toast.LENGTH_LONG).show();
                    return;
                }

                if ("OFFLINE".equals(paymentType)) {
                    //无需支付
                    OrderBookRequest orderBookRequest = generateOrderBookRequest(-1);
                    OrderBookModel
                            .requestPlaceOrder(orderBookRequest, new WeakReferenceCallback<>(this,
                                    ID_PLACE_ORDER));
                } else {
                    if (payTypeChooseDialogVM == null) {
                        payTypeChooseDialogVM = new PayTypeChooseDialogVM(this.af.getActivity(),
                                createPayTypeChooseCallback());
                    }
                    payTypeChooseDialogVM.show();
                }
                break;
        }
    }

    private PayTypeChooseDialogVM.PayTypeChooseCallback createPayTypeChooseCallback() {
        // On the first choice it creates the pay helper and its success callback, then builds the
        // request for the chosen type and pays; a successful payment reaches paySuccess through
        // finalPayResult.
        return type -> {
            if (oneKeyPayVM == null) //第一次调用
            {
                initOneKeyPayVM();
            }
            OrderBookRequest orderBookRequest = generateOrderBookRequest(type);
            oneKeyPayVM.pay(type, orderBookRequest, finalPayResult);
        };
    }

    private static final int ID_PLACE_ORDER = 3;

    /**
     * The check-in date is taken from the checkIn fields; Calendar.set(y, m, d) leaves the current
     * time of day in place, so the millisecond value includes it.
     */
    private OrderBookRequest generateOrderBookRequest(int type) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(checkInY, checkInM, checkInD);
        long time = calendar.getTimeInMillis();
        String payChannel;
        if (!"OFFLINE".equals(paymentType)) {
            // Type 1 maps to the WeChat app channel and any other type to the Alipay app channel;
            // offline orders send no channel.
            payChannel = (type == 1) ? "WEIXINAPP" : "ALIPAYAPP";
        } else {
            payChannel = null;
        }
        String name = liveData.getName();
        String mobile = liveData.getMobile();
        String specRequired = liveData.getSpecRequired();
        return new OrderBookRequest(hotelId, time, name, mobile, paymentType, payChannel,
                specRequired, 1, null);
    }

    /**
     * Shared end point for direct offline orders and for completed payments; the toast text
     * depends on the payment type, and the booking screen then closes.
     */
    private void paySuccess(String orderId) {
        if ("OFFLINE".equals(paymentType)) {
            Toast.makeText(af.getContext(), R.string.commit_order_success, Toast.LENGTH_LONG)
                    .show();
        } else {
            Toast.makeText(af.getContext(), R.string.pay_success, Toast.LENGTH_LONG).show();
        }
        OrderDetailActivity.startActivity(af,orderId);
        af.getActivity().finish();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_CONTACT:
                // Cancelled results, or results without data or a resident, leave the contact
                // fields unchanged.
                if (resultCode != Activity.RESULT_OK || data == null) return;
                ResidentInfo residentInfo = data.getParcelableExtra("data");
                if (residentInfo == null) return;
                liveData.setName(residentInfo.getName());
                // The mobile is converted to text with string concatenation before it is stored.
                liveData.setMobile(residentInfo.getMobile() + "");
                // It is stored so that the next picker launch can preselect this contact.
                contactId = residentInfo.getHabituallyId();
                break;
        }
    }

    @Override
    public void destroy() {
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(af.getContext()).unregisterReceiver(mReceiver);
        }
    }

    /**
     * The dialog is built once and reused; it cannot be cancelled by touching outside it.
     */
    private void showExitDialog(){
        if (exitDialog == null) {
            exitDialog = new AlertDialog.Builder(af.getContext())
                    .setMessage(R.string.write_order_notice_exit)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface
                                    .OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    // The OK handler assumes the host is an OrderActivity; it
                                    // marks both that activity and this view model as exiting and
                                    // then replays the back press.
                                    OrderActivity activity=(OrderActivity) af.getActivity();
                                    activity.exit = true;
                                    exit = true;
                                    activity.onBackPressed();
                                }
                            })
                    .setNegativeButton(android.R.string.cancel,
                            new DialogInterface
                                    .OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            })
                    .setCancelable(false)
                    .create();
        }
        exitDialog.show();
    }

    /**
     * Back first closes an open date picker; after that it shows the exit confirmation until the
     * user has confirmed leaving, after which it does nothing.
     */
    public void onBackPressed() {
        if (datePickerPopVM!=null&&datePickerPopVM.isShowing()){
            datePickerPopVM.dismiss();
        }else{
            if (!exit) {
                showExitDialog();
            }
        }
    }
}
