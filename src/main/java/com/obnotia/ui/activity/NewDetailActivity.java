/*
 * Shows the detail screen for one premises, with a separate view model for each content section
 * inside a layered scroll, header and body layout. onCreate reads the id and stay dates from the
 * intent, builds the views, shows the main image and the dates, then requests the premises data.
 * The network Callback passes the returned PremisesInfo to WeakRunnable, which runs loadDataToView
 * on the UI thread one second later to fill every section. One click listener is shared by the
 * top, image, base, check-time and bottom views. Choosing new dates in CalendarActivity reloads
 * the data, and a local broadcast receiver refreshes the base section after login.
 */
package com.obnotia.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.global.Global;
import com.obnotia.global.ThreadHelper;
import com.obnotia.global.UserInfoManager;
import com.obnotia.model.DetailTopModel;
import com.obnotia.model.NewDetailActivityModel;
import com.obnotia.model.UserInfo;
import com.obnotia.model.premisesdetail.PremisesInfo;
import com.obnotia.service.WeakReferenceActivityCallback2;
import com.obnotia.service.WeakReferenceActivityRunnable;
import com.obnotia.ui.ContentBaseViewModel;
import com.obnotia.ui.ContentCancelViewModel;
import com.obnotia.ui.ContentCheckInNoticeViewModel;
import com.obnotia.ui.ContentCheckInRule;
import com.obnotia.ui.ContentCheckTimeViewModel;
import com.obnotia.ui.ContentDeviceViewModel;
import com.obnotia.ui.ContentHouseListViewModel;
import com.obnotia.ui.ContentIntroductionViewModel;
import com.obnotia.ui.ContentLocationViewModel;
import com.obnotia.ui.ContentSimilarViewModel;
import com.obnotia.ui.ContentSpecServiceViewModel;
import com.obnotia.ui.DetailActivityTopViewModel;
import com.obnotia.ui.DetailAllImageViewModel;
import com.obnotia.utils.DateUtil;
import com.obnotia.view.activity.CommonWebViewActivity;
import com.obnotia.webs.SesameCreditConfig;
import com.obnotia.widget.LayerHeaderFrameLayout;
import com.obnotia.widget.LayerLinearLayout;
import com.obnotia.widget.LayerScrollView;
import com.obnotia.widget.MultiStatusLayout;

import java.util.Calendar;

public class NewDetailActivity extends NewBaseActivity {
    private final String TAG = this.getClass().getSimpleName();
    private final boolean DEBUG = false;

    public static final String KEY_ID = "key.id";
    public static final String KEY_CHECK_IN_TIME = "key.check.in.time";
    public static final String KEY_CHECK_OUT_TIME = "key.check.out.time";
    public static final String KEY_MAIN_IMG_URL = "key.main.img.url";

    private static final String KEY_STATE = "state";
    private static final String KEY_START_TIME = "startTime";
    private static final String KEY_END_TIME = "endTime";

    private static final int REQUEST_CODE_CHOOSE_TIME = 1;

    //    0.DetailActivityTopView
    //    1. ContentBaseView
    //    2. ContentCheckTimeView
    //    3. ContentSpecServiceView
    //    4. RecyclerView - houseListView
    //    5. ContentIntroductionView
    //    6. ContentLocationView
    //    7.ContentDeviceView
    //    8.ContentCheckNoticeView
    //    9.ContentCancelPolicyView
    //    10.ContentCheckRuleView
    //    11.ContentSimilarView

    private ContentBaseViewModel mContentBaseVM;
    /**
     * Each section view model wraps one child layout of content_layout and is created in
     * initContentView; most are filled only by loadDataToView.
     */
    private ContentCheckTimeViewModel mContentCheckTimeVM;
    private ContentSpecServiceViewModel mContentSpecServiceVM;
    private ContentHouseListViewModel mContentHouseListVM;
    private ContentIntroductionViewModel mContentIntroductionVM;
    private ContentLocationViewModel mContentLocationVM;
    private ContentDeviceViewModel mContentDeviceVM;
    private ContentCheckInNoticeViewModel mContentNoticeVM;
    private ContentCancelViewModel mContentCancelVM;
    private ContentCheckInRule mContentRuleVM;
    private ContentSimilarViewModel mContentSimilarVM;

    /**
     * Set by loadDataToView, so it stays null until the first successful response arrives.
     */
    private PremisesInfo mInfo;

