/*
 * Builds the top row of the search results from the ConditionType list in DataWithType. The
 * constructor stores a FlowLayout click listener for the layout and calls loadData. loadData
 * publishes the list and turns showReset on only when the list has entries. A click on the row
 * itself passes the row and its data to the adapter's itemAction.
 */
package com.obnotia.viewmodel.item;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import com.obnotia.BR;
import com.obnotia.bean2.ConditionType;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.viewmodel.CommonItemVM;
import com.obnotia.viewmodel.fragment.SearchResultViewModel.DataWithType;
import com.obnotia.widget2.FlowLayout;

import java.util.List;

public class ItemSearchResultHouseTopVM extends
        CommonItemVM<DataWithType> {

    public final DataObservable mObservable = new DataObservable();
    /**
     * Exposed for the layout to attach to the FlowLayout; this class never calls it.
     */
    public final FlowLayout.IFlowLayoutItemClickListener clickListener;

    public ItemSearchResultHouseTopVM(BindingAdapter<DataWithType, ?> adapter,
                                      DataWithType data,
                                      FlowLayout.IFlowLayoutItemClickListener listener) {
        super(adapter, data);
        this.clickListener = listener;
        loadData(data);
    }

    @Override
    public int getVariableId() {
        return BR.itemSearchResultHouseTopVM;
    }

    @Override
    public void loadData(DataWithType data) {
        this.data = data;
        List<ConditionType> condition = data.condition;
        mObservable.setTextList(condition);
        // Null and empty lists both give false, so the reset control is hidden whenever there are
        // no conditions.
        if (condition != null && !condition.isEmpty()) {
            mObservable.setShowReset(true);
        } else {
            mObservable.setShowReset(false);
        }
    }

    @Override
    public void destroy() {

    }

    public void onClick(View view) {
        adapter.itemAction(this, data);
    }

    public static class DataObservable extends BaseObservable {
        private List<ConditionType> textList;
        private boolean showReset = false;

        @Bindable
        public boolean isShowReset() {
            return showReset;
        }

        /**
         * Notifies only when the flag actually flips.
         */
        public void setShowReset(boolean showReset) {
            if (this.showReset != showReset) {
                this.showReset = showReset;
                notifyPropertyChanged(BR.showReset);
            }
        }

        /**
         * Always notifies, even for the same list instance, so the layout re-reads the conditions
         * on every load.
         */
        public void setTextList(List<ConditionType> textList) {
            this.textList = textList;
            notifyPropertyChanged(BR.textList);
        }

        @Bindable
        public List<ConditionType> getTextList() {
            return textList;
        }
    }
}
