/*
 * Shows a city picker list: a head row with the current city and the hot cities, then letter
 * headers each followed by the open cities whose pinyin starts with that letter. OpenCityTask
 * delivers the city lists; hot cities are dropped from the open list, the rest are grouped by
 * upper-cased first letter and flattened into Data rows that the adapter renders by type. A side
 * letter bar scrolls to a header, to the head row or to the hot section, using an offset measured
 * when the head row first draws. Tapping a city stores it in GlobalParams and finishes, with
 * RESULT_OK only when the city changed.
 */
package com.obnotia.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.bean.response.CityResp;
import com.obnotia.global.GlobalParams;
import com.obnotia.services.intentservice.OpenCityTask;
import com.obnotia.viewmodel.item.ItemHotCityVM;
import com.obnotia.widget2.LetterNavigationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 城市选择界面
 */

public class CityChooseActivity extends BaseActivity {


    private static final String TAG = "CityChooseActivity";
    private static final boolean DEBUG = false;
    /**
     * Row kinds, used both as Data.type and as RecyclerView view types.
     */
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_CITY = 2;
    private static final int TYPE_LETTER = 3;

    /**
     * The result goes to the fragment's onActivityResult, not to its host activity's.
     */
    public static void startActivityForResult(Fragment fragment, int requestCode) {
        Context context = fragment.getContext();
        Intent intent = new Intent(context, CityChooseActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    private Adapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_choose);
        initView();
    }

    /**
     * Top of the hot-city title inside the head row, in pixels; the adapter's pre-draw listener
     * sets it and the "hot" letter uses it. It stays 0 until the head row has been drawn once.
     */
    private int hotOffset;

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        initActionBar(R.string.city_choose);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new Adapter(this);
        recyclerView.setAdapter(adapter);

