/*
 * Row view model that shows a PlaceMenu2 entry by name; a tap only forwards the entry to the
 * adapter.
 */
package com.obnotia.viewmodel.popupwindow;

import android.databinding.ObservableField;
import android.view.View;

import com.obnotia.BR;
import com.obnotia.bean2.PlaceMenu2;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.viewmodel.CommonItemVM;

public class Item3SubWayChooseVM extends CommonItemVM<PlaceMenu2> {

    public Item3SubWayChooseVM(BindingAdapter<PlaceMenu2, ?> adapter, PlaceMenu2 data) {
        super(adapter, data);
        loadData(data);
    }

    public final ObservableField<String> name = new ObservableField<>();

    @Override
    public int getVariableId() {
        return BR.item3SubwayVM;
    }

    @Override
    public void loadData(PlaceMenu2 m) {
        data = m;
        // An entry with id -1 shows its parent's name instead of its own, so m.parent must be
        // non-null for such entries.
        if (m.id == -1) {
            name.set(m.parent.name);
        } else {
            name.set(m.name);
        }
    }

    public void onClick(View v) {
        adapter.itemAction(this, data);
    }

    @Override
    public void destroy() {

    }
}