    private MultiStatusLayout mContentMultiLayout;
    private TextView mPriceView;
    private View mBottomLayout;
    private LayerScrollView mLayerScrollView;
    private LayerLinearLayout mLayerLinearLayout;
    private LayerHeaderFrameLayout mLayerHeaderFrameLayout;
    private DetailActivityTopViewModel mTopVM;
    private DetailAllImageViewModel mAllImageVM;
    private View mChooseHouseTypeView;

    /**
     * Set by handleIntent; mId is -1 when the extra is absent, and both times are epoch
     * milliseconds.
     */
    private int mId;
    private long mCheckInTime;
    private long mCheckOutTime;
    private String mMainImgUrl;

    /**
     * Non-null only while a login broadcast is awaited, so repeated login() calls register a
     * single receiver.
     */
    private BroadcastReceiver mReceiver;

    private View mRootView;

    /**
     * Created lazily on the first loadDataToView and reused for every later reload; the span
     * carries the pixel size of R.dimen.sp_11.
     */
    private SpannableStringBuilder mSSB;
    private AbsoluteSizeSpan mSizeSpan14;



    /**
     * Dispatches on view id, so any view handed this listener must use one of these ids for its
     * click to do anything.
     */
    private final View.OnClickListener CLICK_LISTENER = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.back:
                    // Finishing after the transition lets a shared-element animation started in
                    // startActivity run in reverse.
                    supportFinishAfterTransition();
                    break;
                case R.id.login:
                    login();
                    break;
                case R.id.choose:
                    // Does nothing until the house list has items, then scrolls the outer scroll
                    // view to the list's top and expands its first row.
                    if (mContentHouseListVM.existHouseList()) {
                        mLayerScrollView.scrollTo(0, mContentHouseListVM.getRecyclerViewTop());
                        mContentHouseListVM.expandRecyclerViewFirstItem();
                    }
                    break;
                case R.id.image_list_close:
                    // Closes the full image list by marking the header hidden and reopening the
                    // header and body layers.
                    mLayerHeaderFrameLayout.setIsHide(true);
                    mLayerHeaderFrameLayout.open();
                    mLayerLinearLayout.open();
                    break;
                case R.id.sesame_credit:
                    // A null user info counts as logged out, which sends the user to login instead
                    // of the web page.
                    boolean isLogin = UserInfoManager.getInstance().getUserInfo() != null;
                    if (isLogin) {
                        CommonWebViewActivity.startActivity(NewDetailActivity.this, SesameCreditConfig.getSesameWebViewConfig());
                    } else {
                        login();
                    }

