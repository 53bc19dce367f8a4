/*
 * Shows one booking order: it reads ids and dates from the launching intent, fetches the order
 * detail from the server, fills the screen, and offers cancel, delete, pay or book-again actions
 * depending on the order status. getData parses the response on the UI thread into info and
 * proInfo and only then calls loadView. loadView both paints the views and sets stateBtn_cancle
 * and stateBtn_pay, which onClick reads to decide what each bottom button does. Cancel and delete
 * report RESULT_OK and close, while a paid result from PayActivity or an event with code 1 also
 * closes the screen.
 */
package com.obnotia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.obnotia.R;
import com.obnotia.view.activity.BaseActivity;
import com.obnotia.common.util.DpToPxUTil;
import com.obnotia.common.util.ImageLoaderUtils;
import com.obnotia.common.util.TimeUtil;
import com.obnotia.common.util.ToastUtils;
import com.obnotia.global.Global;
import com.obnotia.global.ThreadHelper;
import com.obnotia.model.EventBusMessageEvent;
import com.obnotia.model.OrderDetailInfo;
import com.obnotia.model.premisesdetail.ProductInfo;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;
import com.obnotia.service.CancleOrderService;
import com.obnotia.service.DeleteOrderService;
import com.obnotia.service.OrderDetailInfoService;
import com.obnotia.utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;

