/*
 * Turns one search-result listing (SimpleHotelInfo inside a DataWithType) into bindable row state.
 * The constructor stores the image options and calls loadData. loadData pushes the price, name,
 * image, new-label visibility, room summary and tag list into DataObservable. It then picks a
 * single description line by priority: station traffic during a station search, then the special
 * description, then nearby traffic, then payment text, then nothing. DataObservable setters notify
 * only on real changes, and setSpecDescription also drives specVisible, so the layout reads every
 * visibility from that one holder.
 */
package com.obnotia.viewmodel.item;

import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.RequestOptions;
import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.bean.response.HotelPayment;
import com.obnotia.bean.response.HotelTraffic;
import com.obnotia.bean.response.SimpleHotelInfo;
import com.obnotia.global.App;
import com.obnotia.helper.DataTransformHelper;
import com.obnotia.viewmodel.CommonItemVM;
import com.obnotia.viewmodel.fragment.SearchResultViewModel;
import com.obnotia.viewmodel.fragment.SearchResultViewModel.DataWithType;
import com.obnotia.viewmodel.other.TagAdapter;

import java.util.List;

public class ItemSearchResultHouseListVM extends CommonItemVM<DataWithType> {

    /**
     * Holder for every bound field of the row; the layout observes it, so all display updates go
     * through its setters rather than fields of this class.
     */
    public final DataObservable mObservable = new DataObservable();
    /**
     * Glide request options passed in by the caller and exposed to the layout; this class only
     * stores them.
     */
    public final RequestOptions options;

    /**
     * Binding adapter for the "tagList" attribute. It clears the container first, so a recycled
     * view does not keep the previous row's tags. A null or empty list leaves it empty; otherwise
     * it adds one TagAdapter view per string, in list order and including duplicates.
     */
    @BindingAdapter({"tagList"})
    public static void stepTags(ViewGroup container, List<String> options) {
        container.removeAllViews();
        if (options == null || options.isEmpty()) {
            return;
        }
        for (String str : options) {
            TagAdapter.addView(container, str);
        }
    }

    public ItemSearchResultHouseListVM(com.obnotia.mvvm.BindingAdapter<DataWithType, ?> adapter,
                                       DataWithType data, RequestOptions options) {
        super(adapter, data);
        // Assigned before loadData so the options are in place by the time the observable is
        // filled.
        this.options = options;
        loadData(data);
    }

    @Override
    public int getVariableId() {
        return BR.itemSearchResultHouseListVM;
    }

    @Override
    public void loadData(DataWithType data) {
        // Keeps this.data in step with what is shown, so onClick reports the item currently bound.
        this.data = data;
        SimpleHotelInfo info = data.data;
        // The raw price is passed through unformatted; setMonthPrice applies the price format
        // resource and compares raw values.
        String monthPrice = info.getLowestPrice();
        mObservable.setMonthPrice(monthPrice);
        mObservable.setName(info.getHotelName());
        mObservable.setMainUrl(info.getImageUrl());

        mObservable.setFresh(info.getIsNewLabel() ? View.VISIBLE : View.GONE);

        // Only positive counts produce text. For example, bedRoom 2, hallNum 1, kitchen 0 and
        // bathRoom 1 give the bed, hall and bath fragments followed by " | " and the area with ㎡.
        String hotelInfo = formatHotelSimpleInfo(info.getBedRoom(),
                info.getHallNum(), info.getKitchen(), info.getBathRoom(),
                info.getHotelArea());
        mObservable.setSimpleInfo(hotelInfo);
        mObservable.setList(info.getSpecialTagList());

        // Requires the adapter to be a SearchResultViewModel.Adapter, or the cast throws. In a
        // station search with traffic data, the tag is hidden and the traffic line is shown
        // whatever the distance, unlike the 1000 limit in the fallback path.
        if (((SearchResultViewModel.Adapter) adapter).searchBySpecStation() && info.getHotelTraffic() != null) {
            mObservable.setSpecTagVisible(View.GONE);
            HotelTraffic traffic = info.getHotelTraffic();
            String text = formatTrafficInfo(traffic.getLineName(), traffic.getStationName(),
                    traffic.getDistance());
            mObservable.setSpecDescription(text);
        } else {
            notSubwaySpecSearch(info);
        }
    }

    /**
     * Fallback description chosen in order: the special description text; traffic with distance at
     * most 1000; the first usable payment entry; otherwise null.
     */
    private void notSubwaySpecSearch(SimpleHotelInfo info) {
        String text = info.getHotelSpecialDesc();
        boolean isEmpty = TextUtils.isEmpty(text);
        // Tag visibility follows only the special description, so traffic or payment text appears
        // without the tag.
        mObservable.setSpecTagVisible(isEmpty ? View.GONE : View.VISIBLE);
        HotelTraffic traffic = info.getHotelTraffic();
        if (!isEmpty) {
            mObservable.setSpecDescription(text);
        } else if (traffic != null && traffic.getDistance() <= 1000) {
            text = formatTrafficInfo(traffic.getLineName(), traffic.getStationName(),
                    traffic.getDistance());
            mObservable.setSpecDescription(text);
        } else {//显示后的价格
            List<HotelPayment> paymentList = info.getHotelPaymentList();
            if (paymentList != null && !paymentList.isEmpty()) {
                Resources resources = getContext().getResources();
                // Entries are checked in list order and the first match wins. A FULL entry counts
                // only if its discount price parses above 0 through DataTransformHelper.xInt,
                // while any BOOK entry matches, so an earlier BOOK beats a later FULL.
                for (HotelPayment payment : paymentList) {
                    if (TextUtils.equals(payment.getPaymentType(), "FULL") &&
                            DataTransformHelper.xInt(payment.getDiscountPrice()) > 0) {
                        text = resources.getString(R.string.a_search_des_2, payment.getDiscountPrice());
                        mObservable.setSpecDescription(text);
                        return;
                    }
                    if (TextUtils.equals(payment.getPaymentType(), "BOOK")) {
                        text = resources.getString(R.string.a_search_des_3, payment.getBookPrice());
                        mObservable.setSpecDescription(text);
                        return;
                    }
                }
            }
            // Reached when the payment list is null, empty or has no match; null hides the
            // description through specVisible.
            mObservable.setSpecDescription(null);
        }
    }