                    break;
                case R.id.check_in:
                case R.id.check_out: {
                    // Both dates go to CalendarActivity as y-m-d strings with no zero padding;
                    // Calendar.MONTH counts from zero, so a month field of 2 is written as 3.
                    Bundle bun = new Bundle();
                    bun.putInt(KEY_STATE, 1);
                    Calendar c = Calendar.getInstance();

                    c.setTimeInMillis(mCheckInTime);
                    int y = c.get(Calendar.YEAR);
                    int m = c.get(Calendar.MONTH);
                    int d = c.get(Calendar.DAY_OF_MONTH);
                    String startTime = y + "-" + (m + 1) + "-" + d;

                    c.setTimeInMillis(mCheckOutTime);
                    y = c.get(Calendar.YEAR);
                    m = c.get(Calendar.MONTH);
                    d = c.get(Calendar.DAY_OF_MONTH);
                    String endTime = y + "-" + (m + 1) + "-" + d;

                    bun.putString(KEY_START_TIME, startTime);
                    bun.putString(KEY_END_TIME, endTime);
                    Intent intent = new Intent(v.getContext(), CalendarActivity.class);
                    intent.putExtras(bun);
                    startActivityForResult(intent, REQUEST_CODE_CHOOSE_TIME);
                }
                break;
                case R.id.main_img:
                    mLayerLinearLayout.close();
                    break;
                case R.id.favourite: {
                    UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
                    if (userInfo == null) {
                        login();
                    } else {
                        // Disabled until the favourite callback finishes; the selected state picks
                        // the request, so a selected view sends a cancel and an unselected one
                        // sends an add.
                        v.setClickable(false);
                        boolean willSelected = !v.isSelected();
                        if (willSelected) {
                            DetailTopModel.requestAddFavouriteData(mInfo.getPremisesId(), mMainImgUrl, new DetailActivityTopViewModel.AddCallback(NewDetailActivity.this));
                        } else {
                            DetailTopModel.requestCancelFavouriteData(mInfo.getPremisesId(), new DetailActivityTopViewModel.CancelCallback(NewDetailActivity.this));
                        }
                    }
                }
                break;
            }
        }
    };

    /**
     * Puts the id, both times and the main image URL into the intent; when shareView is null the
     * bundle stays null and no shared-element transition runs.
     */
    public static void startActivity(Activity activity, int id, long in, long out, String mainUrl, @Nullable View shareView) {
        Intent intent = new Intent(activity, NewDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_CHECK_IN_TIME, in);
        intent.putExtra(KEY_CHECK_OUT_TIME, out);
        intent.putExtra(KEY_MAIN_IMG_URL, mainUrl);
        Bundle bundle = null;
        if (shareView != null) {
            String transitionName = activity.getResources().getString(R.string.transition_name_image);
            ActivityOptionsCompat aoc = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(activity, shareView, transitionName);
            bundle = aoc.toBundle();
        }
        ActivityCompat.startActivity(activity, intent, bundle);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: handleIntent must fill the fields that loadView and requestData read, and
        // initView must create the view models before loadView uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_detail);
        handleIntent();
        initView();
        loadView();
        requestData();
    }

    private void requestData() {
        // Removing the choose listener while loading keeps a tap from reaching the house list
        // before it is filled; loadDataToView attaches it again.
        mContentMultiLayout.showLoadingView();
        mChooseHouseTypeView.setOnClickListener(null);
        NewDetailActivityModel.requestData(mId, mCheckInTime, mCheckOutTime, new Callback(this));
    }

    private void handleIntent() {
        Intent intent = getIntent();
        mId = intent.getIntExtra(KEY_ID, -1);
        // Check-in defaults to the current time when the caller gives none.
        mCheckInTime = intent.getLongExtra(KEY_CHECK_IN_TIME, System.currentTimeMillis());
        // check-out defaults to one day after check-in
        mCheckOutTime = intent.getLongExtra(KEY_CHECK_OUT_TIME, mCheckInTime + 86400000L);
        mMainImgUrl = intent.getStringExtra(KEY_MAIN_IMG_URL);
    }

    private void loadView() {
        // Shows only what the intent already holds, so the image and dates appear before the
        // network data arrives.
        mTopVM.loadMainImgView(mMainImgUrl);
        mAllImageVM.loadMainImage(mMainImgUrl);
        mContentCheckTimeVM.loadView(mCheckInTime, mCheckOutTime);
    }

    private void switchLoginState(boolean isLogin) {
        // Only the base section depends on login state; it is passed the current mInfo, which is
        // null before the first load.
        mContentBaseVM.loadView(isLogin, mInfo);
    }

    private void login() {
        // The receiver is created and registered once, and is reused until a successful broadcast
        // arrives.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null) {
                        // Only a broadcast with the success flag unregisters the receiver and
                        // refreshes the base section; any other broadcast leaves it registered.
                        boolean success = intent.getBooleanExtra("key.success.get.data", false);
                        if (success) {
                            LocalBroadcastManager.getInstance(NewDetailActivity.this).unregisterReceiver(this);
                            mReceiver = null;
                            switchLoginState(true);
                        }
                    }
                }
            };
            LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter("com.obnotia.action.user.info"));
        }
        // LoginActivity is started on every call, even when a receiver is already waiting.
        startActivity(new Intent(this, LoginActivity.class));
    }

    private void loadDataToView(PremisesInfo info) {
        // Stored first because the favourite click and switchLoginState read mInfo.
        mInfo = info;

        boolean isLogin = UserInfoManager.getInstance().getUserInfo() != null;
        // The image view model returns a count and the top section gets that count plus one; a
        // return of 4 passes 5 to mTopVM.
        int photoSize = mAllImageVM.loadView(mInfo) + 1;
        mTopVM.loadView(mInfo, photoSize);
        switchLoginState(isLogin);
        mContentSpecServiceVM.loadView(mInfo);
        mContentHouseListVM.loadView(mInfo, mCheckInTime, mCheckOutTime);
        mContentIntroductionVM.loadView(mInfo.getPermisesRemark());
        mContentLocationVM.loadView(mInfo);
        mContentDeviceVM.loadView(mInfo);
        mContentNoticeVM.loadView(mInfo);
        mContentCancelVM.loadView(mInfo, mCheckInTime);
        mContentRuleVM.loadView(mInfo);
        mContentSimilarVM.loadView(mInfo,mCheckInTime,mCheckOutTime);
        // The builder and span are allocated only once across repeated loads, such as after a date
        // change.
        if (mSSB == null) {
            mSSB = new SpannableStringBuilder();
            int size = getResources().getDimensionPixelSize(R.dimen.sp_11);
            mSizeSpan14 = new AbsoluteSizeSpan(size);
        }
        // Cleared so that a reload replaces the previous price text instead of appending to it.
        mSSB.clear();
        String price = getString(R.string.a_detail_price_format, info.getMinPrice());
        mSSB.append(price);
        int length = price.length();
        // Only the last character of the formatted price gets the smaller size; for a string of
        // length 6 the span covers index 5 up to 6.
        mSSB.setSpan(mSizeSpan14, length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPriceView.setText(mSSB);

        // Re-enables the choose button only once the house list has data.
        mChooseHouseTypeView.setOnClickListener(CLICK_LISTENER);

        // Ends the loading state started by requestData.
        mContentMultiLayout.showContentView();
    }

    private void initView() {
        mRootView = getWindow().getDecorView();
        mLayerScrollView = (LayerScrollView) findViewById(R.id.layer_scroll_view);
        // Every scroll change is forwarded to the location section.
        mLayerScrollView.setOnScrollChangeListenerCompat(new LayerScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mContentLocationVM.changeBaiDuMapStatus();
            }
        });
        // initTopView must run before initContentView, because initContentView reads mTopVM's root
        // height.
        initAllImageView();
        initTopView();
        initContentView();
        initBottomView();

        // The layers are linked only after every init method has looked up its view, so that none
        // of these references is null.
        mLayerScrollView.setBodyLayout(mLayerLinearLayout);
        mLayerScrollView.setHeader(mLayerHeaderFrameLayout);

        mLayerHeaderFrameLayout.setScrollRoot(mLayerScrollView);
        mLayerLinearLayout.setScrollRootHeader(mLayerHeaderFrameLayout);
        mLayerLinearLayout.setBottomLayout(mBottomLayout);
    }

    private void initAllImageView() {
        View view = findViewById(R.id.image_list_layout);
        mAllImageVM = new DetailAllImageViewModel(this, view, CLICK_LISTENER);
    }

    private void initBottomView() {
        mBottomLayout = findViewById(R.id.bottom_layout);
        mPriceView = (TextView) findViewById(R.id.price);
        mBottomLayout.setOnClickListener(CLICK_LISTENER);
        mChooseHouseTypeView = findViewById(R.id.choose);
    }

    private void initContentView() {
        View view = findViewById(R.id.content_layout);
        mContentMultiLayout = (MultiStatusLayout) view;
        // Keeps the content at least one screen tall minus the top area; with a 1920 px screen and
        // a 600 px top root this gives 1320 px.
        mContentMultiLayout.setMinimumHeight(Global.getScreenHeight() - mTopVM.getTopRootViewHeight());
        mLayerLinearLayout = (LayerLinearLayout) findViewById(R.id.body_layout);
        // With this set to false, showLoadingView hides the sections during a reload until
        // showContentView is called.
        mContentMultiLayout.setShowContentViewWhenLoading(false);
        View contentBaseLayout = view.findViewById(R.id.content_base_layout);
        mContentBaseVM = new ContentBaseViewModel(this, contentBaseLayout, CLICK_LISTENER);
        View contentChooseTimeLayout = view.findViewById(R.id.content_choose_time_layout);
        mContentCheckTimeVM = new ContentCheckTimeViewModel(this, contentChooseTimeLayout, CLICK_LISTENER);
        View contentSpecServiceLayout = view.findViewById(R.id.content_spec_service_layout);
        mContentSpecServiceVM = new ContentSpecServiceViewModel(contentSpecServiceLayout);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.house_list_recycler_view);
        mContentHouseListVM = new ContentHouseListViewModel(this, recyclerView, mRootView);
        View contentIntroductionLayout = view.findViewById(R.id.content_introduction_layout);
        mContentIntroductionVM = new ContentIntroductionViewModel(this, contentIntroductionLayout, mRootView);
        View contentLocationLayout = view.findViewById(R.id.content_location_layout);
        mContentLocationVM = new ContentLocationViewModel(this, contentLocationLayout);
        View contentDeviceLayout = view.findViewById(R.id.content_device_service_layout);
        mContentDeviceVM = new ContentDeviceViewModel(this, contentDeviceLayout, mRootView);
        View contentNoticeLayout = view.findViewById(R.id.content_check_notice_layout);
        mContentNoticeVM = new ContentCheckInNoticeViewModel(this, contentNoticeLayout);
        View contentCancelPolicyLayout = view.findViewById(R.id.content_cancel_policy_layout);
        mContentCancelVM = new ContentCancelViewModel(contentCancelPolicyLayout);
        View contentRuleLayout = view.findViewById(R.id.content_rule_layout);
        mContentRuleVM = new ContentCheckInRule(contentRuleLayout);
        View contentSimilarLayout = view.findViewById(R.id.content_similar_layout);
        mContentSimilarVM = new ContentSimilarViewModel(this,contentSimilarLayout);
    }

    private void initTopView() {
        mLayerHeaderFrameLayout = (LayerHeaderFrameLayout) findViewById(R.id.top_layout);
        mTopVM = new DetailActivityTopViewModel(this, mLayerHeaderFrameLayout, CLICK_LISTENER);
    }
    /**
     * Let code that holds only the activity reach these view models.
     */
    public ContentLocationViewModel getContentLocationVM() {
        return mContentLocationVM;
    }
    public ContentSimilarViewModel getContentSimilarVM() {
        return mContentSimilarVM;
    }
    public DetailActivityTopViewModel getDetailTopVM() {
        return mTopVM;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the request code matches, the result code is RESULT_CANCELED, and the
        // result carries data.
        if (requestCode == REQUEST_CODE_CHOOSE_TIME && resultCode == Activity.RESULT_CANCELED && data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {

                extras.getInt(KEY_STATE);
                String startTime = extras.getString(KEY_START_TIME);
                String endTime = extras.getString(KEY_END_TIME);

                if (startTime != null && endTime != null) {
                    // The dashes are removed and the rest is parsed as an int, to compare with
                    // DateUtil.millsToYearMonthDay of the current times; Integer.valueOf throws
                    // NumberFormatException if anything other than digits remains.
                    startTime = startTime.replace("-", "");
                    endTime = endTime.replace("-", "");
                    int startTimeInt = Integer.valueOf(startTime);
                    int endTimeInt = Integer.valueOf(endTime);
                    int in = DateUtil.millsToYearMonthDay(mCheckInTime);
                    int out = DateUtil.millsToYearMonthDay(mCheckOutTime);
                    // An unchanged selection causes no new request; otherwise both times are
                    // replaced, the date row is redrawn and the data is fetched again.
                    if (in != startTimeInt || out != endTimeInt) {
                        mCheckInTime = DateUtil.yearMonthDayToMills(startTimeInt);
                        mCheckOutTime = DateUtil.yearMonthDayToMills(endTimeInt);
                        mContentCheckTimeVM.loadView(mCheckInTime, mCheckOutTime);
                        requestData();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters a receiver that is still waiting for a login broadcast when the screen
        // closes.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
        // Lets the top and location view models release what they hold when the screen is
        // destroyed.
        mTopVM.destroy();
        mContentLocationVM.destroy();
    }

    /**
     * Keeps only a weak reference to the activity, so a pending request does not keep a finished
     * screen alive.
     */
    private static class Callback extends WeakReferenceActivityCallback2<PremisesInfo> {
        public Callback(Activity activity) {
            super(activity);
        }

        @Override
        public void body(@NonNull PremisesInfo body, String json) {
            // The activity may already be null here; WeakRunnable checks for that when it runs,
            // one second later.
            NewDetailActivity activity = ((NewDetailActivity) weakReference.get());
            // The data is delivered through a delayed UI-thread runnable instead of being applied
            // directly in this callback.
            ThreadHelper.runOnUiThreadDelay(new WeakRunnable(activity, body), 1000L);
        }

        @Override
        public void errorMsg(int code, String msg) {
            ((NewDetailActivity) weakReference.get()).mContentMultiLayout.showContentView();
        }

        @Override
        public void serverError() {
            ((NewDetailActivity) weakReference.get()).mContentMultiLayout.showContentView();
        }

        @Override
        public void noNetwork() {
            ((NewDetailActivity) weakReference.get()).mContentMultiLayout.showContentView();
        }


    }

    /**
     * Carries the response body until it runs, then applies it only if the activity is still
     * reachable.
     */
    private static class WeakRunnable extends WeakReferenceActivityRunnable {
        private PremisesInfo body;

        private WeakRunnable(Activity activity, PremisesInfo body) {
            super(activity);
            this.body = body;
        }

        @Override
        public void run() {
            NewDetailActivity activity = (NewDetailActivity) weakReference.get();
            // If the activity has been collected in the meantime, the body is dropped.
            if (activity == null) {
                return;
            }
            activity.loadDataToView(body);
        }
    }
}
