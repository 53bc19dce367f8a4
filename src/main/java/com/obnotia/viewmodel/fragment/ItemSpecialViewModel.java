/*
 * Presents one special-offer hotel in the home featured list. loadData copies the hotel's
 * new-label flag, price, name, image and description into a DataObservable, whose setters notify
 * data binding only when a value really changes. The constructor calls loadData at once, so the
 * observable is filled from the item passed in. Clicking the item opens the detail page for its
 * hotel_id.
 */
package com.obnotia.viewmodel.fragment;

import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.bean.response.SpecialResp;
import com.obnotia.global.App;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.view.activity.HotelDetailActivity;
import com.obnotia.viewmodel.CommonItemVM;

/**
 * 特惠酒店
 */
public class ItemSpecialViewModel extends CommonItemVM<SpecialResp.SpecialInfo> {
    public final DataObservable mObservable;
    /**
     * Copied from the adapter and cast to Fragment in onClick, so the adapter must belong to a
     * fragment.
     */
    public final Object af;
    /*glide options*/
    public final RequestOptions options;

    public ItemSpecialViewModel(BindingAdapter<SpecialResp.SpecialInfo, ?> adapter, SpecialResp.SpecialInfo data,
                                RequestOptions options) {
        super(adapter, data);
        this.mObservable = new DataObservable();
        this.options = options;
        this.af = adapter.af;
        loadData(data);
    }

    @Override
    public void destroy() {

    }

    /**
     * 打开民宿详情
     */
    public void onClick(View v) {
        // No page opens while data is null.
        if (data == null) {
            return;
        }
        HotelDetailActivity.startActivity(((Fragment) af), data.hotel_id);
    }

    @Override
    public int getVariableId() {
        return BR.itemSpecialViewModel;
    }

    @Override
    public void loadData(SpecialResp.SpecialInfo data) {
        this.data = data;
        // Only the exact string "1" shows the new label; any other value, including null, hides
        // it.
        this.mObservable.setIsNew(TextUtils.equals(data.is_new_label, "1") ? View.VISIBLE : View.GONE);
        this.mObservable.setMonthPrice(data.lowest_price);
        this.mObservable.setHotelName(data.hotel_name);
        this.mObservable.setMainUrl(data.image_url);
        this.mObservable.setDes(data.hotel_special_desc);
    }

    /**
     * 主要处理数据的变化
     */
    public static class DataObservable extends BaseObservable {
        /**
         * Defaults to GONE, so the label stays hidden until loadData sets it.
         */
        private int isNew = View.GONE;
        /*月租*/
        private String monthPrice;
        /*原始的月租*/
        private String rawMonthPrice;
        private String hotelName;
        private String des;
        private String mainUrl;

        @Bindable
        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            if (this.isNew != isNew) {
                this.isNew = isNew;
                notifyPropertyChanged(BR.isNew);
            }
        }

        public void setMonthPrice(String monthPrice) {
            // The check compares the raw price, not the formatted text. A repeated price such as
            // "3000" followed by "3000" therefore skips both the resource lookup and the notify.
            if (TextUtils.equals(rawMonthPrice, monthPrice)) {
                return;
            }
            rawMonthPrice = monthPrice;
            Resources resources = App.get().getResources();
            // The displayed text is the format resource filled in with the raw price as its
            // argument.
            this.monthPrice = resources.getString(R.string.f_search_result_price_format_item, monthPrice);
            notifyPropertyChanged(BR.monthPrice);
        }

        @Bindable
        public String getMonthPrice() {
            return monthPrice;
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
        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            if (!TextUtils.equals(this.des, des)) {
                this.des = des;
                notifyPropertyChanged(BR.des);
            }
        }

        public void setMainUrl(String mainUrl) {
            if (!TextUtils.equals(this.mainUrl, mainUrl)) {
                this.mainUrl = mainUrl;
                notifyPropertyChanged(BR.mainUrl);
            }
        }

        @Bindable
        public String getMainUrl() {
            return mainUrl;
        }


    }
}
