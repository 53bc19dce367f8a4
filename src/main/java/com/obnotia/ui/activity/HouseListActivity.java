/*
 * Shows a paged list of rental properties for one city and lets the user narrow it by stay dates,
 * location, sort order, quick-filter chips and a panel of brand, facility, price and guest-count
 * filters. Each filter handler writes into the shared msearchModel, sets page back to 1 and calls
 * initData. initData sends the model through HotelService.hotelList and, on the UI thread,
 * replaces or appends the rows of mList_Liebiao for ProductListAdapter. When the main search comes
 * back empty, initDataForRecommend runs a second search with fixed next-day dates and shows its
 * results under a no-result panel. onCreate must read the intent extras before building the menus,
 * because the location lists depend on cityId and the brand switches depend on isFromHuodong.
 */
package com.obnotia.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obnotia.R;
import com.obnotia.view.activity.BaseActivity;
import com.obnotia.adapter.CommonAdapterLimit3;
import com.obnotia.adapter.ListDropDownAdapter;
import com.obnotia.adapter.PositionAdapter;
import com.obnotia.adapter.PositionAirportAdapter;
import com.obnotia.adapter.PositionAreasAdapter;
import com.obnotia.adapter.PositionBusinessAdapter;
import com.obnotia.adapter.PositionInfirmsAdapter;
import com.obnotia.adapter.PositionSchoolsAdapter;
import com.obnotia.adapter.PositionSubwayAdapter;
import com.obnotia.adapter.PositionsubItemAdapter;
import com.obnotia.common.util.DpToPxUTil;
import com.obnotia.common.util.ImageLoaderUtils;
import com.obnotia.common.util.TimeUtil;
import com.obnotia.common.util.ToastUtils;
import com.obnotia.common.view.MyPopupWindow;
import com.obnotia.common.view.NoScrollListView;
import com.obnotia.common.view.XListView;
import com.obnotia.global.App;
import com.obnotia.global.Global;
import com.obnotia.global.GlobalParams;
import com.obnotia.global.ThreadHelper;
import com.obnotia.model.SearchModel;
import com.obnotia.model.basedata.Airport;
import com.obnotia.model.basedata.Areas;
import com.obnotia.model.basedata.BusinessDistricts;
import com.obnotia.model.basedata.Cars;
import com.obnotia.model.basedata.CityTo;
import com.obnotia.model.basedata.Infirmarys;
import com.obnotia.model.basedata.Schools;
import com.obnotia.model.basedata.SubwayInfos;
import com.obnotia.model.basedata.Trans;
import com.obnotia.model.searchinfo.SearchInfo;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;
import com.obnotia.service.HotelService;
import com.obnotia.ui.ContentBaseViewModel;
import com.obnotia.utils.DateUtil;
import com.obnotia.widget.DropDownMenu;
import com.obnotia.widget.ImageTextButton;
import com.obnotia.widget2.RangeSeekBar;
import com.obnotia.widget.SwitchTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 酒店列表界面
 */
