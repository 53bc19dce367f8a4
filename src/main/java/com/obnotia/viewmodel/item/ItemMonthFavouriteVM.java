/*
 * Item view model for a favourite hotel card. loadData copies the cover, name, monthly rental and
 * special description into the nested ItemLiveData, and shows the goods-off marker when the hotel
 * status is OFFLINE. The description lives in one reused SpannableStringBuilder with a first-line
 * indent, and its layout is visible only when the text is non-empty. A click on an OFFLINE card
 * does nothing. Otherwise it opens HotelDetailActivity for the hotel id, started from the
 * adapter's host, which may be an Activity or a Fragment.
 */
package com.obnotia.viewmodel.item;

import android.app.Activity;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.bean.response.MonthFavouriteResp;
import com.obnotia.global.App;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.view.activity.HotelDetailActivity;
import com.obnotia.viewmodel.CommonItemVM;

@SuppressWarnings("WeakerAccess")
public class ItemMonthFavouriteVM extends CommonItemVM<MonthFavouriteResp.FavouriteHotelInfo> {
    /**
     * Glide options supplied by the creator of the item, exposed for the cover image binding.
     */
    public final RequestOptions options;
    public final ItemLiveData itemLiveData = new ItemLiveData();
    /**
     * The adapter's host, kept so onClick can choose between the Activity and Fragment
     * startActivity overloads.
     */
    public final Object af;

    /**
     * @param adapter           Adapter的视图模型
     * @param data              列表数据项
     * @param options           Glide请求的配置选项
     */
    public ItemMonthFavouriteVM(BindingAdapter<MonthFavouriteResp.FavouriteHotelInfo, ?> adapter,
                                MonthFavouriteResp.FavouriteHotelInfo data, RequestOptions options) {
        super(adapter, data);
        af = adapter.af;
        this.options = options;
        loadData(data);
    }

    @Override
    public void loadData(MonthFavouriteResp.FavouriteHotelInfo data) {
        this.data = data;
        // On null, data is set to null but the observable keeps its previous values.
        if (data == null) {
            return;
        }
        // The status check is exact and case-sensitive; any other status, including null, hides
        // the marker.
        if ("OFFLINE".equals(data.getHotelStatus())) {
            itemLiveData.setGoodsOffVisibility(View.VISIBLE);
        } else {
            itemLiveData.setGoodsOffVisibility(View.GONE);
        }
        itemLiveData.setCover(data.getImageUrl());
        itemLiveData.setHotelName(data.getHotelName());
        itemLiveData.setHotelPrice(data.getMonthlyRental());
        itemLiveData.setSpecDescription(data.getHotelSpecialDesc());
    }

    public static class ItemLiveData extends BaseObservable {
        /**
         * Both visibilities start as GONE, so the spec block and marker stay hidden until data
         * turns them on.
         */
        private int showSpecLayout = View.GONE;
        private int goodsOffVisibility = View.GONE;
        private String cover;
        private String hotelName;
        private String hotelPrice;
        private String specDescriptionText;
        /**
         * Final and refilled in place, so the bound view keeps receiving the same builder
         * instance.
         */
        private final SpannableStringBuilder specDescription = new SpannableStringBuilder();

        /**
         * Created once per ItemLiveData and reapplied after each refill.
         */
        private final LeadingMarginSpan.Standard leadingMarginSpan;

        public ItemLiveData() {
            // 首行缩进
            @SuppressWarnings("ConstantConditions")
            int dimensionPixelSize
                    = App
                    .get()
                    .getResources()
                    .getDimensionPixelSize(R.dimen.dp_27);
            // Uses R.dimen.dp_27 as the first-line margin and 0 for later lines, so only the
            // opening line is indented.
            leadingMarginSpan = new LeadingMarginSpan.Standard(dimensionPixelSize, 0);
        }

        @Bindable
        public int getGoodsOffVisibility() {
            return goodsOffVisibility;
        }

        public void setGoodsOffVisibility(int goodsOffVisibility) {
            if (this.goodsOffVisibility != goodsOffVisibility) {
                this.goodsOffVisibility = goodsOffVisibility;
                notifyPropertyChanged(BR.goodsOffVisibility);
            }
        }

        @Bindable
        public SpannableStringBuilder getSpecDescription() {
            return specDescription;
        }

        public void setSpecDescription(String specDescription) {
            // Compares against the last plain string, because the builder is mutated in place and
            // cannot serve as the old value.
            if (!TextUtils.equals(this.specDescriptionText, specDescription)) {
                this.specDescriptionText = specDescription;
                this.specDescription.clear();
                if (!TextUtils.isEmpty(specDescription)) {
                    this.specDescription.append(specDescription);
                    // The span covers the whole text; SPAN_EXCLUSIVE_EXCLUSIVE keeps it from
                    // spreading over text inserted at either edge.
                    this.specDescription.setSpan(leadingMarginSpan, 0, specDescription.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                notifyPropertyChanged(BR.specDescription);
                // Visibility follows the text: "" or null gives GONE, and any non-empty
                // description gives VISIBLE.
                this.setShowSpecLayout(TextUtils.isEmpty(specDescription) ? View.GONE : View.VISIBLE);
            }
        }

        @Bindable
        public String getHotelName() {
            return hotelName;
        }

        public void setHotelName(String hotelName) {
            if (!TextUtils.equals(this.hotelName, hotelName)) {
                this.hotelName = hotelName;
                notifyPropertyChanged(BR.hotelName);
            }
        }

        @Bindable
        public String getHotelPrice() {
            return hotelPrice;
        }

        public void setHotelPrice(String hotelPrice) {
            if (!TextUtils.equals(this.hotelPrice, hotelPrice)) {
                this.hotelPrice = hotelPrice;
                notifyPropertyChanged(BR.hotelPrice);
            }
        }

        @Bindable
        public int getShowSpecLayout() {
            return showSpecLayout;
        }

        public void setShowSpecLayout(int showSpecLayout) {
            if (showSpecLayout != this.showSpecLayout) {
                this.showSpecLayout = showSpecLayout;
                notifyPropertyChanged(BR.showSpecLayout);
            }
        }

        @Bindable
        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            if (!TextUtils.equals(this.cover, cover)) {
                this.cover = cover;
                notifyPropertyChanged(BR.cover);
            }
        }
    }

    public void onClick(View view) {
        // OFFLINE cards ignore clicks.
        if ("OFFLINE".equals(data.getHotelStatus())) {
            return;
        }
        long hotelId = data.getHotelId();
        // A host that is not an Activity is cast to Fragment.
        if (af instanceof Activity) {
            HotelDetailActivity.startActivity((Activity) af, hotelId);
        } else {
            HotelDetailActivity.startActivity((Fragment) af, hotelId);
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
        return BR.itemMonthFavouriteVM;
    }
}
