/*
 * Lets the user pick a destination city and returns it to the calling activity through setResult,
 * using the result code taken from the "re_code" extra. The city list comes from the App cache or
 * from BaseDataService. It is sorted by pinyin initial and shown after three header rows: current
 * location, a grid of hot cities, and a "全部" label. A side letter bar jumps to each initial's
 * section. A Baidu LocationClient runs alongside; its listener updates locateProcess and the
 * location fields, then refreshes the adapter, so what a tap on row 0 does follows the location
 * state. Helpers at the end keep a ten-slot history ring in the "save" SharedPreferences.
 */
package com.obnotia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.obnotia.R;
import com.obnotia.view.activity.BaseActivity;
import com.obnotia.common.util.PingYinUtil;
import com.obnotia.global.App;
import com.obnotia.model.basedata.CityTo;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.service.BaseDataService;
import com.obnotia.widget.MyLetterListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Serves as its own click listener for the back button and as a scroll listener that only records
 * whether the user has dragged or flung the list.
 */
public class DestinationActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {
	private ListView personList;
	private BaseAdapter adapter;
	private MyLetterListView letterListView;
	private LocationClient mLocationClient;
	private MyLocationListener mMyLocationListener;
	private SharedPreferences SAVE;
	private SharedPreferences.Editor editor;

	private TextView mtv_tishi;

	/**
	 * Request code read from the starting intent; every setResult call sends it back as the result
	 * code.
	 */
	private int code;

	private double Longitude;
	private double Latitude;
	private String cityName;
	private String address;
	/**
	 * Orders cities only by the first character of their pinyin. Because Collections.sort is
	 * stable, cities sharing an initial keep the order they arrived in.
	 */
	Comparator comparator = new Comparator<CityTo>() {

		@Override
		public int compare(CityTo lhs, CityTo rhs) {
			String str1, str2;
			str1 = PingYinUtil.getPingYin(lhs.getCityName()).substring(0, 1);
			str2 = PingYinUtil.getPingYin(rhs.getCityName()).substring(0, 1);
			int flag = str1.compareTo(str2);
			if (flag == 0) {
				flag = str1.compareTo(str2);
			}
			return flag;
		}

	};