/**
 * 类    名: OrderDetailActivity
 * 类 描 述:订单详情activity
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra keys shared by startActivityForResult, which writes them, and handleIntent, which
     * reads them back; renaming one side alone loses the value.
     */
    private static final String KEY_ORDER_ID = "orderId";
    private static final String KEY_PRE_ID = "preId";
    private static final String KEY_ORDER_TYPE = "orderType";
    private static final String KEY_CHECK_IN_TIME = "checkInTime";
    private static final String KEY_CHECK_OUT_TIME = "checkOutTime";


    @Bind(R.id.arrowbackblack)
    ImageView mArrowbackblack;
    @Bind(R.id.img_back)
    LinearLayout mImgBack;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.img_houseurl)
    ImageView mImgHouseurl;
    @Bind(R.id.text_prename)
    TextView mTextPrename;
    @Bind(R.id.text_time)
    TextView mTextTime;
    @Bind(R.id.text_housename)
    TextView mTextHousename;
    @Bind(R.id.text_roomunum)
    TextView mTextRoomunum;
    @Bind(R.id.ordernum)
    TextView mOrdernum;
    @Bind(R.id.ordertime)
    TextView mOrdertime;
    @Bind(R.id.payway)
    TextView mPayway;
    @Bind(R.id.bill)
    TextView mBill;
    @Bind(R.id.address)
    TextView mAddress;
    @Bind(R.id.receviveperson)
    TextView mReceviveperson;
    @Bind(R.id.phone)
    TextView mPhone;
    @Bind(R.id.coupon)
    TextView mCoupon;
    @Bind(R.id.jifen)
    TextView mJifen;
    @Bind(R.id.cancelpolicy)
    TextView mCancelpolicy;
    @Bind(R.id.orderprice)
    TextView mOrderprice;
    @Bind(R.id.billprice)
    TextView mBillprice;
    @Bind(R.id.actuallyprice)
    TextView mActuallyprice;
    @Bind(R.id.btn_cancle)
    TextView mBtnCancle;
    @Bind(R.id.btn_pay)
    TextView mBtnPay;
    @Bind(R.id.status)
    TextView mStatus;
    /**
     * Filled from the intent in handleIntent; orderId goes to the detail, cancel and delete
     * services, preId to NewDetailActivity, and orderType to PayActivity.
     */
    private Long orderId;
    private int preId;
    private String orderType;
    private long checkInTime;
    private long checkOutTime;
    /**
     * Set only inside getData's success callback; loadView and onClick read them, so they are null
     * until the first response arrives.
     */
    private OrderDetailInfo info;
    private ProductInfo proInfo;
    /**
     * Screen width in pixels, used as the w value in the header image URL built at the end of
     * loadView.
     */
    private int width;
    /**
     * Read raw from the response JSON rather than from OrderDetailInfo, then forwarded unchanged
     * to PayActivity.
     */
    private String updateTime;
    /**
     * PayActivity is started with this code; onActivityResult closes this screen only when that
     * activity returns RESULT_PAID.
     */
    private static final int REQUESTCODE_TO_PAYACTIVITY = 1;
    /**
     * 状态:  待处理,已预订,已取消,已完成,待支付
     * 按钮:  取消订单, 立即支付, 继续预定, 删除订单
     */
    private int stateBtn_cancle = -1;       //1->取消订单,-1:按钮不可现
    /**
     * loadView also uses 4 for the booked statuses and 5 for COMPLETE; both flags start at -1 and
     * change only in loadView, and onClick checks the cancel flag before the pay flag.
     */
    private int stateBtn_pay = -1;          //2->立即支付,3->继续预定;


    /**
     * 启动OderDetailActivity
     *
     * @param fragment
     * @param orderId
     * @param preId
     */
    public static void startActivityForResult(Fragment fragment, long orderId, int preId, String orderType, long checkInTime, long checkOutTime, int requestCode) {
        // The caller's fragment, not its activity, receives the result, so RESULT_OK from a cancel
        // or delete arrives in that fragment's onActivityResult with the given requestCode.
        Intent intent = new Intent(fragment.getContext(), OrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_PRE_ID, preId);
        intent.putExtra(KEY_ORDER_TYPE, orderType);
        intent.putExtra(KEY_CHECK_IN_TIME, checkInTime);
        intent.putExtra(KEY_CHECK_OUT_TIME, checkOutTime);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail);
        // Views are bound before handleIntent and getData so that loadView, reached later from the
        // network callback, finds every field set.
        ButterKnife.bind(this);
        handleIntent();

        // Read before getData starts so the width is ready when loadView builds the image URL.
        width = Global.getScreenWidth();
        getData();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // Missing extras fall back to 0 for the ids and times, so an intent built without them
        // asks the server for order 0.
        orderId = intent.getLongExtra(KEY_ORDER_ID, 0);
        preId = intent.getIntExtra(KEY_PRE_ID, 0);
        orderType = intent.getStringExtra(KEY_ORDER_TYPE);
        checkInTime = intent.getExtras().getLong(KEY_CHECK_IN_TIME);
        checkOutTime = intent.getExtras().getLong(KEY_CHECK_OUT_TIME);
    }

    /**
     * 数据获取
     */
    private void getData() {
        // The callback handles only SUCCESS; on any other code nothing is parsed and the views
        // keep their layout contents.
        OrderDetailInfoService.getOrderDetail(this, orderId, new NetRequestCallBack() {
            @Override
            public void onResult(int resultCode, final Object obj) {
                if (resultCode ==
                        ResponseStatus.SUCCESS) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing and view updates both happen inside this Runnable on the UI
                            // thread, so loadView sees info and proInfo from the same response.
                            info = JSON.parseObject((String) obj, OrderDetailInfo.class, Feature.SupportNonPublicField);
                            // OrderDetailInfo parses the product object into ProductInfo.
                            proInfo = info.getProduct();
                            // The same string is parsed a second time as a plain JSONObject only
                            // to pull out updateTime.
                            JSONObject jsonObject = JSON.parseObject((String) obj);
                            updateTime = jsonObject.getString("updateTime");
                            // Must stay after proInfo is assigned, since loadView dereferences
                            // proInfo on its first line.
                            loadView();
                        }
                    });
                }
            }
        });
    }

    /**
     * 把Date转换成YYYY-MM-DD HH:mm:ss格式的时间
     *
     * @param time
     * @return
     */
    public String dateToString(Date time) {
        // A new SimpleDateFormat is built on each call with the default locale and time zone; the
        // hour is 00 to 23 and every field except the four-digit year is padded to two digits.
        SimpleDateFormat formatter;
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String ctime = formatter.format(time);

        return ctime;
    }

    /**
     * 视图数据加载
     */
    private void loadView() {
        //预定订单
        mTextPrename.setText(proInfo.getPermisesName());
        // Both server times go through DateUtil.DataToData first; the month, day and weekday
        // strings below are all derived from these two results.
        String startTime = DateUtil.DataToData(info.getCheckInTime());
        String endTime = DateUtil.DataToData(info.getCheckOutTime());
        String startmonth = DateUtil.getyearmonthday(startTime, "MM");
        String startday = DateUtil.getyearmonthday(startTime, "dd");
        String endmonth = DateUtil.getyearmonthday(endTime, "MM");
        String endday = DateUtil.getyearmonthday(endTime, "dd");
        String startweek = DateUtil.getWeek(startTime);
        String endweek = DateUtil.getWeek(endTime);
        // Strips the leading zero for display, so a month of "07" becomes "7"; replace removes
        // every zero, but the check limits this to values that start with zero, such as "01" to
        // "09".
        if (startmonth.startsWith("0")) {
            startmonth = startmonth.replace("0", "");
        }
        if (startday.startsWith("0")) {
            startday = startday.replace("0", "");
        }
        if (endmonth.startsWith("0")) {
            endmonth = endmonth.replace("0", "");
        }
        if (endday.startsWith("0")) {
            endday = endday.replace("0", "");
        }
        // Stays 0 when daysBetween throws ParseException, so the text then shows 0 nights instead
        // of failing.
        int allday = 0;
        try {
            allday = DateUtil.daysBetween(startTime, endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Text has the form month.day (weekday) 至 month.day (weekday) followed by the night count
        // and 晚, check-in first and check-out second.
        mTextTime.setText(startmonth + "."
                + startday + "  (" + startweek + ")" + "  至  " + endmonth + "." + endday + "  (" + endweek + ")  " + allday + "晚");
        mTextRoomunum.setText("预定套数: " + info.getRommNum() + "套");
        mTextHousename.setText(proInfo.getHouseIntro());

        //订单信息
        mOrdernum.setText(String.valueOf(info.getOrderId()));
        mOrdertime.setText(info.getCreateTime());
        // Payment codes 1 and 2 pick the two pay-way labels; any other code leaves the field as
        // laid out, and the same code later picks the cancel policy and the pending-status layout.
        Integer payment = proInfo.getPayment();
        if (payment == 1) {
            mPayway.setText("在线支付");
        } else if (payment == 2) {
            mPayway.setText("前台现付");
        }
        // Receipt title, address and receiver come from the product first; the order's own receipt
        // info further down overwrites title and address when it is present.
        ProductInfo.ReceiptInfo receiptInfo = proInfo.getReceiptInfo();
        if (receiptInfo != null) {
            if (receiptInfo.getReceiptTitle() != null) {
                mBill.setText(receiptInfo.getReceiptTitle());
            }
            if (receiptInfo.getAddress() != null) {
                mAddress.setText(receiptInfo.getAddress());
            }
        }
        if (proInfo.getReceiptInfo()!=null&&proInfo.getReceiptInfo().getReceiver()!=null) {
            mReceviveperson.setText(proInfo.getReceiptInfo().getReceiver());
        }
        mPhone.setText(info.getOrderAnMobile());
        mCoupon.setText(String.valueOf(info.getPreferential()));
        if (info.getGainPoint()!=null) {
            mJifen.setText(info.getGainPoint()+"");
        }
        //取消政策
        if (proInfo.getPayment() == 1) {
            if (proInfo.getLease().equals("LONG")) {
                mCancelpolicy.setText(R.string.a_detail_pay_pre_notice);
            } else if (proInfo.getLease().equals("SHORT")) {
                mCancelpolicy.setText("提交订单以后，客服审核成功前可随时取消订单；客服一旦确认该订单，不可手动取消或更改。支付成功后，未入住或取消订单，全部预付房租不予退还。");
            }
        } else {
            mCancelpolicy.setText("提交订单后，可随时取消，mamahome不收取任何费用。");
        }

        //价格信息
        mOrderprice.setText("订单价格: ¥ " + (info.getTotal().subtract(info.getTaxFee())).toString());
        mBillprice.setText("发票税额: ¥ " + info.getTaxFee().toString());
        mActuallyprice.setText(info.getTotal().toString() + "");
        //订单处理
        if (info.getStatus().equals("DEAL_WITH") || info.getStatus().equals("ENTERPRISE_CHECK")) {
            Integer s_payment = proInfo.getPayment();
            if (s_payment == 1) {
                mStatus.setText("订单正在处理中,客服会尽快确认并通知您");
                mStatus.setBackgroundColor(getResources().getColor(R.color.back_state1));
                mStatus.setTextColor(getResources().getColor(R.color.back_state4));
                mBtnPay.setText("等待支付");
                mBtnPay.setTextColor(Color.WHITE);
                mBtnPay.setBackgroundColor(getResources().getColor(R.color.back_state2));
                mBtnCancle.setText("取消订单");
                // Only this branch sets stateBtn_cancle, so cancelling is offered only for a
                // pending order with payment code 1.
                stateBtn_cancle = 1;
            } else if (s_payment == 2) {
                mStatus.setText("订单正在处理中,客服会尽快确认并通知您");
                mStatus.setBackgroundColor(getResources().getColor(R.color.back_state1));
                mStatus.setTextColor(getResources().getColor(R.color.back_state4));
                mBtnPay.setText("等待支付");
                mBtnPay.setTextColor(Color.WHITE);
                mBtnPay.setBackgroundColor(getResources().getColor(R.color.back_state2));
                mBtnCancle.setVisibility(View.GONE);      //订单等待处理中,按钮不可用
            }
        } else if (info.getStatus().equals("WAIT_PAY")) {
            if (proInfo.getLease().equals("LONG")) {
                if (info.getExpireTime() >= 0) {
                    mStatus.setText("请在24小时内完成支付!");
                } else {
                    mStatus.setText("支付超时,请重新下单!");
                }
            } else if (proInfo.getLease().equals("SHORT")) {
                if (info.getExpireTime() >= 0) {
                    // expireTime is divided by 1000 and then by 60, so 1,800,000 shows as 30
                    // minutes; the cast to int keeps whole minutes.
                    mStatus.setText("请在" + (int) (info.getExpireTime() / 1000 / 60) + "分钟内完成支付!");
                } else {
                    mStatus.setText("支付超时,请重新下单!");
                }
            }
            mStatus.setTextColor(getResources().getColor(R.color.back_state4));
            mStatus.setBackgroundColor(getResources().getColor(R.color.back_state1));
            if (info.getExpireTime() >= 0) {
                mBtnPay.setText("立即支付");
            } else {
                mBtnPay.setText("支付超时");
            }
            mBtnPay.setTextColor(Color.WHITE);
            mBtnPay.setBackgroundColor(getResources().getColor(R.color.back_state4));
            mBtnCancle.setText("取消订单");
            // Flag 2 makes the pay button open PayActivity, where onClick checks expireTime again
            // before starting it; the cancel button is hidden in this state.
            stateBtn_pay = 2;
            mBtnCancle.setVisibility(View.GONE);
        } else if (info.getStatus().equals("CANCEL")) {
            mStatus.setText("订单已取消!");
            mStatus.setTextColor(Color.WHITE);
            mStatus.setBackgroundColor(getResources().getColor(R.color.back_state2));
            mBtnPay.setText("再次预定");
            mBtnPay.setTextColor(getResources().getColor(R.color.back_state4));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mBtnPay.setBackground(getResources().getDrawable(R.drawable.button_back_pay));
            }
            mBtnCancle.setText("删除订单");
            // With stateBtn_cancle still -1 and stateBtn_pay at 3, the cancel button, now labelled
            // delete, falls through to the delete branch in onClick.
            stateBtn_pay = 3;
        } else if (info.getStatus().equals("SUCCESS") || info.getStatus().equals("CLICK_OUT") || info.getStatus().equals("CLICK_IN")) {
            mStatus.setText("订单已预定成功!");
            mStatus.setTextColor(getResources().getColor(R.color.qianlv));
            mStatus.setBackgroundColor(getResources().getColor(R.color.back_state3));
            mBtnPay.setText("再次预定");
            mBtnPay.setTextColor(getResources().getColor(R.color.back_state4));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mBtnPay.setBackground(getResources().getDrawable(R.drawable.button_back_pay));
            }
            mBtnCancle.setVisibility(View.GONE);
            // Flags 3, 4 and 5 all make the pay button open NewDetailActivity; they differ only in
            // which status set them.
            stateBtn_pay = 4;
        } else if (info.getStatus().equals("COMPLETE")) {
            mStatus.setText("订单已完成!");
            mStatus.setTextColor(getResources().getColor(R.color.qianlv));
            mStatus.setBackgroundColor(getResources().getColor(R.color.back_state3));
            mBtnPay.setText("再次预定");
            mBtnPay.setTextColor(getResources().getColor(R.color.back_state4));
            // The white background is set first and, from Jelly Bean on, is replaced by the
            // drawable below.
            mBtnPay.setBackgroundColor(getResources().getColor(R.color.white));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mBtnPay.setBackground(getResources().getDrawable(R.drawable.button_back_pay));
            }
            mBtnCancle.setText("删除订单");
            mBtnCancle.setVisibility(View.GONE);
            stateBtn_pay = 5;
        }
        //头部图片
        String mainImage = proInfo.getMainImage();

        //发票信息
        if (info.getReceiptInfo() != null) {
            mBill.setText(info.getReceiptInfo().getReceiptTitle());
            mAddress.setText(info.getReceiptInfo().getAddress());
        }
        // Appends a crop query with the screen width and 200dp converted to pixels; with a
        // 1080-pixel screen the URL ends in /w/1080/h/ followed by that pixel height.
        ImageLoaderUtils.getInstance().displayImage(mainImage + "?imageView2/1/w/" +
                width + "/h/" + DpToPxUTil.dip2px(this, 200), mImgHouseurl, ImageLoaderUtils.options);

    }

    @OnClick({R.id.img_back, R.id.btn_cancle, R.id.btn_pay})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_cancle:
                // The cancel flag is checked before the pay flag, so a cancellable order never
                // reaches the delete branch.
                if (stateBtn_cancle == 1) {
                    // Both outcomes are posted through ThreadHelper.runOnUiThread before showing a
                    // toast or finishing.
                    CancleOrderService.CancleOrder(OrderDetailActivity.this, "testResonId", orderId, new NetRequestCallBack() {
                        @Override
                        public void onResult(int resultCode, final Object obj) {
                            if (resultCode == ResponseStatus.SUCCESS) {
                                ThreadHelper.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The toast appears only for this exact success message,
                                        // but RESULT_OK and finish happen for any SUCCESS result.
                                        if (obj.equals("订单取消成功")) {
                                            Toast.makeText(OrderDetailActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                                        }
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    }
                                });
                            } else {
                                ThreadHelper.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On failure obj is cast to String and shown, and the
                                        // screen stays open.
                                        Toast.makeText(OrderDetailActivity.this, (String) obj, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    });
                } else if (stateBtn_pay == 2) {

                } else if (stateBtn_pay == 3) {
                    // Delete success is reported as a boolean in obj; as with cancel, any SUCCESS
                    // result sets RESULT_OK and closes the screen.
                    DeleteOrderService.CancleOrder(this, orderId, new NetRequestCallBack() {
                        @Override
                        public void onResult(int resultCode, final Object obj) {
                            if (resultCode == ResponseStatus.SUCCESS) {
                                ThreadHelper.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if ((boolean) obj == true) {
                                            Toast.makeText(OrderDetailActivity.this, "删除订单成功", Toast.LENGTH_SHORT).show();
                                        }
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    }
                                });
                            } else {
                                ThreadHelper.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(OrderDetailActivity.this, (String) obj, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    });
                }
                break;
            case R.id.btn_pay:
                if (stateBtn_pay == 1) {
                    //跳至民宿详情时间为默认时间
                    NewDetailActivity.startActivity(this, preId, DateUtil.yearMonthDayToMills(TimeUtil.getDefaultTime01().intValue()), DateUtil.yearMonthDayToMills(TimeUtil.getDefaultTime02().intValue()),proInfo.getMainImage(),mImgHouseurl);
                } else if (stateBtn_pay == 2) {
                    // expireTime is checked at click time against the value loaded with the
                    // screen, not refreshed from the server.
                    if (info.getExpireTime() >= 0) {
                        Intent intent = new Intent(this, PayActivity.class);
                        Bundle bundle = new Bundle();
                        // PayActivity receives the parsed order, the product, the total as text,
                        // the order type and the raw updateTime.
                        bundle.putSerializable("info", info);
                        bundle.putParcelable("proInfo", proInfo);
                        // The total passes through Double, so a total of 530.00 is sent as
                        // "530.0".
                        bundle.putString("price", new Double(info.getTotal().toString()) + "");
                        bundle.putString("orderType", orderType);
                        bundle.putString("updateTime", updateTime);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, REQUESTCODE_TO_PAYACTIVITY);
                    }else {
                      ToastUtils.showToast(this,"支付时间已过,订单已超时,请重新下单!");
                    }
                }else if (stateBtn_pay == 3 || stateBtn_pay == 4 || stateBtn_pay == 5){
                    // Book-again opens the property detail with default check-in and check-out
                    // dates from TimeUtil, not this order's dates, and passes the header image
                    // view along.
                    NewDetailActivity.startActivity(this, preId, DateUtil.yearMonthDayToMills(TimeUtil.getDefaultTime01().intValue()), DateUtil.yearMonthDayToMills(TimeUtil.getDefaultTime02().intValue()), proInfo.getMainImage(), mImgHouseurl);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The screen closes without setting a result of its own.
        if (requestCode == REQUESTCODE_TO_PAYACTIVITY && resultCode == PayActivity.RESULT_PAID) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onEventMainThread(EventBusMessageEvent event) {
        // Any event with code 1 closes this screen without setting a result; other codes are
        // ignored.
        if (event.getCode() == 1) {
            finish();
        }
    }
}