public class HouseListActivity extends BaseActivity implements View.OnClickListener,
		XListView.IXListViewListener {
	private static final String TAG = HouseListActivity.class.getSimpleName();
	private static final boolean DEBUG = false;

	/**
	 * Anchor view: showPopuWindow creates the location popup below it.
	 */
	@Bind(R.id.line_view)
	View line_view;
	@Bind(R.id.img_back)
	ImageView mImgBack;
	/**
	 * Four-tab menu. Tab 0 opens the calendar and tab 1 opens the location popup, both through
	 * listeners set in initTestView. The other tabs show their panels from popupViews.
	 */
	@Bind(R.id.dropDownMenu)
	DropDownMenu mDropDownMenu;
	@Bind(R.id.text_title)
	TextView mTextTitle;
	@Bind(R.id.ll_tilte)
	LinearLayout ll_tilte;

	/**
	 * Created only when the location tab is touched. The location click handlers and the cancel
	 * and search buttons all dismiss it, so those paths run only after the tab has been opened.
	 */
	private PopupWindow mWindow;

	private TextView search;
	private TextView cancel;
	private EditText edit_content;
	private ImageView img_line;
	/**
	 * Rebuilt by the search button with one entry per facility toggle, keyed by the same names it
	 * then reads back.
	 */
	HashMap<String, Boolean> isOpenHashMap_Facility = new HashMap<>();
	/**
	 * Rebuilt by the search button with one entry per brand switch, keyed by the names it then
	 * reads back.
	 */
	HashMap<String, Boolean> isOpenHashMap_Brand = new HashMap<>();
	// 品牌选择开关:
	private SwitchTextView mSb_lejing;
	private SwitchTextView mSb_ruibeiting;
	private SwitchTextView mSb_qita;
	// Wifi等选择的开关
	private ImageTextButton mWifi;
	private ImageTextButton mTingchechang;
	private ImageTextButton mXiyiji;
	private ImageTextButton mChufang;
	private ImageTextButton mQiantai;
	private ImageTextButton mJianshenfang;
	private ImageTextButton mXiyifuwu;
	private ImageTextButton mCanting;

	private TextView mBtn_reset;
	// 设施服务个数:8
	private List<ImageTextButton> mlist_Sheshi = new ArrayList<>();
	/**
	 * The five guest-count buttons in order, so list index i stands for i + 1 guests (see
	 * setPeopleCount).
	 */
	private List<TextView> mlist_Renshu = new ArrayList<>();
	private List<TextView> mlist_Brand = new ArrayList<>();

	private TextView mRenshu_1, mRenshu_2, mRenshu_3, mRenshu_4, mRenshu_5;
	/**
	 * Holds boxed copies of state_mRenshu_1..5, not live links to those fields. swithState and the
	 * reset button rebuild it after changing the fields, and the search button reads only this
	 * list.
	 */
	private List<Boolean> mlist_State_Renshu = new ArrayList<>();
	/**
	 * Price slider built in code in initRangeSeekBar with a range of 0 to 2000.
	 */
	private RangeSeekBar<Integer> mSeekBar;
	private TextView mMTv_price;
	/**
	 * Full-screen loading overlay inside the content view, shown for a request only while
	 * isNeedShowProgressBar is true.
	 */
	private FrameLayout mProgressBar;
	private TextView mTv1;
	private TextView mTv2;
	private TextView mTv3;
	private TextView mTv4;
	private ProductListAdapter mAdapter;
	// 推荐More:
	private NoScrollListView mNoScrollListView;
	/**
	 * Raw result of the recommendation search. mList_tuijian is refilled from it when the
	 * no-result panel is shown.
	 */
	List<SearchInfo> mInfoForRecommend = new ArrayList<>();
	/**
	 * Rows shown in the main list, handed to mAdapter as the same list object each time. Page-1
	 * responses replace its contents and later pages append to it.
	 */
	private List<SearchInfo> mList_Liebiao = new ArrayList<>();
	private List<SearchInfo> mList_tuijian = new ArrayList<>();
	/**
	 * Filter state sent with every main search. onCreate replaces it with the intent's model, and
	 * every filter handler then mutates it.
	 */
	private SearchModel msearchModel = new SearchModel();
	/**
	 * Read from the "longRent" entry of each main response. When true, every row shows the monthly
	 * price instead of the daily one.
	 */
	private boolean isLongRent = false;
	/**
	 * The value "qiwuzhe" turns on the model's active filter, and PINPAIGONGYU opens all brand
	 * switches.
	 */
	private String isFromHuodong;
	private int cityId;
	private CityTo city;
	/**
	 * Selected id for the current location kind, shared by all six kinds. 0 means no choice; for
	 * the subway kind it holds a line number, not a station id.
	 */
	private int Id;
	/**
	 * Coordinates from the intent. A value of exactly 0 counts as absent, both when building the
	 * request and when deciding whether to show distance text.
	 */
	private double Latitude;
	private double Longitude;
	// 距离的显示
	private String mDistanceName;
	/**
	 * Options currently shown in the sort list. It starts as paixu2, and refreshPaixuView swaps it
	 * between paixu2 and paixu1.
	 */
	private List<String> mList_paixu = new ArrayList<>();
	private View mLayout_searchlocation;
	private View mLayout_searchsearchPaixu;
	private View mChooseMoreView;
	/**
	 * Tab titles in order: dates, location, sort, more filters. popupViews must be filled in this
	 * same order.
	 */
	private String[] headers = {"时间", "区域位置", "推荐排序", "更多筛选"};
	private LinearLayout mLl_noresult;
	private XListView mXlistViewLiebiao;
	private FrameLayout fl_xlistView_liebiao;
	private ImageView iv_zhanwei;
	private List<View> popupViews = new ArrayList<>();
	private String[] ages = {"不限", "18岁以下", "18-22岁", "23-26岁", "27-35岁", "35岁以上"};
	/**
	 * paixu1 is the full option list, and an option's index in it selects the sort code. paixu2 is
	 * the same list without the distance option.
	 */
	private String[] paixu1 = {"推荐排序", "距离优先", "价格低到高", "价格高到低"};
	private String[] paixu2 = {"推荐排序", "价格低到高", "价格高到低"};
	private ListDropDownAdapter ageAdapter;
	private ListDropDownAdapter adapter_paixu;
	private ListView mListview_paixu;
	/**
	 * -1 means the price slider hasn't been moved (or was reset). initData then sends null for
	 * that bound.
	 */
	private int minPrice = -1, maxPrice = -1;
	/**
	 * Slogans from the main and the recommendation responses. Each is shown on the preferential
	 * rows of its own list.
	 */
	private String mDiscountSlogan, mDiscountSloganForRecommend;
	private boolean state_mRenshu_1 = false;
	private boolean state_mRenshu_2 = false;
	private boolean state_mRenshu_3 = false;
	private boolean state_mRenshu_4 = false;
	private boolean state_mRenshu_5 = false;
	private List<CityTo> citylist = new ArrayList<>();
	public static final String PINPAIGONGYU = "pinpaigongyu";
	private String startTime, endTime;
	/**
	 * Sort code sent as orderBy: 1 recommended, 5 distance, 2 price low to high, 3 price high to
	 * low. It stays 0 until a sort row is tapped, and initData skips it while it is 0.
	 */
	private int orderDesc;
	private List<BusinessDistricts> businesslist = new ArrayList<>();
	/**
	 * Combined list for the airport kind: the city's airports, then trains, then cars. toDealData
	 * copies each one into a new Airport object.
	 */
	private List<Airport> airportlist1 = new ArrayList<>();
	private List<Airport> airportlist = new ArrayList<>();
	private List<Trans> translist = new ArrayList<>();
	private List<Cars> carslist = new ArrayList<>();
	private List<Areas> arealist = new ArrayList<>();
	private List<Schools> schools = new ArrayList<>();
	private List<SubwayInfos> sublist = new ArrayList<>();
	private List<Infirmarys> infirmlist = new ArrayList<>();
	// 去重的sublist:
	private List<SubwayInfos> quchongsublist = new ArrayList<>();
	/**
	 * Every subway station of the city. The stations of a chosen line are filtered from this list
	 * by subwayNum.
	 */
	private List<SubwayInfos> sublistbefor = new ArrayList<>();

	/**
	 * Index of the chosen location kind: 0 area, 1 business district, 2 subway, 3 airport, 4
	 * hospital, 5 school, -1 none yet. Keyword search sets it to 10, and changeSecondTabText turns
	 * it back to 0.
	 */
	private int select = -1;
	private String name = null;
	/**
	 * Chosen subway station id. 0 means every station on the chosen line.
	 */
	private int subitemId = 0;
	private ListView positionlist;
	private ListView subwaylist;
	private ListView subwaylistitem;
	private PositionAdapter pAdapter;
	private PositionAreasAdapter subAdapter;
	private PositionSubwayAdapter subadapter;
	private PositionBusinessAdapter businessAdapter;
	private PositionAirportAdapter aiportAdapter;
	private PositionInfirmsAdapter infirmAdapter;
	private PositionSchoolsAdapter schoolsApater;
	private PositionsubItemAdapter subitemadapter;
	/**
	 * 1-based page of the main search. onLoadMore increments it, and every filter change sets it
	 * back to 1.
	 */
	private int page = 1;
	/**
	 * False until the first page-1 response has filled the list. After that, page-1 responses also
	 * stop the pull-to-refresh header.
	 */
	private boolean seted = false;
	/**
	 * True only for the request started in onCreate. It keeps the iv_zhanwei placeholder visible
	 * until that response arrives, success or failure.
	 */
	private boolean isFirstEnter = false;
	private boolean state_1 = false;
	private boolean state_2 = false;
	private boolean state_3 = false;
	private boolean state_4 = false;
	private boolean state_5 = false;
	private List<SearchInfo> mInfo = new ArrayList<>();
	private boolean isNeedShowProgressBar = false; // 默认不显示ProgressBar,适用于下拉刷新,上拉加载更多.

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_house_list);
		ButterKnife.bind(this);

		// Removes the title bar's shadow; setElevation exists only from API 21.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			ll_tilte.setElevation(0);
		}

		// 接收CityId
		Bundle extras = getIntent().getExtras();
		// The caller's model is taken whole, then cityId is written onto it so the model and the
		// city used for the location lists agree.
		if (null != extras) {
			msearchModel = (SearchModel) extras.getSerializable("msearchModel");
			// Without a "cityId" extra, the default city is used.
			cityId = extras.getInt("cityId", GlobalParams.DEFAULT_CITY_ID);
			msearchModel.setCityId(cityId);
		}
		mTextTitle.setText("房源列表");
		mImgBack.setOnClickListener(this);
		// Missing Latitude or Longitude extras read as 0, which later counts as "no location".
		// startTime and endTime are strings that DateUtil parses wherever they are used.
		startTime = getIntent().getExtras().getString("startTime");
		endTime = getIntent().getExtras().getString("endTime");
		Latitude = getIntent().getExtras().getDouble("Latitude");
		Longitude = getIntent().getExtras().getDouble("Longitude");
		isFromHuodong = getIntent().getExtras().getString("isFromHuodong");
		// Only "qiwuzhe" turns the active filter on. Any other non-null value turns it off, and a
		// missing extra leaves the model's own value untouched.
		if (isFromHuodong != null) {
			if ("qiwuzhe".equals(isFromHuodong)) {
				msearchModel.setActiveFilter(true);
			} else {
				msearchModel.setActiveFilter(false);
			}
		}
		// The order here matters. initTestView needs cityId and isFromHuodong from above. setTime
		// writes into the tab bar that initTestView has just filled. isFirstEnter must be true
		// before initData so the placeholder shows. initView creates mAdapter before initData's
		// response handler calls setData on it.
		initTestView();
		setTime(startTime, endTime);
		isFirstEnter = true;
		initView();
		initData();
	}

	/**
	 * Builds the four drop-down panels and the content view, then pairs them with the headers by
	 * index in setDropDownMenu.
	 */
	private void initTestView() {
		ListView ageView = new ListView(this);
		ageView.setDividerHeight(0);
		ageAdapter = new ListDropDownAdapter(this, Arrays.asList(ages));
		ageView.setAdapter(ageAdapter);
		initLocationMenu(); // 位置筛选
		initPaixuMenu(); // 搜索排序
		initMoreChooseMenu(); // 更多筛选
		// Index 1 holds an empty ImageView because the location tab opens its own PopupWindow
		// through showPopuWindow instead of a drop-down panel.
		popupViews.add(ageView);
		popupViews.add(new ImageView(this));
		popupViews.add(mLayout_searchsearchPaixu);
		popupViews.add(mChooseMoreView);
		// 不限:
		ageView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ageAdapter.setCheckItem(position);
				mDropDownMenu.setTabText(position == 0 ? headers[1] : ages[position]);
				mDropDownMenu.closeMenu();
			}
		});
		// The content view holds the main list, the recommendation list, the no-result panel, the
		// loading overlay, the placeholder image and the four quick-filter chips tv_1..tv_4.
		View contentView = LayoutInflater.from(this).inflate(R.layout.content_house_list, null);
		mProgressBar = (FrameLayout) contentView.findViewById(R.id.pb);
		mTv1 = (TextView) contentView.findViewById(R.id.tv_1);
		mTv2 = (TextView) contentView.findViewById(R.id.tv_2);
		mTv3 = (TextView) contentView.findViewById(R.id.tv_3);
		mTv4 = (TextView) contentView.findViewById(R.id.tv_4);
		mNoScrollListView = (NoScrollListView) contentView.findViewById(R.id.tuijian_more);
		fl_xlistView_liebiao = (FrameLayout) contentView.findViewById(R.id.fl_xlistView_liebiao);
		mXlistViewLiebiao = (XListView) contentView.findViewById(R.id.xlistView_liebiao);
		mLl_noresult = (LinearLayout) contentView.findViewById(R.id.ll_noresult);
		iv_zhanwei = (ImageView) contentView.findViewById(R.id.iv_zhanwei);
		mTv1.setOnClickListener(this);
		mTv2.setOnClickListener(this);
		mTv3.setOnClickListener(this);
		mTv4.setOnClickListener(this);
		contentView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// 跳转到详情:
		mXlistViewLiebiao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row positions are offset by one, so tapping position 1 opens element 0 of
				// mList_Liebiao. The stay dates are re-derived from startTime and endTime through
				// DateUtil, and the tapped row's image view is passed along.
				NewDetailActivity.startActivity(HouseListActivity.this, mList_Liebiao.get(position - 1).getPermisesId(),
						DateUtil.yearMonthDayToMills(DateUtil.millToDatato(DateUtil.DataToMill(startTime))),
						DateUtil.yearMonthDayToMills(DateUtil.millToDatato(DateUtil.DataToMill(endTime))),
						mList_Liebiao.get(position - 1).getImgUrl(),
						view.findViewById(R.id.iv));
			}
		});
		// Touching the date tab opens CalendarActivity with request code 0 and the current times.
		// The chosen times come back through onActivityResult.
		mDropDownMenu.setOnTouchingLetterChangedListener(new DropDownMenu.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("startTime", startTime);
				bundle.putString("endTime", endTime);
				Intent intent = new Intent(HouseListActivity.this, CalendarActivity.class);
				if (bundle != null)
					intent.putExtras(bundle);
				startActivityForResult(intent, 0);
			}
		});
		mDropDownMenu.setOnTouchingSecondTabListener(new DropDownMenu.OnTouchingSecondTabListener() {
			@Override
			public void onTouchingSecondTabChanged(View v) {
				showPopuWindow();
			}
		});
		// Headers and panels are matched here by list index, so both lists must keep the same
		// order.
		mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
	}

	private void showPopuWindow() {
		mWindow = MyPopupWindow.createPopupWindowBelow(this, mLayout_searchlocation, line_view);
	}

	/**
	 * 排序选项的初始化
	 */
	private void initPaixuMenu() {
		// The list starts with paixu2, which has no distance option, until a subway, airport,
		// hospital or school pick calls refreshPaixuView(true).
		mLayout_searchsearchPaixu = getLayoutInflater().inflate(R.layout.layout_searchpaixu, null);
		mListview_paixu = (ListView) mLayout_searchsearchPaixu.findViewById(R.id.listview);
		mListview_paixu.setDividerHeight(0);
		mList_paixu.clear();
		Collections.addAll(mList_paixu, paixu2);
		adapter_paixu = new ListDropDownAdapter(this, mList_paixu);
		mListview_paixu.setAdapter(adapter_paixu);
		mListview_paixu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The tapped text is looked up in paixu1, so one switch serves both option lists.
				// Example: with paixu2 shown, row 1 "价格低到高" has index 2 in paixu1 and sets
				// orderDesc 2. Each case sets page to 1 and reloads.
				switch (Arrays.asList(paixu1).indexOf(mList_paixu.get(position))) {
					case 0:// 推荐排序,默认:
						orderDesc = 1;
						page = 1;
						initData();
						break;
					case 1:// 距离优先
						orderDesc = 5;
						page = 1;
						initData();
						break;
					case 2:// 价格低到高,从小到大
						orderDesc = 2;
						page = 1;
						initData();
						break;
					case 3:// 价格高到低 从大到小
						orderDesc = 3;
						page = 1;
						initData();
						break;
					default:
						break;
				}
				// The tapped row is marked as checked and its text becomes the tab title, even
				// when a text matched no case.
				adapter_paixu.setCheckItem(position);
				String text = (String) adapter_paixu.getItem(position);
				mDropDownMenu.setTabText(text);
				mDropDownMenu.closeMenu();
			}
		});
	}

	private void initMoreChooseMenu() {
		// Builds the more-filters panel. Its search button applies every choice at once; reset
		// only clears the widgets and the price fields and doesn't reload.
		mChooseMoreView = getLayoutInflater().inflate(R.layout.content_morechoose, null);
		TextView mBt_search = (TextView) mChooseMoreView.findViewById(R.id.btn_search);
		mBtn_reset = (TextView) mChooseMoreView.findViewById(R.id.btn_reset);
		mBt_search.setOnClickListener(this);
		mBtn_reset.setOnClickListener(this);
		initBrandInfo();
		initSheshifuwu();
		initRangeSeekBar();
		initPersonCount();
	}

	private void initBrandInfo() {
		// These three switches are read directly by the search button. mlist_Brand is walked only
		// by the reset button.
		mSb_ruibeiting = (SwitchTextView) mChooseMoreView.findViewById(R.id.sb_ruibeiting);
		mSb_lejing = (SwitchTextView) mChooseMoreView.findViewById(R.id.sb_lejing);
		mSb_qita = (SwitchTextView) mChooseMoreView.findViewById(R.id.sb_qita);

		// 品牌公寓从筛选界面跳进来的,打开开关
		if (isFromHuodong != null && PINPAIGONGYU.equals(isFromHuodong)) {
			mSb_ruibeiting.setState(true);
			mSb_lejing.setState(true);
			mSb_qita.setState(true);
		}
		mlist_Brand.clear();
		mlist_Brand.add(mSb_ruibeiting);
		mlist_Brand.add(mSb_lejing);
		mlist_Brand.add(mSb_qita);
	}

	private void initPersonCount() {
		/**
		 * 人数选择
		 */
		mRenshu_1 = (TextView) mChooseMoreView.findViewById(R.id.renshu_1);
		mRenshu_2 = (TextView) mChooseMoreView.findViewById(R.id.renshu_2);
		mRenshu_3 = (TextView) mChooseMoreView.findViewById(R.id.renshu_3);
		mRenshu_4 = (TextView) mChooseMoreView.findViewById(R.id.renshu_4);
		mRenshu_5 = (TextView) mChooseMoreView.findViewById(R.id.renshu_5);
		// Index i of both lists corresponds to renshu_(i+1). The state list receives boxed copies
		// of the fields, which are all false at this point.
		mlist_Renshu.clear();
		mlist_Renshu.add(mRenshu_1);
		mlist_Renshu.add(mRenshu_2);
		mlist_Renshu.add(mRenshu_3);
		mlist_Renshu.add(mRenshu_4);
		mlist_Renshu.add(mRenshu_5);
		mlist_State_Renshu.clear();
		mlist_State_Renshu.add(state_mRenshu_1);
		mlist_State_Renshu.add(state_mRenshu_2);
		mlist_State_Renshu.add(state_mRenshu_3);
		mlist_State_Renshu.add(state_mRenshu_4);
		mlist_State_Renshu.add(state_mRenshu_5);
		mRenshu_1.setOnClickListener(this);
		mRenshu_2.setOnClickListener(this);
		mRenshu_3.setOnClickListener(this);
		mRenshu_4.setOnClickListener(this);
		mRenshu_5.setOnClickListener(this);
	}

	private void initRangeSeekBar() {
		mMTv_price = (TextView) mChooseMoreView.findViewById(R.id.tv_price);
		LinearLayout mLinearLayout_price = (LinearLayout) mChooseMoreView.
				findViewById(R.id.ll_price);
		// Each drag stores both ends. Example: moving the thumbs to 200 and 800 sets minPrice 200
		// and maxPrice 800 and shows "¥200 - ¥800". Both go out with the next initData call, even
		// if that call comes from a chip or a sort change.
		mSeekBar = new RangeSeekBar<>(0, 2000, this);
		mSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
			@Override
			public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
				minPrice = minValue;
				maxPrice = maxValue;
				mMTv_price.setText("¥" + minValue + " - ¥" + maxValue);
			}
		});
		mLinearLayout_price.addView(mSeekBar);
	}

	/**
	 * 初始化设施服务
	 */
	private void initSheshifuwu() {
		// 设施服务
		mWifi = (ImageTextButton) mChooseMoreView.findViewById(R.id.wifi);
		mTingchechang = (ImageTextButton) mChooseMoreView.findViewById(R.id.tingchechang);
		mXiyiji = (ImageTextButton) mChooseMoreView.findViewById(R.id.xiyiji);
		mChufang = (ImageTextButton) mChooseMoreView.findViewById(R.id.chufang);
		mQiantai = (ImageTextButton) mChooseMoreView.findViewById(R.id.qiantai);
		mJianshenfang = (ImageTextButton) mChooseMoreView.findViewById(R.id.jianshenfang);
		mXiyifuwu = (ImageTextButton) mChooseMoreView.findViewById(R.id.xiyifuwu);
		mCanting = (ImageTextButton) mChooseMoreView.findViewById(R.id.canting);
		// The list order covers all eight facility toggles walked by reset. The labels set below
		// are the same strings the search button appends to hotDeviceName.
		mlist_Sheshi.clear();
		mlist_Sheshi.add(mWifi);
		mlist_Sheshi.add(mTingchechang);
		mlist_Sheshi.add(mXiyiji);
		mlist_Sheshi.add(mChufang);
		mlist_Sheshi.add(mQiantai);
		mlist_Sheshi.add(mJianshenfang);
		mlist_Sheshi.add(mXiyifuwu);
		mlist_Sheshi.add(mCanting);
		mWifi.setDefaultImageResource(R.mipmap.wifi);
		mTingchechang.setDefaultImageResource(R.mipmap.tingchechang);
		mXiyiji.setDefaultImageResource(R.mipmap.xiyiji);
		mChufang.setDefaultImageResource(R.mipmap.chufang);
		mQiantai.setDefaultImageResource(R.mipmap.fuwu);
		mJianshenfang.setDefaultImageResource(R.mipmap.jianshen);
		mXiyifuwu.setDefaultImageResource(R.mipmap.xiyifu);
		mCanting.setDefaultImageResource(R.mipmap.canting);

		mWifi.setPressedImageResource(R.mipmap.wifi_pressed);
		mTingchechang.setPressedImageResource(R.mipmap.tingchechang_pressed);
		mXiyiji.setPressedImageResource(R.mipmap.xiyiji_pressed);
		mChufang.setPressedImageResource(R.mipmap.chufang_pressed);
		mQiantai.setPressedImageResource(R.mipmap.fuwu_pressed);
		mJianshenfang.setPressedImageResource(R.mipmap.jianshen_pressed);
		mXiyifuwu.setPressedImageResource(R.mipmap.xiyifuwu_pressed);
		mCanting.setPressedImageResource(R.mipmap.canting_pressed);

		mWifi.setTextViewText("公共wifi");
		mTingchechang.setTextViewText("停车场");
		mXiyiji.setTextViewText("洗衣机");
		mChufang.setTextViewText("厨房");
		mQiantai.setTextViewText("24h前台");
		mJianshenfang.setTextViewText("健身房");
		mXiyifuwu.setTextViewText("洗衣服务");
		mCanting.setTextViewText("餐厅");

		mWifi.setDefaultTextColor(R.color.imagetext_default);
		mTingchechang.setDefaultTextColor(R.color.imagetext_default);
		mXiyiji.setDefaultTextColor(R.color.imagetext_default);
		mChufang.setDefaultTextColor(R.color.imagetext_default);
		mQiantai.setDefaultTextColor(R.color.imagetext_default);
		mJianshenfang.setDefaultTextColor(R.color.imagetext_default);
		mXiyifuwu.setDefaultTextColor(R.color.imagetext_default);
		mCanting.setDefaultTextColor(R.color.imagetext_default);

		mWifi.setPressedTextColor(R.color.imagetext_pressed);
		mTingchechang.setPressedTextColor(R.color.imagetext_pressed);
		mXiyiji.setPressedTextColor(R.color.imagetext_pressed);
		mChufang.setPressedTextColor(R.color.imagetext_pressed);
		mQiantai.setPressedTextColor(R.color.imagetext_pressed);
		mJianshenfang.setPressedTextColor(R.color.imagetext_pressed);
		mXiyifuwu.setPressedTextColor(R.color.imagetext_pressed);
		mCanting.setPressedTextColor(R.color.imagetext_pressed);
	}

	/**
	 * 初始化附近地图选项
	 */
	private void initLocationMenu() {
		// toDealData must run before initLocationView, because setotherAdapter reads the lists it
		// fills.
		mLayout_searchlocation = LayoutInflater.from(this).inflate(R.layout.layout_searchlocation, null);
		citylist = App.getCitylist();
		toDealData();
		initLocationView();
	}

	private void initDataForRecommend() {
		// A fresh model carrying only cityId, dates and paging, so none of the user's filters,
		// dates or sort order apply to the recommendations.
		SearchModel searchModel = new SearchModel();
		searchModel.setCityId(cityId);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Calendar c = Calendar.getInstance();
		// 入住明天的时间
		c.add(Calendar.DATE, 1);
		// The date is formatted as yyyyMMdd and parsed to an int, so the model receives an
		// eight-digit number rather than a string.
		searchModel.setStartTime(Integer.parseInt(sdf.format(c.getTime())));
		// 离店后天的时间
		c.add(Calendar.DATE, 1);
		searchModel.setEndTime(Integer.parseInt(sdf.format(c.getTime())));
		searchModel.setPage(1);
		searchModel.setPageSize(20);
		// The overlay is shown only while isNeedShowProgressBar is true; onRefresh and onLoadMore
		// set it to false.
		ThreadHelper.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isNeedShowProgressBar) {
					if (!mProgressBar.isShown()) {
						mProgressBar.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		// Inside this callback, fields are written directly and every view change is posted
		// through ThreadHelper.runOnUiThread.
		HotelService.hotelList(this, searchModel, new NetRequestCallBack() {
			@Override
			public void onResult(int status, Object obj) {
				ThreadHelper.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mProgressBar.isShown()) {
							mProgressBar.setVisibility(View.GONE);
						}
					}
				});
				if (status == ResponseStatus.SUCCESS) {
					if (obj instanceof HashMap<?, ?>) {
						HashMap<String, Object> result = (HashMap<String, Object>) obj;
						mInfoForRecommend = (List<SearchInfo>) result.get("info");
						mDiscountSloganForRecommend = (String) result.get("discountSlogan");
						// This checks mInfo, the main search's result, not the recommendations. An
						// empty main list shows the no-result panel filled with recommendations;
						// otherwise the main list stays visible and the recommendations aren't
						// shown.
						if (mInfo.size() <= 0) {
							ThreadHelper.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									mLl_noresult.setVisibility(View.VISIBLE);
									fl_xlistView_liebiao.setVisibility(View.GONE);
									mList_tuijian.clear();
									// mList_tuijian is refilled here so the click listener below
									// indexes the same rows the adapter is given.
									for (int i = 0; i < mInfoForRecommend.size(); i++) {
										mList_tuijian.add(mInfoForRecommend.get(i));
									}
									mNoScrollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
										@Override
										public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
											// Recommendation rows open the detail screen with
											// TimeUtil's default dates, not startTime and endTime.
											// Positions index mList_tuijian directly, without the
											// one-row shift of the main list.
											NewDetailActivity.startActivity(HouseListActivity.this,
													mList_tuijian.get(position).getPermisesId(),
													DateUtil.yearMonthDayToMills(TimeUtil.getDefaultTime01()),
													DateUtil.yearMonthDayToMills(TimeUtil.getDefaultTime02()),
													mList_tuijian.get(position).getImgUrl(),
													view.findViewById(R.id.iv));
										}
									});
									mNoScrollListView.setAdapter(new CommonAdapterLimit3<SearchInfo>(
											mList_tuijian, R.layout.item_list_liebiao,
											new CommonAdapterLimit3.AdapterListener<SearchInfo>() {
												@Override
												public void adapterBindView(CommonAdapterLimit3.MyViewHolder myViewHolder, SearchInfo item) {

													ImageView imageView = (ImageView) myViewHolder.getViewById(R.id.iv);
													ImageView manfang = (ImageView) myViewHolder.getViewById(R.id.manfang);
													final ImageView iv_logo = (ImageView) myViewHolder.getViewById(R.id.iv_logo);
													TextView distance = (TextView) myViewHolder.getViewById(R.id.distance);
													TextView tv_logo = (TextView) myViewHolder.getViewById(R.id.tv_logo);
													View lJCertificationView = myViewHolder.getViewById(R.id.l_j_certification);
													ViewGroup tagLayout = (ViewGroup) myViewHolder.getViewById(R.id.tag_layout);
													//酒店Name:
													myViewHolder.setText(R.id.hotelname, item.getPermisesName());

													// Status 0 shows the manfang badge; any other status
													// hides it.
													if (item.getStatus() == 0) {
														manfang.setVisibility(View.VISIBLE);
													} else {
														manfang.setVisibility(View.GONE);
													}
													// The daily price is used only when the response
													// isn't long-rent and the item has a day price;
													// otherwise the monthly price is shown.
													if (!isLongRent) {
														if (item.getDayPrice() != null) {
															String resultFinal = "¥" + item.getDayPrice() + "/日起";
															SpannableStringBuilder style = new SpannableStringBuilder(resultFinal);
															//设置价钱颜色
															String[] split = resultFinal.split("/");
															// "¥199/日起" splits at "/" into "¥199", which is 4
															// characters long, so both spans cover characters 4
															// to 7, the "/日起" suffix, giving 25 px text in the
															// qi color. The fixed width of 3 matches the
															// suffixes "/日起" and "/月起".
															style.setSpan(new AbsoluteSizeSpan(25), split[0].length(), split[0].length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
															style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.qi)), split[0].length(), split[0].length() + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
															((TextView) myViewHolder.getViewById(R.id.price)).setText(style);
														} else {
															String resultFinal = "¥" + item.getMonthPrice() + "/月起";
															SpannableStringBuilder style = new SpannableStringBuilder(resultFinal);
															//设置价钱颜色
															String[] split = resultFinal.split("/");
															style.setSpan(new AbsoluteSizeSpan(25), split[0].length(), split[0].length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
															style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.qi)), split[0].length(), split[0].length() + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
															((TextView) myViewHolder.getViewById(R.id.price)).setText(style);
														}
													} else {
														String resultFinal = "¥" + item.getMonthPrice() + "/月起";
														SpannableStringBuilder style = new SpannableStringBuilder(resultFinal);
														//设置价钱颜色
														String[] split = resultFinal.split("/");
														style.setSpan(new AbsoluteSizeSpan(25), split[0].length(), split[0].length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
														style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.qi)), split[0].length(), split[0].length() + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
														((TextView) myViewHolder.getViewById(R.id.price)).setText(style);
													}
													// A distance of 0 makes the text invisible but keeps
													// its space. A name such as "中关村大街" is cut to
													// "中关村..." (a three-character name also gains
													// "..."), giving "距离中关村...350米". With no name and no
													// coordinates, the text is left as it was.
													if (item.getDistance() != 0) {
														distance.setVisibility(View.VISIBLE);
														String distanceName = mDistanceName;
														if (distanceName != null) {
															if (distanceName.length() >= 3) {
																distanceName = distanceName.substring(0, 3) + "...";
															}
															distance.setText("距离" + distanceName + item.getDistance() + "米");
														} else {
															if (Longitude != 0 && Latitude != 0) {
																distance.setText("距离当前距离" + item.getDistance() + "米");
															}
														}
													} else {
														distance.setVisibility(View.INVISIBLE);
													}
													// Unlike ProductListAdapter, any non-empty brand
													// name is shown as given, and the logo views'
													// visibility isn't changed here.
													String brandTypeName = item.getBrandTypeName();
													if (!TextUtils.isEmpty(brandTypeName)) {
														ImageLoader.getInstance().displayImage(item.getBrandFilePath(),
																iv_logo, ImageLoaderUtils.options, new ImageLoadingListener() {
																// Makes sure this listener installs the scaled
																// bitmap at most once.
																private boolean mHasLoad;

																@Override
																public void onLoadingStarted(String s, View view) {
																}

																@Override
																public void onLoadingFailed(String s, View view, FailReason failReason) {
																}

																/**
																 * 使图片匹配高分辨率屏幕
																 */
																private void setImage(final View view, final Bitmap bitmap) {
																	if (!mHasLoad) {
																		mHasLoad = true;
																		float viewWidth = bitmap.getWidth();
																		float viewHeight = bitmap.getHeight();
																		Matrix matrix = new Matrix();
																		// The scale factor is screen width divided by 750.
																		// Example: a 1080 px wide screen gives 1.44, and a
																		// 100×40 logo becomes about 144×58.
																		final float scaleX = Global.getScreenWidth() / 750f;
																		matrix.postScale(scaleX, scaleX);
																		Bitmap newBitmap = Bitmap.createBitmap(bitmap,
																				0, 0, (int) viewWidth, (int) viewHeight, matrix, true);
																		iv_logo.setImageBitmap(newBitmap);
																	}
																}

																@Override
																public void onLoadingComplete(String s, final View view, final Bitmap bitmap) {
																	// If the view hasn't been measured yet, scaling
																	// waits for the next layout pass. The layout
																	// listener removes itself so it fires only once.
																	if (view.getMeasuredHeight() == 0) {
																		view.getViewTreeObserver().addOnGlobalLayoutListener(
																				new ViewTreeObserver.OnGlobalLayoutListener() {
																					@Override
																					public void onGlobalLayout() {
																						view.getViewTreeObserver()
																								.removeGlobalOnLayoutListener(this);
																						setImage(view, bitmap);
																					}
																				});
																	} else {
																		setImage(view, bitmap);
																	}
																}

																@Override
																public void onLoadingCancelled(String s, View view) {
																}
															});

														tv_logo.setText(brandTypeName);
													}
													// The certification badge shows only when one of the
													// item's tags equals the
													// activity_detail_l_j_certification string.
													boolean lJCertification = false;
													List<String> tagInfos = item.getTagInfos();
													if (tagInfos != null && !tagInfos.isEmpty()) {

														for (String tag : tagInfos) {
															if (TextUtils.equals(tag, getString(R.string.activity_detail_l_j_certification))) {
																lJCertification = true;
																break;
															}
														}
													}
													if (lJCertification) {
														lJCertificationView.setVisibility(View.VISIBLE);
													} else {
														lJCertificationView.setVisibility(View.GONE);
													}
													TextView offerView = (TextView) myViewHolder.getViewById(R.id.text_description);
													if (item.isPreferential()) {
														// Preferential rows here show the recommendation
														// response's slogan, not the main one.
														offerView.setText(mDiscountSloganForRecommend);
														offerView.setVisibility(View.VISIBLE);
													} else {
														offerView.setVisibility(View.INVISIBLE);
													}

													// Tags are rebuilt on every bind. The offer,
													// door-lock, film and booking tags are always added
													// when their flags are set; the sesame-credit tag is
													// added only while fewer than four tags are present.
													tagLayout.removeAllViews();
													if (item.isLong()) {
														TextView textView = ContentBaseViewModel.initTagTextView(
																HouseListActivity.this, R.string.activity_detail_tag_offer);

														tagLayout.addView(textView);
													}
													if (item.isDoorLock()) {
														TextView tv = ContentBaseViewModel.initTagTextView(HouseListActivity.this, R.string.activity_detail_tag_door_lock);
														tagLayout.addView(tv);
													}
													if (item.isToFilm()) {
														TextView tv = ContentBaseViewModel.initTagTextView(HouseListActivity.this, R.string.activity_detail_tag_film);
														tagLayout.addView(tv);
													}
													if (item.isSpeedBooking()) {
														TextView tv = ContentBaseViewModel.initTagTextView(HouseListActivity.this, R.string.activity_detail_tag_booking);
														tagLayout.addView(tv);
													}
													if (item.isZhimaxinyong()) {
														TextView tv = ContentBaseViewModel.initTagTextView(HouseListActivity.this, R.string.activity_detail_tag_sesame_credit);
														if (tagLayout.getChildCount() < 4) {
															tagLayout.addView(tv);
														}
													}
													// The image URL gets a query carrying the pixel
													// sizes of 160 dp and 120 dp for the requested
													// image.
													ImageLoaderUtils.getInstance().displayImage(
															item.getImgUrl() + "?imageView2/1/w/" + DpToPxUTil.dip2px(HouseListActivity.this, 160)
																	+ "/h/" + DpToPxUTil.dip2px(HouseListActivity.this, 120),
															imageView, ImageLoaderUtils.options);

												}
											}));
								}
							});
						} else {
							ThreadHelper.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (!mProgressBar.isShown()) {
										mProgressBar.setVisibility(View.VISIBLE);
									}
									mLl_noresult.setVisibility(View.GONE);
									fl_xlistView_liebiao.setVisibility(View.VISIBLE);
									if (mProgressBar.isShown()) {
										mProgressBar.setVisibility(View.GONE);
									}
								}
							});
						}
					}
				}
			}
		});
		// Set back to true once the request has been issued, so loads started later by filters
		// show the overlay again.
		isNeedShowProgressBar = true;
	}

	/**
	 * 初始化附近地图
	 */
	private void initLocationView() {
		// The search and cancel buttons of the location popup are both handled in onClick.
		cancel = (TextView) mLayout_searchlocation.findViewById(R.id.cancel);
		search = (TextView) mLayout_searchlocation.findViewById(R.id.search);
		edit_content = (EditText) mLayout_searchlocation.findViewById(R.id.edit_content);
		search.setOnClickListener(this);
		cancel.setOnClickListener(this);
		img_line = (ImageView) mLayout_searchlocation.findViewById(R.id.img_line);
		// select is still -1 here, so setotherAdapter(-1) below matches no branch and neither
		// installs a sub-list nor sets a model field.
		pAdapter = new PositionAdapter(this);
		positionlist = (ListView) mLayout_searchlocation.findViewById(R.id.position_list);
		subwaylistitem = (ListView) mLayout_searchlocation.findViewById(R.id.subwaylistitem);
		subwaylist = (ListView) mLayout_searchlocation.findViewById(R.id.subwaylist);
		positionlist.setAdapter(pAdapter);
		pAdapter.setChooseId(select);
		positionlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Picking a kind swaps the right-hand list and syncs the model fields for that
				// kind; nothing reloads until a sub-item is chosen.
				select = position;
				pAdapter.setChooseId(position);
				setotherAdapter(select);
			}
		});
		setotherAdapter(select);
	}

	/*
	* 处理数据
	* */
	private void toDealData() {
		// Takes the lists of the city whose id equals cityId. If no city matches, the fields keep
		// the empty lists they were declared with.
		if (citylist != null && citylist.size() != 0) {
			for (int i = 0; i < citylist.size(); i++) {
				if (citylist.get(i).getCityId().equals(cityId)) {
					city = citylist.get(i);
					businesslist = city.getBusinessDistricts();
					airportlist = city.getAirports();
					translist = city.getTrains();
					carslist = city.getCars();
					arealist = city.getAreas();
					schools = city.getSchools();
					sublist = city.getSubwayInfos();
					infirmlist = city.getInfirmarys();
				}
			}
		}
		// Every station is copied into sublistbefor; the per-line station lists are filtered from
		// it later.
		if (sublist != null && sublist.size() != 0) {
			for (int i = 0; i < sublist.size(); i++) {
				sublistbefor.add(sublist.get(i));
			}
		}
		// Airports, trains and cars are merged into one Airport list so the airport kind shows all
		// three. Each entry becomes a new Airport with its id, name and hot flag copied.
		if (airportlist1 != null) {
			airportlist1.clear();
		}
		if (airportlist != null && airportlist.size() != 0) {
			for (int i = 0; i < airportlist.size(); i++) {
				Airport airport = new Airport();
				airport.seteIAId(airportlist.get(i).geteIAId());
				airport.seteIAName(airportlist.get(i).geteIAName());
				airport.setIsHot(airportlist.get(i).getIsHot());
				airportlist1.add(airport);
			}
		}
		if (translist != null && translist.size() != 0) {
			for (int i = 0; i < translist.size(); i++) {
				Airport airport = new Airport();
				airport.seteIAId(translist.get(i).geteIAId());
				airport.seteIAName(translist.get(i).geteIAName());
				airport.setIsHot(translist.get(i).getIsHot());
				airportlist1.add(airport);
			}
		}
		if (carslist != null && carslist.size() != 0) {
			for (int i = 0; i < carslist.size(); i++) {
				Airport airport = new Airport();
				airport.seteIAId(carslist.get(i).geteIAId());
				airport.seteIAName(carslist.get(i).geteIAName());
				airport.setIsHot(carslist.get(i).getIsHot());
				airportlist1.add(airport);
			}
		}
		// quChong keeps one entry per line number for the line list.
		if (sublist != null) {
			quChong(sublist);
		}
	}

	/**
	 * 刷新推荐排序的选项
	 *
	 * @param isNeedLocation 或则需要距离优先paixu
	 */
	private void refreshPaixuView(boolean isNeedLocation) {
		// Distance sorting is offered after subway station, airport, hospital or school picks;
		// area and business picks restore paixu2. The checked row and the sort tab text aren't
		// changed here.
		mList_paixu.clear();
		if (isNeedLocation) {// 需要位置优先
			for (int i = 0; i < paixu1.length; i++) {
				mList_paixu.add(paixu1[i]);
			}
		} else {// 不需要位置优先,则推荐排序和位置筛选,属于同一个筛选范畴
			for (int i = 0; i < paixu2.length; i++) {
				mList_paixu.add(paixu2[i]);
			}
		}
		adapter_paixu.notifyDataSetChanged();
	}

	/**
	 * Swaps the right-hand list for the chosen kind, installs its click handler, then copies the
	 * current Id and subitemId into msearchModel for select. Each sub-list has an extra row 0
	 * meaning "no choice", so row n maps to list element n - 1, and row 0 sets the id to 0 with
	 * header text "区域位置".
	 */
	private void setotherAdapter(final int selectType) {
		if (selectType == 0) {// 按区域找房
			img_line.setVisibility(View.GONE);
			subwaylist.setVisibility(View.GONE);
			subAdapter = new PositionAreasAdapter(this, arealist);
			subwaylistitem.setAdapter(subAdapter);
			// The adapter is marked with Id even when that value was picked under another kind,
			// because all kinds share Id.
			subAdapter.setChooseId(Id);
			subwaylistitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (position == 0) {// 区域位置
						Id = 0;
						name = "区域位置";
					} else {
						Id = arealist.get(position - 1).getAreaId();
						name = arealist.get(position - 1).getAreaName();
						// Area and business picks drop the distance sort option; row 0 leaves the
						// sort options as they were.
						refreshPaixuView(false);// 刷新排序的view
					}
					subAdapter.setChooseId(Id);
					changeSecondTabText();
					mWindow.dismiss();
				}
			});
		} else if (selectType == 1) {// 按商圈找房
			img_line.setVisibility(View.GONE);
			subwaylist.setVisibility(View.GONE);
			businessAdapter = new PositionBusinessAdapter(this, businesslist);
			subwaylistitem.setAdapter(businessAdapter);
			businessAdapter.setChooseId(Id);
			subwaylistitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					if (position == 0) {
						Id = 0;
						name = "区域位置";
					} else {
						Id = businesslist.get(position - 1).getBusinessDistrictId();
						name = businesslist.get(position - 1).getBusinessDistrictName();
						refreshPaixuView(false);// 刷新排序的view
					}
					businessAdapter.setChooseId(Id);
					changeSecondTabText();
					mWindow.dismiss();
				}
			});
		} else if (selectType == 2) {// 地铁找房
			// sublist1 is one list shared by the line and station click handlers. A line click
			// clears and refills it, so station positions always index the stations currently
			// shown.
			final List<SubwayInfos> sublist1 = new ArrayList<>();
			img_line.setVisibility(View.GONE);
			subwaylist.setVisibility(View.VISIBLE);
			subadapter = new PositionSubwayAdapter(this, quchongsublist);
			subwaylist.setAdapter(subadapter);
			subadapter.setChooseId(Id);
			if (Id == 0) {
				Id = quchongsublist.get(0).getSubwayNum();
			}
			subwaylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					if (sublist1 != null) {
						sublist1.clear();
					}
					// A line click only changes Id and the station list. The model and the tab
					// text change only when a station row is tapped.
					Id = quchongsublist.get(position).getSubwayNum();
					subadapter.setChooseId(Id);

					for (int j = 0; j < sublistbefor.size(); j++) {
						if (sublistbefor.get(j).getSubwayNum() == quchongsublist.get(position).getSubwayNum()) {
							sublist1.add(sublistbefor.get(j));
						}
					}
					// The new station adapter replaces the one installed below. The station click
					// listener stays in place and reads sublist1 and the subitemadapter field when
					// it is clicked.
					subitemadapter = new PositionsubItemAdapter(HouseListActivity.this, sublist1);
					subwaylistitem.setAdapter(subitemadapter);
					subitemadapter.notifyDataSetChanged();
				}
			});

			for (int i = 0; i < sublistbefor.size(); i++) {
				if (sublistbefor.get(i).getSubwayNum() == Id) {
					sublist1.add(sublistbefor.get(i));
				}
			}
			subitemadapter = new PositionsubItemAdapter(this, sublist1);
			subwaylistitem.setAdapter(subitemadapter);
			subitemadapter.setChooseId(subitemId);
			subwaylistitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					// Row 0 means every station of the line: subitemId becomes 0, so only
					// subwayNum is sent.
					if (position == 0) {
						subitemId = 0;
						name = "区域位置";
					} else {
						refreshPaixuView(true);// 刷新排序的view
						subitemId = sublist1.get(position - 1).getSubwaySiteId();
						name = sublist1.get(position - 1).getSubwaySiteName();
					}
					subitemadapter.setChooseId(subitemId);
					changeSecondTabText();
					mWindow.dismiss();
				}
			});
		} else if (selectType == 3) {// 机场
			subwaylist.setVisibility(View.GONE);
			img_line.setVisibility(View.GONE);
			aiportAdapter = new PositionAirportAdapter(this, airportlist1);
			subwaylistitem.setAdapter(aiportAdapter);
			aiportAdapter.setChooseId(Id);
			subwaylistitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					if (position == 0) {
						Id = 0;
						name = "区域位置";
					} else {
						refreshPaixuView(true);// 刷新排序的view
						// The id goes through String.valueOf and Integer.parseInt, so eIAId must
						// hold a decimal integer.
						Id = Integer.parseInt(String.valueOf(airportlist1.get(position - 1).geteIAId()));
						name = airportlist1.get(position - 1).geteIAName();
					}

					aiportAdapter.setChooseId(Id);
					changeSecondTabText();
					mWindow.dismiss();
				}
			});
		} else if (selectType == 4) {// 医院
			img_line.setVisibility(View.GONE);
			subwaylist.setVisibility(View.GONE);
			infirmAdapter = new PositionInfirmsAdapter(this, infirmlist);
			subwaylistitem.setAdapter(infirmAdapter);
			infirmAdapter.setChooseId(Id);
			subwaylistitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					if (position == 0) {
						Id = 0;
						name = "区域位置";
					} else {
						refreshPaixuView(true);// 刷新排序的view
						Id = Integer.parseInt(String.valueOf(infirmlist.get(position - 1).geteIAId()));
						name = infirmlist.get(position - 1).geteIAName();
					}
					infirmAdapter.setChooseId(Id);
					changeSecondTabText();
					mWindow.dismiss();
				}
			});
		} else if (selectType == 5) {// 学校
			subwaylist.setVisibility(View.GONE);
			img_line.setVisibility(View.GONE);
			schoolsApater = new PositionSchoolsAdapter(this, schools);
			subwaylistitem.setAdapter(schoolsApater);
			schoolsApater.setChooseId(Id);
			subwaylistitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					if (position == 0) {
						Id = 0;
						name = "区域位置";
					} else {
						refreshPaixuView(true);// 刷新排序的view
						Id = Integer.parseInt(String.valueOf(schools.get(position - 1).getEIAId()));
						name = schools.get(position - 1).getEIAName();
					}
					schoolsApater.setChooseId(Id);
					changeSecondTabText();
					mWindow.dismiss();
				}
			});
		}
		// Syncs the model for the current select without reloading. Airport, hospital and school
		// all write the same eiaid field, so only one of them can apply at a time.
		if (select == 10) {//模糊搜索
			select = 0;
			msearchModel.setSearchContent(name);
		} else if (select == 0) {//按区域找房
			if (Id == 0) {
				msearchModel.setAreaId(null);
			} else {
				msearchModel.setAreaId(Id);
			}
		} else if (select == 1) {//按商圈找房
			if (Id == 0) {
				msearchModel.setBusinessDistrictId(null);
			} else {
				msearchModel.setBusinessDistrictId(Id);
			}
		} else if (select == 2) {//按地铁找房
			// The subway kind sends the line number even when Id is 0, unlike the other kinds
			// here.
			msearchModel.setSubwayNum(Id);
			if (subitemId == 0) {
				msearchModel.setSubwaySiteId(null);
			} else {
				msearchModel.setSubwaySiteId(subitemId);
			}
		} else if (select == 3) {//机场
			if (Id == 0) {
				msearchModel.setEiaid(null);
			} else {
				msearchModel.setEiaid(Id);
			}
		} else if (select == 4) {//医院
			if (Id == 0) {
				msearchModel.setEiaid(null);
			} else {
				msearchModel.setEiaid(Id);
			}
		} else if (select == 5) {//学校
			if (Id == 0) {
				msearchModel.setEiaid(null);
			} else {
				msearchModel.setEiaid(Id);
			}
		}
	}

	/**
	 * Copies the activity's fields into msearchModel and runs the main search. The response
	 * handler chooses between replacing and appending rows, and falls back to initDataForRecommend
	 * when no rows come back.
	 */
	private void initData() {
		// A coordinate of exactly 0 is sent as null. When the intent supplied coordinates, this
		// restores the values that changeSecondTabText cleared.
		if (Longitude != 0) {
			msearchModel.setLongitude(Longitude);
		} else {
			msearchModel.setLongitude(null);
		}
		if (Latitude != 0) {
			msearchModel.setLatitude(Latitude);
		} else {
			msearchModel.setLatitude(null);
		}
		msearchModel.setCityId(cityId);
		if (minPrice != -1) {
			msearchModel.setMinPrice(minPrice);
		} else {
			msearchModel.setMinPrice(null);
		}
		if (maxPrice != -1) {
			msearchModel.setMaxPrice(maxPrice);
		} else {
			msearchModel.setMaxPrice(null);
		}
		msearchModel.setPage(page);
		// The page size is fixed at 20, and the footer logic below treats fewer than 20 rows as
		// the last page.
		msearchModel.setPageSize(20);
		// 排序方式,未选择时不设置
		if (orderDesc != 0) {
			msearchModel.setOrderBy(orderDesc);
		}
		// The stay dates are re-derived from startTime and endTime on every call, so a new
		// calendar choice only needs those two strings updated.
		msearchModel.setStartTime(DateUtil.millToDatato(DateUtil.DataToMill(startTime)));
		msearchModel.setEndTime(DateUtil.millToDatato(DateUtil.DataToMill(endTime)));
		// The pull header shows this request's start time as HH:mm.
		mXlistViewLiebiao.setRefreshTime("" + DateFormat.format("HH:mm", System.currentTimeMillis()));
		if (isFirstEnter) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					iv_zhanwei.setVisibility(View.VISIBLE);
				}
			});
		}
		ThreadHelper.runOnUiThread(new Runnable() {//显示ProgressBar
			@Override
			public void run() {
				if (isNeedShowProgressBar) {
					if (!mProgressBar.isShown()) {
						mProgressBar.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		HotelService.hotelList(this, msearchModel, new NetRequestCallBack() {

			@Override
			public void onResult(int status, Object obj) {
				ThreadHelper.runOnUiThread(new Runnable() {//隐藏ProgressBar
					@Override
					public void run() {
						if (mProgressBar.isShown()) {
							mProgressBar.setVisibility(View.GONE);
						}
					}
				});

				if (isFirstEnter) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							iv_zhanwei.setVisibility(View.GONE);
						}
					});
				}
				if (status == ResponseStatus.SUCCESS) {
					if (obj instanceof HashMap<?, ?>) {
						// 表示有数据
						HashMap<String, Object> result = 
								(HashMap<String, Object>) obj;
						// The previous response list is cleared before the new one replaces it.
						// mList_Liebiao is a separate list filled element by element, so the rows
						// on screen keep their data.
						mInfo.clear();
						mInfo = (List<SearchInfo>) result.get("info");
						mDistanceName = (String) result.get("distanceName");
						mDiscountSlogan = (String) result.get("discountSlogan");
						// Read on every successful response, it decides daily versus monthly
						// prices for every row, including rows loaded earlier.
						isLongRent = (Boolean) result.get("longRent");
						// Fewer than 20 rows means there is no further page. Example: 13 rows
						// hides the load-more footer, while exactly 20 keeps it.
						if (mInfo.size() < 20) {
							ThreadHelper.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									mXlistViewLiebiao.sethidefoot();
								}
							});
						} else {
							ThreadHelper.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									mXlistViewLiebiao.setshowfoot();
								}
							});
						}
						// On the first page-1 response, rows are replaced and seted is set. On
						// later page-1 responses (a refresh or a filter change), rows are replaced
						// and the refresh header stops. On other pages, rows are appended and
						// load-more stops; the inner page check re-reads page when the runnable
						// runs.
						if (page == 1 && seted == false) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									mList_Liebiao.clear();
									for (int i = 0; i < mInfo.size(); i++) {
										mList_Liebiao.add(mInfo.get(i));
									}
									mAdapter.setData(mList_Liebiao);
									seted = true;
								}
							});
						} else if (page == 1 && seted == true) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									mList_Liebiao.clear();
									for (int i = 0; i < mInfo.size(); i++) {
										mList_Liebiao.add(mInfo.get(i));
									}
									mAdapter.setData(mList_Liebiao);
									mXlistViewLiebiao.stopRefresh();
								}
							});
						} else {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (page == 1) {
										mList_Liebiao.clear();
									}
									for (int i = 0; i < mInfo.size(); i++) {
										mList_Liebiao.add(mInfo.get(i));
									}
									mAdapter.setData(mList_Liebiao);
									mXlistViewLiebiao.stopLoadMore();
								}
							});
						}
					} else {

						// 表示得到一个字符串信息
						ToastUtils.showToast(App.getAppInstance(), (String) obj);
					}

					// Only the size of mInfo is checked, so an empty later page also triggers the
					// recommendation search and its no-result handling.
					if (mInfo.size() <= 0) {
						initDataForRecommend();
					} else {
						ThreadHelper.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (!mProgressBar.isShown()) {
									mProgressBar.setVisibility(View.VISIBLE);
								}
								mLl_noresult.setVisibility(View.GONE);
								fl_xlistView_liebiao.setVisibility(View.VISIBLE);
								mXlistViewLiebiao.setVisibility(View.VISIBLE);
								if (mProgressBar.isShown()) {
									mProgressBar.setVisibility(View.GONE);
								}
							}
						});
					}
					// Any response, success or failure, ends the first-entry state, so the
					// placeholder logic runs only for the onCreate request.
					isFirstEnter = false;
				} else {

					isFirstEnter = false;
					// 表示访问连接,失败
					ToastUtils.showToast(App.getAppInstance(), (String) obj);
				}
			}
		});
		// Reset so that loads started by filters show the overlay; onRefresh and onLoadMore turn
		// it off only for their own call.
		isNeedShowProgressBar = true;
	}

	@Override
	public void onRefresh() {
		// Pull-down reloads page 1 without the overlay. All filters in msearchModel stay as they
		// are.
		page = 1;
		isNeedShowProgressBar = false;//隐藏ProgressBar
		initData();
	}

	@Override
	public void onLoadMore() {
		// Requests the next page with the same model; the response appends because page is above
		// 1.
		page++;
		isNeedShowProgressBar = false;
		initData();
	}

	private void initView() {
		// Must run before the first response arrives. mAdapter has no data until setData, so
		// getCount returns 0 until then.
		mXlistViewLiebiao.setPullRefreshEnable(true);
		mXlistViewLiebiao.setXListViewListener(this);
		mAdapter = new ProductListAdapter(this);
		mXlistViewLiebiao.setAdapter(mAdapter);
	}

	/**
	 * Scratch flag used only inside quChong's loop.
	 */
	private boolean is;

	/*
	* 地铁信息去重
	* */
	public void quChong(List<SubwayInfos> list) {
		// Keeps the first entry for each subwayNum in input order, adding to quchongsublist
		// without clearing it. Example: line numbers [1, 1, 2, 1, 4] add entries for 1, 2 and 4.
		// The inner scan makes this quadratic in the number of stations.
		for (int i = 0; i < list.size(); i++) {
			if (quchongsublist.size() == 0) {
				quchongsublist.add(list.get(i));
			} else {
				is = false;
				for (int j = 0; j < quchongsublist.size(); j++) {
					if (quchongsublist.get(j).getSubwayNum() == list.get(i).getSubwayNum()) {
						is = true;
						break;
					}
				}
				if (!is) {
					is = true;
					quchongsublist.add(list.get(i));
				}
			}
		}
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cancel:
				mWindow.dismiss();
				break;
			case R.id.img_back:
				finish();
				break;
			case R.id.search://模糊搜索
				// A non-empty keyword sets select to 10 and name to the text. changeSecondTabText
				// then sends it as searchContent, shows it on the tab and reloads page 1.
				String edit_str = edit_content.getText().toString();
				if (TextUtils.isEmpty(edit_str)) {
					Toast.makeText(HouseListActivity.this, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
				} else {
					select = 10;
					name = edit_str;
					changeSecondTabText();
					mWindow.dismiss();
				}
				break;
			case R.id.tv_1:// 无线转接设备
				// Each chip toggles its own model field between 1 and null and reloads page 1 at
				// once, independent of the more-filters panel.
				if (state_1 == false) {
					v.setBackgroundResource(R.drawable.button_list_top_biaoqian_selected2);
					mTv1.setTextColor(getResources().getColor(R.color.white));
					state_1 = true;
					msearchModel.setToFilm(1);
					page = 1;
					initData();
				} else {
					v.setBackgroundResource(R.drawable.button_list_top_biaoqian_unselected2);
					mTv1.setTextColor(getResources().getColor(R.color.list_unselected));
					state_1 = false;
					msearchModel.setToFilm(null);
					page = 1;
					initData();
				}

				break;
			case R.id.tv_2:// 极速预定
				if (state_2 == false) {
					v.setBackgroundResource(R.drawable.button_list_top_biaoqian_selected2);
					mTv2.setTextColor(getResources().getColor(R.color.white));
					state_2 = true;
					msearchModel.setSpeedBooking(1);
					page = 1;
					initData();
				} else {
					v.setBackgroundResource(R.drawable.button_list_top_biaoqian_unselected2);
					mTv2.setTextColor(getResources().getColor(R.color.list_unselected));
					state_2 = false;
					msearchModel.setSpeedBooking(null);
					page = 1;
					initData();
				}

				break;
			case R.id.tv_3:// 无钥匙入住
				if (state_3 == false) {
					v.setBackgroundResource(R.drawable.button_list_top_biaoqian_selected2);
					mTv3.setTextColor(getResources().getColor(R.color.white));
					state_3 = true;
					msearchModel.setDoorLock(1);
					page = 1;
					initData();
				} else {
					v.setBackgroundResource(R.drawable.button_list_top_biaoqian_unselected2);
					mTv3.setTextColor(getResources().getColor(R.color.list_unselected));
					state_3 = false;
					msearchModel.setDoorLock(null);
					page = 1;
					initData();
				}

				break;
			case R.id.tv_4:// 芝麻信用
				if (state_4 == false) {
					v.setBackgroundResource(R.drawable.button_list_top_biaoqian_selected2);
					mTv4.setTextColor(getResources().getColor(R.color.white));
					state_4 = true;
					msearchModel.setIsZhimaxinyong(1);
					page = 1;
					initData();
				} else {
					v.setBackgroundResource(R.drawable.button_list_top_biaoqian_unselected2);
					mTv4.setTextColor(getResources().getColor(R.color.list_unselected));
					state_4 = false;
					msearchModel.setIsZhimaxinyong(null);
					page = 1;
					initData();
				}

				break;
			// The guest-count buttons form a single-choice group that can also be cleared; see
			// clearState.
			case R.id.renshu_1:
				clearState(0);
				break;
			case R.id.renshu_2:
				clearState(1);
				break;
			case R.id.renshu_3:
				clearState(2);
				break;
			case R.id.renshu_4:
				clearState(3);
				break;
			case R.id.renshu_5:
				clearState(4);
				break;
			case R.id.btn_reset://重置
				// Reset restores only the widgets and the activity's own state. The model keeps
				// its brand, facility and guest filters until the search button runs. minPrice and
				// maxPrice of -1 become null on the next load, whatever triggers it.
				mSeekBar.setNormalizedMaxValue(1500d);
				mSeekBar.setNormalizedMinValue(0d);
				mMTv_price.setText("价格区间");
				minPrice = -1;
				maxPrice = -1;
				for (int i = 0; i < mlist_Brand.size(); i++) {
					((SwitchTextView) mlist_Brand.get(i)).resetState();
				}
				for (int i = 0; i < mlist_Sheshi.size(); i++) {
					mlist_Sheshi.get(i).resetState();
				}
				for (int i = 0; i < mlist_Renshu.size(); i++) {
					mlist_Renshu.get(i).setBackgroundResource(R.drawable.button_list_top_biaoqian_unselected);
					mlist_Renshu.get(i).setTextColor(getResources().getColor(R.color.imagetext_default));
				}
				state_mRenshu_1 = false;
				state_mRenshu_2 = false;
				state_mRenshu_3 = false;
				state_mRenshu_4 = false;
				state_mRenshu_5 = false;
				mlist_State_Renshu.clear();
				mlist_State_Renshu.add(state_mRenshu_1);
				mlist_State_Renshu.add(state_mRenshu_2);
				mlist_State_Renshu.add(state_mRenshu_3);
				mlist_State_Renshu.add(state_mRenshu_4);
				mlist_State_Renshu.add(state_mRenshu_5);
				break;
			case R.id.btn_search:
				// Each open switch appends its ids with a leading "&", and substring(1) then drops
				// the first "&". Example: ruibeiting and qita open gives "2&3&5&6&7&8&9". All
				// switches closed sends null.
				isOpenHashMap_Brand.clear();
				isOpenHashMap_Brand.put("ruibeiting", mSb_ruibeiting.isOpen());
				isOpenHashMap_Brand.put("lejing", mSb_lejing.isOpen());
				isOpenHashMap_Brand.put("qita", mSb_qita.isOpen());
				String brands = "";
				if (!isOpenHashMap_Brand.get("ruibeiting") && !isOpenHashMap_Brand.get("lejing") && !isOpenHashMap_Brand.get("qita")) {
					// 三个都没打开,表示不按品牌筛选:
					msearchModel.setBrandInfoId(null);
				} else {
					if (isOpenHashMap_Brand.get("ruibeiting")) {
						brands += "&2";
					}
					if (isOpenHashMap_Brand.get("lejing")) {
						brands += "&1";
					}
					if (isOpenHashMap_Brand.get("qita")) {
						brands += "&3&5&6&7&8&9";
					}
					brands = brands.substring(1);
					msearchModel.setBrandInfoId(brands);
				}

				// Wifi等
				isOpenHashMap_Facility.clear();
				isOpenHashMap_Facility.put("wifi", mWifi.isOpen());
				isOpenHashMap_Facility.put("tingchechang", mTingchechang.isOpen());
				isOpenHashMap_Facility.put("xiyiji", mXiyiji.isOpen());
				isOpenHashMap_Facility.put("chufang", mChufang.isOpen());
				isOpenHashMap_Facility.put("qiantai", mQiantai.isOpen());
				isOpenHashMap_Facility.put("jianshenfang", mJianshenfang.isOpen());
				isOpenHashMap_Facility.put("xiyifuwu", mXiyifuwu.isOpen());
				isOpenHashMap_Facility.put("canting", mCanting.isOpen());

				// Facility names are joined the same way. Example: wifi and kitchen open gives
				// "公共wifi&厨房".
				String shebeis = "";
				if (!isOpenHashMap_Facility.get("wifi") && !isOpenHashMap_Facility.get("tingchechang") && !isOpenHashMap_Facility.get("xiyiji")
						&& !isOpenHashMap_Facility.get("chufang")
						&& !isOpenHashMap_Facility.get("qiantai") && !isOpenHashMap_Facility.get("jianshenfang")
						&& !isOpenHashMap_Facility.get("xiyifuwu")
						&& !isOpenHashMap_Facility.get("canting")) {
					// 八个都没打开,表示不按设施筛选
					msearchModel.setHotDeviceName(null);
				} else {
					if (isOpenHashMap_Facility.get("wifi")) {
						shebeis += "&公共wifi";
					}
					if (isOpenHashMap_Facility.get("tingchechang")) {
						shebeis += "&停车场";
					}
					if (isOpenHashMap_Facility.get("xiyiji")) {
						shebeis += "&洗衣机";
					}
					if (isOpenHashMap_Facility.get("chufang")) {
						shebeis += "&厨房";
					}
					if (isOpenHashMap_Facility.get("qiantai")) {
						shebeis += "&24h前台";
					}
					if (isOpenHashMap_Facility.get("jianshenfang")) {
						shebeis += "&健身房";
					}
					if (isOpenHashMap_Facility.get("xiyifuwu")) {
						shebeis += "&洗衣服务";
					}
					if (isOpenHashMap_Facility.get("canting")) {
						shebeis += "&餐厅";
					}
					shebeis = shebeis.substring(1);
					msearchModel.setHotDeviceName(shebeis);
				}
				// 入住人数
				if (!mlist_State_Renshu.get(0) && !mlist_State_Renshu.get(1) && !mlist_State_Renshu.get(2) && !mlist_State_Renshu.get(3) && !mlist_State_Renshu.get(4)) {
					// 未选择人数,不按人数筛选
					msearchModel.setPeopleNumber(null);
				} else {
					// swithState keeps at most one state true, so this sets peopleNumber to index
					// + 1 once. Example: renshu_3 selected sends 3.
					for (int i = 0; i < mlist_State_Renshu.size(); i++) {
						if (mlist_State_Renshu.get(i)) {
							setPeopleCount(i);
						}
					}
				}
				// All panel choices are applied together here, then the menu closes and page 1 is
				// reloaded.
				mDropDownMenu.closeMenu();
				page = 1;
				initData();
				break;
			default:
				break;
		}
	}

	/**
	 * Toggles the tapped button between selected and unselected and paints every other button
	 * unselected. Example: tapping renshu_3 twice first selects three guests, then clears the
	 * choice. Together with swithState, this keeps the visuals and the state list in step.
	 */
	private void clearState(int index) {
		for (int i = 0; i < mlist_Renshu.size(); i++) {
			if (i == index) {
				if (mlist_State_Renshu.get(i)) {
					mlist_Renshu.get(i).setBackgroundResource(R.drawable.button_list_top_biaoqian_unselected);
					mlist_Renshu.get(i).setTextColor(getResources().getColor(R.color.imagetext_default));
					swithState(i, false);
				} else {
					mlist_Renshu.get(i).setBackgroundResource(R.drawable.button_list_top_biaoqian_selected);
					mlist_Renshu.get(i).setTextColor(getResources().getColor(R.color.imagetext_pressed));
					swithState(i, true);
				}
			} else {
				mlist_Renshu.get(i).setBackgroundResource(R.drawable.button_list_top_biaoqian_unselected);
				mlist_Renshu.get(i).setTextColor(getResources().getColor(R.color.imagetext_default));
			}
		}
	}

	/**
	 * Sets the tapped state to b and every other state to false. It then rebuilds
	 * mlist_State_Renshu, because that list holds copies of the fields, not the fields themselves.
	 */
	private void swithState(int i, boolean b) {
		switch (i) {
			case 0:
				state_mRenshu_1 = b;
				state_mRenshu_2 = false;
				state_mRenshu_3 = false;
				state_mRenshu_4 = false;
				state_mRenshu_5 = false;
				break;
			case 1:
				state_mRenshu_1 = false;
				state_mRenshu_2 = b;
				state_mRenshu_3 = false;
				state_mRenshu_4 = false;
				state_mRenshu_5 = false;
				break;
			case 2:
				state_mRenshu_1 = false;
				state_mRenshu_2 = false;
				state_mRenshu_3 = b;
				state_mRenshu_4 = false;
				state_mRenshu_5 = false;
				break;
			case 3:
				state_mRenshu_1 = false;
				state_mRenshu_2 = false;
				state_mRenshu_3 = false;
				state_mRenshu_4 = b;
				state_mRenshu_5 = false;
				break;
			case 4:
				state_mRenshu_1 = false;
				state_mRenshu_2 = false;
				state_mRenshu_3 = false;
				state_mRenshu_4 = false;
				state_mRenshu_5 = b;
				break;
			default:
				break;
		}
		mlist_State_Renshu.clear();
		mlist_State_Renshu.add(state_mRenshu_1);
		mlist_State_Renshu.add(state_mRenshu_2);
		mlist_State_Renshu.add(state_mRenshu_3);
		mlist_State_Renshu.add(state_mRenshu_4);
		mlist_State_Renshu.add(state_mRenshu_5);
	}

	/**
	 * Location and keyword choices take effect here. Every location field of the model is cleared,
	 * the tab shows name (or "区域位置" when empty), only the field for the current select is
	 * re-applied, and page 1 is reloaded.
	 */
	public void changeSecondTabText() {
		msearchModel.setLatitude(null);// 附近商圈,暂时为null
		msearchModel.setLongitude(null);
		msearchModel.setSearchContent(null);
		msearchModel.setBusinessDistrictId(null);
		msearchModel.setEiaid(null);
		msearchModel.setAreaId(null);
		msearchModel.setBusinessDistrictId(null);
		msearchModel.setEiaid(null);
		msearchModel.setSubwayNum(null);
		msearchModel.setSubwaySiteId(null);
		if (name == null || TextUtils.isEmpty(name)) {
			mDropDownMenu.setSecondText("区域位置");
			if (mDropDownMenu.isShowing()) {
				mDropDownMenu.closeMenu();
			}
		} else {
			mDropDownMenu.setSecondText(name);
			if (mDropDownMenu.isShowing()) {
				mDropDownMenu.closeMenu();
			}
		}
		// A select of 10 is used up here: searchContent is set to the keyword and select returns
		// to 0.
		if (select == 10) {//模糊搜索名字
			select = 0;
			msearchModel.setSearchContent(name);
			mDropDownMenu.setSecondText(name);
		} else if (select == 0) {//按区域找房
			if (Id == 0) {
				msearchModel.setAreaId(null);
			} else {
				msearchModel.setAreaId(Id);
			}
		} else if (select == 1) {//按商圈找房
			if (Id == 0) {
				msearchModel.setBusinessDistrictId(null);
			} else {
				msearchModel.setBusinessDistrictId(Id);
			}
		} else if (select == 2) {//按地铁找房
			// The subway line is sent only when Id isn't 0. A station id of 0 sends no station, so
			// the whole line applies.
			if (Id != 0) {
				msearchModel.setSubwayNum(Id);
			}

			if (subitemId == 0) {
				msearchModel.setSubwaySiteId(null);
			} else {
				msearchModel.setSubwaySiteId(subitemId);
			}
		} else if (select == 3) {//机场
			if (Id == 0) {
				msearchModel.setEiaid(null);
			} else {
				msearchModel.setEiaid(Id);
			}
		} else if (select == 4) {//医院
			if (Id == 0) {
				msearchModel.setEiaid(null);
			} else {
				msearchModel.setEiaid(Id);
			}
		} else if (select == 5) {//学校
			if (Id == 0) {
				msearchModel.setEiaid(null);
			} else {
				msearchModel.setEiaid(Id);
			}
		}
		page = 1;
		initData();
	}

	/**
	 * 处理日历界面返回的入住和离店时间
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode 0 with non-null data is handled, and requestCode isn't checked. The new
		// times go to the date tab and the model, then page 1 is reloaded.
		if (data != null) {
			Bundle bundle = data.getExtras();
			if (resultCode == 0) {
				startTime = bundle.getString("startTime");
				endTime = bundle.getString("endTime");
				setTime(startTime, endTime);
				msearchModel.setStartTime(DateUtil.millToDatato(DateUtil.DataToMill(startTime)));
				msearchModel.setEndTime(DateUtil.millToDatato(DateUtil.DataToMill(endTime)));
				page = 1;
				initData();
			}

		}

	}

	/**
	 * 设置酒店日历
	 */
	private void setTime(String ruzhuday, String lidianday) {
		// The date tab reads "month.day - month.day", built from DateUtil's M and d parts of the
		// two strings.
		mDropDownMenu.setFirstText(DateUtil.getyearmonthday(ruzhuday, "M") + "." +
				DateUtil.getyearmonthday(ruzhuday, "d") + " - " +
				DateUtil.getyearmonthday(lidianday, "M") + "." +
				DateUtil.getyearmonthday(lidianday, "d"));
	}

	/**
	 * 设置入住人数
	 * 0,1,2,3,4 分别代表1-5人
	 */
	public void setPeopleCount(int count) {
		// Indices outside 0–4 leave peopleNumber unchanged.
		switch (count) {
			case 0:
				msearchModel.setPeopleNumber(1);
				break;
			case 1:
				msearchModel.setPeopleNumber(2);
				break;
			case 2:
				msearchModel.setPeopleNumber(3);
				break;
			case 3:
				msearchModel.setPeopleNumber(4);
				break;
			case 4:
				msearchModel.setPeopleNumber(5);
				break;
			default:
				break;
		}
	}

	/**
	 * Caches a row's views so getView looks them up once per inflated row. clear() wipes them
	 * before each bind because ListView recycles rows.
	 */
	private static class ViewHolder {
		private View rootView;
		private ImageView imageView;
		private ImageView manfang;
		private final ImageView iv_logo;
		private TextView distance;
		private TextView hotelName;
		private TextView tv_logo;
		private View lJCertificationView;
		private ViewGroup tagLayout;
		private TextView priceView;
		private final TextView offerView;

		public ViewHolder(View rootView) {
			this.rootView = rootView;
			this.imageView = (ImageView) rootView.findViewById(R.id.iv);
			this.manfang = (ImageView) rootView.findViewById(R.id.manfang);
			this.iv_logo = (ImageView) rootView.findViewById(R.id.iv_logo);
			this.distance = (TextView) rootView.findViewById(R.id.distance);
			this.hotelName = (TextView) rootView.findViewById(R.id.hotelname);
			this.tv_logo = (TextView) rootView.findViewById(R.id.tv_logo);
			this.lJCertificationView = rootView.findViewById(R.id.l_j_certification);
			this.tagLayout = (ViewGroup) rootView.findViewById(R.id.tag_layout);
			this.priceView = (TextView) rootView.findViewById(R.id.price);
			this.offerView = (TextView) rootView.findViewById(R.id.text_description);
		}

		/**
		 * Without this, a recycled row could keep the previous item's badge, tags, logo or offer
		 * text when the new item doesn't set them.
		 */
		private void clear() {
			this.imageView.setImageDrawable(null);
			this.manfang.setVisibility(View.GONE);
			this.iv_logo.setImageDrawable(null);
			this.distance.setVisibility(View.GONE);
			this.distance.setText("");
			this.tv_logo.setText("");
			this.lJCertificationView.setVisibility(View.GONE);
			this.tagLayout.removeAllViews();
			this.hotelName.setText("");
			this.priceView.setText("");
			this.offerView.setText("");
		}
	}

	/**
	 * Binds the rows of mList_Liebiao. It reads isLongRent, mDistanceName, mDiscountSlogan and the
	 * coordinates from the activity at bind time, so after a new response even rows loaded earlier
	 * render with the new values.
	 */
	private static class ProductListAdapter extends BaseAdapter {

		private HouseListActivity context;
		private List<SearchInfo> data;

		private ProductListAdapter(HouseListActivity context) {
			this.context = context;
		}

		/**
		 * Stores the list reference itself and notifies; the activity passes mList_Liebiao every
		 * time.
		 */
		private void setData(List<SearchInfo> data) {
			this.data = data;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Reports an empty list until setData has been called.
			return data == null ? 0 : data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_list_liebiao, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.clear();
			final SearchInfo item = data.get(position);
			if (item != null) {
				Resources r = context.getResources();
				//酒店Name:
				holder.hotelName.setText(item.getPermisesName());

				if (item.getStatus() == 0) {
					holder.manfang.setVisibility(View.VISIBLE);
				} else {
					holder.manfang.setVisibility(View.GONE);
				}
				if (!context.isLongRent) {
					if (item.getDayPrice() != null) {
						String resultFinal = "¥" + item.getDayPrice() + "/日起";
						SpannableStringBuilder style = new SpannableStringBuilder(resultFinal);
						//设置价钱颜色
						String[] split = resultFinal.split("/");
						style.setSpan(new AbsoluteSizeSpan(25), split[0].length(), split[0].length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.qi)), split[0].length(), split[0].length() + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						holder.priceView.setText(style);
					} else {
						String resultFinal = "¥" + item.getMonthPrice() + "/月起";
						SpannableStringBuilder style = new SpannableStringBuilder(resultFinal);
						//设置价钱颜色
						String[] split = resultFinal.split("/");
						style.setSpan(new AbsoluteSizeSpan(25), split[0].length(), split[0].length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						style.setSpan(new ForegroundColorSpan(r.getColor(R.color.qi)), split[0].length(), split[0].length() + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						holder.priceView.setText(style);
					}
				} else {
					String resultFinal = "¥" + item.getMonthPrice() + "/月起";
					SpannableStringBuilder style = new SpannableStringBuilder(resultFinal);
					//设置价钱颜色
					String[] split = resultFinal.split("/");
					style.setSpan(new AbsoluteSizeSpan(25), split[0].length(), split[0].length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					style.setSpan(new ForegroundColorSpan(r.getColor(R.color.qi)), split[0].length(), split[0].length() + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					holder.priceView.setText(style);
				}
				if (item.getDistance() != 0) {
					holder.distance.setVisibility(View.VISIBLE);
					String distanceName = context.mDistanceName;
					if (distanceName != null) {
						if (distanceName.length() >= 3) {
							distanceName = distanceName.substring(0, 3) + "...";
						}
						holder.distance.setText("距离" + distanceName + item.getDistance() + "米");
					} else {
						if (context.Longitude != 0 && context.Latitude != 0) {
							holder.distance.setText("距离当前距离" + item.getDistance() + "米");
						}
					}
				} else {
					holder.distance.setVisibility(View.INVISIBLE);
				}
				String brandTypeName = item.getBrandTypeName();
				// Brand names other than the two named ones become "品牌公寓". A null name stays null
				// and, like an empty name, hides both logo views.
				if (!TextUtils.equals(brandTypeName, "乐璟公寓") && !TextUtils.equals(brandTypeName, "瑞贝庭")
						&& brandTypeName != null) {
					brandTypeName = "品牌公寓";
				}
				if (!TextUtils.isEmpty(brandTypeName)) {
					holder.tv_logo.setVisibility(View.VISIBLE);
					holder.iv_logo.setVisibility(View.VISIBLE);
					// holder1 is the holder this load started with; setImage writes the scaled
					// logo into its iv_logo.
					final ViewHolder holder1 = holder;
					ImageLoader.getInstance().displayImage(item.getBrandFilePath(),
							holder.iv_logo, ImageLoaderUtils.options, new ImageLoadingListener() {
								private boolean mHasLoad;

								@Override
								public void onLoadingStarted(String s, View view) {
								}

								@Override
								public void onLoadingFailed(String s, View view, FailReason failReason) {
								}

								/**
								 * 使图片匹配高分辨率屏幕
								 */
								private void setImage(final View view, final Bitmap bitmap) {
									if (!mHasLoad) {
										mHasLoad = true;
										float viewWidth = bitmap.getWidth();
										float viewHeight = bitmap.getHeight();
										Matrix matrix = new Matrix();
										final float scaleX = Global.getScreenWidth() / 750f;
										matrix.postScale(scaleX, scaleX);
										Bitmap newBitmap = Bitmap.createBitmap(bitmap,
												0, 0, (int) viewWidth, (int) viewHeight, matrix, true);
										holder1.iv_logo.setImageBitmap(newBitmap);
									}
								}

								@Override
								public void onLoadingComplete(String s, final View view, final Bitmap bitmap) {
									if (view.getMeasuredHeight() == 0) {
										view.getViewTreeObserver().addOnGlobalLayoutListener(
												new ViewTreeObserver.OnGlobalLayoutListener() {
													@Override
													public void onGlobalLayout() {
														view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
														setImage(view, bitmap);
													}
												});
									} else {
										setImage(view, bitmap);
									}
								}

								@Override
								public void onLoadingCancelled(String s, View view) {
								}
							});

					holder.tv_logo.setText(brandTypeName);
				}else{// 无品牌时不显示logo
					holder.tv_logo.setVisibility(View.GONE);
					holder.iv_logo.setVisibility(View.GONE);
				}
				
				
				boolean lJCertification = false;
				List<String> tagInfos = item.getTagInfos();
				if (tagInfos != null && !tagInfos.isEmpty()) {

					for (String tag : tagInfos) {
						if (TextUtils.equals(tag, r.getString(R.string.activity_detail_l_j_certification))) {
							lJCertification = true;
							break;
						}
					}
				}
				if (lJCertification) {
					holder.lJCertificationView.setVisibility(View.VISIBLE);
				} else {
					holder.lJCertificationView.setVisibility(View.GONE);
				}
				if (item.isPreferential()) {
					holder.offerView.setText(context.mDiscountSlogan);
					holder.offerView.setVisibility(View.VISIBLE);
				} else {
					holder.offerView.setVisibility(View.INVISIBLE);
				}

				// Tags go through addTag, which keeps at most three. Example: with all five flags
				// set, only the offer, door-lock and film tags appear.
				holder.tagLayout.removeAllViews();
				if (item.isLong()) {
					TextView textView = ContentBaseViewModel.initTagTextView(context, R.string.activity_detail_tag_offer);

					addTag(holder.tagLayout, textView);
				}
				if (item.isDoorLock()) {
					TextView tv = ContentBaseViewModel.initTagTextView(context, R.string.activity_detail_tag_door_lock);
					addTag(holder.tagLayout, tv);
				}
				if (item.isToFilm()) {
					TextView tv = ContentBaseViewModel.initTagTextView(context, R.string.activity_detail_tag_film);
					addTag(holder.tagLayout, tv);
				}
				if (item.isSpeedBooking()) {
					TextView tv = ContentBaseViewModel.initTagTextView(context, R.string.activity_detail_tag_booking);
					addTag(holder.tagLayout, tv);
				}
				if (item.isZhimaxinyong()) {
					TextView tv = ContentBaseViewModel.initTagTextView(context, R.string.activity_detail_tag_sesame_credit);
					addTag(holder.tagLayout, tv);
				}
				
				ImageLoaderUtils.getInstance().displayImage(item.getImgUrl() + 
						"?imageView2/1/w/" + DpToPxUTil.dip2px(context, 160) + 
						"/h/" + DpToPxUTil.dip2px(context, 120),
						holder.imageView, ImageLoaderUtils.options);

			}
			return convertView;

		}

		// 最多显示3个标签
		private void addTag(ViewGroup parent, View child) {
			// Any tag past the third is dropped without notice.
			if (parent.getChildCount() < 3) {
				parent.addView(child);
			}
		}
	}
}