	/**
	 * Backing rows of the main list: index 0 "当前", 1 "热门", 2 "全部", then the sorted cities from
	 * index 3. ListAdapter and the item click handler both index this list by row position, so the
	 * header rows and the cities must stay in this order.
	 */
	private ArrayList<CityTo> allCity_lists = new ArrayList<CityTo>();
	/**
	 * 热门城市
	 */
	private ArrayList<CityTo> city_hot = new ArrayList<CityTo>();
	/**
	 * 历史
	 */
	private ArrayList<String> city_history = new ArrayList<String>();
	/**
	 * 1 未定位，2 定位成功，3 定位失败后重新定位中
	 */
	private int locateProcess = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_destination);
		// The starting intent must carry extras containing "re_code"; getExtras() returning null
		// would stop onCreate here.
		code = this.getIntent().getExtras().getInt("re_code");
		SAVE = getSharedPreferences("save", Context.MODE_PRIVATE);
		editor = SAVE.edit();
		SDKInitializer.initialize(getApplicationContext());
		// Location starts before the list exists, which is why the listener checks adapter for
		// null before refreshing.
		InitLocation();
		// Builds the view at once when a cached city list is non-empty; otherwise the view is
		// built only after the network callback delivers data.
		if (App.getCitylist() != null && App.getCitylist().size() > 0) {
			initView();
		} else {
			getBaseData();
		}
	}

	private String[] data;

	private void getBaseData() {
		BaseDataService.A.getBaseData(this, new NetRequestCallBack() {

			@Override
			public void onResult(int callBackIdentifier, Object data) {
				// Any result that is not a List is ignored, so in that case initView never runs
				// and the list stays empty.
				if (data instanceof List<?>) {
					List<CityTo> cityToList = (List<CityTo>) data;
					App.setCitylist(cityToList);
					// initView touches views, so it is posted to the UI thread instead of running
					// on the callback's thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							initView();
						}
					});

				}
			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Unregisters the listener before stopping so that no location callback arrives after the
		// activity leaves the screen.
		if (mLocationClient != null && mMyLocationListener != null) {
			mLocationClient.unRegisterLocationListener(mMyLocationListener);
		}
		if (mLocationClient.isStarted()) {
			mLocationClient.stop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void InitLocation() {
		// Builds a fresh client on every call; the failure branch of the listener calls this
		// again, which replaces mLocationClient and mMyLocationListener.
		mLocationClient = new LocationClient(this);

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setIsNeedAddress(true);
		// 设置是否需要地址信息
		option.setCoorType("bd09ll");
		// 设置坐标类型
		option.setProdName("LocationDemo");
		// 设置产品线名称
		option.setScanSpan(0);
		// 设置发起定位请求的间隔时间为0
		mLocationClient.setLocOption(option);
		mMyLocationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(mMyLocationListener);
		mLocationClient.start();
	}

	/*
	 * 百度定位监听事件
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation arg0) {
			// A fix without a city name counts as a failure and leads to the retry branch below.
			if (arg0.getCity() != null) {
				locateProcess = 2;
				// Drops the "市" suffix, so "上海市" becomes "上海" and matches the names in
				// allCity_lists when row 0 looks up a cityId.
				cityName = arg0.getCity().replace("市", "");
				Latitude = arg0.getLatitude();
				Longitude = arg0.getLongitude();
				address = arg0.getAddrStr();
				if (adapter != null) {
					// Resetting the adapter makes the list rebuild row 0, which is inflated fresh
					// each time and picks up the new locateProcess click behavior.
					personList.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
				mLocationClient.stop();
			} else {
				// Retry path: stop and detach the current client, then start a new one through
				// InitLocation, with row 0 showing the "locating" toast meanwhile.
				locateProcess = 3;
				mLocationClient.stop();
				mLocationClient.unRegisterLocationListener(mMyLocationListener);
				InitLocation();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	private void initView() {
		findViewById(R.id.img_back).setOnClickListener(this);
		personList = (ListView) findViewById(R.id.list_view);
		mtv_tishi = (TextView) findViewById(R.id.tv_tishi);
		letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);
		// The first listener handles letter selection; the second shows or hides the centre hint
		// while the finger is down.
		letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
		letterListView.setOnTouchingLetterChangedListener2(new LetterListViewListener2());
		// getData must run before setAdapter: it fills allCity_lists and the letter bar, and the
		// adapter's constructor indexes allCity_lists.
		getData();
		setAdapter(allCity_lists, city_hot, city_history);
		personList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows 0 to 2 are the header rows with their own click handling, so only rows from
				// index 3, which are real cities, return a selection here.
				if (position >= 3) {
					Bundle bundle = new Bundle();
					bundle.putInt("state", 0);
					bundle.putInt("cityId", allCity_lists.get(position).getCityId());
					bundle.putString("cityName", allCity_lists.get(position).getCityName());
					Intent intent = new Intent();
					intent.putExtras(bundle);
					setResult(code, intent);
					finish();
				}
			}
		});
	}

	private boolean isScroll = false;
	private List<CityTo> hotcitylist = new ArrayList<CityTo>();
	private List<CityTo> resulthotcitylist = new ArrayList<CityTo>();

	private void getData() {
		// Hot cities are the entries whose getIsHot() is exactly "YES"; they are appended to
		// resulthotcitylist, which feeds the grid in row 1.
		hotcitylist = App.getCitylist();
		if (hotcitylist != null && hotcitylist.size() != 0) {
			for (int i = 0; i < hotcitylist.size(); i++) {
				if (hotcitylist.get(i).getIsHot().equals("YES")) {
					resulthotcitylist.add(hotcitylist.get(i));
				}
			}
		}
		// Rebuilds the header rows. Their ids 0, 1 and 2 are never returned by a selection,
		// because clicks on rows below 3 are ignored.
		allCity_lists.clear();
		CityTo city_land = new CityTo();
		city_land.setCityName("当前");
		city_land.setCityId(0);
		allCity_lists.add(city_land);
		CityTo city_his = new CityTo();
		city_his.setCityName("历史");
		city_his.setCityId(1);
		CityTo city_re = new CityTo();
		city_re.setCityName("热门");
		city_re.setCityId(1);
		allCity_lists.add(city_re);
		CityTo city = new CityTo();
		city.setCityName("全部");
		city.setCityId(2);
		allCity_lists.add(city);
		List<CityTo> list = new ArrayList<CityTo>();
		list = App.getCitylist();
		if (list != null) {
			// Sorts the shared App list in place, then appends it after the three header rows.
			Collections.sort(list, comparator);
			allCity_lists.addAll(list);
		}
		datalist.add("当前");
		datalist.add("热门");
		// Letter bar entries are "当前", "热门", then each initial once, in sorted order. For example,
		// cities whose initials are A, A, B give "当前", "热门", "A", "B".
		for (int i = 0; i < list.size(); i++) {
			String currentStr = getAlpha(PingYinUtil.getPingYin(list.get(i).getCityName()));
			String previewStr = (i - 1) >= 0 ? getAlpha(PingYinUtil.getPingYin(list.get(i - 1).getCityName())) : " ";
			if (!previewStr.equals(currentStr)) {
				datalist.add(currentStr);
			}
		}
		// MyLetterListView takes a plain array, so the list is copied into one.
		data = new String[datalist.size()];
		for (int i = 0; i < datalist.size(); i++) {
			data[i] = datalist.get(i);
		}
		letterListView.setData(data);

	}

	private void setAdapter(ArrayList<CityTo> list, ArrayList<CityTo> hotList, ArrayList<String> hisCity) {
		adapter = new ListAdapter(this, list, hotList, hisCity);
		personList.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * ListView的适配器
	 */
	public class ListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<CityTo> list;
		private Context context;
		private List<CityTo> hotList;
		private List<String> hisCity;
		/**
		 * 热门城市对应的ListView item
		 */
		final int HOT = 1;
		/**
		 * “全部”标签对应的ListView item
		 */
		final int TOTAL_LABEL = 2;
		/**
		 * 城市列表对应的ListView item
		 */
		final int CITY = 3;
		final int VIEW_TYPE = 4;

		/**
		 * type 0: 当前城市, type 1: GridView(热门城市), type 2: 全部标签, type 3: 城市列表
		 */
		@Override
		public int getViewTypeCount() {
			return VIEW_TYPE;
		}

		@Override
		public int getItemViewType(int position) {
			// Maps rows to view types. Rows 0, 1 and 2 use their own position as the type, and
			// every row from 3 up uses CITY. For example, row 7 gives type 3.
			return position >= CITY ? CITY : position;
		}

		public ListAdapter(Context context, List<CityTo> list, List<CityTo> hotList, List<String> hisCity) {
			this.inflater = LayoutInflater.from(context);
			this.list = list;
			this.context = context;
			this.hotList = hotList;
			this.hisCity = hisCity;

			// Records the first row of each initial group in the activity's alphaIndexer, which
			// the letter bar uses to jump. For example, if rows 3 and 4 start with A and row 5
			// with B, then A maps to 3 and B maps to 5. sections holds the initial only at these
			// group starts.
			alphaIndexer = new HashMap<String, Integer>();
			sections = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				// 当前汉语拼音首字母
				String currentStr = getAlpha(PingYinUtil.getPingYin(list.get(i).getCityName()));
				// 上一个汉语拼音首字母，如果不存在为" "
				String previewStr = (i - 1) >= 0 ? getAlpha(PingYinUtil.getPingYin(list.get(i - 1).getCityName())) : " ";
				if (!previewStr.equals(currentStr)) {
					String name = getAlpha(PingYinUtil.getPingYin(list.get(i).getCityName()));
					alphaIndexer.put(name, i);
					sections[i] = name;
				}
			}
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int Type = getItemViewType(position);

			if (Type == 0) {
				// Row 0 is never recycled; it is inflated again on every call, so its click
				// listener always matches the current locateProcess.
				convertView = inflater.inflate(R.layout.frist_list_item, null);

				TextView locateHint = (TextView) convertView.findViewById(R.id.locateHint);

				if (locateProcess == 1) {
					locateHint.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Toast.makeText(context, "定位失败", Toast.LENGTH_SHORT).show();
						}

					});

					// setOnClickListener keeps only the listener set last, so before any fix a tap
					// returns the fixed city "上海".
					locateHint.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							cityName = "上海";
							Bundle bundle = new Bundle();
							bundle.putInt("state", 0);
							bundle.putString("cityName", cityName);
							int cityId = 0;
							// Looks up the id by exact name match and keeps the last match found;
							// if no name matches, cityId stays 0.
							for (int i = 0; i < allCity_lists.size(); i++) {
								if (cityName.equals(allCity_lists.get(i).getCityName())) {
									cityId = allCity_lists.get(i).getCityId();
								}
							}
							bundle.putInt("cityId", cityId);
							Intent intent = new Intent();
							intent.putExtras(bundle);
							setResult(code, intent);
							finish();

						}

					});
				} else if (locateProcess == 2) {
					// After a successful fix, the result carries state 1, the coordinates, the
					// address as "name", and isLocation true, so the caller can tell it apart from
					// a plain list pick (state 0).
					locateHint.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Bundle bundle = new Bundle();
							bundle.putInt("state", 1);
							bundle.putDouble("Longitude", Longitude);
							bundle.putDouble("Latitude", Latitude);
							bundle.putString("cityName", cityName);
							bundle.putString("name", address);
							int cityId = 0;
							for (int i = 0; i < allCity_lists.size(); i++) {
								if (cityName.equals(allCity_lists.get(i).getCityName())) {
									cityId = allCity_lists.get(i).getCityId();
								}
							}
							bundle.putInt("cityId", cityId);
							bundle.putBoolean("isLocation", true);
							Intent intent = new Intent();
							intent.putExtras(bundle);
							setResult(code, intent);
							finish();
						}
					});
				} else if (locateProcess == 3) {
					locateHint.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Toast.makeText(context, "正在定位", Toast.LENGTH_SHORT).show();
						}
					});
				}
			} else if (Type == HOT) {
				convertView = inflater.inflate(R.layout.hot_city, null);
				GridView hotCity = (GridView) convertView.findViewById(R.id.recent_city);
				// Grid positions index resulthotcitylist, the same list given to HotCityAdapter,
				// so grid cells and results stay aligned.
				hotCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Bundle bundle = new Bundle();
						bundle.putInt("state", 0);
						bundle.putInt("cityId", resulthotcitylist.get(position).getCityId());
						bundle.putString("cityName", resulthotcitylist.get(position).getCityName());

						Intent intent = new Intent();
						intent.putExtras(bundle);
						setResult(code, intent);

						finish();

					}
				});

				hotCity.setAdapter(new HotCityAdapter(context, resulthotcitylist));
				TextView recentHint = (TextView) convertView.findViewById(R.id.recentHint);
				recentHint.setText("热门");
			}

			else if (Type == TOTAL_LABEL) {

				// The "全部" label row has no data binding; it just separates the hot cities from
				// the full list.
				convertView = inflater.inflate(R.layout.total_item, null);

			}

			else {
				ViewHolder holder = null;
				// City rows are the only rows recycled. Their views are cached in a ViewHolder
				// stored as the view's tag.
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.list_item2, null);

					holder = new ViewHolder();
					holder.view_line2 = ((View) convertView.findViewById(R.id.view_line2));
					holder.view_line = ((View) convertView.findViewById(R.id.view_line));
					holder.view_line1 = ((View) convertView.findViewById(R.id.view_line1));
					holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
					holder.name = (TextView) convertView.findViewById(R.id.name);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				if (position >= 1) {
					holder.name.setText(list.get(position).getCityName());
					String currentStr = getAlpha(PingYinUtil.getPingYin(list.get(position).getCityName()));
					String previewStr = (position - 1) >= 0 ? getAlpha(PingYinUtil.getPingYin(list.get(position - 1).getCityName())) : " ";
					String nextStr = (position + 1) < list.size() ? getAlpha(PingYinUtil.getPingYin(list.get(position + 1).getCityName())) : " ";

					// The letter header and its top line appear only on the first row of an
					// initial group. For example, with rows 4 "A…" and 5 "B…", row 5 shows "B" and
					// row 4 shows no letter header.
					if (!previewStr.equals(currentStr)) {
						holder.alpha.setVisibility(View.VISIBLE);
						holder.alpha.setText(currentStr);
						holder.view_line2.setVisibility(View.VISIBLE);
					} else {
						holder.alpha.setVisibility(View.GONE);
						holder.view_line2.setVisibility(View.GONE);
					}

					// On the last row of a group, view_line is shown; inside a group, view_line1
					// is shown instead. Row 4 in the example above is the last A row, so it shows
					// view_line.
					if (!currentStr.equals(nextStr)) {
						holder.view_line.setVisibility(View.VISIBLE);
						holder.view_line1.setVisibility(View.GONE);
						holder.view_line1.setVisibility(View.GONE);
					} else {
						holder.view_line.setVisibility(View.GONE);
						holder.view_line1.setVisibility(View.VISIBLE);
						holder.view_line1.setVisibility(View.VISIBLE);
					}

				}
			}

			return convertView;
		}

		private class ViewHolder {
			TextView alpha;
			TextView name;
			View view_line2;
			View view_line;
			View view_line1;

		}
	}

	/**
	 * GridView 热门城市的Adapter.
	 */
	class HotCityAdapter extends BaseAdapter {
		private Context context;
		private List<CityTo> hotCitys;
		private LayoutInflater inflater;

		public HotCityAdapter(Context mContext, List<CityTo> hotCitys) {
			super();
			this.context = mContext;
			inflater = LayoutInflater.from(this.context);
			this.hotCitys = hotCitys;
		}

		@Override
		public int getCount() {
			return hotCitys.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each cell is inflated fresh, so an icon set for one city can never carry over to
			// another cell.
			convertView = inflater.inflate(R.layout.item_city, null);
			TextView city = (TextView) convertView.findViewById(R.id.city);
			ImageView iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
			// Only these seven names, matched exactly, get a dedicated logo; other cities keep
			// whatever item_city defines for iv_logo.
			if ("上海".equals(hotCitys.get(position).getCityName()))
				iv_logo.setImageResource(R.mipmap.logo_shanghai);
			else if ("北京".equals(hotCitys.get(position).getCityName()))
				iv_logo.setImageResource(R.mipmap.logo_beijing);
			else if ("广州".equals(hotCitys.get(position).getCityName()))
				iv_logo.setImageResource(R.mipmap.logo_guangzhou);
			else if ("杭州".equals(hotCitys.get(position).getCityName()))
				iv_logo.setImageResource(R.mipmap.logo_hangzhou);
			else if ("苏州".equals(hotCitys.get(position).getCityName()))
				iv_logo.setImageResource(R.mipmap.logo_suzhou);
			else if ("天津".equals(hotCitys.get(position).getCityName()))
				iv_logo.setImageResource(R.mipmap.logo_tianjin);
			else if ("深圳".equals(hotCitys.get(position).getCityName()))
				iv_logo.setImageResource(R.mipmap.logo_shenzhen);

			city.setText(hotCitys.get(position).getCityName());
			return convertView;
		}

	}

	class HitCityAdapter extends BaseAdapter {
		private Context context;
		private List<String> hotCitys;
		private LayoutInflater inflater;

		public HitCityAdapter(Context mContext, List<String> hotCity2) {
			super();
			this.context = mContext;
			inflater = LayoutInflater.from(this.context);
			this.hotCitys = hotCity2;
		}

		@Override
		public int getCount() {
			// Caps the grid at five cells; with fewer than five strings, it shows them all.
			return hotCitys.size() <= 5 ? hotCitys.size() : 5;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = inflater.inflate(R.layout.item_city, null);
			TextView city = (TextView) convertView.findViewById(R.id.city);
			city.setText(hotCitys.get(position));
			return convertView;
		}
	}

	/**
	 * ListView滑动监听
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		if (!isScroll) {
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only dragging or flinging sets the flag; a letter touch clears it again.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			isScroll = true;// 滑动监听事件
		}

	}

	private HashMap<String, Integer> alphaIndexer;
	private String[] sections;

	/**
	 * 侧边栏触摸监听事件
	 */
	private class LetterListViewListener implements MyLetterListView.OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(final String s) {

			isScroll = false;
			// A letter found in alphaIndexer jumps to its group's first row; "当前" and "热门" jump to
			// rows 0 and 1. "历史" does nothing, and any other letter neither moves the list nor
			// changes the hint.
			if (alphaIndexer.get(s) != null) {
				int position = alphaIndexer.get(s);
				personList.setSelection(position);
				mtv_tishi.setText(s);
			} else if ("当前".equals(s)) {
				personList.setSelection(0);
				mtv_tishi.setText("当前");
			} else if ("历史".equals(s)) {

			} else if ("热门".equals(s)) {
				personList.setSelection(1);
				mtv_tishi.setText("热门");
			}
		}
	}
	/**
	 * 当手指按下和松开调用，来控制中间TextView的显示与隐藏
	 */
	private class LetterListViewListener2 implements MyLetterListView.OnTouchingLetterChangedListener2 {
		@Override
		public void onTouchingLetterChanged2(final Boolean isdown) {
			// The hint is visible only while the finger is down on the letter bar.
			if (isdown) {
				mtv_tishi.setVisibility(View.VISIBLE);
			} else {
				mtv_tishi.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 获得汉语拼音首字母
	 */

	private String getAlpha(String str) {
		// Null or blank input returns "#".
		if (str == null) {
			return "#";
		}

		if (str.trim().length() == 0) {
			return "#";
		}
		String first = String.valueOf(str.trim().substring(0, 1).charAt(0));

		Pattern pattern = Pattern.compile("^[A-Za-z]+$");
		// A leading ASCII letter is returned in upper case, so "beijing" gives "B". A non-letter
		// start gives "#", unless the whole string is exactly "0", "1" or "2".
		if (pattern.matcher(first).matches()) {
			return first.toUpperCase();
		} else {
			if (str.equals("0"))
				return "定位";
			else if (str.equals("1"))
				return "热门";
			else if (str.equals("2"))
				return "全部";
			else
				return "#";
		}

	}

	private List<String> datalist = new ArrayList<String>();

	// 读取历史记录

	private List<String> readHistory() {
		List<String> path = new ArrayList<String>();
		String pString = null;
		// Walks the ten-slot ring backwards from pointValue, reading 11 times. For example, with
		// pointValue 3 the slots read are 3, 2, 1, 0, 9, 8, 7, 6, 5, 4 and 3 again. Empty slots
		// are skipped, and the repeated slot is removed by removeDuplicate.
		int pointValue = SAVE.getInt("pointValue", 0);
		int point = pointValue;
		for (int i = 0; i <= 10; i++) {
			pString = SAVE.getString("path" + point, null);
			if (pString != null) {
				path.add(pString);
			}
			if (point > 0) {
				point--;
			} else {
				point = point - 1;
				point = (point + 10) % 10;
			}
		}
		return removeDuplicate(path);
	}

	/**
	 * 移除重复的历史记录的值
	 */
	private List<String> removeDuplicate(List<String> miniProgram) {
		// Changes the given list in place. When a later equal value exists, the earlier one is
		// removed and i is decremented so the shifted element is checked again. Only the last
		// occurrence of each value survives: ["a", "b", "a"] becomes ["b", "a"].
		for (int i = 0; i < miniProgram.size(); i++) {
			for (int j = miniProgram.size() - 1; j > i; j--) {
				if (miniProgram.get(i).equals(miniProgram.get(j))) {
					miniProgram.remove(i--);
					break;
				}
			}
		}
		return miniProgram;
	}

	/**
	 * 写入历史记录
	 */
	private void writeHistory(String Path) {
		// pointValue is the next slot to write. It advances modulo 10, so writing at slot 9 sets
		// it to 0 and the oldest entry is then overwritten. commit() writes synchronously.
		int pointValue = SAVE.getInt("pointValue", 0);
		editor.putString("path" + pointValue, Path);
		editor.putInt("pointValue", (pointValue + 1) % 10);
		editor.commit();
	}

}
