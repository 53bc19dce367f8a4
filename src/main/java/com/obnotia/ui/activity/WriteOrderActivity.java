/*
 * Runs the booking form for a chosen product and stay. It reads the product and dates from the
 * launching intent, binds the layout and shows the stay summary, then fetches fresh product,
 * policy and premises data whose arrival unlocks the price display. When logged in it also loads
 * usable coupons, the default invoice and a point allowance. Guest count, coupon, points and
 * invoice all feed one chain (getOriginalTotalBD, calcCouponValue and calcPoint into calcOrderSum,
 * calcInvoice and calcSum), which is re-run after each change before the labels refresh.
 * Sub-screens return choices through onActivityResult, and submitOrder validates the guest rows
 * and phone before posting.
 */
package com.obnotia.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.Pair;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnotia.R;
import com.obnotia.common.util.DpToPxUTil;
import com.obnotia.common.util.ImageLoaderUtils;
import com.obnotia.common.util.ToastUtils;
import com.obnotia.global.Constants;
import com.obnotia.global.Global;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.global.ThreadHelper;
import com.obnotia.global.UserInfoManager;
import com.obnotia.model.CheckPersons;
import com.obnotia.model.ConsumeRegulation;
import com.obnotia.model.CouponDetail;
import com.obnotia.model.CouponInfo;
import com.obnotia.model.CouponModel;
import com.obnotia.model.CouponRegulation;
import com.obnotia.model.InvoiceInfo;
import com.obnotia.model.PremisesInfoBean;
import com.obnotia.model.ResidentInfo;
import com.obnotia.model.UserInfo;
import com.obnotia.model.WriteOrederRequestInfo;
import com.obnotia.model.premisesdetail.PolicyInfo;
import com.obnotia.model.premisesdetail.ProductInfo;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;
import com.obnotia.service.WeakReferenceActivityCallback2;
import com.obnotia.service.WriteOrderService;
import com.obnotia.service.WriteOrderViewService;
import com.obnotia.services.intentservice.InvoiceInfoListService;
import com.obnotia.ui.FeeDetailViewModel;
import com.obnotia.utils.BitmapUtil;
import com.obnotia.utils.DateUtil;
import com.obnotia.utils.Utils;
import com.obnotia.view.activity.ResidentManagerActivity;
import com.obnotia.widget.MultiStatusLayout;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * @description：订单提交界面
 */



public class WriteOrderActivity extends ActionBarBaseActivity {

    /**
     * The guest count stays within MIN_NUMBER..MAX_NUMBER through the minus and add handlers in
     * onViewClicked, and exactly one name row is shown per guest.
     */
    private static final int MIN_NUMBER = 1;//最小入住人数
    private static final int MAX_NUMBER = 10;//最大入住人数

    private static final String KEY_INFO = "key.info";
    private static final String KEY_HOUSE_NAME = "key.house.name";
    private static final String KEY_PRE_NAME = "key.pre.name";
    private static final String KEY_START_TIME = "key.start.time";
    private static final String KEY_END_TIME = "key.end.time";
    private static final String KEY_MAIN_IMG_URL = "key.main.img.url";
    /**
     * Static, so the flag is shared by every instance of this screen. ShowPopWindow sets it,
     * changeState clears it, and onBackPressed reads it to choose between closing the fee popup
     * and showing the leave prompt.
     */
    private static boolean isPopupWindow=false;//是否已经点击弹出框

    /**
     * Each code tells onActivityResult which sub-screen a result came from, so the six values must
     * stay distinct.
     */
    private final int REQUEST_CODE_COUPON_ACTIVITY = 0x1;
    private final int REQUEST_CODE_INVOICE_ACTIVITY = 0x2;
    private final int REQUEST_CODE_POINT_ACTIVITY = 0x3;
    private final int REQUEST_CODE_LOGIN_ACTIVITY = 0x4;
    private final int REQUEST_CODE_RESIDENT_ACTIVITY = 0x5;
    private final int REQUEST_CODE_REQUIRE_ACTIVITY = 0x6;


    private final String TAG = getClass().getSimpleName();
    /**
     * Passed to RetrofitHelper.newRetrofitPrintLogInstance when the valid-coupon service is
     * created.
     */
    private final boolean DEBUG = false;

    /**
     * Rows currently shown, one EditText per guest in display order; submitOrder uses the first
     * row's name as the order contact name.
     */
    private final List<Pair<View, EditText>> mUserInputInfoList = new ArrayList<>(1);
    /**
     * Rows removed when the count drops are parked here and reused first when it rises again, so a
     * returning row keeps its EditText and any text typed into it.
     */
    private final List<Pair<View, EditText>> mCacheUserInputInfoList = new ArrayList<>(1);

    /**
     * Points convert to money at 100 per unit, so dividing 1234 points by this gives 12.34.
     */
    private final BigDecimal BD_100 = new BigDecimal(100);
    /**
     * Kept as an ArrayList because it is handed unchanged to CouponActivity; it stays null until
     * the valid-coupon request answers.
     */
    private ArrayList<CouponDetail> mCouponDetailList;
    private CouponDetail mUserSelectedCoupon;
    private InvoiceInfo mInvoiceInfo;
    private boolean mSupportInvoice;
    /**
     * Starting at the minimum matches the single row added in initView and the minus button that
     * initView disables.
     */
    private int mNumPeople = MIN_NUMBER;
    /**
     * Point counts must stay below 0x10000000 so they never spill into the strategy bits; for
     * example, 0x20000000 | 500 means a chosen 500 points, which calcOrderSum turns into 5.00 off.
     */
    private int mPointSpec;//数据结构  高4位为积分策略,01为最大,10为自定义,00为无积分可用,0x0fff ffff指代积分数量

    private AlertDialog.Builder mBuilderForLogin;
    private AlertDialog mDialogForLogin;

    private AlertDialog.Builder mBuilder;
    private AlertDialog.Builder mBuilderForPeopleCount;
    private AlertDialog mDialog;
    private AlertDialog mDialogForPeopleCount;

    private PopupWindow mFeeDetailPopWindow;

    /**
     * Switches between the loading view and the form content while an order is being submitted.
     */
    private MultiStatusLayout mRootView;
    private ViewGroup mUserInputInfoLayout;
    private boolean isPersonNumFull=false;
    private boolean isGotData=false;//是否已经获取到网络数据,获取到数据后才显示价格
    /**
     * Registered only when the login button is tapped. It is unregistered and cleared either after
     * a successful login broadcast or in onDestroy.
     */
    private BroadcastReceiver mReceiver;//登录成功广播接收者

    @Bind(R.id.text_time)
    TextView mTimeView;
    @Bind(R.id.ll_youhuhuiquan)
    View mCouponLayout;
    @Bind(R.id.ll_jifen)
    View mPointLayout;
    @Bind(R.id.ll_fapiao)
    View mInvoiceLayout;
    @Bind(R.id.img_minuspeople)
    ImageView mMinusNumView;

