/*
 * Row view model for a first-level place menu entry (PlaceMenu1) in a data-bound list, showing its
 * name, its selected state and a badge with how many of its stations are selected. loadData copies
 * the name and flag synchronously, then counts selected stations on a worker thread and publishes
 * the result through LiveData. A tap marks the entry selected and reports it to the adapter, and
 * constructing an already-selected entry does the same.
 */
package com.obnotia.viewmodel.popupwindow;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;
import android.view.View;

import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.bean2.PlaceMenu1;
import com.obnotia.bean2.PlaceMenu2;
import com.obnotia.global.App;
import com.obnotia.global.ThreadHelper;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.viewmodel.CommonItemVM;

import java.util.List;

public class Item1SubWayChooseVM extends CommonItemVM<PlaceMenu1> {

    public Item1SubWayChooseVM(BindingAdapter<PlaceMenu1, ?> adapter, PlaceMenu1 data) {
        super(adapter, data);
        loadData(data);
        // An entry that starts selected sends the adapter the same itemAction a click would.
        if (data.selected) {
            adapter.itemAction(this, data);
        }
    }

    public final LiveData liveData = new LiveData();

    @Override
    public int getVariableId() {
        return BR.item1SubwayVM;
    }

    @Override
    public void loadData(PlaceMenu1 m) {
        data = m;
        liveData.setSelected(m.selected);
        liveData.setName(m.name);
        // Counting runs on a worker thread, so the count and its property notifications arrive
        // after loadData returns and off the calling thread.
        ThreadHelper.runOnWorkThread(() -> {
            List<PlaceMenu2> stations = m.stations;
            int count = 0;
            if (stations != null && !stations.isEmpty()) {
                for (PlaceMenu2 p2 : stations) {
                    // A selected station with id -1 stops the count and yields -1, shown as the
                    // "all" text; e.g. stations 5 and 9 selected, 7 not, give 2, while a selected
                    // -1 anywhere gives -1.
                    if (p2.id == -1 && p2.isSelected) {
                        count = -1;
                        break;
                    }
                    if (p2.isSelected) {
                        count++;
                    }
                }
            }
            liveData.setCount(count);
        });
    }

    /**
     * Only ever sets the flag to true; this method never clears it.
     */
    public void onClick(View v) {
        liveData.setSelected(true);
        data.selected = true;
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
            if (!TextUtils.equals(this.name, name)) {
                this.name = name;
                notifyPropertyChanged(BR.name);
            }
        }

        @Bindable
        public String getCount() {
            return count;
        }

        public int getSelectedCount() {
            return selectedCount;
        }

        /**
         * Maps -1 to the "all" string, positive counts to digits, and zero or other negatives to
         * null; e.g. 3 gives "3" with the badge shown, 0 gives null with it hidden.
         */
        public void setCount(int selectedCount) {
            String count = null;
            if (selectedCount == -1) {
                count = allText;
            } else if (selectedCount > 0) {
                count = String.valueOf(selectedCount);
            }
            this.selectedCount = selectedCount;
            // showCount changes only when the text changes, so it always tracks whether the badge
            // text is empty.
            if (!TextUtils.equals(this.count, count)) {
                this.count = count;
                notifyPropertyChanged(BR.count);
                setShowCount(!TextUtils.isEmpty(this.count));
            }
        }

        @Bindable
        public boolean isShowCount() {
            return showCount;
        }

        public void setShowCount(boolean showCount) {
            if (showCount != this.showCount) {
                this.showCount = showCount;
                notifyPropertyChanged(BR.showCount);
            }
        }

        @Bindable
        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            if (this.selected != selected) {
                this.selected = selected;
                notifyPropertyChanged(BR.selected);
            }
        }

        private String name;
        private String count;
        private int selectedCount;
        private boolean showCount;
        private boolean selected;
        /**
         * Resolved once per instance from the application's resources.
         */
        private final String allText = App.get().getResources().getString(R.string.all);
    }
}
