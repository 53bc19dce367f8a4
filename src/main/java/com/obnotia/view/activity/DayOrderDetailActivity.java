/*
 * Shows the details of one booking order. A caller starts it through startActivity with an order
 * id extra. onCreate reads that id, binds the views, records the screen width, then posts the id
 * asynchronously to the order-detail endpoint. The static Callback holds the activity weakly,
 * parses the JSON reply with Gson into info and proInfo, and calls loadView, which fills the date
 * range, payment, receipt, prices, cancellation text, status banner and header image. The view
 * lookup and the width must be in place before the reply arrives, because loadView reads them.
 */
package com.obnotia.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obnotia.R;
import com.obnotia.global.DeviceParams;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.model.OrderDetailInfo;
import com.obnotia.model.premisesdetail.ProductInfo;
import com.obnotia.net.WeakReferenceActivityCallback2;
import com.obnotia.utils.DateUtil;

import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class DayOrderDetailActivity extends BaseActivity {

    /**
     * Extra key shared by startActivity, which writes it, and handleIntent, which reads it.
     */
    private static final String KEY_ORDER_ID = "orderId";
    /**
     * Both stay null until Callback.body assigns them, just before it calls loadView.
     */
    private OrderDetailInfo info;
    private ProductInfo proInfo;
    /**
     * Screen width in pixels, sent in the image URL so the header image comes back sized to fit.
     */
    private int width;

    /**
     * Retrofit interface for a form-encoded POST whose fields come from
     * RetrofitHelper.bodyAddBaseParams.
     */
    private interface OrderDetailService {
        @FormUrlEncoded
        @POST("https://openapi.lodging.example/booking-api/order/getOrderDetail")
        Call<ResponseBody> getData(@FieldMap Map<String, String> params);
    }

    /**
     * Falls back to 0 when the launching intent carries no id.
     */
    private long orderId;
    ImageView mImgHouseurl;
    TextView mTextPrename;
    TextView mTextTime;
    TextView mTextHousename;
    TextView mTextRoomunum;
    TextView mOrdernum;
    TextView mOrdertime;
    TextView mPayway;
    TextView mBill;
    TextView mAddress;
    TextView mReceviveperson;
    TextView mPhone;
    TextView mCoupon;
    TextView mJifen;
    TextView mCancelpolicy;
    TextView mOrderprice;
    TextView mBillprice;
    TextView mActuallyprice;
    TextView mStatus;

    /**
     * Must run after setContentView, since findViewById searches the inflated layout, and before
     * any reply, since loadView writes through these fields.
     */
    private void initView() {
        mImgHouseurl = (ImageView) findViewById(R.id.img_houseurl);
        mTextPrename = (TextView) findViewById(R.id.text_prename);
        mTextTime = (TextView) findViewById(R.id.text_time);
        mTextHousename = (TextView) findViewById(R.id.text_housename);
        mTextRoomunum = (TextView) findViewById(R.id.text_roomunum);
        mOrdernum = (TextView) findViewById(R.id.ordernum);
        mOrdertime = (TextView) findViewById(R.id.ordertime);
        mPayway = (TextView) findViewById(R.id.payway);
        mBill = (TextView) findViewById(R.id.bill);
        mAddress = (TextView) findViewById(R.id.address);
        mReceviveperson = (TextView) findViewById(R.id.receviveperson);
        mPhone = (TextView) findViewById(R.id.phone);
        mCoupon = (TextView) findViewById(R.id.coupon);
        mJifen = (TextView) findViewById(R.id.jifen);
        mCancelpolicy = (TextView) findViewById(R.id.cancelpolicy);
        mOrderprice = (TextView) findViewById(R.id.orderprice);
        mBillprice = (TextView) findViewById(R.id.billprice);
        mActuallyprice = (TextView) findViewById(R.id.actuallyprice);
        mStatus = (TextView) findViewById(R.id.status);

    }

    /**
     * Uses the fragment's context, so it must be called while the fragment is attached.
     */
    public static void startActivity(Fragment fragment, long orderId) {
        Context context = fragment.getContext();
        Intent intent = new Intent(context, DayOrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail);

        // Runs before getOrderDetail so the request carries the id from the intent.
        handleIntent();

        initActionBar(R.string.order_detail_title);

        initView();
        width = DeviceParams.getScreenWidth();

        // The reply is delivered later through Callback, which keeps only a weak reference to this
        // activity.
        getOrderDetail(orderId, new Callback(this));

    }

    private void handleIntent() {
        orderId = getIntent().getLongExtra(KEY_ORDER_ID, 0);
    }


    /**
     * Static nested class, so the pending request holds no strong reference to the activity.
     */
    private static class Callback
            extends WeakReferenceActivityCallback2<ResponseBody> {

        private Callback(Activity activity) {
            super(activity);
        }

        @Override
        public void body(@NonNull ResponseBody body, String bodyString) {
            // An empty body is ignored, and the screen keeps its layout defaults.
            if (!TextUtils.isEmpty(bodyString)) {
                Gson gson = new Gson();
                DayOrderDetailActivity activity = (DayOrderDetailActivity) weakReference.get();
                activity.info = gson.fromJson(bodyString, OrderDetailInfo.class);
                activity.proInfo = activity.info.getProduct();
                activity.loadView();
            }
        }

        /**
         * Error, offline and server-failure replies make no change to the screen.
         */
        @Override
        public void errorMsg(int bodyCode, String bodyString) {
        }

        @Override
        public void noNetwork() {
        }

        @Override
        public void serverError() {
        }
    }

    private void loadView() {

        mTextPrename.setText(proInfo.getPermisesName());
        // DateUtil fills each three-slot array; slots 1 and 2 are read below as month and day.
        int[] checkin = new int[3];
        int[] checkout = new int[3];
        DateUtil.getYearMonthDay(info.getCheckInTime(), checkin);
        DateUtil.getYearMonthDay(info.getCheckOutTime(), checkout);
        int dayCount = DateUtil.getRangeDay(info.getCheckInTime(), info.getCheckOutTime());

        String checkInweek = DateUtil.getWeekByYearMonthDay(getResources(), info.getCheckInTime());
        String checkOutweek = DateUtil.getWeekByYearMonthDay(getResources(), info.getCheckOutTime());

        StringBuilder builder = new StringBuilder();
        // Pads month and day to two digits. For example, month 3 and day 7 give "03.07", followed
        // by the weekday in parentheses.
        if (checkin[1] < 10) {
            builder.append(0);
        }
        builder.append(checkin[1]).append('.');

        if (checkin[2] < 10) {
            builder.append(0);
        }
        builder.append(checkin[2]).append("  (").append(checkInweek).append(")  ");

        builder.append("至  ");

        if (checkout[1] < 10) {
            builder.append(0);
        }
        builder.append(checkout[1]).append('.');

        if (checkout[2] < 10) {
            builder.append(0);
        }
        builder.append(checkout[2]).append("  (").append(checkOutweek).append(")  ");

        // Ends the text with the night count computed by DateUtil.getRangeDay.
        builder.append(dayCount).append("晚");
        mTextTime.setText(builder.toString());
        mTextRoomunum.setText("预定套数: " + (int) info.getRommNum() + "套");
        mTextHousename.setText(proInfo.getHouseIntro());
        mOrdernum.setText(String.valueOf(info.getOrderId()));
        mOrdertime.setText(info.getCreateTime());
        // Payment codes other than 1 and 2 leave the payment text as laid out.
        Integer payWay = proInfo.getPayment();//1在线支付 2 前台现付
        if (payWay == 1) {
            mPayway.setText("在线支付");
        } else if (payWay == 2) {
            mPayway.setText("前台现付");
        }
        // Each receipt field is set only when present, so missing values keep the layout text.
        ProductInfo.ReceiptInfo receiptInfo = proInfo.getReceiptInfo();
        if (receiptInfo != null) {
            if (receiptInfo.getReceiptTitle() != null) {
                mBill.setText(receiptInfo.getReceiptTitle());
            }
            if (receiptInfo.getAddress() != null) {
                mAddress.setText(receiptInfo.getAddress());
            }
        }
        if (proInfo.getReceiptInfo() != null && proInfo.getReceiptInfo().getReceiver() != null) {
            mReceviveperson.setText(proInfo.getReceiptInfo().getReceiver());
        }
        mPhone.setText(info.getOrderAnMobile());
        mCoupon.setText(String.valueOf(info.getPreferential()));
        if (info.getGainPoint() != null) {
            mJifen.setText("" + info.getGainPoint());
        }

        // The cancellation text depends on payment and lease. With payment 1 and a lease other
        // than LONG or SHORT, the text is left unchanged.
        if (proInfo.getPayment() == 1) {
            if (proInfo.getLease().equals("LONG")) {
                mCancelpolicy.setText(R.string.a_detail_pay_pre_notice);
            } else if (proInfo.getLease().equals("SHORT")) {
                mCancelpolicy.setText("提交订单以后，客服审核成功前可随时取消订单；客服一旦确认该订单，不可手动取消或更改。支付成功后，未入住或取消订单，全部预付房费不予退还。");
            }
        } else {
            mCancelpolicy.setText("提交订单后，可随时取消，Staynest不收取任何费用。");
        }
        // The order price shown is the total minus the tax fee. For example, a total of 1060 with
        // a tax of 60 shows 1000.
        mOrderprice.setText("订单价格: ¥ " + info.getTotal().subtract(info.getTaxFee()).toString());
        mBillprice.setText("发票税额: ¥ " + info.getTaxFee().toString());
        mActuallyprice.setText(info.getTotal().toString() + "");
        // Each status string maps to a banner text and colours; a status not listed leaves the
        // banner unchanged.
        if (info.getStatus().equals("DEAL_WITH") || info.getStatus().equals("ENTERPRISE_CHECK")) {
            payWay = proInfo.getPayment();//1在线支付 2 前台现付
            if (payWay == 1) {
                mStatus.setText("订单正在处理中,客服会尽快确认并通知您");
                mStatus.setBackgroundColor(getResources().getColor(R.color.back_state1));
                mStatus.setTextColor(getResources().getColor(R.color.back_state4));
            } else if (payWay == 2) {
                mStatus.setText("订单正在处理中,客服会尽快确认并通知您");
                mStatus.setBackgroundColor(getResources().getColor(R.color.back_state1));
                mStatus.setTextColor(getResources().getColor(R.color.back_state4));
            }
        } else if (info.getStatus().equals("WAIT_PAY")) {
            if (proInfo.getLease().equals("LONG")) {
                // A non-negative expire time means the payment window is still open; a negative
                // one shows the timeout message.
                if (info.getExpireTime() >= 0) {
                    mStatus.setText("请在24小时内完成支付!");
                } else {
                    mStatus.setText("支付超时,请重新下单!");
                }
            } else if (proInfo.getLease().equals("SHORT")) {
                if (info.getExpireTime() >= 0) {
                    // The expire time is read as milliseconds and truncated to whole minutes. For
                    // example, 1,500,000 becomes 1500 seconds, then 25 minutes.
                    mStatus.setText("请在" + (int) (info.getExpireTime() / 1000 / 60) + "分钟内完成支付!");
                } else {
                    mStatus.setText("支付超时,请重新下单!");
                }
            }
            // These colours apply to whichever waiting-for-payment message was set above.
            mStatus.setTextColor(getResources().getColor(R.color.back_state4));
            mStatus.setBackgroundColor(getResources().getColor(R.color.back_state1));
        } else if (info.getStatus().equals("CANCEL")) {
            mStatus.setText("订单已取消!");
            mStatus.setTextColor(Color.WHITE);
            mStatus.setBackgroundColor(getResources().getColor(R.color.back_state2));
        } else if (info.getStatus().equals("SUCCESS") ||
                info.getStatus().equals("CLICK_OUT")
                || info.getStatus().equals("CLICK_IN")) {
            mStatus.setText("订单已预定成功!");
            mStatus.setTextColor(getResources().getColor(R.color.qianlv));
            mStatus.setBackgroundColor(getResources().getColor(R.color.back_state3));
        } else if (info.getStatus().equals("COMPLETE")) {
            mStatus.setText("订单已完成!");
            mStatus.setTextColor(getResources().getColor(R.color.qianlv));
            mStatus.setBackgroundColor(getResources().getColor(R.color.back_state3));
        }
        String url = proInfo.getMainImage();

        // Runs after the product-level receipt handling, so order-level receipt data overwrites
        // the title and address set there.
        if (info.getReceiptInfo() != null) {
            mBill.setText(info.getReceiptInfo().getReceiptTitle());
            mAddress.setText(info.getReceiptInfo().getAddress());

        }
        // The height comes from a dimension resource in pixels. For example, a width of 1080 and a
        // height of 600 append "?imageView2/1/w/1080/h/600" to the image URL.
        int height = getResources().getDimensionPixelSize(R.dimen.dp_200);
        Glide.with(this).load(url + "?imageView2/1/w/" + width + "/h/" + height)
                .into(mImgHouseurl);
    }

    /**
     * Wraps the id in a JSON object, passes its text to bodyAddBaseParams to build the form
     * fields, and enqueues the call so it runs off the calling thread.
     */
    private static void getOrderDetail(long orderId, retrofit2.Callback<ResponseBody> callback) {
        OrderDetailService service = RetrofitHelper.getLogRetrofit().create(OrderDetailService.class);
        JSONObject object = new JSONObject();
        try {
            object.put("orderId", orderId);
        } catch (JSONException ignore) {
        }
        service.getData(RetrofitHelper.bodyAddBaseParams(object.toString())).enqueue(callback);
    }

}
