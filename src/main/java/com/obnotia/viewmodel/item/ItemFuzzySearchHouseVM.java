/*
 * Item view model for a hotel row in fuzzy search results. It turns the hotel name and the keyword
 * carried on the data into a highlighted SpannableStringBuilder that the row binds to. The
 * constructor and loadData both feed the nested observable, which rebuilds and notifies only when
 * the name or keyword changes. Clicks are passed back to the owning adapter's itemAction with this
 * item and its data.
 */
package com.obnotia.viewmodel.item;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.bean.response.FuzzySearchResp;
import com.obnotia.global.App;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.utils.HighLightKeyWordUtil;
import com.obnotia.viewmodel.CommonItemVM;

public class ItemFuzzySearchHouseVM extends CommonItemVM<FuzzySearchResp.HotelSearchInfo> {

    public final DataObservable mDataObservable = new DataObservable();

    @SuppressWarnings("unused")
    public static class DataObservable extends BaseObservable {
        private SpannableStringBuilder ssb;
        private String keyword;
        private String name;
        /**
         * One primary-colored span per observable, passed to HighLightKeyWordUtil with the keyword
         * each time the text is rebuilt.
         */
        @SuppressWarnings("deprecation")
        private final ForegroundColorSpan fs = new ForegroundColorSpan(ActivityCompat.getColor(App.get(), R.color.colorPrimary));

        @Bindable
        public SpannableStringBuilder getSsb() {
            return ssb;
        }

        /**
         * Rebuilds only when the name or keyword differs from the last one. The builder is created once,
         * then cleared and refilled, so the bound view keeps the same object.
         */
        public void setHotelName(String name, String keyword) {
            if (!TextUtils.equals(this.keyword, keyword) || !TextUtils.equals(this.name, name)) {
                this.keyword = keyword;
                this.name = name;
                if (ssb == null) {
                    ssb = new SpannableStringBuilder(name);
                }
                ssb.clear();
                ssb.append(name);
                HighLightKeyWordUtil.getHighLightKeyWord(ssb, fs, keyword);
                notifyPropertyChanged(BR.ssb);
            }

        }
    }

    public ItemFuzzySearchHouseVM(BindingAdapter<FuzzySearchResp.HotelSearchInfo, ?> adapter, FuzzySearchResp.HotelSearchInfo data) {
        super(adapter, data);
        loadData(data);
    }

    @Override
    public void loadData(FuzzySearchResp.HotelSearchInfo data) {
        // Reassigning data makes onClick report the item that was last loaded.
        this.data = data;
        final String hotelName = data.getHotelName();
        mDataObservable.setHotelName(hotelName, data.keyword);
    }

    public void onClick(View view) {
        // This row does no navigation itself; the adapter decides what a click means.
        adapter.itemAction(this, data);
    }

    /**
     * Holds no listeners or registrations, so there is nothing to release.
     */
    @Override
    public void destroy() {

    }

    @Override
    public int getVariableId() {
        // BR id of the layout variable this view model is bound to.
        return BR.itemFuzzySearchHouseVM;
    }
}
