/*
 * Drives the search screen by showing one of two fragments in R.id.fragment_content. A
 * recent-search list is shown while the keyword box is empty or whitespace, and a fuzzy-suggestion
 * list is shown otherwise. On the keyboard's search action, the keyword is saved to history and
 * the result screen opens. Every text edit is forwarded to one shared FuzzySearchHelper, which is
 * also handed to the fuzzy fragment, and fragments are switched in afterTextChanged. Fragments are
 * looked up by a tag built from their position, so one restored by the FragmentManager is reused
 * rather than added again.
 */
package com.obnotia.viewmodel.activity;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableField;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.bean.request.SearchCondition;
import com.obnotia.bean.response.FuzzySearchResp;
import com.obnotia.bean2.PlaceMenu1;
import com.obnotia.bean2.PlaceMenu2;
import com.obnotia.global.GlobalParams;
import com.obnotia.helper.DataTransformHelper;
import com.obnotia.managers.SearchHistoryManager;
import com.obnotia.view.activity.SearchActivity;
import com.obnotia.view.activity.SearchResultActivity;
import com.obnotia.view.fragment.FuzzySearchFragment;
import com.obnotia.view.fragment.RecentSearchFragment;
import com.obnotia.viewmodel.CommonVM;
import com.obnotia.viewmodel.fragment.FuzzySearchHelper;
import com.obnotia.viewmodel.popupwindow.MenuChooseVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页viewModel
 */
