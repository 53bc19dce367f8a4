/*
 * Row view model with no bound data of its own. A click starts LoginActivity with a plain Intent
 * from the context returned by getContext, not through the adapter's itemAction as the other rows
 * do.
 */
package com.obnotia.viewmodel.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obnotia.BR;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.ui.activity.LoginActivity;
import com.obnotia.viewmodel.CommonItemVM;
import com.obnotia.viewmodel.fragment.SearchResultViewModel.DataWithType;

public class ItemSearchResultLoginVM extends CommonItemVM<DataWithType> {

    public ItemSearchResultLoginVM(BindingAdapter<DataWithType, ?> adapter, DataWithType data) {
        super(adapter, data);
    }

    @Override
    public int getVariableId() {
        return BR.itemSearchResultLoginVM;
    }

    @Override
    public void loadData(DataWithType data) {

    }

    public void onClick(View view) {
        Context context = getContext();
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public void destroy() {

    }
}
