/*
 * Shows the current city's saved search history in a list, along with fixed shortcut searches, and
 * turns taps into navigation. The constructor creates the adapter and loads the history. The
 * history is loaded again each time the fragment becomes visible. After every load or clear,
 * `showOrHideTitle` sets `mShowTitle` from the adapter's contents. `onClick` opens search results
 * with a preset condition or clears the stored history. The nested adapter sends each tapped
 * history entry to a hotel detail screen or a search results screen, depending on the entry's
 * type.
 */
package com.obnotia.viewmodel.fragment;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obnotia.R;
import com.obnotia.bean.SearchHistoryInfo;
import com.obnotia.bean.request.SearchCondition;
import com.obnotia.bean.response.FuzzySearchResp;
import com.obnotia.global.GlobalParams;
import com.obnotia.managers.SearchHistoryManager;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.mvvm.BindingViewHolder;
import com.obnotia.view.activity.HotelDetailActivity;
import com.obnotia.view.activity.SearchResultActivity;
import com.obnotia.viewmodel.IItemViewModel;
import com.obnotia.viewmodel.activity.SearchViewModel;
import com.obnotia.viewmodel.item.ItemRecentSearchVM;

import java.util.List;

public class RecentSearchViewModel {
    /**
     * True only while the adapter holds at least one entry. Kept in step with the list by
     * `showOrHideTitle`.
     */
    public final ObservableBoolean mShowTitle = new ObservableBoolean();
    public final Adapter mAdapter;
    private Fragment mFragment;

    public RecentSearchViewModel(Fragment fragment) {
        mFragment = fragment;
        // The adapter must exist before `getData` runs, because `getData` fills it.
        mAdapter = new Adapter(mFragment);
        getData();
    }

    private void getData() {
        // Clears before adding, so reloading each time the fragment becomes visible replaces the
        // list instead of duplicating it.
        mAdapter.clearData(false);
        // History is kept per city id, so a city change shows that city's own list on the next
        // reload.
        mAdapter.addData(SearchHistoryManager.getSearchHistory(GlobalParams.getCurrentCityId()));
        showOrHideTitle();
    }

    private void showOrHideTitle() {
        List<SearchHistoryInfo> infoList = mAdapter.getDataList();
        // A null list and an empty list both hide the title.
        if (infoList != null && infoList.size() > 0) {
            mShowTitle.set(true);
        } else {
            mShowTitle.set(false);
        }
    }


    /**
     * Only becoming visible triggers a reload, which picks up searches saved while the fragment
     * was hidden. Becoming hidden changes nothing.
     */
    public void setUserVisibleHint(boolean visible) {
        if (visible) {
            getData();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hot_price://热门价格
                // A fixed price range for the current city: start 2000, end 5000.
                SearchCondition condition = new SearchCondition.Builder(GlobalParams.getCurrentCityId())
                        .setStartPrice(2000)
                        .setEndPrice(5000).build();
                SearchResultActivity.startActivity(mFragment.getContext(), condition);
                break;
            case R.id.hot_subway://热门地铁
                SearchCondition conditionSubway = new SearchCondition.Builder(GlobalParams.getCurrentCityId())
                        .setLabelSubway(true).build();
                SearchResultActivity.startActivity(mFragment.getContext(), conditionSubway);
                break;
            case R.id.clear_history://清空历史
                // Clears the stored history first, then the adapter. The title check that follows
                // then sees an empty list and hides the title.
                SearchHistoryManager.clearSearchHistory(GlobalParams.getCurrentCityId());
                mAdapter.clearData();
                showOrHideTitle();
                break;
            default:
                break;
        }
    }


    /**
     * Binds `SearchHistoryInfo` entries to the `item_recent_search` layout through
     * `ItemRecentSearchVM`, and decides what a tap on an entry does.
     */
    public static class Adapter extends BindingAdapter<SearchHistoryInfo, Fragment> {
        private InputMethodManager mImm;

        private Adapter(Fragment fragment) {
            super(fragment);
            // The fragment must already be attached to an activity when the view model is built,
            // because the input method manager is fetched from it here.
            mImm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        @Override
        protected IItemViewModel<SearchHistoryInfo> createVM(SearchHistoryInfo data,
                                                             BindingViewHolder<SearchHistoryInfo> vHolder, int position) {
            // The holder and position are not used. Each item view model gets only this adapter
            // and its data.
            return new ItemRecentSearchVM(this, data);
        }

        @Override
        public void itemAction(IItemViewModel<SearchHistoryInfo> viewModel, SearchHistoryInfo itemData) {
            if (itemData != null) {
                if (itemData.getType() == SearchHistoryInfo.TYPE_HOUSE) {
                    FuzzySearchResp.HotelSearchInfo hotel = itemData.mHotelSearchInfo;
                    if (hotel != null) {
                        // A hotel entry goes straight to the detail screen, and the keyboard is
                        // not hidden first.
                        HotelDetailActivity.startActivity(af, hotel.getHotelId());
                    }

                } else if (itemData.getType() == SearchHistoryInfo.TYPE_TRAFFIC) {
                    FuzzySearchResp.TrafficInfo trafficInfo = itemData.mTrafficInfo;
                    if (trafficInfo != null) {
                        closeInputSpan(af.getActivity());
                        // Reuses `SearchViewModel`'s mapping from a traffic entry to a search
                        // condition.
                        SearchCondition condition = SearchViewModel.getSearchCondition(trafficInfo);
                        SearchResultActivity.startActivity(af.getContext(), condition);
                    }

                } else if (itemData.getType() == SearchHistoryInfo.TYPE_AREA) {
                    FuzzySearchResp.RegionInfo regionInfo = itemData.regionInfo;
                    if (regionInfo != null) {
                        closeInputSpan(af.getActivity());
                        SearchCondition condition = SearchViewModel.getSearchCondition(regionInfo);
                        SearchResultActivity.startActivity(af.getContext(), condition);
                    }

                } else if (itemData.getType() == SearchHistoryInfo.TYPE_KEY_WORD) {
                    String keyWord = itemData.keyWord;
                    if (!TextUtils.isEmpty(keyWord)) {
                        // Uses the city that is current at tap time, not the city stored with the
                        // entry.
                        int cityId = GlobalParams.getCurrentCityId();
                        SearchCondition condition = new SearchCondition.Builder(cityId)
                                .setKeyword(keyWord)
                                .build();
                        SearchResultActivity.startActivity(af.getContext(), condition);
                    }
                }
            }
        }

        private void closeInputSpan(Activity activity) {
            // Acts only when the input method is active and some view in the activity has focus.
            // That view's window token picks the window whose keyboard is hidden, and flag 0 asks
            // for no special hide behaviour.
            if (mImm.isActive()) {
                View view = activity.getCurrentFocus();
                if (view != null) {
                    IBinder windowToken = view.getWindowToken();
                    mImm.hideSoftInputFromWindow(windowToken, 0);
                }

            }
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_recent_search;
        }
    }
}