public class SearchViewModel extends CommonVM<Activity> {
    //收搜索记录
    private static final int POSITION_HISTORY = 0;
    //模糊搜索
    private static final int POSITION_SEARCH_FUZZY = 1;
    /**
     * Created once per view model; the same instance receives the forwarded text events and is
     * given to the fuzzy fragment, whether that fragment is new or restored.
     */
    public final FuzzySearchHelper helper;
    private final FragmentManager fm;
    /**
     * Starts at -1, which matches neither position, so the very first switch never returns early.
     */
    private int currentFragment = -1;
    //关键字
    public final ObservableField<String> keyword = new ObservableField<>();
    //关键字输入完成监听
    public final TextView.OnEditorActionListener onEditorActionListener = (v, actionId, event) -> {
        // Only the search action is handled: the keyboard is hidden first, then the trimmed text
        // is saved to history for the current city and becomes the keyword of a new condition.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = ((InputMethodManager) af.getSystemService(Context.INPUT_METHOD_SERVICE));
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            String key = v.getText().toString().trim();
            SearchHistoryManager.addSearchHistory(GlobalParams.getCurrentCityId(), key);
            SearchCondition condition = new SearchCondition.Builder(GlobalParams.getCurrentCityId())
                    .setKeyword(key).build();
            SearchResultActivity.startActivity(af, condition);
        }
        // Returning false does not consume the action, so default handling still runs even after a
        // search was started.
        return false;
    };
    //关键字变化监听
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            helper.textWatcher.beforeTextChanged(s, start, count, after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            helper.textWatcher.onTextChanged(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text made only of whitespace counts as empty, so typing "  " keeps or brings back
            // the history list.
            if (TextUtils.isEmpty(s.toString().trim())) {
                addHistoryFragment();
            } else {
                addFuzzyFragment();
            }
            helper.textWatcher.afterTextChanged(s);
        }
    };

    public SearchViewModel(SearchActivity activity, FragmentManager fm) {
        super(activity);
        this.fm = fm;
        helper = new FuzzySearchHelper();
        // A fuzzy fragment that the system restored after a recreation gets the new helper too.
        Fragment restored = fm.findFragmentByTag(generateFragmentTag(POSITION_SEARCH_FUZZY));
        if (restored instanceof FuzzySearchFragment) {
            ((FuzzySearchFragment) restored).setFuzzySearchHelper(helper);
        }
        // Runs last so that fm and helper are both set before the first fragment switch.
        init();
    }

    private void init() {
        addHistoryFragment();
    }

    /**
     * 添加搜索历史的fragment
     */
    private void addHistoryFragment() {
        switchFragment(POSITION_HISTORY, currentFragment);
    }

    /**
     * 添加模糊搜索的fragment
     */
    private void addFuzzyFragment() {
        switchFragment(POSITION_SEARCH_FUZZY, currentFragment);
    }

    /**
     * 使用tag作为fragment id切换fragment
     */
    private void switchFragment(int newPosition, int oldPosition) {
        // Asking for the fragment already shown does nothing, so repeated edits while text stays
        // non-empty build no transactions.
        if (oldPosition == newPosition) {
            return;
        }
        // Recorded before the transaction is built, so the next call compares against the new
        // position.
        currentFragment = newPosition;

        String oldTag = generateFragmentTag(oldPosition);
        Fragment old = fm.findFragmentByTag(oldTag);
        FragmentTransaction ft = fm.beginTransaction();

        // The old fragment is hidden, not removed, so its state survives and switching back only
        // needs show().
        if (old != null) {
            old.setMenuVisibility(false);
            old.setUserVisibleHint(false);
            ft.hide(old);
        }

        String tag = generateFragmentTag(newPosition);
        Fragment show = fm.findFragmentByTag(tag);
        // No fragment under this tag yet, so one is created and added with the tag; otherwise the
        // previously added or restored one is shown again.
        if (show == null) {
            if (newPosition == POSITION_HISTORY) {
                show = RecentSearchFragment.newInstance();
            } else if (newPosition == POSITION_SEARCH_FUZZY) {
                show = FuzzySearchFragment.newInstance(helper);
            }
            ft.add(R.id.fragment_content, show, tag);
        } else {
            ft.show(show);
        }
        // The shown fragment gets menu and user-visible flags set to true, the mirror of the false
        // flags given to the hidden one.
        if (show != null) {
            show.setMenuVisibility(true);
            show.setUserVisibleHint(true);
        }
        ft.commit();
    }

    private String generateFragmentTag(int position) {
        // For example, position 1 gives
        // "com.obnotia.viewmodel.activity.SearchViewModel_fragment_1".
        return getClass().getName() + "_fragment_" + position;
    }

    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.clear:
                keyword.set(null);
                break;
            case R.id.img_back:
                af.finish();
                break;
        }
    }

    /**
     * 初始化搜索条件
     */
    public static SearchCondition getSearchCondition(FuzzySearchResp.TrafficInfo info) {
        // With no info the condition carries only the current city id.
        if (info == null) {
            return new SearchCondition.Builder(GlobalParams.getCurrentCityId()).build();
        }
        List<PlaceMenu2> placeMenu2List = new ArrayList<>(1);

        String lineIds = info.getLineId(),
                lineNames = info.getLineName(),
                stationIds = info.getStationId(),
                stationNames = info.getStationName();
        // All four fields must be non-empty, or the place list is left empty and the condition
        // carries no places.
        if (!TextUtils.isEmpty(lineIds) && !TextUtils.isEmpty(lineNames) &&
                !TextUtils.isEmpty(stationIds) && !TextUtils.isEmpty(stationNames)) {
            String[] lineIdStr = lineIds.split(","),
                    lineNameStr = lineNames.split(","),
                    stationIdStr = stationIds.split(",");
            int lineIdLen = lineIdStr.length,
                    lineNameLen = lineNameStr.length,
                    stationIdLen = stationIdStr.length;
            // If the three lists differ in length, no entries are made at all rather than pairing
            // up a prefix.
            if (lineIdLen == lineNameLen && lineIdLen == stationIdLen) {
                int lineId, stationId;
                String lineName;
                for (int i = 0; i < lineIdLen; ++i) {
                    lineId = DataTransformHelper.xInt(lineIdStr[i]);
                    lineName = lineNameStr[i];
                    stationId = DataTransformHelper.xInt(stationIdStr[i]);
                    //地铁区域
                    PlaceMenu1 placeMenu1 = new PlaceMenu1(MenuChooseVM.DATA_MARK_TRAFFIC,
                            lineId, lineName, null, null);
                    //某一条地铁线上的站
                   placeMenu2List.add(new PlaceMenu2(placeMenu1, stationId, stationNames,
                            null, null));
                }
            }
        }
        // 搜索条件
       return new SearchCondition.Builder(GlobalParams.getCurrentCityId())
                .setPlaceMenu2List(placeMenu2List)
                .build();
    }

    /**
     * 初始化搜索条件
     */
    public static SearchCondition getSearchCondition(FuzzySearchResp.RegionInfo info) {
        // With no info the condition carries only the current city id.
        if (info == null) {
            return new SearchCondition.Builder(GlobalParams.getCurrentCityId()).build();
        }
        // A single entry: the region as a first-level area menu with child id -1.
        List<PlaceMenu2> placeMenu2List = new ArrayList<>(1);

        //行政区域
        PlaceMenu1 placeMenu1 = new PlaceMenu1(MenuChooseVM.DATA_MARK_AREA, info.getRegionId(),
                info.getRegionName(), null, null);
        //无子级"不限"
        placeMenu2List.add(new PlaceMenu2(placeMenu1, -1, null, null, null));
        // 搜索条件
        return new SearchCondition.Builder(GlobalParams.getCurrentCityId())
                .setPlaceMenu2List(placeMenu2List)
                .build();
    }

    /**
     * The CommonVM hooks are left empty; this screen does its work through the listeners and
     * fragment switching.
     */
    @Override
    public void loadData(int loader, Object args) {

    }

    @Override
    public void requestData() {

    }

    @Override
    public void destroy() {

    }
}
