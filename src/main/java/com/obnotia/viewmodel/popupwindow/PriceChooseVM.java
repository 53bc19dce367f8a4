/*
 * Drives a drop-down price filter: LiveData holds the from/to range and its display text, the
 * RangeSeekBar feeds it through onRangeChanged, and the buttons either reset it or confirm it.
 * show toggles the popup and saves the range it opens with. Confirm reports a range to the
 * callback only when it differs from the saved one.
 */
package com.obnotia.viewmodel.popupwindow;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.databinding.FragmentSearchResultPriceBinding;
import com.obnotia.global.App;
import com.obnotia.utils.PopupWindowUtil;
import com.obnotia.widget2.RangeSeekBar;

public class PriceChooseVM {
    public static final int DEFAULT_MIN_PRICE = 0;
    public static final int DEFAULT_MAX_PRICE = 20_000;
    public final LiveData liveData = new LiveData();
    private final PopupWindow popupWindow;
    private PriceChooseCallback callback;

    public PriceChooseVM(Context context, PriceChooseCallback callback) {
        this.callback = callback;
        FragmentSearchResultPriceBinding binding;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_search_result_price, null, false);
        binding.setPriceChooseVM(this);
        popupWindow = PopupWindowUtil.createTranslucentPopupWindow(binding.getRoot());
    }

    /**
     * Negative bounds fall back to the defaults, so init(-1, 500) gives 0 to 500.
     */
    public void init(int minPrice, int maxPrice) {
        if (minPrice < 0) {
            minPrice = DEFAULT_MIN_PRICE;
        }
        if (maxPrice < 0) {
            maxPrice = DEFAULT_MAX_PRICE;
        }
        liveData.setFromTo(minPrice, maxPrice);
    }

    /**
     * Kept as ints because getRange returns LiveData's own array, which setFromTo edits in place.
     * Keeping the array itself would make the comparison always equal.
     */
    private int preFrom;
    private int preTo;

    /**
     * A shadow click closes the popup without reporting a range. Confirm reports only when a
     * callback is set and the range has changed.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shadow:
                PopupWindowUtil.dismissUp(popupWindow);
                if (callback != null) {
                    callback.dismiss();
                }
                break;
            case R.id.clear:
                liveData.clearPrice();
                break;
            case R.id.go_hotel_detail:
                PopupWindowUtil.dismissUp(popupWindow);
                if (callback != null) {
                    callback.dismiss();

                    int[] range = liveData.getRange();

                    if (range[0] != preFrom || range[1] != preTo) {
                        callback.choose(range[0], range[1]);
                    }
                }
                break;
        }
    }

    public void clear() {
        liveData.clearPrice();
    }

    /**
     * Closes at once with PopupWindow.dismiss, while dismiss goes through
     * PopupWindowUtil.dismissUp.
     */
    public void dismissDirect() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            PopupWindowUtil.dismissUp(popupWindow);
        }
    }

    /**
     * A call while the popup is showing closes it, so the same anchor toggles it.
     */
    public void show(View view) {
        if (popupWindow.isShowing()) {
            PopupWindowUtil.dismissUp(popupWindow);
        } else {
            int[] range = liveData.getRange();
            preFrom = range[0];
            preTo = range[1];
            PopupWindowUtil.showAsDropDownDown(popupWindow, view, 0, 0);
        }
    }

    public static class LiveData extends BaseObservable {
        private final Resources resources = App.get().getResources();

        private String price;
        private int[] range = {DEFAULT_MIN_PRICE, DEFAULT_MAX_PRICE};

        public LiveData() {
            // The first text uses the open-ended format, matching the first range, whose top is
            // DEFAULT_MAX_PRICE.
            price = resources.getString(R.string.f_search_result_price_infinite_format, DEFAULT_MIN_PRICE);
        }

        @Bindable
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            if (!TextUtils.equals(this.price, price)) {
                this.price = price;
                notifyPropertyChanged(BR.price);
            }
        }


        @Bindable
        public int[] getRange() {
            return range;
        }

        /**
         * Does nothing when neither bound changes. When the top bound equals DEFAULT_MAX_PRICE the
         * text uses the open-ended format with only the lower bound, otherwise it shows both
         * bounds.
         */
        public void setFromTo(int from, int to) {
            if (from != range[0] || to != range[1]) {
                range[0] = from;
                range[1] = to;
                notifyPropertyChanged(BR.range);
                if (to != DEFAULT_MAX_PRICE) {
                    setPrice(resources.getString(R.string.f_search_result_price_format, from, to));
                } else {
                    setPrice(resources.getString(R.string.f_search_result_price_infinite_format, from));
                }
            }
        }

        public void clearPrice() {
            setFromTo(DEFAULT_MIN_PRICE, DEFAULT_MAX_PRICE);
        }
    }

    /**
     * The int casts drop any fraction, so 149.9 becomes 149.
     */
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float min, float max) {
        liveData.setFromTo((int) min, (int) max);
    }

    public interface PriceChooseCallback {
        void choose(int minPrice, int maxPrice);

        void dismiss();
    }
}
