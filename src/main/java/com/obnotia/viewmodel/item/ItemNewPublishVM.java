/*
 * Fills one newly published hotel row from a SimpleHotelInfo. loadData turns the bean into display
 * values and pushes them into DataObservable: a facility line with optional transit text, a
 * spanned monthly price, name, description, tags, cover and the new flag. Most DataObservable
 * setters notify only when the value changes. A click opens the hotel's detail screen through the
 * host, which must be an Activity, and a null bean leaves every displayed value as it was.
 */
package com.obnotia.viewmodel.item;

import android.app.Activity;
import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.bean.response.HotelTraffic;
import com.obnotia.bean.response.SimpleHotelInfo;
import com.obnotia.global.App;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.view.activity.HotelDetailActivity;
import com.obnotia.viewmodel.CommonItemVM;

import java.util.List;

public class ItemNewPublishVM extends CommonItemVM<SimpleHotelInfo> {
    public final DataObservable mObservable = new DataObservable();
    public final RequestOptions options;
    private final AbsoluteSizeSpan sizeSpan12;

    public ItemNewPublishVM(BindingAdapter<SimpleHotelInfo, ?> adapter, RequestOptions options, SimpleHotelInfo data) {
        super(adapter, data);
        this.options = options;
        // The span is built once per row and attached to each price text this VM builds.
        sizeSpan12 = new AbsoluteSizeSpan(App.get().getResources().getDimensionPixelSize(R.dimen.sp_12));
        loadData(data);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void loadData(SimpleHotelInfo data) {
        this.data = data;
        if (data != null) {
            Resources r = getContext().getResources();

            //设施信息
            String facility = ItemSearchResultHouseListVM.formatHotelSimpleInfo(data.getBedRoom(), data.getHallNum(), data.getKitchen(), data.getBathRoom(), data.getHotelArea());
            //交通信息
            HotelTraffic hotelTraffic = data.getHotelTraffic();
            StringBuilder tmp = new StringBuilder();
            if (hotelTraffic != null) {
                String lineName = hotelTraffic.getLineName();
                String stationName = hotelTraffic.getStationName();
                // The traffic text is added only when both the line and station names are present;
                // otherwise the facility text ends with the two spaces and nothing after them.
                if (!TextUtils.isEmpty(lineName) && !TextUtils.isEmpty(stationName)) {
                    tmp.append(r.getString(R.string.a_search_des_1, lineName, stationName, hotelTraffic.getDistance()));
                }
            }
            mObservable.setFacility(facility + "  " + tmp.toString());
            //是否新品
            mObservable.setFresh(data.getIsNewLabel());
            //图片地址
            mObservable.setMainUrl(data.getImageUrl());
            //租金价格
            SpannableStringBuilder sb = new SpannableStringBuilder();
            String str = getContext().getResources().getString(R.string.a_hotel_detail_month_price_format, data.getMonthlyRental());
            sb.append(str);
            //index为"/"的索引
            int index = str.indexOf('/');
            // Bold runs up to the '/' and the 12sp size from it to the end: for a text of length
            // 10 with '/' at 4, bold covers 0 to 4 and the small span covers 4 to 10.
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(sizeSpan12, index, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mObservable.setMonthPrice(sb);
            //名称
            mObservable.setName(data.getHotelName());
            //专属描述
            mObservable.setSpecDescription(data.getHotelSpecialDesc());
            //专属标签
            mObservable.setTagList(data.getSpecialTagList());
        }
    }

    @Override
    public int getVariableId() {
        return BR.itemNewPublishVM;
    }

    /**
     * Does nothing until a bean has been loaded.
     */
    public void onClick(View v) {
        if (data == null) {
            return;
        }
        HotelDetailActivity.startActivity(((Activity) af), data.getHotelId());
    }

    public static class DataObservable extends BaseObservable {
        private String mainUrl;
        private SpannableStringBuilder monthPrice;
        private String name;
        private String facility;
        private String specDescription;
        private List<String> tagList;

        @Bindable
        public List<String> getTagList() {
            return tagList;
        }

        public void setTagList(List<String> tagList) {
            // Notifies on every call, even when the same list is passed again.
            this.tagList = tagList;
            notifyPropertyChanged(BR.tagList);
        }

        @Bindable
        public String getSpecDescription() {
            return specDescription;
        }

        public void setSpecDescription(String specDescription) {
            if (TextUtils.equals(this.specDescription, specDescription)) {
                return;
            }
            this.specDescription = specDescription;
            notifyPropertyChanged(BR.specDescription);
        }

        private boolean fresh;

        @Bindable
        public boolean isFresh() {
            return fresh;
        }

        void setFresh(boolean fresh) {
            if (this.fresh == fresh) {
                return;
            }
            this.fresh = fresh;
            notifyPropertyChanged(BR.fresh);
        }

        private void setFacility(String facility) {
            if (TextUtils.equals(this.facility, facility)) {
                return;
            }
            this.facility = facility;
            notifyPropertyChanged(BR.facility);
        }

        @Bindable
        public String getFacility() {
            return facility;
        }

        public void setMonthPrice(SpannableStringBuilder monthPrice) {
            // TextUtils.equals compares characters, so a new builder with the same text is neither
            // stored nor announced, even though it is a different object.
            if (TextUtils.equals(this.monthPrice, monthPrice)) {
                return;
            }
            this.monthPrice = monthPrice;
            notifyPropertyChanged(BR.monthPrice);
        }

        @Bindable
        public SpannableStringBuilder getMonthPrice() {
            return monthPrice;
        }

        void setMainUrl(String mainUrl) {
            if (TextUtils.equals(this.mainUrl, mainUrl)) {
                return;
            }
            this.mainUrl = mainUrl;
            notifyPropertyChanged(BR.mainUrl);
        }

        @Bindable
        public String getMainUrl() {
            return mainUrl;
        }

        @Bindable
        public String getName() {
            return name;
        }

        public void setName(String name) {
            if (TextUtils.equals(this.name, name)) {
                return;
            }
            this.name = name;
            notifyPropertyChanged(BR.name);
        }
    }
}