    /**
     * @description： 滚动控件
     */
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    /**
     * @description：底部线性布局
     */
    @Bind(R.id.bottom)
    LinearLayout bottom;
    /**
     * @description：登录按钮
     */
    @Bind(R.id.btn_login)
    Button btnLogin;
    /**
     * @description：增加人数按钮
     */
    @Bind(R.id.img_addpeople)
    ImageView imgAddpeople;
    /**
     * @description：房源图片显示控件
     */
    @Bind(R.id.img_src)
    ImageView img_src;
    @Bind(R.id.text_youhuimaoney)
    TextView couponView;
    @Bind(R.id.text_dayprice)
    TextView total_price;
    @Bind(R.id.tuiding1)
    TextView tuiding1;
    @Bind(R.id.tuiding2)
    TextView tuiding2;
    @Bind(R.id.tuiding3)
    TextView tuiding3;
    @Bind(R.id.ll_feiyongmingxi)
    LinearLayout llFeiyongmingxi;
    @Bind(R.id.ll_lijiyuding)
    LinearLayout llLijiyuding;
    @Bind(R.id.ll_tuidingxuzhi1)
    LinearLayout ll_tuidingxuzhi1;
    @Bind(R.id.ll_tuidingxuzhi2)
    LinearLayout ll_tuidingxuzhi2;
    @Bind(R.id.ll_tuidingxuzhi3)
    LinearLayout ll_tuidingxuzhi3;

    /**
     * @description：人数文本框
     */
    @Bind(R.id.text_peoplenum)
    TextView textPeoplenum;

    @Bind(R.id.jifen_bushiyong)
    TextView jifen_bushiyong;
    @Bind(R.id.text_housename)
    TextView textHousename;
    @Bind(R.id.tv_fapiao_bushiyong)
    TextView tv_fapiao_bushiyong;
    @Bind(R.id.xuhao1)
    TextView xuhao1;
    @Bind(R.id.xuhao2)
    TextView xuhao2;
    @Bind(R.id.xuhao3)
    TextView xuhao3;
    /**
     * @description：特别要求填写文本框
     */
    @Bind(R.id.bushiyong_yaoqiu)
    TextView bushiyong_yaoqiu;

    @Bind(R.id.xuxian1)
    View xuxian1;
    @Bind(R.id.xuxian2)
    View xuxian2;

    /**
     * @description：未登录时的登录提示布局
     */
    @Bind(R.id.rl_login)
    RelativeLayout rlLogin;
    @Bind(R.id.text_prename)
    TextView textPrename;

    @Bind(R.id.edit_phone)
    EditText editPhone;

    /**
     * Throws NullPointerException before any intent is built if the product is null or either name
     * is empty. The dates travel as epoch milliseconds and handleIntent reads them back.
     */
    public static void startActivity(Context context, ProductInfo info, String houseName, String preName, String imgUrl, long startTime, long endTime) {
        if (info == null || TextUtils.isEmpty(houseName) || TextUtils.isEmpty(preName)) {
            throw new NullPointerException();
        }
        Intent intent = new Intent(context, WriteOrderActivity.class);
        intent.putExtra(KEY_INFO, info);
        intent.putExtra(KEY_START_TIME, startTime);
        intent.putExtra(KEY_PRE_NAME, preName);
        intent.putExtra(KEY_END_TIME, endTime);
        intent.putExtra(KEY_MAIN_IMG_URL, imgUrl);
        intent.putExtra(KEY_HOUSE_NAME, houseName);
        context.startActivity(intent);
    }

    /**
     * @description：获取用户有多少张有效优惠券
     */
    public void requestValidCoupon() {
        // The request carries the stay dates, house, product and the current guest count. In this
        // class it is sent only from loadDataIfLogin, so later changes to the count do not refetch
        // the list.
        CouponModel.RequestBody body = new CouponModel.RequestBody(
                mStartTime, mEndTime, mProductInfo.getHouseId(), mProductInfo.getMerchantsProductId(), mNumPeople);

        CouponModel.GetValidCouponService service = RetrofitHelper.newRetrofitPrintLogInstance(DEBUG)
                .create(CouponModel.GetValidCouponService.class);

        JSONObject jsonObject = CouponModel.getValidCouponBodyParams(body);
        Map<String, String> params = RetrofitHelper.bodyAddBaseParams(jsonObject.toString());
        Call<CouponModel.ValidCouponBean> call = service.getValidCoupon(params);
        call.enqueue(new ValidCouponCallback(this));
    }

    /**
     * Being static, it holds no implicit outer reference and reaches the activity only through the
     * inherited weakReference.
     */
    private static class ValidCouponCallback extends WeakReferenceActivityCallback2<CouponModel.ValidCouponBean> {

        private ValidCouponCallback(Activity activity) {
            super(activity);
        }

        @Override
        public void body(@NonNull CouponModel.ValidCouponBean body, String json) {
            // A list that is already an ArrayList is stored as is, any other list is copied into
            // one, and null clears the field. loadCouponView then shows either the count or the
            // none-available text.
            List<CouponDetail> list = body.getCouponInfoDetailList();
            WriteOrderActivity activity = (WriteOrderActivity) weakReference.get();
            if (list == null) {
                activity.mCouponDetailList = null;
            } else if (list instanceof ArrayList) {
                activity.mCouponDetailList = (ArrayList<CouponDetail>) list;
            } else {
                activity.mCouponDetailList = new ArrayList<>(list.size());
                activity.mCouponDetailList.addAll(list);
            }
            activity.loadCouponView();
        }

        /**
         * These failure hooks do nothing, so mCouponDetailList and the coupon label keep whatever
         * they held before.
         */
        @Override
        public void errorMsg(int code, String msg) {

        }

        @Override
        public void serverError() {

        }

        @Override
        public void noNetwork() {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writeorder);
        // handleIntent must come first because initView and loadView read mProductInfo, the dates
        // and the names. ButterKnife.bind must precede initView, which touches bound views such as
        // mMinusNumView. requestData is asynchronous, so the screen is first drawn from intent
        // data.
        handleIntent();
        ButterKnife.bind(this);
        initView();
        loadView();
        requestData();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        mProductInfo = intent.getParcelableExtra(KEY_INFO);
        mHouseName = intent.getStringExtra(KEY_HOUSE_NAME);
        mPreName = intent.getStringExtra(KEY_PRE_NAME);
        // A missing date extra reads as 0, and that value then flows into the date labels and
        // every request.
        mStartTime = intent.getLongExtra(KEY_START_TIME, 0);
        mEndTime = intent.getLongExtra(KEY_END_TIME, 0);
        mImgUrl = intent.getStringExtra(KEY_MAIN_IMG_URL);
    }

