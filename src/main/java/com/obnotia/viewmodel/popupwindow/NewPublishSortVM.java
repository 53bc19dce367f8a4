/*
 * Shows a sort menu popup and turns the tapped option into a sort string. onClick() hides the
 * popup, stores the choice in liveData, whose bindable flags mark the active option, and passes
 * the same value to callback. Null stands for the recommended order. liveData starts with the
 * recommended flag set, which matches its null sort.
 */
package com.obnotia.viewmodel.popupwindow;

import android.app.Activity;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.databinding.PopupWindowNewPublishSortBinding;
import com.obnotia.utils.PopupWindowUtil;

public class NewPublishSortVM {

    public final LiveData liveData = new LiveData();

    /**
     * Public and may be null; each onClick case checks it before reporting.
     */
    public SortChooseCallback callback;

    private final PopupWindow popupWindow;

    public NewPublishSortVM(Activity activity, SortChooseCallback callback) {
        this.callback = callback;
        PopupWindowNewPublishSortBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.popup_window_new_publish_sort, null, false);
        popupWindow = PopupWindowUtil.createTranslucentPopupWindow(binding.getRoot());
        // Hands this object to the generated binding once the popup exists.
        binding.setNewPublishSortVM(this);
    }

    /**
     * Every click hides the popup first, even for an id that no case matches. The callback fires
     * on each tap, even when liveData ignores a repeated value.
     */
    public void onClick(View v) {
        PopupWindowUtil.dismissDown(popupWindow);
        int viewId = v.getId();
        switch (viewId) {
            case R.id.high_to_low: {
                liveData.setSort("HIGHTOLOW");
                if (callback != null) {
                    callback.choose("HIGHTOLOW");
                }
                break;
            }
            case R.id.low_to_high: {
                liveData.setSort("LOWTOHIGH");
                if (callback != null) {
                    callback.choose("LOWTOHIGH");
                }
                break;
            }
            case R.id.recommend: {
                liveData.setSort(null);
                if (callback != null) {
                    callback.choose(null);
                }
                break;
            }
        }
    }

    public void show(View anchor) {
        PopupWindowUtil.showAtLocationUp(popupWindow, anchor);
    }

    public interface SortChooseCallback {

        void choose(String sort);
    }

    /**
     * Holds the current sort string and three bindable flags derived from it.
     */
    public static class LiveData extends BaseObservable {
        private String sort;
        private boolean recommendSort;
        private boolean lowToHighSort;
        private boolean highToLowSort;

        public LiveData() {
            recommendSort = true;
        }

        @Bindable
        public boolean isRecommendSort() {
            return recommendSort;
        }

        @Bindable
        public boolean isLowToHighSort() {
            return lowToHighSort;
        }

        @Bindable
        public boolean isHighToLowSort() {
            return highToLowSort;
        }

        /**
         * Returns at once if the value is unchanged, then recomputes the flags and notifies only
         * those that flipped. From null to "LOWTOHIGH", recommendSort goes from true to false and
         * lowToHighSort from false to true, and both are notified, while highToLowSort stays false
         * with no notice. An empty string counts as recommended, like null, and any other string
         * clears all three flags.
         */
        public void setSort(String sort) {
            if(TextUtils.equals(this.sort, sort))
                return;
            this.sort = sort;

            boolean lowToHighSort = TextUtils.equals("LOWTOHIGH", sort);
            boolean highToLowSort = TextUtils.equals("HIGHTOLOW", sort);
            boolean recommendSort = TextUtils.isEmpty(sort);

            if(this.recommendSort != recommendSort) {
                this.recommendSort = recommendSort;
                notifyPropertyChanged(BR.recommendSort);
            }
            if(this.lowToHighSort != lowToHighSort) {
                this.lowToHighSort = lowToHighSort;
                notifyPropertyChanged(BR.lowToHighSort);
            }
            if(this.highToLowSort != highToLowSort) {
                this.highToLowSort = highToLowSort;
                notifyPropertyChanged(BR.highToLowSort);
            }
        }
    }
}
