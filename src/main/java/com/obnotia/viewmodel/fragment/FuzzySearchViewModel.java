/*
 * Drives a fragment's fuzzy search screen. It splits each reply into three lists, for hotels,
 * traffic lines and regions, plus three flags that show or hide their titles. The constructor
 * hands a FuzzySearchHelper a callback with request id 0. Replies with that id touch three
 * methods: handleThisCall asks the helper whether the reply is still the latest,
 * Callback.preHandleData stamps the keyword on hotel and traffic items, and loadData passes the
 * response to dataHandle. Tapping a hotel records it in search history and opens its detail page.
 * Tapping a traffic or region row only hides the soft keyboard.
 */
package com.obnotia.viewmodel.fragment;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.bean.response.FuzzySearchResp;
import com.obnotia.global.GlobalParams;
import com.obnotia.managers.SearchHistoryManager;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.mvvm.BindingViewHolder;
import com.obnotia.net.WeakReferenceCallback;
import com.obnotia.view.activity.HotelDetailActivity;
import com.obnotia.viewmodel.CommonVM;
import com.obnotia.viewmodel.IItemViewModel;
import com.obnotia.viewmodel.item.ItemFuzzySearchHouseVM;
import com.obnotia.viewmodel.item.ItemFuzzySearchTrafficVM;

import java.util.List;

import retrofit2.Call;

// 模糊查询
public class FuzzySearchViewModel extends CommonVM<Fragment> {

    /**
     * Holds at most five hotel matches, and each item tap is routed back into this view model.
     */
    public final HouseAdapter mHouseAdapter;
    /**
     * Traffic and region results share one generic adapter type and item layout, each capped at
     * five rows.
     */
    public final SearchAdapter<FuzzySearchResp.TrafficInfo> trafficAdapter;
    public final SearchAdapter<FuzzySearchResp.RegionInfo> areaAdapter;
    /**
     * Carries the three title flags the layout binds to.
     */
    public final DataObservable data;
    /*模糊查找请求助手*/
    private FuzzySearchHelper mFuzzySearchHelper;

    public FuzzySearchViewModel(Fragment fragment, FuzzySearchHelper helper) {
        super(fragment);
        this.data = new DataObservable();
        mHouseAdapter = new HouseAdapter(fragment, this);
        trafficAdapter = new SearchAdapter<>(fragment);
        areaAdapter = new SearchAdapter<>(fragment);

        // Id 0 is the value loadData and handleThisCall test for, so all three places must agree
        // on it.
        WeakReferenceCallback<FuzzySearchResp, Fragment> callback = new Callback(this, 0);
        mFuzzySearchHelper = helper;
        mFuzzySearchHelper.setCallback(callback);
        // Runs when the search text becomes empty and empties the hotel and traffic lists.
        mFuzzySearchHelper.setDataClearRunnable(() -> {
            mHouseAdapter.clearData();
            trafficAdapter.clearData();
        });
    }

    @Override
    public void requestData() {

    }