    /**
     * @description：获取价格详情网络数据
     */
    private void requestData() {

        // On success, the map's "proinfo", "policyInfo" and "premisesInfo" entries replace the
        // intent's product and fill the policy and premises, so all later price calculations use
        // the server's product. The work is posted to the UI thread because it updates views, and
        // loadCancelNotice is rerun because it depends on payment mode and invoice support.
        WriteOrderViewService.getorderView(this, mStartTime, mEndTime, mProductInfo.getHouseId(), mProductInfo.getMerchantsProductId(), new NetRequestCallBack() {
            @Override
            public void onResult(int status, final Object obj) {
                if (status == ResponseStatus.SUCCESS) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HashMap hashmap = (HashMap) obj;
                            mProductInfo = (ProductInfo) hashmap.get("proinfo");
                            mPolicyInfo = (PolicyInfo) hashmap.get("policyInfo");
                            premisesInfo = (PremisesInfoBean) hashmap.get("premisesInfo");
                            mSupportInvoice = premisesInfo.isIsInvoice();
                            isGotData = true;
                            loadPriceView();
                            loadCancelNotice();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure obj is treated as a message string. A message starting
                            // with "ask" gets a fixed re-login toast, the exact stock-shortage
                            // message gets a longer hint to pick other dates, and anything else is
                            // shown as is.
                            if (((String) obj).startsWith("ask")) {
                                ToastUtils.showToast(WriteOrderActivity.this, "token失效,请重新登录");
                            } else if (obj.equals("产品不可预订,或库存不足")) {
                                ToastUtils.showToast(WriteOrderActivity.this, "产品不可预订,或库存不足,请重新选择入离时间");
                            } else {
                                ToastUtils.showToast(WriteOrderActivity.this, (String) obj);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * @description：加载积分显示
     */
    private void loadPointView() {
        // calcPoint returns null when the strategy bits are zero, so the label then offers the
        // maximum from calcMaxPoint. Otherwise the chosen count is shown as money, so 2550 points
        // read as 25.50.
        BigDecimal bigDecimal = calcPoint();
        int intValue = bigDecimal == null ? 0 : bigDecimal.intValue();

        String text;
        if (bigDecimal == null) {//无积分可用
            text = "最大可用积分为" + calcMaxPoint();
        } else {
            BigDecimal bigDecimal1 = bigDecimal == null ? null : bigDecimal.divide(BD_100, 2, BigDecimal.ROUND_DOWN);
            text = "优惠" + bigDecimal1 + "元";

        }
        jifen_bushiyong.setText(text);
    }

    /**
     * @description：加载 立即支付 显示
     */
    private void loadPriceView() {
        // The total is clamped at zero because coupon and points can exceed the base. For example,
        // a 50 face-value coupon on a 40.00 stay without an invoice gives -10.00, which displays
        // as 0.
        double totalSum = 0;
        if (isGotData) {
            totalSum = calcSum().doubleValue();

            if (totalSum < 0) {
                totalSum = 0;
            }

            String text = getString(R.string.rmb_money_format, Utils.decimalFormat(totalSum));
            total_price.setText(text);
        }
    }

    /**
     * @description：加载优惠券显示
     */
    private void loadCouponView() {
        // Both branches leave the row clickable, so the coupon screen opens even with an empty or
        // null list.
        int size = mCouponDetailList == null ? 0 : mCouponDetailList.size();
        if (size == 0) {
            couponView.setText("暂无可用优惠券");
            mCouponLayout.setClickable(true);
        } else {
            mCouponLayout.setClickable(true);
            String text = getString(R.string.order_activity_can_use_coupon_count_format, size);
            couponView.setText(text);
        }
    }

    /**
     * @description：加载发票显示
     */
    private void loadInvoiceView() {
        // With no invoice chosen the row shows the no-invoice text; otherwise it shows the receipt
        // title.
        if (mInvoiceInfo == null) {
            tv_fapiao_bushiyong.setText(R.string.order_activity_no_use_invoice);
        } else {
            String receiptTitle = mInvoiceInfo.getReceiptTitle();
            tv_fapiao_bushiyong.setText(receiptTitle);
        }
    }

    /**
     * @description: 用户切换优惠券/入住人数时, 重新加载优惠券显示
     */
    private void reloadCouponView() {
        // Rebuilds the base price the same way getOriginalTotalBD does, so the shown discount
        // matches calcOrderSum. The discount is displayed as a whole number, so 30.00 off shows
        // 30. An unmet threshold yields null and the no-coupon text.
        if (mUserSelectedCoupon == null) {
            couponView.setText(R.string.activity_coupon_no_use_coupon);
        } else {
            BigDecimal bigDecimal = new BigDecimal(mProductInfo.getTotolMoney() + "");
            BigDecimal numPeopleDecimal = new BigDecimal(mNumPeople);
            bigDecimal = bigDecimal.multiply(numPeopleDecimal).setScale(2, BigDecimal.ROUND_DOWN);
            BigDecimal couponValue = calcCouponValue(bigDecimal);
            String text;
            if (couponValue == null || couponValue.intValue() <= 0) {
                text = getString(R.string.activity_coupon_no_use_coupon);
            } else {
                text = getString(R.string.order_activity_off_format, couponValue.intValue());
            }
            couponView.setText(text);
        }
    }

    /**
     * Inflates one guest row without attaching it. The row's add icon is tagged with its EditText,
     * so when the resident picker returns, mClickListener and onActivityResult know which field to
     * fill.
     */
    private Pair<View, EditText> inflateUserInfoInputLayout() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_activity_order_user_info_input, mUserInputInfoLayout, false);
        EditText et = (EditText) view.findViewById(R.id.edit_text);
        View add = view.findViewById(R.id.add);
        add.setTag(et);
        add.setOnClickListener(mClickListener);
        return Pair.create(view, et);
    }

    /**
     * Starts with exactly one guest row, matching mNumPeople, and with the minus button disabled;
     * login state then decides which optional rows show.
     */
    private void initView() {
        initActionBar(R.string.book);
        mRootView = (MultiStatusLayout) findViewById(R.id.root);
        mUserInputInfoLayout = (ViewGroup) findViewById(R.id.layout_input_user_info);
        Pair<View, EditText> firstView = inflateUserInfoInputLayout();
        mUserInputInfoList.add(firstView);
        mUserInputInfoLayout.addView(firstView.first);
        mMinusNumView.setEnabled(false);
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        changeLoginStatus(userInfo != null);
    }

    /**
     * @description：根据用户登录情况显示界面
     */
    private void changeLoginStatus(boolean login) {
        if (login) {
            // Desk payment (2) hides the coupon and point rows so neither can be chosen. The
            // invoice row shows for any logged-in user until loadCancelNotice decides otherwise.
            if(mProductInfo.getPayment()==2){//2为到店支付
                mCouponLayout.setVisibility(View.GONE);
                mPointLayout.setVisibility(View.GONE);
            }else {
                mCouponLayout.setVisibility(View.VISIBLE);
                mPointLayout.setVisibility(View.VISIBLE);
            }
            mInvoiceLayout.setVisibility(View.VISIBLE);
            rlLogin.setVisibility(View.GONE);
        } else {
            // When not logged in, the invoice choice is dropped so calcInvoice adds nothing to the
            // total.
            mCouponLayout.setVisibility(View.GONE);
            mInvoiceLayout.setVisibility(View.GONE);
            mInvoiceInfo = null;
            mPointLayout.setVisibility(View.GONE);
            rlLogin.setVisibility(View.VISIBLE);
        }

    }

    /**
     * @description：加载界面及价格显示
     */
    private void loadView() {
        // The image URL gets width and height query parameters in pixels: the screen width, and
        // 200 dp converted to pixels.
        ImageLoaderUtils.getInstance().displayImage(mImgUrl + "?imageView2/1/w/" + Global.getScreenWidth() + "/h/" + DpToPxUTil.dip2px(this, 200), img_src,
                ImageLoaderUtils.options);
        textPrename.setText(mPreName);

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(mStartTime);
        // Calendar.MONTH is zero-based, hence the +1. The same Calendar is reused for the end date
        // once the start fields have been read.
        int startMonth = c.get(Calendar.MONTH) + 1;
        int startDay = c.get(Calendar.DATE);
        String startWeek =  DateUtil.getWeekOfDay(getResources(), c.get(Calendar.DAY_OF_WEEK));
        c.setTimeInMillis(mEndTime);
        int endMonth = c.get(Calendar.MONTH) + 1;
        int endDay = c.get(Calendar.DATE);
        String endWeek =  DateUtil.getWeekOfDay(getResources(), c.get(Calendar.DAY_OF_WEEK));
        int rangeDay = DateUtil.getRangeDay(mStartTime, mEndTime);

        String text = getString(R.string.order_activity_time_format, startMonth, startDay, startWeek, endMonth, endDay, endWeek, rangeDay);
        mTimeView.setText(text);      //加载入住时间

        ProductInfo.ProvideService service = mProductInfo.getService();
        int breakfastStringRes;
        // A missing service reads as not included, a breakfast value of 2 as included, and any
        // other value as none.
        if (service == null) {
            breakfastStringRes = R.string.not_include_breakfast;
        } else if (service.getBreakfast() == 2) {// 1 没有, 2 有
            breakfastStringRes = R.string.has_breakfast;
        } else {
            breakfastStringRes = R.string.no_breakfast;
        }
        String breakfast = getString(breakfastStringRes);
        // Only payment 1 counts as prepaid; every other value gets the desk-payment text.
        String payWayString = mProductInfo.getPayment() == 1 ? getString(R.string.pay_pre) : getString(R.string.pay_desk);//支付方式

        text = getString(R.string.order_activity_description_format, mHouseName, breakfast, payWayString);
        textHousename.setText(text);   //加载房源文字描述
        // The user's stored default invoice, if any, is preselected and shown before any invoice
        // list request answers.
        mInvoiceInfo=UserInfoManager.getInstance().getDefaultInvoiceInfo();
        loadInvoiceView();//加载发票显示

        if (UserInfoManager.getInstance().getUserInfo() != null) {
            loadDataIfLogin();
        }
        // Before requestData succeeds, this call writes nothing because isGotData is still false.
        loadPriceView();//立即付款价格显示
    }

    /**
     * Sets mPointSpec to the bare maximum with the strategy bits at zero, so calcPoint treats it
     * as no points used until the point screen returns a choice. The label shows that maximum.
     */
    private void loadDataIfLogin() {
        requestValidCoupon();//请求优惠券数据
        int maxPoint = calcMaxPoint();
        mPointSpec = maxPoint;
        // When the invoice list answers, InvoiceCallback reselects the default invoice and
        // refreshes the invoice and price labels.
        UserInfoManager.getInstance().requestInvoiceInfoListIfYet(new InvoiceCallback(this));
        String point = getString(R.string.order_activity_can_use_point_format, maxPoint);
        jifen_bushiyong.setText(point);
    }

    private static class InvoiceCallback implements com.obnotia.interfaces.Callback<InvoiceInfoListService.InvoiceInfoBean> {

        private WeakReference<WriteOrderActivity> weakReference;

        private InvoiceCallback(WriteOrderActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        /**
         * The activity may be collected or finishing by the time the response arrives; in either
         * case every UI update is skipped.
         */
        private boolean isActive() {
            WriteOrderActivity activity = weakReference.get();
            return activity != null && !activity.isFinishing();
        }

        @Override
        public void body(@NonNull InvoiceInfoListService.InvoiceInfoBean body, String json) {
            if (isActive()) {
                WriteOrderActivity activity = weakReference.get();
                activity.mInvoiceInfo = UserInfoManager.getInstance().getDefaultInvoiceInfo();
                activity.loadInvoiceView();
                activity.loadPriceView();
            }
        }

        @Override
        public void errorMsg(int code, String msg) {

        }

        @Override
        public void serverError() {

        }

        @Override
        public void noNetwork() {

        }
    }


    /**
     * Builds the numbered notes: 1 is the cancellation rule, 2 the invoice rule and 3 the
     * follow-up. Whenever note 2 is hidden, the last note is renumbered to 2 so numbering stays
     * continuous. Logged-out users, and desk-paid stays at premises without invoice support, lose
     * note 2 and any invoice choice.
     */
    private void loadCancelNotice() {
        UserInfo user = UserInfoManager.getInstance().getUserInfo();
        if (user != null) {
            tuiding2.setVisibility(View.VISIBLE);
            xuxian2.setVisibility(View.VISIBLE);
            // When the premises issue invoices themselves, the invoice row keeps the visibility
            // that changeLoginStatus gave it.
            if (mSupportInvoice) {
                tuiding2.setText("发票由公寓开具，不收取发票费用（扣除优惠券抵扣金额和积分抵扣金额），入住完成后，请向公寓索取。");
                xuhao2.setText("2");
                ll_tuidingxuzhi2.setVisibility(View.VISIBLE);
                xuhao3.setText("3");
            } else {
                if (mProductInfo.getPayment() == 1) {//在线支付
                    String kdbjyw = "发票由示例虚构样本演示科技服务集团公司开具，发票金额为在线支付金额（扣除优惠券抵扣金额和积分抵扣金额），入住完成后，由示例虚构样本演示服务集团统一寄出。开具发票，您需额外支付订单金额的6%作为税费。";
                    SpannableStringBuilder highlightKdbjyw = new SpannableStringBuilder(kdbjyw);
                    // The highlight uses fixed character offsets into this exact text, so any
                    // change to the wording must move 76 and 99 with it.
                    highlightKdbjyw.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 76, 99,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    tuiding2.setText(highlightKdbjyw);
                    xuhao2.setText("2");
                    ll_tuidingxuzhi2.setVisibility(View.VISIBLE);
                    xuhao3.setText("3");
                    mInvoiceLayout.setVisibility(View.VISIBLE);
                } else {
                    mInvoiceLayout.setVisibility(View.GONE);
                    mInvoiceInfo = null;
                    tuiding2.setVisibility(View.GONE);
                    ll_tuidingxuzhi2.setVisibility(View.GONE);
                    xuxian2.setVisibility(View.GONE);
                    xuhao3.setText("2");
                }
            }

        } else {
            tuiding2.setVisibility(View.GONE);
            ll_tuidingxuzhi2.setVisibility(View.GONE);
            xuxian2.setVisibility(View.GONE);
            mInvoiceInfo=null;
            xuhao3.setText("2");
        }
        tuiding3.setText("订单提交后，客服会尽快确认房源并通知您。请注意接听客服电话021-55501234");
        //根据租住时间长短来修改退订须知
        if (mProductInfo.getPayment() == 1) {//在线支付
            // Only "LONG" and "SHORT" leases set the online-payment note; any other value leaves
            // tuiding1 unchanged.
            if (mProductInfo.getLease().equals("LONG")) {//长租退订须知
                tuiding1.setText(R.string.a_detail_pay_pre_notice);
            } else if (mProductInfo.getLease().equals("SHORT")) {//短租退订须知
                tuiding1.setText("提交订单以后，客服审核成功前可随时取消订单；客服一旦确认该订单，不可手动取消或更改。支付成功后，未入住或取消订单，全部预付房费不予退还。");
            }
        } else {//到店支付
            tuiding1.setText("提交订单后，可随时取消，Lodgely不收取任何费用。");
        }
        xuhao1.setText("1");
    }

    /**
     * Receives every bound click, including those installed by the generated binder, and
     * dispatches on the view id. Each case opens a sub-screen, changes the guest count or submits
     * the order.
     */
    @OnClick({R.id.ll_youhuhuiquan, R.id.ll_jifen, R.id.ll_fapiao, R.id.ll_tebieyaoqiu,R.id.btn_login,R.id.ll_feiyongmingxi,
            R.id.ll_lijiyuding,R.id.img_minuspeople,R.id.img_addpeople})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_youhuhuiquan://优惠券
                // The selected coupon's id, or null, goes to the coupon screen together with the
                // list from the last valid-coupon response.
                String couponId = null;
                if (mUserSelectedCoupon != null) {
                    CouponInfo couponInfo = mUserSelectedCoupon.getCouponInfo();
                    couponId = couponInfo == null ? null : couponInfo.getCouponInfoId();
                }
                CouponActivity.startActivityForResult(this, REQUEST_CODE_COUPON_ACTIVITY, couponId, mCouponDetailList, 1);
                break;
            case R.id.ll_jifen://积分抵扣
                // The point screen receives the packed mPointSpec and the current maximum; its
                // result replaces mPointSpec in onActivityResult.
                JifenActivity.startActivityForResult(this, mPointSpec, calcMaxPoint(), REQUEST_CODE_POINT_ACTIVITY);
                break;
            case R.id.ll_fapiao://发票
                // -1 stands for no current invoice.
                InvoiceManagerActivity.startActivityForResult(this, mInvoiceInfo == null ? -1 : mInvoiceInfo.getReceiptInfoId(), 2, REQUEST_CODE_INVOICE_ACTIVITY);
                break;
            case R.id.ll_tebieyaoqiu://特别要求
                Intent xuqiuIntent = new Intent(this, XuqiuActivity.class);
                startActivityForResult(xuqiuIntent, REQUEST_CODE_REQUIRE_ACTIVITY);
                break;
            case R.id.btn_login://点击登录方式
                // The null check stops a second tap from registering a second receiver. The
                // receiver unregisters itself on the first broadcast whose success extra is true,
                // then rebuilds the notes and loads logged-in data. onActivityResult separately
                // switches the row visibility.
                if (mReceiver == null) {
                    mReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            if (intent != null) {
                                boolean success = intent.getBooleanExtra("key.success.get.data", false);
                                if (success) {
                                    LocalBroadcastManager.getInstance(WriteOrderActivity.this).unregisterReceiver(this);
                                    mReceiver = null;
                                    loadCancelNotice();//重新设置退订须知提示信息
                                    loadDataIfLogin();
                                }
                            }
                        }
                    };
                    LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter("com.obnotia.action.user.info"));
                }
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, REQUEST_CODE_LOGIN_ACTIVITY);
                break;
            case R.id.ll_feiyongmingxi://费用明细
                ShowPopWindow();
                break;
            case R.id.ll_lijiyuding://立即预订
                submitOrder();
                break;
            case R.id.img_minuspeople:
                // Decrements before checking bounds. Reaching 1 disables this button, and dropping
                // from 10 to 9 re-enables add and clears the full flag.
                mNumPeople--;
                if (mNumPeople == MIN_NUMBER) {
                    view.setEnabled(false);
                }
                if (mNumPeople == MAX_NUMBER - 1) {
                    imgAddpeople.setEnabled(true);
                    isPersonNumFull=false;
                }
                changePeopleNumber(false);
                break;
            case R.id.img_addpeople:
                // At the maximum, the add button stays enabled but shows the limit dialog instead
                // of adding. Reaching 10 grays the icon and sets the flag, and going from 1 to 2
                // re-enables minus.
                if (!isPersonNumFull) {
                    mNumPeople++;
                    if (mNumPeople == MAX_NUMBER) {
                        ((ImageView) view).setImageResource(R.mipmap.bitmap_add_gray);
                        isPersonNumFull=true;
                    }
                    if (mNumPeople == MIN_NUMBER + 1) {
                        mMinusNumView.setEnabled(true);
                    }
                    changePeopleNumber(true);
                } else {
                        showHintDialog();
                }

