/*
 * Collects the settings of a house search and starts HouseListActivity with them. Destination,
 * dates, guest count and a keyword or area filter each open a picker screen. onActivityResult
 * tells the returns apart mainly by resultCode and writes them into msearchModel and the shown
 * labels; the current-location row asks a Baidu LocationClient for one fix. Searched city names
 * sit in the "save" SharedPreferences as a ring of ten slots, read back with duplicates removed
 * into the history list, which needs App's city list first.
 */
package com.obnotia.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.obnotia.R;
import com.obnotia.view.activity.BaseActivity;
import com.obnotia.adapter.CommonAdapter;
import com.obnotia.common.util.ActivityJump;
import com.obnotia.common.util.Common;
import com.obnotia.common.view.NoScrollListView;
import com.obnotia.global.App;
import com.obnotia.global.GlobalParams;
import com.obnotia.global.ThreadHelper;
import com.obnotia.model.SearchModel;
import com.obnotia.model.basedata.CityTo;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.service.BaseDataService;
import com.obnotia.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so that one onClick serves every bound view through a switch on
 * the view id.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.img_back)
    ImageView mImgBack; // 返回键
    @Bind(R.id.text_title)
    TextView mTextTitle; // 标题
    @Bind(R.id.search_desitination)
    TextView mSearchDesitination; // 目的地
    @Bind(R.id.iv_search_location)
    ImageView mIvSearchLocation; // 定位
    @Bind(R.id.tv_search_current_location)
    TextView mTvSearchCurrentLocation; // 当前位置
    @Bind(R.id.current_location)
    LinearLayout mCurrentLocation; // 当前位置线性布局
    @Bind(R.id.current_time)
    TextView mCurrentTime; // 时间
    @Bind(R.id.current_count)
    TextView mCurrentCount; // 入住人数
    @Bind(R.id.current_housename)
    TextView mCurrentHousename; // 关键词/品牌/位置
    @Bind(R.id.bt_search)
    LinearLayout mBtSearch;// 按钮查询houselist
    @Bind(R.id.listview_history)
    NoScrollListView mListviewHistory;// 搜索历史纪录
    @Bind(R.id.ll_history)
    LinearLayout mLlHistory;// 搜索历史布局
    @Bind(R.id.tv_delete)
    TextView mTvDelete;// 清除历史纪录
    //存缓存数据
    private SharedPreferences SAVE;
    /**
     * Cities from App; a tapped history entry is matched against them by name to recover its city
     * id.
     */
    private List<CityTo> allcity_List;
    /**
     * Backs the history list; the search branch refills it in place with clear and addAll instead
     * of reassigning it, so it stays the list handed to the adapter in initHistoryData.
     */
    private ArrayList<String> city_history = new ArrayList<String>();
    private CommonAdapter<String> mStringCommonAdapter;
    /**
     * Raw list that only carries readHistory's result into city_history during a search.
     */
    private List middleList = new ArrayList<String>();
    /**
     * Editor on SAVE, shared by writeHistory and clearHistory; each change is committed at once.
     */
    private SharedPreferences.Editor editor;
    private AlertDialog dialog;
    private int select;//是关键字或位置
    private int Id;//关键字或者位置id
    /**
     * Subway station id within line Id when select is 2; 0 means no station was picked.
     */
    private int subitemId;
    private int mPersonCount; // 在清选择入住人数界面选择入住人数
    /**
     * Set by a location fix or a coordinate destination result; they reach HouseListActivity as
     * separate extras, not through msearchModel.
     */
    private double Latitude;
    private double Longitude;
    private LocationClient mLocationClient;
    private MyLocationListener mMyLocationListener;

    private String startTime; // 入住时间
    private String endTime; // 离店时间
    private int cityId = GlobalParams.DEFAULT_CITY_ID;  // 城市ID
    /**
     * City id from the launching intent, kept apart from cityId so tapping current location can
     * return to it after another city was picked.
     */
    private int locationCityId = GlobalParams.DEFAULT_CITY_ID;
    private String city_name = "上海"; // 城市名称
    /**
     * Holds the filters sent to HouseListActivity; each picker result updates it, and its city id
     * is set again when search is pressed.
     */
    private SearchModel msearchModel;

    /**
     * Text chosen on the keyword screen, reset to "" by a city change; sent to HouseListActivity
     * and used as search content when select is 10.
     */
    private String name = "";

    /**
     * Shares the value 1 with the destination and keyword requests, so the guest-count branch also
     * needs RESULT_OK to be chosen.
     */
    private static final int REQUEST_CODE_CHOOSECOUNT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        //初始化在setcontenview（）后面
        SDKInitializer.initialize(getApplicationContext());
        msearchModel = new SearchModel();
        Bundle bundle = this.getIntent().getExtras();

        // Default stay runs from tomorrow to the day after, as yyyy-MM-dd strings.
        startTime = DateUtil.getAfterday(1, "yyyy-MM-dd"); // 入住时间
        endTime = DateUtil.getAfterday(2, "yyyy-MM-dd"); // 离店时间

        // The model stores each date as converted by DataToMill and then millToDatato, while the
        // fields keep the strings that are shown and passed to CalendarActivity.
        msearchModel.setStartTime(DateUtil.millToDatato(DateUtil.DataToMill(startTime)));
        msearchModel.setEndTime(DateUtil.millToDatato(DateUtil.DataToMill(endTime)));
        // setTime2 prints the label without the color that setTime applies after a date is picked.
        setTime2(startTime, endTime);
        if (bundle != null) {
            // cityId and locationCityId both come from the "cityId" extra and fall back to
            // DEFAULT_CITY_ID when it is absent.
            cityId = bundle.getInt("cityId", GlobalParams.DEFAULT_CITY_ID);
            msearchModel.setCityId(cityId);
            locationCityId = bundle.getInt("cityId", GlobalParams.DEFAULT_CITY_ID);
        }
        // In this class the file holds only the history ring, keys path0 to path9 plus pointValue,
        // and clearHistory wipes all of it.
        SAVE = getSharedPreferences("save", MODE_PRIVATE);
        editor = SAVE.edit();
        // 使用app存取基础数据
        if (App.getCitylist() != null && App.getCitylist().size() > 0) {
            // The history list can be set up only once the city list exists, since item taps look
            // up city ids in it; otherwise the base data is fetched first.
            initHistoryData();
        } else // 获取
        {
            getBaseData();
        }
    }

    /**
     * Each call stops any previous client, then builds and starts a new one for one fix (scan
     * span 0), with coordinates in bd09ll.
     */
    private void InitLocation() {
        // Stopping and unregistering the old client first keeps repeated taps on the
        // current-location row from leaving older clients running with a listener.
        stopLocation();
        mLocationClient = new LocationClient(this); // 声明LocationClient类实例并配置定位参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setProdName("LocationDemo");
        option.setScanSpan(0); // 单次定位模式
        mLocationClient.setLocOption(option);
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener); // 注册监听函数
        mLocationClient.start();
    }

    private void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(mMyLocationListener);
        }
    }

    /**
     * A new city drops every area, district, subway, keyword and coordinate filter, because those
     * belong to the old city.
     */
    private void clearCityFilters() {
        msearchModel.setSearchContent(null);
        msearchModel.setBusinessDistrictId(null);
        msearchModel.setEiaid(null);
        msearchModel.setAreaId(null);
        msearchModel.setSubwayNum(null);
        msearchModel.setSubwaySiteId(null);
        msearchModel.setLatitude(null);
        msearchModel.setLongitude(null);
        // name is reset so the old keyword is not sent as the name extra; the keyword label text
        // is left unchanged.
        name = "";
    }

    @Override
    protected void onDestroy() {
        // Stops the client and unregisters its listener so no fix reaches this activity's views
        // after it is gone.
        stopLocation();
        super.onDestroy();
    }

    /**
     * 基础数据接口
     */
    private void getBaseData() {
        // The callback acts only when obj is a List; any other result leaves the history list
        // unset and mStringCommonAdapter null, which the later null checks allow for.
        BaseDataService.A.getBaseData(this, new NetRequestCallBack() {

            @Override
            public void onResult(int statusCode, Object obj) {
                if (obj instanceof List) {
                    List<CityTo> city_List = (List<CityTo>) obj;
                    // Stored in App so a later onCreate finds the list and skips this fetch.
                    App.setCitylist(city_List);
                    // The callback may arrive off the UI thread, so the views are touched inside
                    // runOnUiThread.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // 基础数据
                            initHistoryData();
                        }
                    });

                }
            }
        });
    }

    private void initHistoryData() {

        // 处理历史纪录展示
        allcity_List = App.getCitylist();
        city_history.clear();
        // readHistory returns a new list, which replaces the one just cleared; the adapter below
        // is built on this new list.
        city_history = (ArrayList<String>) readHistory();
        mStringCommonAdapter = new CommonAdapter<String>(city_history, R.layout.item_delete_history, new CommonAdapter.AdapterListener<String>() {

            @Override
            public void adapterBindView(CommonAdapter.MyViewHolder holder, String item) {
                holder.setText(R.id.tv_history, item);
            }
        });
        mListviewHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The loop does not stop at the first match; every city whose name equals the
                // tapped entry is applied in turn.
                for (int i = 0; i < allcity_List.size(); i++) {
                    if (city_history.get(position).equals(allcity_List.get(i).getCityName())) {
                        // Another city drops the filters of the old one, as a destination
                        // picked in DestinationActivity does.
                        if (cityId != allcity_List.get(i).getCityId()) {
                            clearCityFilters();
                        }
                        // Only cityId changes here; msearchModel receives it when search is
                        // pressed, which sets its city id again.
                        cityId = allcity_List.get(i).getCityId();
                        city_name = allcity_List.get(i).getCityName();
                        mSearchDesitination.setText(allcity_List.get(i).getCityName());
                        mSearchDesitination.setTextColor(getResources().getColor(R.color.search_currentlocation_black));
                        // Writing the name again puts it in the newest slot, but the shown list is
                        // not reloaded until the next search.
                        writeHistory(allcity_List.get(i).getCityName());
                    }
                }

            }
        });
        mListviewHistory.setAdapter(mStringCommonAdapter);
        if (city_history == null || city_history.size() == 0) {
            mLlHistory.setVisibility(View.GONE);
            mTvDelete.setVisibility(View.GONE);
        } else {
            mLlHistory.setVisibility(View.VISIBLE);
            mTvDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 读取目的地历史纪录（从当前写入位置开始，向前循环遍历10个位置）
     */
    private List<String> readHistory() {
        List<String> dest = new ArrayList<String>();
        // pointValue is the next slot to write, so it holds the oldest entry once all ten slots
        // are used, and nothing before that.
        int n = SAVE.getInt("pointValue", 0);
        // Eleven passes walk backward from that slot with wrap-around; with pointValue 3 the slots
        // read are 3, 2, 1, 0, 9, 8, 7, 6, 5, 4, 3, so slot 3 is read twice.
        for (int i = 0; i <= 10; i++) {
            String str = SAVE.getString("path" + n, null);
            if (str != null) {
                dest.add(str);
            }
            if (n > 0) {
                n--;
            } else {
                // At 0, stepping back gives -1, and (-1 + 10) % 10 wraps it to 9.
                n--;
                n = (n + 10) % 10;
            }
        }
        // removeDuplicate keeps the last copy, so the start slot read twice ends up at the end,
        // and a city stored in several slots shows only at its oldest position.
        return removeDuplicate(dest);
    }

    /**
     * 将记录保存到SharedPreferences
     */
    private void writeHistory(String str) {
        // These labels are placeholder or status texts of the destination view, not city names, so
        // they never enter the history.
        if (str.equals("目的地") || str.equals("当前位置") || str.equals("正在定位")) {
            return;
        }
        int n = SAVE.getInt("pointValue", 0);
        // The slot is overwritten without checking for repeats, which are collapsed only when
        // read; with pointValue 9 this writes path9 and sets pointValue to 0.
        editor.putString("path" + n, str);
        editor.putInt("pointValue", (n + 1) % 10);
        editor.commit();
    }

    /**
     * 清除历史纪录
     */
    private void clearHistory() {
        // clear removes every key in the file, pointValue included, so the next write starts again
        // at path0.
        editor.clear();
        editor.commit();
        // city_history is emptied in place so the list given to the adapter shows nothing after
        // notifyDataSetChanged.
        city_history.clear();
        middleList.clear();
        // The adapter is null when the base data never arrived and initHistoryData never ran.
        if (mStringCommonAdapter != null) {
            mStringCommonAdapter.notifyDataSetChanged();
        }
        mLlHistory.setVisibility(View.GONE);
        mTvDelete.setVisibility(View.GONE);
    }


    /**
     * 去除重复
     */
    private List<String> removeDuplicate(List<String> list) {
        // For each i the inner loop searches from the end for a later equal entry; on a hit the
        // element at i is removed and i steps back so the element that slid into i is checked too.
        // Example: [A, B, A, C] becomes [B, A, C]. The list passed in is changed and returned.
        for (int i = 0; i < list.size(); i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(i).equals(list.get(j))) {
                    list.remove(i--);
                    break;
                }
            }
        }
        return list;
    }


    @Override
    @OnClick({R.id.img_back, R.id.search_desitination, R.id.current_location, R.id.current_count, R.id.current_housename, R.id.current_time, R.id.bt_search, R.id.ll_history, R.id.tv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.search_desitination: // 目的地
                Bundle bun = new Bundle();
                // DestinationActivity returns this as its result code.
                bun.putInt("re_code", Common.FR_CITY_CODE);
                Intent intent = new Intent(SearchActivity.this, DestinationActivity.class);
                if (bun != null) {
                    intent.putExtras(bun);
                }
                // Request code 1 is shared with the keyword screen; the result is told apart by
                // resultCode, not by this code.
                startActivityForResult(intent, 1);
                break;

            case R.id.current_location:
                // Starts a single fix; the row turns grey and cityId falls back to the city the
                // activity was launched with.
                InitLocation();
                mTvSearchCurrentLocation.setTextColor(getResources().getColor(R.color.search_currentlocation));
                mIvSearchLocation.setImageResource(R.mipmap.search_location_gray);
                mSearchDesitination.setText("正在定位");
                mSearchDesitination.setTextColor(getResources().getColor(R.color.search_currentlocation_black));
                // "正在定位" stays shown until MyLocationListener gets a fix and replaces it with
                // "当前位置", or with "目的地" when the fix has no city.
                cityId = locationCityId;
                msearchModel.setCityId(cityId);
                break;
            case R.id.current_time: // 入住日期-离店日期
                Bundle bundle2 = new Bundle();
                bundle2.putString("startTime", startTime);
                bundle2.putString("endTime", endTime);
                Intent intent2 = new Intent(SearchActivity.this, CalendarActivity.class);
                if (bundle2 != null) {
                    intent2.putExtras(bundle2);
                }
                // Request code 0; onActivityResult recognises the calendar's return by resultCode
                // 0 and reads its startTime and endTime extras.
                startActivityForResult(intent2, 0);
                break;

            case R.id.current_count: // 入住人数
                // The current count goes along so the picker can start from it; it is 0 until a
                // count has been chosen.
                ChoosePersonCountActivity.startActivityForResult(SearchActivity.this, mPersonCount, REQUEST_CODE_CHOOSECOUNT);
                break;

            case R.id.current_housename: // 关键词/品牌/位置
                Bundle bund = new Bundle();
                // The last select, Id and subitemId go back, together with the current cityId, so
                // the keyword screen receives the present choice.
                bund.putInt("select", select);
                bund.putInt("Id", Id);
                bund.putInt("subitemId", subitemId);
                bund.putInt("cityId", cityId);
                Intent inten = new Intent(SearchActivity.this, SearchContenActivity.class);
                inten.putExtras(bund);
                startActivityForResult(inten, 1);
                break;

            case R.id.bt_search: // 查询
                // A city chosen from history or reset by the location row reaches the model only
                // here.
                msearchModel.setCityId(cityId);
                // The destination label is stored unless it is one of the placeholder texts that
                // writeHistory skips.
                writeHistory(mSearchDesitination.getText().toString());
                middleList.clear();
                middleList = readHistory();
                city_history.clear();
                city_history.addAll(middleList);
                // The visibility and adapter refresh run 500 ms later through ThreadHelper, after
                // HouseListActivity has already been started below.
                ThreadHelper.runOnUiThreadDelay(new Runnable() {

                    @Override
                    public void run() {
                        if (city_history == null || city_history.size() == 0) {
                            mLlHistory.setVisibility(View.GONE);
                            mTvDelete.setVisibility(View.GONE);
                        } else {
                            mLlHistory.setVisibility(View.VISIBLE);
                            mTvDelete.setVisibility(View.VISIBLE);
                            if (mStringCommonAdapter != null) {
                                mStringCommonAdapter.notifyDataSetChanged();
                            }

                        }
                    }

                }, 500);

                // Latitude and Longitude are sent even when no fix or coordinate result has set
                // them, and then they are 0.0.
                Bundle bundle = new Bundle();
                bundle.putSerializable("msearchModel", msearchModel);
                bundle.putString("cityName", city_name);
                bundle.putString("name", name);
                bundle.putString("startTime", startTime);
                bundle.putString("endTime", endTime);
                bundle.putDouble("Longitude", Longitude);
                bundle.putDouble("Latitude", Latitude);
                bundle.putInt("cityId", cityId);
                ActivityJump.jumpActivity(this, HouseListActivity.class, bundle);
                break;
            case R.id.tv_delete:
                clearHistory();
                break;
            default:
                break;
        }

    }

    /**
     * Handles single-shot fixes. A fix without a city stops the client, unregisters this listener
     * and shows the destination placeholder again.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {


            // On a fix with a city the client is stopped but the listener stays registered until
            // the next InitLocation or onDestroy removes it.
            if (location.getCity() != null) {
                // The coordinates are kept for the HouseListActivity extras; cityId is not changed
                // by the fix.
                Latitude = location.getLatitude();
                Longitude = location.getLongitude();
                mLocationClient.stop();
                mSearchDesitination.setText("当前位置");
            } else {
                stopLocation();
                mSearchDesitination.setText("目的地");
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are dispatched by resultCode: FR_CITY_CODE for destination, 0 for dates,
        // CONTENT_CODE for keyword/area. Only the guest count also checks requestCode.
        if (data != null) {
            Bundle bundle = data.getExtras();
            // A destination result always drops the old city's filters before anything else is
            // read.
            if (resultCode == Common.FR_CITY_CODE) {
                clearCityFilters();
                // state 0 is a city picked by name and updates the label and its styling; any
                // other state carries coordinates, which replace Latitude and Longitude while the
                // label stays as it was unless isLocation is set.
                if (bundle.getInt("state") == 0) {
                    cityId = bundle.getInt("cityId");
                    city_name = bundle.getString("cityName");
                    msearchModel.setCityId(cityId);
                    mSearchDesitination.setText(city_name);
                    mSearchDesitination.setTextColor(getResources().getColor(R.color.location_textview));
                    mTvSearchCurrentLocation.setTextColor(getResources().getColor(R.color.imagetext_pressed));
                    mIvSearchLocation.setImageResource(R.mipmap.search_location);
                } else {
                    cityId = bundle.getInt("cityId");
                    Longitude = bundle.getDouble("Longitude");
                    Latitude = bundle.getDouble("Latitude");
                    city_name = bundle.getString("cityName");
                    msearchModel.setCityId(cityId);
                }
                if (bundle.getBoolean("isLocation", false)) {
                    mSearchDesitination.setText("当前位置");
                    mSearchDesitination.setTextColor(getResources().getColor(R.color.location_textview));
                }
            } else if (resultCode == 0) {
                // Both dates replace the fields, and then the label, with setTime's color, and the
                // model follow them.
                startTime = bundle.getString("startTime");
                endTime = bundle.getString("endTime");
                setTime(startTime, endTime);
                msearchModel.setStartTime(DateUtil.millToDatato(DateUtil.DataToMill(startTime)));
                msearchModel.setEndTime(DateUtil.millToDatato(DateUtil.DataToMill(endTime)));
            } else if (resultCode == Common.CONTENT_CODE) {
                // Every area, keyword, subway and coordinate filter is cleared first, so only the
                // one matching the new select is set below.
                msearchModel.setLatitude(null);
                msearchModel.setLongitude(null);
                msearchModel.setSearchContent(null);
                msearchModel.setBusinessDistrictId(null);
                msearchModel.setEiaid(null);
                msearchModel.setAreaId(null);
                msearchModel.setBusinessDistrictId(null);
                msearchModel.setEiaid(null);
                msearchModel.setSubwayNum(null);
                msearchModel.setSubwaySiteId(null);
                // An empty or missing name brings back the placeholder text in the lighter color.
                name = bundle.getString("name");
                if (name == null || TextUtils.isEmpty(name)) {
                    mCurrentHousename.setText("关键词/品牌/位置");
                    mCurrentHousename.setTextColor(getResources().getColor(R.color.search_currentlocation));
                } else {
                    mCurrentHousename.setText(name);
                    mCurrentHousename.setTextColor(getResources().getColor(R.color.search_currentlocation_black));
                }
                select = bundle.getInt("select");
                // select 10 marks a free-text keyword: name becomes searchContent and select is
                // stored as 0 for the next visit, while Id and subitemId keep their old values.
                if (select == 10) {
                    select = 0;
                    msearchModel.setSearchContent(name);
                } else if (select == 0) {
                    Id = bundle.getInt("Id");
                    if (Id == 0) {
                        msearchModel.setAreaId(null);
                    } else {
                        msearchModel.setAreaId(Id);
                    }
                } else if (select == 1) {
                    Id = bundle.getInt("Id");
                    if (Id == 0) {
                        msearchModel.setBusinessDistrictId(null);
                    } else {
                        msearchModel.setBusinessDistrictId(Id);
                    }
                } else if (select == 2) {
                    // select 2 always sets SubwayNum from Id, even 0; for example Id 3 with
                    // subitemId 0 gives SubwayNum 3 and SubwaySiteId null.
                    Id = bundle.getInt("Id");
                    subitemId = bundle.getInt("subitemId");
                    msearchModel.setSubwayNum(Id);
                    if (subitemId == 0) {
                        msearchModel.setSubwaySiteId(null);
                    } else {
                        msearchModel.setSubwaySiteId(subitemId);
                    }
                } else if (select == 3) {
                    Id = bundle.getInt("Id");
                    if (Id == 0) {
                        msearchModel.setEiaid(null);
                    } else {
                        msearchModel.setEiaid(Id);
                    }
                } else if (select == 4) {
                    Id = bundle.getInt("Id");
                    if (Id == 0) {
                        msearchModel.setEiaid(null);
                    } else {
                        msearchModel.setEiaid(Id);
                    }
                } else if (select == 5) {
                    Id = bundle.getInt("Id");

                    if (Id == 0) {
                        msearchModel.setEiaid(null);
                    } else {
                        msearchModel.setEiaid(Id);
                    }
                }
            } else if (requestCode == REQUEST_CODE_CHOOSECOUNT && resultCode == RESULT_OK) {
                mPersonCount = bundle.getInt("personCount", 0);
                // A count of 0 clears the model's guest filter and shows the one-guest label in
                // grey, so no guest count is sent.
                if (mPersonCount != 0) {
                    mCurrentCount.setText("入住" + mPersonCount + "人");
                    mCurrentCount.setTextColor(getResources().getColor(R.color.search_currentlocation_black));
                    msearchModel.setPeopleNumber(mPersonCount);
                } else {
                    msearchModel.setPeopleNumber(null);
                    mCurrentCount.setText("入住1人");
                    mCurrentCount.setTextColor(getResources().getColor(R.color.color_9e9e9e));
                }
            }
        }

    }


    /**
     * 根据传入的时间显示
     */
    private void setTime(String ruzhuday, String lidianday) {
        // Builds "M月d日(week) - M月d日(week)" from the check-in and check-out strings through
        // DateUtil, then applies the picked-date color.
        mCurrentTime.setText(DateUtil.getyearmonthday(ruzhuday, "M")
                + "月" + DateUtil.getyearmonthday(ruzhuday, "d") + "日("
                + DateUtil.getWeek(ruzhuday) + ") - "
                + DateUtil.getyearmonthday(lidianday, "M") + "月"
                + DateUtil.getyearmonthday(lidianday, "d") + "日("
                + DateUtil.getWeek(lidianday) + ")");
        mCurrentTime.setTextColor(getResources().getColor(R.color.textColor_search_ruli));
    }

    /**
     * 根据传入的时间显示
     */
    private void setTime2(String ruzhuday, String lidianday) {
        // Same label as setTime but keeps the layout's text color, which sets the onCreate
        // defaults apart from picked dates.
        mCurrentTime.setText(DateUtil.getyearmonthday(ruzhuday, "M")
                + "月" + DateUtil.getyearmonthday(ruzhuday, "d") + "日("
                + DateUtil.getWeek(ruzhuday) + ") - "
                + DateUtil.getyearmonthday(lidianday, "M") + "月"
                + DateUtil.getyearmonthday(lidianday, "d") + "日("
                + DateUtil.getWeek(lidianday) + ")");
    }

}