        LetterNavigationView navigationView = (LetterNavigationView) this.findViewById(R.id.letter_navigation_view);
        // The "current" and "hot" labels are matched against the same string resources that are
        // prepended to the letter list, so both must come from those resources.
        navigationView.addLetterChangedListener(letter -> {
            if (TextUtils.isEmpty(letter)) {
                return;
            }
            if (TextUtils.equals(letter, getString(R.string.current))) {
                layoutManager.scrollToPositionWithOffset(0, 0); // 定位当前城市
            } else if (TextUtils.equals(letter, getString(R.string.hot))) {
                // A negative offset pulls the head row up; with hotOffset 120, the row starts 120
                // px above the top so the hot title sits at the top edge.
                layoutManager.scrollToPositionWithOffset(0, -hotOffset); // 定位热门城市
            } else {
                int position = findPositionByLetter(letter);
                // -1 comes back before data loads or for a letter with no header, and then nothing
                // scrolls.
                if (position >= 0) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        // A null response returns early, leaving the list empty and the letter bar unchanged.
        OpenCityTask.getOpenCityList((CityResp resp) -> {
            if (resp == null) {
                return;
            }
            List<CityResp.City> hotCityList = resp.getHotCityList();
            List<CityResp.City> openCityList = resp.getOpenCityList();
            List<Data> dataList = new ArrayList<>();
            // The head row is always first, even for a null or empty hot list; binding then hides
            // the hot sections.
            dataList.add(new Data(hotCityList)); // 热门城市
            List<String> letterList = new ArrayList<>();
            Map<String, List<CityResp.City>> letterMap = new HashMap<>();
            if (openCityList != null && !openCityList.isEmpty()) {
                // 排除热门城市
                for (Iterator<CityResp.City> it = openCityList.iterator(); it.hasNext(); ) {
                    CityResp.City c = it.next();
                    if (c.getIsHot() > 0) {
                        it.remove();
                    }
                }
                // 聚合城市按字母
                for (CityResp.City city : openCityList) {
                    String cityPinyin = city.getCityLetter(); // 获取拼音，例如shenzhen
                    if (TextUtils.isEmpty(cityPinyin)) {
                        continue;
                    }
                    // Only the first character counts: "shenzhen" gives "S"; a non-letter first
                    // character becomes its own group.
                    String firstLetter = cityPinyin.charAt(0) + "";
                    firstLetter = firstLetter.toUpperCase();
                    List<CityResp.City> cityList = letterMap.get(firstLetter);
                    // A letter is appended to letterList only the first time it is seen, so each
                    // letter appears once.
                    if (cityList == null) {
                        cityList = new ArrayList<>();
                        letterList.add(firstLetter);
                        letterMap.put(firstLetter, cityList);
                    }
                    cityList.add(city);
                }
            }
            // 字母排序
            Collections.sort(letterList);
            // 装配
            for (String key : letterList) {
                List<CityResp.City> cityList = letterMap.get(key);
                if (cityList != null && !cityList.isEmpty()) {
                    dataList.add(new Data(key));
                    for (CityResp.City city : cityList) {
                        dataList.add(new Data(city));
                    }
                }
            }
            // Inserting "hot" then "current" at index 0 leaves the bar as current, hot, A, B and
            // so on.
            letterList.add(0, getString(R.string.hot)); // 热门
            letterList.add(0, getString(R.string.current)); // 当前
            navigationView.stepLetterList(letterList);
            adapter.setDataList(dataList);
        });
    }

    // 根据字母pos查找
    private int findPositionByLetter(String letter) {
        List<Data> dataList = adapter.dataList;
        if (dataList == null || dataList.isEmpty()) {
            return -1;
        }
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            Data data = dataList.get(i);
            if (data.type == TYPE_LETTER && TextUtils.equals(letter, data.letter)) {
                return i;
            }
        }
        return -1;
    }

    private static class Adapter extends RecyclerView.Adapter<VH> {

        private final CityChooseActivity context;
        private List<Data> dataList;
        private final View.OnClickListener itemClick;

        public Adapter(CityChooseActivity context) {
            this.context = context;
            // The city comes from the tag set in onBindCityViewHolder; choosing the current city
            // again finishes without setting a result, so the caller sees RESULT_CANCELED.
            this.itemClick = (View v) -> {
                CityResp.City city = (CityResp.City) v.getTag();
                int cityId = city.getCityId();
                if (GlobalParams.getCurrentCityId() != cityId) {
                    GlobalParams.setCurrentCity(cityId, city.getCityName());
                    context.setResult(RESULT_OK);
                }
                context.finish();
            };
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // The pre-draw listener removes itself on its first call, so hotOffset is measured
            // once per head holder, just before it is drawn.
            if (viewType == TYPE_HEAD) {
                View view = LayoutInflater.from(context).inflate(R.layout.layout_city_choose_head, parent, false);
                final VH vh = new VH(view);
                vh.hotCityView.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                vh.hotCityView.getViewTreeObserver().removeOnPreDrawListener(this);
                                context.hotOffset = vh.hotCityView.getTop();
                                return true;
                            }
                        }
                );
                return vh;
            } else if (viewType == TYPE_LETTER) {
                View view = createLetterView();
                return new VH(view);
            } else if (viewType == TYPE_CITY) {
                View view = createCityView();
                return new VH(view);
            }
            // Any view type other than the three constants is a broken Data row.
            throw new IllegalStateException();
        }

        /**
         * Letter header built in code: grey text, fixed height from resources, left padding only,
         * no id.
         */
        private View createLetterView() {
            Resources resources = context.getResources();
            final int itemHeight = resources.getDimensionPixelSize(R.dimen.dp_25);
            final int padding = resources.getDimensionPixelSize(R.dimen.dp_10);
            TextView tv = new TextView(context);
            RecyclerView.LayoutParams lp
                    = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
            tv.setLayoutParams(lp);
            tv.setTextSize(14f);
            tv.setTextColor(ActivityCompat.getColor(context, R.color.color_9e9e9e));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(padding, 0, 0, 0);
            return tv;
        }

        /**
         * City row built in code: white background, taller than a header, no id, so VH's lookups
         * find nothing in it.
         */
        private View createCityView() {
            Resources resources = context.getResources();
            final int itemHeight = resources.getDimensionPixelSize(R.dimen.dp_40);
            final int padding = resources.getDimensionPixelSize(R.dimen.dp_10);
            TextView tv = new TextView(context);
            RecyclerView.LayoutParams lp
                    = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
            tv.setLayoutParams(lp);
            tv.setTextSize(15f);
            tv.setBackgroundColor(Color.WHITE);
            tv.setTextColor(ActivityCompat.getColor(context, R.color.color_212121));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(padding, 0, 0, 0);
            return tv;
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            // Dispatches on the holder's view type, which getItemViewType took from the Data row.
            int type = holder.getItemViewType();
            if (type == TYPE_CITY) {
                onBindCityViewHolder(holder, position);
            } else if (type == TYPE_HEAD) {
                onBindHeadViewHolder(holder, position);
            } else if (type == TYPE_LETTER) {
                onBindLetterViewHolder(holder, position);
            }
        }

        // 绑定当前城市和热门城市
        private void onBindHeadViewHolder(VH holder, int position) {
            // An empty hot list hides both the hot title and the nested list; the visibility
            // checks skip calls that would not change anything.
            Data data = dataList.get(position);
            List<CityResp.City> hotCityList = data.hotCityList;
            if (hotCityList == null || hotCityList.isEmpty()) {
                if (holder.hotCityView.getVisibility() != View.GONE) {
                    holder.hotCityView.setVisibility(View.GONE);
                }
                if (holder.recyclerView.getVisibility() != View.GONE) {
                    holder.recyclerView.setVisibility(View.GONE);
                }
            } else {
                if (holder.hotCityView.getVisibility() != View.VISIBLE) {
                    holder.hotCityView.setVisibility(View.VISIBLE);
                }
                if (holder.recyclerView.getVisibility() != View.VISIBLE) {
                    holder.recyclerView.setVisibility(View.VISIBLE);
                }
                // A fresh ItemHotCityVM is built on every bind and given the nested list and the
                // hot cities.
                new ItemHotCityVM(context, holder.recyclerView, hotCityList);
            }
            // The current city name is read from GlobalParams on each bind.
            holder.currentCity.setText(GlobalParams.getCurrentCityName());
        }

        // 绑定字母
        private void onBindLetterViewHolder(VH holder, int position) {
            Data data = dataList.get(position);
            TextView tv = (TextView) holder.itemView;
            tv.setText(data.letter);
        }

        // 绑定城市名字
        private void onBindCityViewHolder(VH holder, int position) {
            Data data = dataList.get(position);
            // A row without a city keeps the recycled view's old text, tag and listener.
            if (data.city != null) {
                TextView tv = (TextView) holder.itemView;
                tv.setText(data.city.getCityName());
                tv.setTag(data.city);
                tv.setOnClickListener(itemClick);
            }
        }

        @Override
        public int getItemCount() {
            // Zero before the city lists load, so the list starts empty.
            return dataList == null ? 0 : dataList.size();
        }

        private void setDataList(List<Data> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            Data data = dataList.get(position);
            return data.type;
        }
    }

    /**
     * One list row; the constructor chosen sets the type, and only the field for that kind is
     * non-null.
     */
    private static class Data {
        private final int type;
        private final List<CityResp.City> hotCityList;
        private final CityResp.City city;
        private final String letter;

        private Data(List<CityResp.City> hotCityList) {
            this.type = TYPE_HEAD;
            this.hotCityList = hotCityList;
            this.letter = null;
            this.city = null;
        }

        private Data(String letter) {
            this.type = TYPE_LETTER;
            this.hotCityList = null;
            // Null or empty letters are stored unchanged, which avoids calling toUpperCase on
            // null.
            if (TextUtils.isEmpty(letter)) {
                this.letter = letter;
            } else {
                this.letter = letter.toUpperCase();
            }
            this.city = null;
        }

        private Data(CityResp.City city) {
            this.type = TYPE_CITY;
            this.hotCityList = null;
            this.letter = null;
            this.city = city;
        }
    }

    /**
     * The three lookups resolve only in the head layout; for letter and city rows they are null
     * and only itemView is used.
     */
    private static class VH extends RecyclerView.ViewHolder {
        private final TextView currentCity;
        private final RecyclerView recyclerView;
        private final View hotCityView;

        private VH(View itemView) {
            super(itemView);
            currentCity = (TextView) itemView.findViewById(R.id.current_city);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            hotCityView = itemView.findViewById(R.id.hot_city_title);
        }
    }
}
