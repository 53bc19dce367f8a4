/*
 * Item view model for one living-fee row. loadData maps the fee's expense type to a localized
 * label and a formatted value and pushes both into the nested observable the row binds to.
 * Matching is case-insensitive over five known types. Any other or missing type is shown under the
 * generic "other" label with the raw value.
 */
package com.obnotia.viewmodel.item;

import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.bean.response.LiveFee;
import com.obnotia.global.App;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.viewmodel.CommonItemVM;

public class ItemLiveFeeVM extends CommonItemVM<LiveFee> {

    public final LiveData liveData = new LiveData();

    /**
     * Label/value pair bound by the row; the setters compare with TextUtils.equals and notify only
     * on a real change.
     */
    public static class LiveData extends BaseObservable {
        private String feeName;
        private String feeValue;

        @Bindable
        public String getFeeName() {
            return feeName;
        }

        public void setFeeName(String feeName) {
            if (!TextUtils.equals(this.feeName, feeName)) {
                this.feeName = feeName;
                notifyPropertyChanged(BR.feeName);
            }
        }

        @Bindable
        public String getFeeValue() {
            return feeValue;
        }

        public void setFeeValue(String feeValue) {
            if (!TextUtils.equals(this.feeValue, feeValue)) {
                this.feeValue = feeValue;
                notifyPropertyChanged(BR.feeValue);
            }
        }
    }

    /**
     * @param adapter           Adapter的视图模型
     * @param data              列表数据项
     */
    public ItemLiveFeeVM(BindingAdapter<LiveFee, ?> adapter, LiveFee data) {
        super(adapter, data);
        loadData(data);
    }

    @Override
    public void loadData(LiveFee fee) {
        // A null fee blanks both texts rather than keeping earlier values.
        if (fee == null) {
            liveData.setFeeName(null);
            liveData.setFeeValue(null);
            return;
        }
        String expense_type_enum = fee.expense_type_enum;
        String value;
        String key;
        // Uses the application's resources, so no row context is needed.
        Resources resources = App.get().getResources();
        // The literal is the receiver, so a null type yields false instead of throwing; for
        // example "water" and "WATER" both match, while null falls through to the else branch.
        if ("WATER".equalsIgnoreCase(expense_type_enum)) {
            key = resources.getString(R.string.a_hotel_detail_water_fee);
            // expense_value is substituted into the format string for its type.
            value = resources.getString(R.string.a_hotel_detail_water_fee_format, fee.expense_value);

        } else if ("ELECTRICITY".equalsIgnoreCase(expense_type_enum)) {
            key = resources.getString(R.string.a_hotel_detail_power_fee);
            value = resources.getString(R.string.a_hotel_detail_power_fee_format, fee.expense_value);

        } else if ("MANAGEMENT".equalsIgnoreCase(expense_type_enum)) {
            key = resources.getString(R.string.a_hotel_detail_property_fee);
            value = resources.getString(R.string.a_hotel_detail_property_fee_format, fee.expense_value);

        } else if ("GAS".equalsIgnoreCase(expense_type_enum)) {
            key = resources.getString(R.string.a_hotel_detail_gas_fee);
            value = resources.getString(R.string.a_hotel_detail_gas_fee_format, fee.expense_value);

        } else if ("PARK".equalsIgnoreCase(expense_type_enum)) {
            key = resources.getString(R.string.a_hotel_detail_park_fee);
            value = resources.getString(R.string.a_hotel_detail_park_fee_format, fee.expense_value);

        } else {
            // Unknown types show expense_value exactly as received, without a type-specific
            // format.
            key = resources.getString(R.string.a_hotel_detail_other_fee);
            value = fee.expense_value;
        }
        liveData.setFeeName(key);
        liveData.setFeeValue(value);
    }

    /**
     * Holds no listeners or registrations, so there is nothing to release.
     */
    @Override
    public void destroy() {
    }

    @Override
    public int getVariableId() {
        return BR.itemLiveFeeVM;
    }

}