                break;
        }
    }

    /**
     * The builder and dialog are created once; later calls reset the builder's fields but show the
     * same dialog again.
     */
    private void showHintDialog() {
        if (mBuilderForPeopleCount == null) mBuilderForPeopleCount = new AlertDialog.Builder(this);
        mBuilderForPeopleCount.setTitle(R.string.write_order_notice);
        mBuilderForPeopleCount.setMessage(R.string.write_order_people_too_much);

        mBuilderForPeopleCount.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mDialogForPeopleCount.dismiss();
            }
        });
        mBuilderForPeopleCount.setCancelable(false);
        if (mDialogForPeopleCount == null) mDialogForPeopleCount = mBuilderForPeopleCount.create();
        mDialogForPeopleCount.show();
    }


    /**
     * @description: 计算用户需要支付的金额
     */
    private BigDecimal calcSum() {
        // calcInvoice returns null unless an invoice is chosen, the premises do not issue invoices
        // and payment is online, so in every other case the total equals calcOrderSum.
        BigDecimal orderSum = calcOrderSum();
        BigDecimal invoice = calcInvoice(orderSum);
        if (!mSupportInvoice && invoice != null) {//公寓不开具发票时, 发票金额计入总额
            orderSum = orderSum.add(invoice);
        }
        return orderSum;
    }

    /**
     * @description: 计算积分总数
     */
    private BigDecimal calcPoint() {
        // Only the top four bits select the case. Zero means no points; any other strategy uses
        // the low 28 bits as the count, so 0x10000000 | 800 gives 800.
        int spec = mPointSpec & 0xf0000000;
        BigDecimal bigDecimal;
        if (spec == 0x00000000) {//0x00,无积分可用
            bigDecimal = null;
        } else {
            int point = (mPointSpec & 0x0fffffff);
            bigDecimal = new BigDecimal(point);
        }
        return bigDecimal;
    }

    /**
     * @description: 计算发票金额
     */
    private BigDecimal calcInvoice(BigDecimal orderSumBD) {//计算发票金额
        BigDecimal invoice = null;
        if (mInvoiceInfo != null && !mSupportInvoice && mProductInfo.getPayment() == 1) {//公寓开具发票时不需要计算金额
            // The fee is the order sum after coupon and points times Constants.INVOICE_FRACTION,
            // truncated to two decimals.
            invoice = orderSumBD.multiply(Constants.INVOICE_FRACTION).setScale(2, BigDecimal.ROUND_DOWN);
        }
        return invoice;
    }

    /**
     * @description: 计算订单总额(不含发票)
     */
    private BigDecimal calcOrderSum() {
        // The coupon is evaluated against the undiscounted base, then points are subtracted as
        // money. For example, base 300.00, coupon 30 and 1500 points give 300.00 - 30 - 15.00 =
        // 255.00.
        BigDecimal originalTotalBD = getOriginalTotalBD();
        BigDecimal couponValue = calcCouponValue(originalTotalBD);//优惠券抵扣金额
        BigDecimal pointBD = calcPoint();//积分
        BigDecimal pointValue = null;
        if(pointBD!=null){
            pointValue = pointBD.divide(BD_100, 2, BigDecimal.ROUND_DOWN);//积分抵扣金额
        }
        if (couponValue != null) {
            originalTotalBD = originalTotalBD.subtract(couponValue);
        }
        if (pointValue != null) {
            originalTotalBD = originalTotalBD.subtract(pointValue);
        }
        return originalTotalBD;
    }

    /**
     * @description: 计算优惠券金额
     */
    private BigDecimal calcCouponValue(BigDecimal totalMoney) {
        // Truncates the input to two decimals and applies the selected coupon only if that amount
        // reaches the coupon's consumeSum, compared as float. With no coupon, an unmet threshold
        // or a type other than 1 or 2, the result is null.
        BigDecimal originalTotalBD = totalMoney.setScale(2, BigDecimal.ROUND_DOWN);//原始总金额
        BigDecimal result = null;
        if (mUserSelectedCoupon != null) {
            CouponRegulation couponRegulation = mUserSelectedCoupon.getCouponRegulation();
            ConsumeRegulation consumeRegulation = mUserSelectedCoupon.getConsumeRegulation();
            float consumeSum = consumeRegulation.getConsumeSum();
            int type = couponRegulation.getCouponType();
            switch (type) {//优惠券类型: 1-面值优惠券; 2-打折优惠券
                case 1://面值优惠券
                    if (originalTotalBD.floatValue() >= consumeSum) {
                        // A face-value coupon returns its full value even when that exceeds the
                        // base; loadPriceView's clamp then keeps the displayed total at zero.
                        result = new BigDecimal(consumeRegulation.getFaceAlue());
                    }
                    break;
                case 2://打折优惠券
                    if (originalTotalBD.floatValue() >= consumeSum) {
                        // The proportion is divided by 10 until it is at most 1, then turned into
                        // the off share. For example, 8.5 becomes 0.85 with an off share of 0.15,
                        // so 200.00 gives 30.00, returned as 30 if maxAmount is at least 30 and as
                        // maxAmount otherwise.
                        BigDecimal proportionBD = new BigDecimal(couponRegulation.getProportion() + "");//5成------>5
                        proportionBD = proportionBD.setScale(2, BigDecimal.ROUND_DOWN);
                        BigDecimal base = new BigDecimal(10);
                        while (proportionBD.floatValue() > 1) {
                            proportionBD = proportionBD.divide(base, 2, BigDecimal.ROUND_DOWN);
                        }
                        proportionBD = new BigDecimal(1).subtract(proportionBD);//0.5f
                        BigDecimal resultValue = originalTotalBD.multiply(proportionBD).setScale(2, BigDecimal.ROUND_DOWN);
                        int maxAmount = (int) couponRegulation.getMaxAmount();
                        // The cap check compares whole units, so 50.99 under a cap of 50 passes
                        // and then truncates to 50.
                        if (maxAmount >= resultValue.intValue()) {//未超过最高优惠额度
                            result = resultValue.setScale(0, BigDecimal.ROUND_DOWN);
                        } else {//超过最高优惠额度，按照最高优惠金额折扣
                            result = new BigDecimal(maxAmount);
                        }
                    }
                    break;
            }
        }
        return result;
    }

    /**
     * @description: 计算最大总金额
     */
    private BigDecimal getOriginalTotalBD() {
        // The price goes through its string form so BigDecimal keeps its printed decimal digits
        // rather than a binary expansion. For example, 199.5 for 2 guests gives 399.00.
        BigDecimal bigDecimal = new BigDecimal(mProductInfo.getTotolMoney() + "");
        BigDecimal numPeopleDecimal = new BigDecimal(mNumPeople);
        bigDecimal = bigDecimal.multiply(numPeopleDecimal).setScale(2, BigDecimal.ROUND_DOWN);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
        return bigDecimal;
    }


    /**
     * @description: 计算最大积分, 用于辅助用户选择所需积分
     */
    private int calcMaxPoint() {
        // Returns 0 when logged out. Otherwise it returns the smaller of the user's points and the
        // post-coupon total in points, floored at 0: total 300.00, coupon 50 and 8000 points owned
        // give min(8000, 25000) = 8000.
        int maxPoint;
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo == null) {
            maxPoint = 0;
        } else {
            BigDecimal originalTotalBD = getOriginalTotalBD();
            BigDecimal couponValue = calcCouponValue(originalTotalBD);
            if (couponValue != null) {
                originalTotalBD = originalTotalBD.subtract(couponValue);
            }
            int ownPoint = userInfo.getPoint();
            maxPoint = Math.max(0, Math.min(ownPoint, originalTotalBD.multiply(BD_100).intValue()));
        }
        return maxPoint;
    }

    /**
     * @description: 用户切换入住人数时, 重新加载积分显示
     */
    private void refreshPointSpec() {
        // Re-fits the packed spec after the base or coupon changes. No-points keeps just the new
        // maximum, strategy 0x1 follows the new maximum, and a user choice is cut to the maximum,
        // so a chosen 9000 with a new maximum of 6000 becomes 0x20000000 | 6000.
        int spec = mPointSpec & 0xf0000000;

        int maxPoint = calcMaxPoint();
        if (spec == 0x00000000) {
            mPointSpec = maxPoint;
        } else if (spec == 0x10000000) {
            mPointSpec = 0x10000000 | maxPoint;
        } else if (spec == 0x20000000) {
            int point = mPointSpec & 0x0fffffff;
            maxPoint = Math.min(point, maxPoint);
            mPointSpec = 0x20000000 | maxPoint;
        }
    }


    /**
     * Reads the whole window from the decor view's drawing cache, crops off the status bar using
     * the screen size, then blurs with radius 25. The cache is built before it is read and
     * destroyed after the crop.
     */
    private Bitmap shot() {
        View rootView = getWindow().getDecorView();
        rootView.buildDrawingCache();
        rootView.setDrawingCacheEnabled(true);
        int statusBarHeight = Global.getStatusBarHeight();
        Bitmap drawingCache = rootView.getDrawingCache(); // 截屏
        Bitmap noStatusBarBitmap = Bitmap.createBitmap(drawingCache, 0, statusBarHeight, Global.getScreenWidth(),
                Global.getScreenHeight() - statusBarHeight);
        rootView.destroyDrawingCache();

        Bitmap bitmap = BitmapUtil.blur(this, noStatusBarBitmap, 25);

        return bitmap;
    }

    private FeeDetailViewModel mViewModel;

    /**
     * The popup and its view model are built on first use and then reused. Each call refills the
     * same data object from the current state, so the breakdown uses the same calculations as the
     * on-screen total.
     */
    private void ShowPopWindow() {

        isPopupWindow=true;
        if (mFeeDetailPopWindow == null) {
            mViewModel = new FeeDetailViewModel(this, true);
            mFeeDetailPopWindow = new PopupWindow(mViewModel.getRootView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mFeeDetailPopWindow.setOutsideTouchable(true);
            mFeeDetailPopWindow.setClippingEnabled(false);
            mFeeDetailPopWindow.setAnimationStyle(R.style.anim_menu_bottombar);
            mViewModel.setPopWindow(mFeeDetailPopWindow);
        }
        FeeDetailViewModel.Data data = mViewModel.getData();
        if (data == null) {
            data = new FeeDetailViewModel.Data();
        }

        // Long leases replace the average with the month price and set a deposit of guests × first
        // long price × pledge months, e.g. 2 × 3000 × 1 = 6000. Short leases instead get the daily
        // prices inside the stay.
        data.isLong = TextUtils.equals(mProductInfo.getLease(), "LONG");
        data.average = (float) mProductInfo.getAvgPrice();
        data.people = mNumPeople;
        data.checkInTime = mStartTime;
        data.checkOutTime = mEndTime;

        BigDecimal originalTotalBD = getOriginalTotalBD();
        data.preTotal = originalTotalBD;
        BigDecimal couponValue = calcCouponValue(originalTotalBD);
        data.coupon = couponValue;
        BigDecimal pointBD = calcPoint();
        if (pointBD == null) {
            data.pointValue = null;
        } else {
            data.pointValue = pointBD.divide(BD_100, 2, BigDecimal.ROUND_DOWN);
        }
        BigDecimal orderSum = calcOrderSum();
        data.orderSum = orderSum;
        // Any non-null fee is added to the popup total; calcInvoice is already null whenever the
        // premises issue invoices.
        BigDecimal invoice = calcInvoice(orderSum);
        if (invoice != null) {
            data.invoice = invoice;
            data.totalSum = orderSum.add(invoice);
        } else {
            data.invoice = null;
            data.totalSum = data.orderSum;
        }

        if (data.isLong) {
            data.shortPriceList = null;
            data.average = (float)mProductInfo.getMonthPrice();//月均信息

            // The first long-price entry is read as ShortPriceInfo, so a long lease needs at least
            // one entry here.
            ProductInfo.ShortPriceInfo priceInfo = (ProductInfo.ShortPriceInfo) mProductInfo.getLongPriceList().get(0);
            float price = priceInfo.getPrice();//原月均价格
            data.deposit = (int) (mNumPeople * price * mProductInfo.getPledgeMonth());
            UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
            data.sesame=(userInfo==null)?0:(int) userInfo.getZmPoint();

            // Policy fields are filled only when policy data has arrived. Each empty fee text
            // falls back to the free string, and an empty other-fee text to the none string.
            if (mPolicyInfo != null) {
                data.includeWEC = mPolicyInfo.getIsSdm() == 1;//包含水电气
                String water = mPolicyInfo.getWater();
                if (TextUtils.isEmpty(water)) {
                    water = getString(R.string.free);
                }
                data.waterPrice = water;//水价
                String power = mPolicyInfo.getElectricity();
                if (TextUtils.isEmpty(power)) {
                    power = getString(R.string.free);
                }
                data.powerPrice = power;//电价
                String coal = mPolicyInfo.getCoal();
                if (TextUtils.isEmpty(coal)) {
                    coal = getString(R.string.free);
                }
                data.coal = coal;//燃气价格


                data.supportNet = mPolicyInfo.getNetworkService() == 1;
                String net = mPolicyInfo.getMonthCharge();
                if (TextUtils.isEmpty(net)) {
                    net = getString(R.string.free);
                }
                data.net = net;//宽带月租金

                String property = mPolicyInfo.getPropertyManagement();
                if (TextUtils.isEmpty(property)) {
                    property = getString(R.string.free);
                }
                data.property = property;//物管费
                data.propertyPay = mPolicyInfo.getPublicChargeType();
                String other = mPolicyInfo.getOther();
                if (TextUtils.isEmpty(other)) {
                    other = getString(R.string.none);
                }
                data.other = other;//其他费用
                data.otherPay = mPolicyInfo.getOtherCharge();
                data.cleanFrequency = mPolicyInfo.getWeekCount();//清洁频率
                data.changeFrequency = mPolicyInfo.getWeekBc();//床品更换
                data.isEasyLive = !TextUtils.isEmpty(mProductInfo.getProductRemark());//我的易住框
            }
        } else {
            data.shortPriceList = filterList(mProductInfo.getShortPriceList());
        }

        mViewModel.loadView(data);

        // Shown at full size, offset down by the status bar height.
        mFeeDetailPopWindow.showAtLocation(llLijiyuding, Gravity.START,
                0, Global.getStatusBarHeight());
    }

    /**
     * Clears the popup flag so Back returns to the leave prompt.
     */
    public void changeState() {
        isPopupWindow=false;
    }

    /**
     * @description：点击立即预订
     */
    private void submitOrder() {
        // Checks run in order: non-empty phone, valid phone format, then every guest name. The
        // first failure shows a toast and returns without sending anything.
        String phone = editPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.activity_login_input_phone_please, Toast.LENGTH_SHORT).show();
        } else {
            if (Utils.isPhoneLegal(phone)) {
                int size = mUserInputInfoList.size();
                List<CheckPersons> persons = new ArrayList<>(size);
                CheckPersons person;
                for (int i = 0; i < size; i++) {
                    Pair<View, EditText> pair = mUserInputInfoList.get(i);
                    String name = pair.second.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        Toast.makeText(this, R.string.check_man_can_not_null, Toast.LENGTH_SHORT).show();
                        return;//如果 入住人 为空, 直接返回
                    }
                    person = new CheckPersons();
                    person.name = name;
                    persons.add(person);
                }
                WriteOrederRequestInfo requestInfo = new WriteOrederRequestInfo();
                requestInfo.checkInTime = DateUtil.millsToYearMonthDay(mStartTime);
                requestInfo.checkOutTime = DateUtil.millsToYearMonthDay(mEndTime);
                requestInfo.checkPersons = persons;
                BigDecimal originalTotalBD = getOriginalTotalBD();
                BigDecimal couponBD = calcCouponValue(originalTotalBD);
                // The coupon amount is sent in whole units, and as 0 when no coupon applies.
                boolean notUseCoupon = couponBD == null || couponBD.intValue() == 0;
                requestInfo.couponMoney = notUseCoupon ? 0 : couponBD.intValue();
                // The coupon id list is set only when a selected coupon has CouponInfo.
                if (mUserSelectedCoupon != null) {
                    CouponInfo couponInfo = mUserSelectedCoupon.getCouponInfo();
                    if (mUserSelectedCoupon.getCouponInfo() != null) {
                        String id = couponInfo == null ? null : couponInfo.getCouponInfoId();
                        ArrayList<String> usedCoupons = new ArrayList<>();
                        usedCoupons.add(id);
                        requestInfo.usedCoupons = usedCoupons;
                    } else {
                        requestInfo.usedCoupons=null;
                    }

                }
                UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
                requestInfo.email = userInfo == null ? null : userInfo.getEmail();
                BigDecimal pointBD = calcPoint();
                // gainPoint is the count from the low 28 bits, or 0 when the strategy is no
                // points.
                requestInfo.gainPoint = pointBD == null ? 0 : pointBD.intValue();
                requestInfo.houseId = mProductInfo.getHouseId();
                if (mInvoiceInfo == null) {
                    requestInfo.invoiceAddress = null;
                    requestInfo.invoiceTitle = null;
                    requestInfo.receiptInfoId = null;
                } else {
                    // The two address parts are joined without a separator.
                    requestInfo.invoiceAddress = mInvoiceInfo.getAddress() + mInvoiceInfo.getAddressDetail();
                    requestInfo.invoiceTitle = mInvoiceInfo.getReceiptTitle();
                    requestInfo.receiptInfoId = mInvoiceInfo.getReceiptInfoId();
                }
                if (mProductInfo.getPayment() == 1) {
                    requestInfo.modePayment = "ONLINE";
                } else if (mProductInfo.getPayment() == 2) {
                    requestInfo.modePayment = "DESK";
                }
                requestInfo.orderAnMobile = phone;
                requestInfo.orderAnName = mUserInputInfoList.get(0).second.getText().toString();
                requestInfo.orderType = mProductInfo.getLease();
                requestInfo.paymentMonth = mProductInfo.getPaymentMonth();
                requestInfo.pledgeMonth = mProductInfo.getPledgeMonth();
                requestInfo.productInfoId = mProductInfo.getMerchantsProductId();
                requestInfo.requirements = bushiyong_yaoqiu.getText().toString();
                requestInfo.rommNum = mNumPeople;
                // The sent total is calcSum without the zero clamp that loadPriceView applies.
                requestInfo.total = calcSum().floatValue();
                // The loading view covers the form while the request runs. It is restored 1000 ms
                // after any response, success or failure.
                mRootView.showLoadingView();//显示 加载中的框框
                WriteOrderService.WriteOrder(this, requestInfo, new NetRequestCallBack() {
                    @Override
                    public void onResult(int status, final Object obj) {
                        if(status==ResponseStatus.SUCCESS){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast(WriteOrderActivity.this, "预订成功");
                                    startActivity(new Intent(WriteOrderActivity.this,OrderSuccessActivity.class));
                                }
                            });

                        }else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // Same message handling as requestData, plus the exact
                                    // zero-amount invoice message, which gets a long toast asking
                                    // the user to remove the invoice.
                                    if (((String) obj).startsWith("ask")) {
                                        ToastUtils.showToast(WriteOrderActivity.this, "token失效");
                                    } else if (obj.equals("0元无法开具发票")) {
                                        Toast.makeText(WriteOrderActivity.this, "实付金额为0元,不支持开具发票,请移除已选择发票后再次提交订单", Toast.LENGTH_LONG).show();
                                    } else {
                                        ToastUtils.showToast(WriteOrderActivity.this, (String) obj);
                                    }
                                }
                            });
                        }
                       ThreadHelper.runOnUiThreadDelay(new Runnable() {
                            @Override
                            public void run() {
                                mRootView.showContentView();
                            }
                        },1000);
                    }
                });

            } else {
                Toast.makeText(this, R.string.phone_format_error, Toast.LENGTH_SHORT).show();
            }
        }


    }

    @Override
    public void onBackPressed() {
        // While the popup flag is set, Back closes the popup through the view model instead of
        // prompting to leave.
        if (isPopupWindow){
            if (mViewModel!=null){
                mViewModel.dismissPopWindow();
            }
        }else {
            exitNotice();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is dismissed so it does not outlive the window, and a still-registered login
        // receiver is unregistered.
        if (mFeeDetailPopWindow != null && mFeeDetailPopWindow.isShowing()) {
            mFeeDetailPopWindow.dismiss();
        }
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
    }

    /**
     * @description: 返回提示
     */
    private void exitNotice() {
        // Confirm dismisses the dialog and finishes the activity; cancel only dismisses. The
        // dialog is created once and reused.
        if (mBuilder == null) mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle(R.string.write_order_notice);
        mBuilder.setMessage(R.string.write_order_not_complete);

        mBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mDialog.dismiss();
                finish();
            }
        });
        mBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mDialog.dismiss();
            }
        });
        mBuilder.setCancelable(false);
        if (mDialog == null) mDialog = mBuilder.create();
        mDialog.show();
    }

    /**
     * Shown when a guest row's picker is tapped while logged out.
     */
    private void noticeForLogin() {
        if (mBuilderForLogin == null) mBuilderForLogin = new AlertDialog.Builder(this);
        mBuilderForLogin.setTitle(R.string.write_order_notice);
        mBuilderForLogin.setMessage(R.string.write_order_not_login);

        mBuilderForLogin.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mDialogForLogin.dismiss();
            }
        });
        mBuilderForLogin.setCancelable(false);
        if (mDialogForLogin == null) mDialogForLogin = mBuilderForLogin.create();
        mDialogForLogin.show();
    }

    @Override
    protected boolean onFinish() {
        exitNotice();
        return false;
    }

    /**
     * Updates the count text and icon, then adds or removes the last guest row, reusing parked
     * rows first. refreshPointSpec must re-fit points before the coupon, point and price labels
     * are recomputed from them.
     */
    private void changePeopleNumber(boolean isUp) {
        textPeoplenum.setText(getString(R.string.int_format, mNumPeople));
        if (!isPersonNumFull) {
            imgAddpeople.setImageResource(R.mipmap.bitmap_add_normal);
        }else {
            imgAddpeople.setImageResource(R.mipmap.bitmap_add_gray);
        }

        if (isUp) {
            Pair<View, EditText> first;
            if (mCacheUserInputInfoList.size() > 0) {
                first = mCacheUserInputInfoList.remove(0);
            } else {
                first = inflateUserInfoInputLayout();
            }
            mUserInputInfoLayout.addView(first.first);
            mUserInputInfoList.add(first);
        } else {
            Pair<View, EditText> remove = mUserInputInfoList.remove(mUserInputInfoList.size() - 1);
            mUserInputInfoLayout.removeView(remove.first);
            mCacheUserInputInfoList.add(remove);
        }
        refreshPointSpec();//重新计算积分
        reloadCouponView();//重新计算优惠券
        loadPointView();
        loadPriceView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login result only switches row visibility; coupons, points and notes load through the
        // broadcast receiver.
        if (requestCode == REQUEST_CODE_LOGIN_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                changeLoginStatus(true);//根据登录结果确定布局样式
            }
        } else if (requestCode == REQUEST_CODE_COUPON_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    mUserSelectedCoupon = data.getParcelableExtra("data");
                } else {
                    mUserSelectedCoupon = null;
                }
                // The point spec is re-fitted after the coupon changes because calcMaxPoint
                // depends on the discounted total, and both must settle before the point label and
                // total refresh.
                reloadCouponView();
                refreshPointSpec();
                loadPointView();//加载积分显示
                loadPriceView();
            }
        } else if (requestCode == REQUEST_CODE_INVOICE_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    mInvoiceInfo = data.getParcelableExtra("data");
                } else {
                    mInvoiceInfo = null;
                }
                loadInvoiceView();
                loadPriceView();
            }
        } else if (requestCode == REQUEST_CODE_POINT_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                // A result without an intent keeps the previous spec but still refreshes the
                // labels.
                if (data != null) {
                    mPointSpec = data.getIntExtra("data", 0);
                }
                loadPointView();
                loadPriceView();
            }
        } else if (requestCode == REQUEST_CODE_RESIDENT_ACTIVITY) {
            if (resultCode == RESULT_OK && data != null) {
                ResidentInfo ri = data.getParcelableExtra("data");
                // The clicked add icon's tag is the row's EditText. The resident id is stored as
                // that field's tag so reopening the picker preselects it, and the click reference
                // is cleared once the result is used.
                if (mClickResidentView != null) {
                    EditText et = (EditText) mClickResidentView.getTag();
                    if (ri != null) {
                        int habituallyId = ri.getHabituallyId();
                        String name = ri.getName();
                        et.setTag(habituallyId);
                        et.setText(name);
                    }
                    mClickResidentView = null;
                }
            }
        } else if (requestCode == REQUEST_CODE_REQUIRE_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String require = data.getStringExtra("data");
                    // An empty or missing requirement shows the none text.
                    if (TextUtils.isEmpty(require)) {
                        bushiyong_yaoqiu.setText(R.string.none);
                    } else {
                        bushiyong_yaoqiu.setText(require);
                    }
                } else {
                    bushiyong_yaoqiu.setText(R.string.none);
                }
            }
        }
    }

    /**
     * Set when a row's picker opens and consumed by the resident branch of onActivityResult.
     */
    private View mClickResidentView;
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.add:
                    if (UserInfoManager.getInstance().getUserInfo() != null) {
                        mClickResidentView = v;
                        EditText et = (EditText) v.getTag();
                        Object o = et.getTag();
                        // Stays -1 when the row has no resident id yet, for example after a name
                        // was typed by hand.
                        int habituallyId = -1;
                        if (o != null && o instanceof Integer) {
                            habituallyId = (Integer) o;
                        }
                        ResidentManagerActivity.startActivityForResult(WriteOrderActivity.this,
                                REQUEST_CODE_RESIDENT_ACTIVITY,
                                habituallyId,
                                ResidentManagerActivity.FROM_CHOOSE);
                    } else {
                        noticeForLogin();// 弹窗提示登录
                        return;
                    }
                    break;
            }
        }
    };

    /**
     * Filled from the intent in handleIntent. mProductInfo is replaced, and the policy and
     * premises are filled, when requestData succeeds.
     */
    private String mHouseName;
    private String mPreName;
    private long mStartTime;
    private long mEndTime;
    private String mImgUrl;
    private PolicyInfo mPolicyInfo;
    private ProductInfo mProductInfo;
    private PremisesInfoBean premisesInfo;

    /**
     * Keeps prices whose effective day falls from check-in up to but not including check-out,
     * removing the rest through the iterator, so the list passed in is changed. Null or empty
     * lists come back as they were.
     */
    private List<ProductInfo.ShortPrice> filterList(List<ProductInfo.ShortPrice> list) {
        if (list != null && !list.isEmpty()) {
            int startTime = DateUtil.millsToYearMonthDay(mStartTime);
            int endTime = DateUtil.millsToYearMonthDay(mEndTime);
            Iterator<ProductInfo.ShortPrice> iterator = list.iterator();
            while (iterator.hasNext()) {
                ProductInfo.ShortPrice next = iterator.next();
                int effectiveTime = next.getEffectiveTime();
                if (!(effectiveTime >= startTime && effectiveTime < endTime)) {
                    iterator.remove();
                }
            }
        }
        return list;
    }
}