    /**
     * Static and resolved through App resources, so it needs no view context. The " | " separator
     * is added only when a room fragment was written; with all counts at 0 the result is just the
     * area followed by ㎡.
     */
    public static String formatHotelSimpleInfo(int bedRoom, int hallNum, int kitchen, int bathRoom, String area) {
        Resources resources = App.get().getResources();
        StringBuilder sb = new StringBuilder();
        if (bedRoom > 0) {
            String str = resources.getString(R.string.bed_room_format, bedRoom);
            sb.append(str);
        }
        if (hallNum > 0) {
            String str = resources.getString(R.string.hall_format, hallNum);
            sb.append(str);
        }
        if (kitchen > 0) {
            String str = resources.getString(R.string.kitchen_format, kitchen);
            sb.append(str);
        }
        if (bathRoom > 0) {
            String str = resources.getString(R.string.bath_room_format, bathRoom);
            sb.append(str);
        }
        if (sb.length() > 0) {
            sb.append(" | ");
        }
        sb.append(area);
        return sb.append("㎡").toString();
    }

    /**
     * Fills the a_search_des_1 resource with line name, station name and distance, in that order.
     */
    private String formatTrafficInfo(String lineName, String stationName, int distance) {
        return getContext().getResources().getString(R.string.a_search_des_1,
                lineName, stationName, distance);
    }

    @Override
    public void destroy() {

    }

    public void onClick(View view) {
        adapter.itemAction(this, data);
    }

    /**
     * Fresh, specVisible and specTagVisible start as GONE, so nothing optional shows before
     * loadData runs. Every setter except setList skips notification when the value is unchanged.
     */
    public static class DataObservable extends BaseObservable {
        private int fresh = View.GONE;
        private String monthPrice;
        private String noFormatPrice;
        private String mainUrl;
        private String name;
        private String simpleInfo;
        private int specVisible = View.GONE;
        private int specTagVisible = View.GONE;
        private String specDescription;
        private List<String> list;

        private final Resources resources = App.get().getResources();

        @Bindable
        public int getSpecTagVisible() {
            return specTagVisible;
        }

        public void setSpecTagVisible(int visible) {
            if (specTagVisible != visible) {
                specTagVisible = visible;
                notifyPropertyChanged(BR.specTagVisible);
            }
        }

        @Bindable
        public int getSpecVisible() {
            return specVisible;
        }

        /**
         * Private, because it is driven only by setSpecDescription and stays consistent with the
         * description text.
         */
        private void setSpecVisible(int visible) {
            if (specVisible != visible) {
                specVisible = visible;
                notifyPropertyChanged(BR.specVisible);
            }
        }

        @Bindable
        public List<String> getList() {
            return list;
        }

        /**
         * Always notifies, with no equality check, so the tag container is rebuilt on every
         * loadData.
         */
        public void setList(List<String> list) {
            this.list = list;
            notifyPropertyChanged(BR.list);
        }

        @Bindable
        public String getSimpleInfo() {
            return simpleInfo;
        }

        public void setSimpleInfo(String info) {
            if (!TextUtils.equals(this.simpleInfo, info)) {
                this.simpleInfo = info;
                notifyPropertyChanged(BR.simpleInfo);
            }
        }

        @Bindable
        public String getSpecDescription() {
            return specDescription;
        }

        public void setSpecDescription(String info) {
            if (!TextUtils.equals(this.specDescription, info)) {
                this.specDescription = info;
                // Null or empty text gives GONE; anything else gives VISIBLE. Visibility is
                // updated before the text change is announced.
                setSpecVisible(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
                notifyPropertyChanged(BR.specDescription);
            }
        }

        @Bindable
        public int getFresh() {
            return fresh;
        }

        public void setFresh(int value) {
            if (fresh != value) {
                fresh = value;
                notifyPropertyChanged(BR.fresh);
            }
        }

        /**
         * Change detection uses the raw price in noFormatPrice, not the formatted monthPrice, so
         * passing the same raw price twice does nothing the second time.
         */
        public void setMonthPrice(String price) {
            if (!TextUtils.equals(noFormatPrice, price)) {
                noFormatPrice = price;
                this.monthPrice = resources
                        .getString(R.string.f_search_result_price_format_item, price);
                notifyPropertyChanged(BR.monthPrice);
            }
        }

        @Bindable
        public String getMonthPrice() {
            return monthPrice;
        }

        public void setMainUrl(String url) {
            if (!TextUtils.equals(mainUrl, url)) {
                mainUrl = url;
                notifyPropertyChanged(BR.mainUrl);
            }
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
            if (!TextUtils.equals(this.name, name)) {
                this.name = name;
                notifyPropertyChanged(BR.name);
            }
        }
    }

}
