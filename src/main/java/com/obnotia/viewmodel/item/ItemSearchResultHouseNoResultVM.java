/*
 * Row view model bound as itemSearchResultHouseNoResultVM that loads no fields and, on click,
 * passes itself and its data to the adapter's itemAction.
 */
package com.obnotia.viewmodel.item;

import android.view.View;

import com.obnotia.BR;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.viewmodel.CommonItemVM;
import com.obnotia.viewmodel.fragment.SearchResultViewModel.DataWithType;

public class ItemSearchResultHouseNoResultVM extends
        CommonItemVM<DataWithType> {

    public ItemSearchResultHouseNoResultVM(BindingAdapter<DataWithType, ?> adapter,
                                           DataWithType data) {
        super(adapter, data);
    }

    @Override
    public int getVariableId() {
        return BR.itemSearchResultHouseNoResultVM;
    }

    /**
     * Ignores the argument, so data keeps whatever the constructor handed to the base class.
     */
    @Override
    public void loadData(DataWithType data) {

    }

    @Override
    public void destroy() {

    }

    public void onClick(View view) {
        adapter.itemAction(this, data);
    }


}
