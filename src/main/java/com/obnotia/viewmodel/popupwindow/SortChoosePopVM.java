/*
 * Shows a drop-down list of sort orders and keeps the choice in an observable LiveData for the
 * layout bound to this instance. The constructor binds this object to the inflated layout. For a
 * sort item, onClick sets that item's flag true and the other three false, closes the popup, and
 * reports through SortChooseCallback as dismiss() followed by choose(sortType, label). show()
 * toggles the popup, while dismiss() and dismissDirect() close it only when it is showing.
 */
package com.obnotia.viewmodel.popupwindow;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.databinding.PopupWindowSortBinding;
import com.obnotia.utils.PopupWindowUtil;

/**
 * 排序类型选择
 */
public class SortChoosePopVM {

    private final PopupWindow popupWindow;
    /**
     * Public so the bound layout can observe the flags; it starts with recommend selected.
     */
    public final LiveData liveData = new LiveData();
    private SortChooseCallback callback;

    /**
     * Each setter notifies only when its value actually changes, so a click that sets all four
     * flags triggers rebinds only for those that flip, e.g. switching from recommend to new
     * notifies only sortRecommend and sortNew.
     */
    public static class LiveData extends BaseObservable {
        private boolean sortRecommend = true;
        private boolean sortNew;
        private boolean sortLowFirst;
        private boolean sortHighFirst;

        @Bindable
        public boolean isSortRecommend() {
            return sortRecommend;
        }

        public void setSortRecommend(boolean sortRecommend) {
            if (this.sortRecommend != sortRecommend) {
                this.sortRecommend = sortRecommend;
                notifyPropertyChanged(BR.sortRecommend);
            }
        }

        @Bindable
        public boolean isSortNew() {
            return sortNew;
        }

        public void setSortNew(boolean sortNew) {
            if (this.sortNew != sortNew) {
                this.sortNew = sortNew;
                notifyPropertyChanged(BR.sortNew);
            }
        }

        @Bindable
        public boolean isSortLowFirst() {
            return sortLowFirst;
        }

        public void setSortLowFirst(boolean sortLowFirst) {
            if (this.sortLowFirst != sortLowFirst) {
                this.sortLowFirst = sortLowFirst;
                notifyPropertyChanged(BR.sortLowFirst);
            }
        }

        @Bindable
        public boolean isSortHighFirst() {
            return sortHighFirst;
        }

        public void setSortHighFirst(boolean sortHighFirst) {
            if (this.sortHighFirst != sortHighFirst) {
                this.sortHighFirst = sortHighFirst;
                notifyPropertyChanged(BR.sortHighFirst);
            }
        }
    }

    public SortChoosePopVM(Context context, SortChooseCallback callback) {
        this.callback = callback;

        PopupWindowSortBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_window_sort, null, false);
        popupWindow = PopupWindowUtil.createTranslucentPopupWindow(binding.getRoot());
        binding.setSortChoosePopVM(this);
    }

    /**
     * Each sort branch clears the other three flags before setting its own, so a single selection
     * shows; the label passed to choose() is read from the clicked view, which must be a TextView.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sort_high_first:
                liveData.setSortRecommend(false);
                liveData.setSortNew(false);
                liveData.setSortLowFirst(false);
                liveData.setSortHighFirst(true);

                PopupWindowUtil.dismissUp(popupWindow);
                if (callback != null) {
                    callback.dismiss();
                    // The callback is told to dismiss before it receives the choice; with a null
                    // callback the flags still update and the popup still closes.
                    callback.choose("HIGHTOLOW", ((TextView) view).getText().toString());
                }
                break;
            case R.id.sort_low_first:
                liveData.setSortRecommend(false);
                liveData.setSortNew(false);
                liveData.setSortLowFirst(true);
                liveData.setSortHighFirst(false);

                PopupWindowUtil.dismissUp(popupWindow);
                if (callback != null) {
                    callback.dismiss();
                    callback.choose("LOWTOHIGH", ((TextView) view).getText().toString());
                }
                break;
            case R.id.sort_new:
                liveData.setSortRecommend(false);
                liveData.setSortNew(true);
                liveData.setSortLowFirst(false);
                liveData.setSortHighFirst(false);

                PopupWindowUtil.dismissUp(popupWindow);
                if (callback != null) {
                    callback.dismiss();
                    callback.choose("NEWPUBLISH", ((TextView) view).getText().toString());
                }
                break;
            case R.id.sort_recommend:
                liveData.setSortRecommend(true);
                liveData.setSortNew(false);
                liveData.setSortLowFirst(false);
                liveData.setSortHighFirst(false);

                PopupWindowUtil.dismissUp(popupWindow);
                if (callback != null) {
                    callback.dismiss();
                    // Recommend is reported with a null sortType, unlike the three string keys
                    // above, so receivers of choose() must accept null.
                    callback.choose(null, ((TextView) view).getText().toString());
                }
                break;
            // Tapping the shadow area closes the popup without changing any flag and calls only
            // dismiss().
            case R.id.shadow:
                PopupWindowUtil.dismissUp(popupWindow);

                if (callback != null) {
                    callback.dismiss();
                }
                break;
        }
    }

    /**
     * 展示PopupWindow
     */
    public void show(View anchorView) {
        // Calling show() while the popup is open closes it, so repeated taps on the anchor toggle
        // the list.
        if (popupWindow.isShowing()) {
            PopupWindowUtil.dismissUp(popupWindow);
        } else {
            PopupWindowUtil.showAsDropDownDown(popupWindow, anchorView, 0, 0);
        }
    }

    /**
     * Closes through PopupWindowUtil.dismissUp, the same path the clicks use; dismissDirect below
     * calls PopupWindow.dismiss() directly instead.
     */
    public void dismiss() {
        if (popupWindow.isShowing()) {
            PopupWindowUtil.dismissUp(popupWindow);
        }
    }

    public void dismissDirect() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface SortChooseCallback {
        /**
         * 隐藏PopupWindow
         */
        void dismiss();

        /**
         * 条目点击选择回调
         *
         * @param sortType 排序类型
         * @param text     排序文本
         */
        void choose(String sortType, String text);
    }

    /**
     * Only a non-empty argument has any effect, and its value is otherwise unused: the call
     * inverts the recommend flag and clears the other three, e.g. recommend true becomes all four
     * false, while new selected becomes recommend alone.
     */
    public void remove(String bedRoom) {
        if (!TextUtils.isEmpty(bedRoom)) {
            liveData.setSortRecommend(!liveData.isSortRecommend());
            liveData.setSortNew(false);
            liveData.setSortLowFirst(false);
            liveData.setSortHighFirst(false);
        }
    }
}
