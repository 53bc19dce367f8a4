/*
 * Builds the display name for one recent-search entry from the payload that its type selects
 * (hotel, station, region or keyword), and forwards taps to the adapter.
 */
package com.obnotia.viewmodel.item;

import android.databinding.ObservableField;
import android.view.View;

import com.obnotia.BR;
import com.obnotia.bean.SearchHistoryInfo;
import com.obnotia.bean.response.FuzzySearchResp;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.viewmodel.CommonItemVM;

public class ItemRecentSearchVM extends CommonItemVM<SearchHistoryInfo> {

    public final ObservableField<String> name = new ObservableField<>();

    public ItemRecentSearchVM(BindingAdapter<SearchHistoryInfo, ?> adapter, SearchHistoryInfo data) {
        super(adapter, data);
        loadData(data);
    }

    @Override
    public void loadData(SearchHistoryInfo data) {
        this.data = data;
        // Null data sets nothing. An unmatched type, or a null payload for the matched type,
        // leaves name holding its previous value rather than clearing it, which matters when the
        // item is reloaded with a different entry.
        if (data != null) {
            if (data.getType() == SearchHistoryInfo.TYPE_HOUSE) {
                FuzzySearchResp.HotelSearchInfo mHotelSearchInfo = data.mHotelSearchInfo;
                if (mHotelSearchInfo != null) {
                    name.set(mHotelSearchInfo.getHotelName());
                }
            } else if (data.getType() == SearchHistoryInfo.TYPE_TRAFFIC) {
                FuzzySearchResp.TrafficInfo mTrafficInfo = data.mTrafficInfo;
                if (mTrafficInfo != null) {
                    name.set(mTrafficInfo.getStationName());
                }
            } else if (data.getType() == SearchHistoryInfo.TYPE_AREA) {
                FuzzySearchResp.RegionInfo mRegionInfo = data.regionInfo;
                if (mRegionInfo != null) {
                    name.set(mRegionInfo.getRegionName());
                }
            } else if (data.getType() == SearchHistoryInfo.TYPE_KEY_WORD) {
                String keyWord = data.keyWord;
                if (keyWord != null) {
                    name.set(keyWord);
                }
            }
        }
    }

    public void onClick(View v) {
        // Hands this item and its current data to the adapter's itemAction; the item itself does
        // no navigation.
        adapter.itemAction(this, data);
    }

    @Override
    public void destroy() {

    }

    @Override
    public int getVariableId() {
        return BR.itemRecentSearchVM;
    }
}
