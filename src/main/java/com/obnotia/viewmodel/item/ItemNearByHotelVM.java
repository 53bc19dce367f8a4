/*
 * Binds one nearby-hotel entry to its row. loadData copies the bean's cover, monthly price,
 * distance, name and new-label flag into LiveData, whose setters notify data binding only when a
 * value changes. LiveData formats price and distance from string resources read through App.get().
 * A row click is handed back to the adapter's itemAction together with the bean.
 */
package com.obnotia.viewmodel.item;

import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableInt;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.bean.NearByHotel;
import com.obnotia.global.App;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.viewmodel.CommonItemVM;

public class ItemNearByHotelVM extends CommonItemVM<NearByHotel> {
    public final RequestOptions options;
    public final LiveData liveData = new LiveData();
    public final ObservableInt favourite = new ObservableInt(); //是否是心愿

    public ItemNearByHotelVM(BindingAdapter<NearByHotel, ?> adapter, NearByHotel data, RequestOptions options) {
        super(adapter, data);
        this.options = options;
        // loadData runs from the constructor, so the bindable values are filled before the view
        // first binds.
        loadData(data);
    }

    @Override
    public void loadData(NearByHotel data) {
        this.data = data;
        liveData.setCoverUrl(data.image_url);

        liveData.setPrice(data.monthly_rental);
        liveData.setDistance(data.distance);
        liveData.setHotelName(data.hotel_name);
        // An is_new_label of 0 hides the label; any other value shows it.
        liveData.setNewLabelVisible(data.is_new_label == 0 ? View.GONE : View.VISIBLE);
    }

    public void onClick(View v) {
        adapter.itemAction(this, data);
    }

    @Override
    public int getVariableId() {
        return BR.itemNearByHotelVM;
    }

    @Override
    public void destroy() {

    }

    public static class LiveData extends BaseObservable {
        /**
         * A single builder is cleared and refilled, so getPrice always returns the same instance.
         */
        private final SpannableStringBuilder price = new SpannableStringBuilder();
        private final Resources r;
        /**
         * One span object is reused on every price rebuild.
         */
        private final AbsoluteSizeSpan ass12;
        private String coverUrl;
        private String intPrice;
        /**
         * -1 means no distance has been formatted yet: the first setDistance with another value
         * fills distance, while a distance of -1 leaves it null.
         */
        private int intDistance = -1;
        private String distance;
        private String hotelName;
        private int newLabelVisible = View.GONE;

        public LiveData() {
            super();
            r = App.get().getResources();
            int size12 = r.getDimensionPixelSize(R.dimen.sp_12);
            ass12 = new AbsoluteSizeSpan(size12);
        }

        @Bindable
        public int getNewLabelVisible() {
            return newLabelVisible;
        }

        public void setNewLabelVisible(int newLabelVisible) {
            if (this.newLabelVisible == newLabelVisible) {
                return;
            }
            this.newLabelVisible = newLabelVisible;
            notifyPropertyChanged(BR.newLabelVisible);
        }

        @Bindable
        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            if (TextUtils.equals(this.coverUrl, coverUrl)) {
                return;
            }
            this.coverUrl = coverUrl;
            notifyPropertyChanged(BR.coverUrl);
        }

        @Bindable
        public SpannableStringBuilder getPrice() {
            return price;
        }

        public void setPrice(String intPrice) {
            if (TextUtils.equals(this.intPrice, intPrice)) {
                return;
            }
            this.intPrice = intPrice;
            price.clear();

            String str = r.getString(R.string.a_hotel_detail_month_price_format2, intPrice);
            price.append(str);
            // Text from the first '/' to the end is drawn at the 12sp size: for a text of length 9
            // with '/' at 5, characters 5 to 9 get the span. This relies on the formatted text
            // containing '/'.
            int index = str.indexOf('/');
            price.setSpan(ass12, index, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            notifyPropertyChanged(BR.price);
        }

        @Bindable
        public String getHotelName() {
            return hotelName;
        }

        public void setHotelName(String hotelName) {
            if (TextUtils.equals(this.hotelName, hotelName)) {
                return;
            }
            this.hotelName = hotelName;
            notifyPropertyChanged(BR.hotelName);
        }

        @Bindable
        public String getDistance() {
            return distance;
        }

        public void setDistance(int intDistance) {
            if (this.intDistance == intDistance) {
                return;
            }
            this.intDistance = intDistance;
            this.distance = r.getString(R.string.a_hotel_detail_distance_format, intDistance);
            notifyPropertyChanged(BR.distance);
        }
    }
}
