/*
 * Binds one HotelDevice entry. loadData copies facility_url and facility_type into the LiveData
 * holder and shows the count as the number followed by "+" only when it is positive. onClick
 * forwards to the adapter's itemAction only for entries with a positive count, so rows without
 * count text do nothing when tapped.
 */
package com.obnotia.viewmodel.item;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.obnotia.BR;
import com.obnotia.bean.HotelDetail;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.viewmodel.CommonItemVM;

public class ItemSupportServicesVM extends CommonItemVM<HotelDetail.HotelDevice> {

    /**
     * Despite its name, this is a data-binding BaseObservable defined below, not an
     * architecture-component LiveData.
     */
    public final LiveData liveData = new LiveData();
    /**
     * Glide options stored for the layout; unused in this class.
     */
    public final RequestOptions options;

    public ItemSupportServicesVM(BindingAdapter<HotelDetail.HotelDevice, ?> adapter,
                                 HotelDetail.HotelDevice data, RequestOptions options) {
        super(adapter, data);
        this.options = options;
        loadData(data);
    }

    @Override
    public int getVariableId() {
        return BR.itemSupportServicesVM;
    }

    @Override
    public void loadData(HotelDetail.HotelDevice data) {
        this.data = data;
        // With null data the holder keeps its previous values, which are null after construction.
        if (data == null) return;

        liveData.setIcon(data.facility_url);
        liveData.setName(data.facility_type);

        if (data.count>0){
            // For example, a count of 3 is shown as "3+". Zero or a negative count gives null, so
            // no count text is shown.
            liveData.setCount(data.count+"+");
        }else{
            liveData.setCount(null);
        }
    }

    public void onClick(View view) {
        // Same positive-count test as loadData, so clicks reach the adapter only for entries that
        // show a count.
        if (data == null || data.count<=0) {
            return;
        }
        adapter.itemAction(this, data);
    }

    @Override
    public void destroy() {

    }

    /**
     * Each setter compares with TextUtils.equals, where two nulls count as equal, and notifies
     * only on change.
     */
    public static class LiveData extends BaseObservable {
        private String icon;
        private String name;
        private String count;

        @Bindable
        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            if (!TextUtils.equals(this.count,count)){
                this.count = count;
                notifyPropertyChanged(BR.count);
            }
        }

        @Bindable
        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            if (!TextUtils.equals(this.icon, icon)) {
                this.icon = icon;
                notifyPropertyChanged(BR.icon);
            }
        }

        @Bindable
        public String getName() {
            return name;
        }

        public void setName(String name) {
            if (!TextUtils.equals(this.name,name)){
                this.name = name;
                notifyPropertyChanged(BR.name);
            }
        }
    }
}
