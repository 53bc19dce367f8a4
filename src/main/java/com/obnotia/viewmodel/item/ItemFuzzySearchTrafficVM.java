/*
 * Item view model shared by two kinds of fuzzy search row, transit stations (TrafficInfo) and
 * regions (RegionInfo), chosen at runtime by instanceof on the generic data. loadData fills the
 * nested observable with a highlighted name, a type-specific icon and a formatted hotel count.
 * Data of any other type is stored but leaves the observable untouched. onClick first reports the
 * item to the adapter. Then, for either known type, it records the item in search history under
 * the current city and opens SearchResultActivity with a condition built from it.
 */
package com.obnotia.viewmodel.item;

import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.bean.request.SearchCondition;
import com.obnotia.bean.response.FuzzySearchResp;
import com.obnotia.global.App;
import com.obnotia.global.GlobalParams;
import com.obnotia.managers.SearchHistoryManager;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.utils.HighLightKeyWordUtil;
import com.obnotia.view.activity.SearchResultActivity;
import com.obnotia.viewmodel.CommonItemVM;
import com.obnotia.viewmodel.activity.SearchViewModel;

@SuppressWarnings("WeakerAccess")
public class ItemFuzzySearchTrafficVM<DataType> extends CommonItemVM<DataType> {

    public final DataObservable mDataObservable = new DataObservable();

    @SuppressWarnings("unused")
    public static class DataObservable extends BaseObservable {
        private String count;
        private SpannableStringBuilder ssb;
        private String keyword;
        private String stationName;
        private Drawable drawableLeft;
        @SuppressWarnings("deprecation")
        private final ForegroundColorSpan fs = new ForegroundColorSpan(ActivityCompat.getColor(App.get(), R.color.colorPrimary));

        @Bindable
        public Drawable getDrawableLeft() {
            return drawableLeft;
        }

        /**
         * Drawables are compared by reference, so a different instance triggers a notification
         * even if it shows the same image.
         */
        public void setDrawableLeft(Drawable drawableLeft) {
            if (drawableLeft != this.drawableLeft) {
                this.drawableLeft = drawableLeft;
                notifyPropertyChanged(BR.drawableLeft);
            }
        }

        @Bindable
        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            if (!TextUtils.equals(this.count, count)) {
                this.count = count;
                notifyPropertyChanged(BR.count);
            }
        }

        @Bindable
        public SpannableStringBuilder getSsb() {
            return ssb;
        }

        /**
         * The text is rebuilt only when the name or keyword changes. The builder is created once
         * and refilled, and HighLightKeyWordUtil colors the keyword matches with fs.
         */
        public void setStationName(String stationName, String keyword) {
            if (!TextUtils.equals(this.stationName, stationName) || !TextUtils.equals(this.keyword, keyword)) {
                this.keyword = keyword;
                this.stationName = stationName;
                if (ssb == null) {
                    ssb = new SpannableStringBuilder(stationName);
                }
                ssb.clear();
                ssb.append(stationName);
                HighLightKeyWordUtil.getHighLightKeyWord(ssb, fs, keyword);
                notifyPropertyChanged(BR.ssb);
            }
        }
    }

    public ItemFuzzySearchTrafficVM(BindingAdapter<DataType, ?> adapter, DataType data) {
        super(adapter, data);
        loadData(data);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void loadData(DataType data) {
        this.data = data;
        // Station rows use the subway icon, highlight the keyword carried on the data, and fill
        // the count format with the station's hotel count.
        if (data instanceof FuzzySearchResp.TrafficInfo) {
            FuzzySearchResp.TrafficInfo trafficInfo = (FuzzySearchResp.TrafficInfo) data;
            final Resources resources = this.getContext().getResources();
            mDataObservable.setStationName(trafficInfo.getStationName(), trafficInfo.keyword);
            mDataObservable.setDrawableLeft(ActivityCompat.getDrawable(getContext(), R.mipmap.bm_search_subway));
            mDataObservable.setCount(resources.getString(R.string.a_search_hotel_count_format, trafficInfo.getOwnerHotelCount()));
        } else if (data instanceof FuzzySearchResp.RegionInfo) {
            FuzzySearchResp.RegionInfo regionInfo = (FuzzySearchResp.RegionInfo) data;
            final Resources resources = this.getContext().getResources();
            // Region rows pass a null keyword and use the area icon, with the count taken from the
            // region's hotel total.
            mDataObservable.setStationName(regionInfo.getRegionName(), null);
            mDataObservable.setDrawableLeft(ActivityCompat.getDrawable(getContext(), R.mipmap.bm_search_area));
            mDataObservable.setCount(resources.getString(R.string.a_search_hotel_count_format, regionInfo.getOwnerHotels()));
        }
    }

    @SuppressWarnings("ConstantConditions")
    public void onClick(View view) {
        // The adapter is told about the click before the type checks, so it sees clicks even for
        // data of another type, which do nothing further here.
        adapter.itemAction(this, data);
        if (data instanceof FuzzySearchResp.TrafficInfo) {
            FuzzySearchResp.TrafficInfo trafficInfo = (FuzzySearchResp.TrafficInfo) this.data;
            // 添加搜索的历史记录
            final int currentCityId = GlobalParams.getCurrentCityId();
            SearchHistoryManager.addSearchHistory(currentCityId, trafficInfo);
            // 启动搜索结果页面
            SearchCondition searchCondition = SearchViewModel.getSearchCondition(trafficInfo);
            SearchResultActivity.startActivity(getContext(), searchCondition);
        } else if (data instanceof FuzzySearchResp.RegionInfo) {
            FuzzySearchResp.RegionInfo regionInfo = (FuzzySearchResp.RegionInfo) this.data;

            // 添加搜索的历史记录
            final int currentCityId = GlobalParams.getCurrentCityId();
            SearchHistoryManager.addSearchHistory(currentCityId, regionInfo);
            // 启动搜索结果页面
            final SearchCondition searchCondition = SearchViewModel.getSearchCondition(regionInfo);
            SearchResultActivity.startActivity(getContext(), searchCondition);
        }
    }

    /**
     * Holds no listeners or registrations, so there is nothing to release.
     */
    @Override
    public void destroy() {

    }

    @Override
    public int getVariableId() {
        return BR.itemFuzzySearchTrafficVM;
    }
}