    @Override
    public void loadData(int uniqueId, Object data) {
        /*网络请求的结果*/
        if (uniqueId == 0) {
            // The cast relies on id 0 being used only by the fuzzy search callback.
            dataHandle((FuzzySearchResp) data);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Pair<Boolean, Object> handleThisCall(int id, Call call) {
        if (id == 0) {
            // The double cast reuses the helper's Pair<Boolean, String> as Pair<Boolean, Object>.
            // A null result from the helper, meaning a stale reply, is passed through as null.
            return (Pair<Boolean, Object>) (Pair) mFuzzySearchHelper.handleThisCall(call);
        } else {
            return super.handleThisCall(id, call);
        }
    }

    @Override
    public void destroy() {

    }

    /*fragment可见时先隐藏标题*/
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (data == null || !isVisibleToUser) {
            return;
        }

        // Hiding all three titles whenever the fragment becomes visible keeps old headings off
        // screen until the next reply sets them again.
        data.setShowSubWayTitle(false);
        data.setShowHouseTitle(false);
        data.setShowAreaTitle(false);
    }

    /*进入民宿*/
    private void goHouseDetail(FuzzySearchResp.HotelSearchInfo info) {
        // History is written before the activity starts, under whichever city is current at tap
        // time.
        SearchHistoryManager.addSearchHistory(GlobalParams.getCurrentCityId(), info);
        HotelDetailActivity.startActivity(af, info.getHotelId());
    }

    /*处理模糊查询数据*/
    private void dataHandle(FuzzySearchResp resp) {
        // Each reply replaces the previous results rather than adding to them, so all three
        // adapters are cleared first.
        mHouseAdapter.clearData();
        trafficAdapter.clearData();
        areaAdapter.clearData();

        // Each title is shown only when its list has at least one item; a null list and an empty
        // list both hide it.
        List<FuzzySearchResp.HotelSearchInfo> hotelSearchInfo = resp.getHotelSearchInfo();
        if (hotelSearchInfo == null || hotelSearchInfo.isEmpty()) {
            this.data.setShowHouseTitle(false);
        } else {
            this.data.setShowHouseTitle(true);
        }

        List<FuzzySearchResp.TrafficInfo> trafficInfo = resp.getTrafficInfo();
        if (trafficInfo == null || trafficInfo.isEmpty()) {
            this.data.setShowSubWayTitle(false);
        } else {
            this.data.setShowSubWayTitle(true);
        }

        List<FuzzySearchResp.RegionInfo> regionInfo = resp.getRegionInfo();
        boolean isEmpty = regionInfo == null || regionInfo.isEmpty();
        this.data.setShowAreaTitle(!isEmpty);
        if (!isEmpty) {
            areaAdapter.addData(regionInfo);
        }

        // Hotel and traffic lists are passed to their adapters even when null or empty, whereas
        // the region list above is added only when non-empty.
        mHouseAdapter.addData(hotelSearchInfo);
        trafficAdapter.addData(trafficInfo);
    }

    /**
     * 模糊查找列表
     */
    public static class HouseAdapter extends BindingAdapter<FuzzySearchResp.HotelSearchInfo, Fragment> {

        /**
         * Back reference used to send item taps to goHouseDetail.
         */
        private FuzzySearchViewModel mFuzzySearchViewModel;

        HouseAdapter(Fragment fragment, FuzzySearchViewModel fuzzySearchViewModel) {
            super(fragment);
            mFuzzySearchViewModel = fuzzySearchViewModel;
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_fuzzy_house_search;
        }

        @Override
        protected IItemViewModel<FuzzySearchResp.HotelSearchInfo> createVM(FuzzySearchResp.HotelSearchInfo data,
                                                                           BindingViewHolder<FuzzySearchResp.HotelSearchInfo>
                                                                                   holder, int viewType) {
            return new ItemFuzzySearchHouseVM(this, data);
        }

        @Override
        public int maxCount() {
            return 5;
        }

        @Override
        public void itemAction(IItemViewModel<FuzzySearchResp.HotelSearchInfo> vm,
                               FuzzySearchResp.HotelSearchInfo data) {
            // The tap goes through the view model, so the hotel is added to search history before
            // its detail page opens.
            mFuzzySearchViewModel.goHouseDetail(data);
        }
    }

    /*搜索中的地铁、区域列表*/
    public static class SearchAdapter<DataType> extends BindingAdapter<DataType, Fragment> {
        /**
         * Fetched once in the constructor through fragment.getActivity(), so the fragment must
         * already be attached to an activity when the adapter is built.
         */
        private final InputMethodManager mImm;

        private SearchAdapter(Fragment fragment) {
            super(fragment);
            mImm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_fuzzy_traffic_search;
        }

        @Override
        protected IItemViewModel<DataType> createVM(DataType data, BindingViewHolder<DataType> holder, int viewType) {
            // Traffic and region data both use the same generic item view model.
            return new ItemFuzzySearchTrafficVM<>(this, data);
        }

        @Override
        public void itemAction(IItemViewModel<DataType> vm, DataType data) {
            // Hiding the keyboard is the only action this adapter itself takes on an item tap.
            closeInputSpan(af.getActivity());
        }

        /*隐藏输入法*/
        private void closeInputSpan(FragmentActivity activity) {
            // Nothing is hidden when no view has focus, since there is then no window token to
            // pass.
            if (mImm.isActive()) {
                View view = activity.getCurrentFocus();
                if (view != null) {
                    mImm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }

        @Override
        public int maxCount() {
            return 5;
        }
    }

    /**
     * Each setter notifies bindings only when the value really changes, so repeated calls with the
     * same flag cause no rebinding.
     */
    public static class DataObservable extends BaseObservable {
        private boolean showSubWayTitle;
        private boolean showHouseTitle;
        private boolean showAreaTitle;

        @Bindable
        public boolean isShowAreaTitle() {
            return showAreaTitle;
        }

        public void setShowAreaTitle(boolean showAreaTitle) {
            if (this.showAreaTitle != showAreaTitle) {
                this.showAreaTitle = showAreaTitle;
                notifyPropertyChanged(BR.showAreaTitle);
            }
        }

        @Bindable
        public boolean isShowSubWayTitle() {
            return showSubWayTitle;
        }

        void setShowSubWayTitle(boolean showSubWayTitle) {
            if (this.showSubWayTitle != showSubWayTitle) {
                this.showSubWayTitle = showSubWayTitle;
                notifyPropertyChanged(BR.showSubWayTitle);
            }
        }

        @Bindable
        public boolean isShowHouseTitle() {
            return showHouseTitle;
        }

        void setShowHouseTitle(boolean showHouseTitle) {
            if (this.showHouseTitle != showHouseTitle) {
                this.showHouseTitle = showHouseTitle;
                notifyPropertyChanged(BR.showHouseTitle);
            }
        }
    }

    /*模糊查找回调*/
    private static class Callback extends WeakReferenceCallback<FuzzySearchResp, Fragment> {
        public Callback(CommonVM<Fragment> vm, int id) {
            super(vm, id);
        }

        @Override
        protected void preHandleData(FuzzySearchResp data, Object obj) {
            String str = (String) obj;
            List<FuzzySearchResp.HotelSearchInfo> hotelSearchInfo = data.getHotelSearchInfo();
            if (hotelSearchInfo != null && !hotelSearchInfo.isEmpty()) {
                for (FuzzySearchResp.HotelSearchInfo info : hotelSearchInfo) {
                    info.keyword = str;
                }
            }

            List<FuzzySearchResp.TrafficInfo> trafficInfo = data.getTrafficInfo();
            if (trafficInfo != null && !trafficInfo.isEmpty()) {
                for (FuzzySearchResp.TrafficInfo info : trafficInfo) {
                    info.keyword = str;
                }
            }
        }
    }
}
