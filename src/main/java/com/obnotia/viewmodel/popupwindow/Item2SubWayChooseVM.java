/*
 * Row view model for a second-level place entry (PlaceMenu2) that toggles its own selection.
 * loadData mirrors the entry's name and flag into LiveData; a click flips the flag on the model
 * object, updates LiveData and then reports the entry to the adapter.
 */
package com.obnotia.viewmodel.popupwindow;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;
import android.view.View;

import com.obnotia.BR;
import com.obnotia.bean2.PlaceMenu2;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.viewmodel.CommonItemVM;

public class Item2SubWayChooseVM extends CommonItemVM<PlaceMenu2> {

    public Item2SubWayChooseVM(BindingAdapter<PlaceMenu2, ?> adapter, PlaceMenu2 data) {
        super(adapter, data);
        loadData(data);
    }

    public final LiveData liveData = new LiveData();

    @Override
    public int getVariableId() {
        return BR.item2SubWayVM;
    }

    @Override
    public void loadData(PlaceMenu2 m) {
        data = m;
        liveData.setName(m.name);
        liveData.setSelected(m.isSelected);
    }

    public void onClick(View v) {
        boolean selected = data.isSelected;
        // The flag is stored on the model object, not only in LiveData, so code that later reads
        // this entry sees the toggled value.
        data.isSelected = !selected;
        liveData.setSelected(!selected);
        adapter.itemAction(this, data);
    }

    @Override
    public void destroy() {

    }

    public static class LiveData extends BaseObservable {

        @Bindable
        public String getName() {
            return name;
        }

        public void setName(String name) {
            // TextUtils.equals treats two nulls as equal, so a null name notifies only when it
            // replaces a non-null one.
            if (!TextUtils.equals(name, this.name)) {
                this.name = name;
                notifyPropertyChanged(BR.name);
            }
        }

        @Bindable
        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            // Notifying only on a real change avoids redundant rebinding when loadData repeats the
            // same value.
            if (selected != this.selected) {
                this.selected = selected;
                notifyPropertyChanged(BR.selected);
            }
        }

        private String name;
        private boolean selected;
    }
}
