package com.obnotia.bean2;

import android.content.res.Resources;

import com.obnotia.R;
import com.obnotia.global.App;
import com.obnotia.viewmodel.popupwindow.PriceChooseVM;

public class RentalTag {
    public final int min;
    public final int max;

    public final String text;

    public RentalTag(int min, int max) {
        this.min = min;
        this.max = max;

        Resources resources = App.get().getResources();
        // A negative max or exactly DEFAULT_MAX_PRICE means no upper bound. A negative min counts
        // as 0 when unbounded. A negative min with a bounded max leaves text null.
        if (min < 0) {

            if (max < 0 || max == PriceChooseVM.DEFAULT_MAX_PRICE) {
                text = resources.getString(R.string.f_search_result_price_infinite_format, 0);
            } else {
                text = null;
            }

        } else if (max < 0 || max == PriceChooseVM.DEFAULT_MAX_PRICE) {
            text = resources.getString(R.string.f_search_result_price_infinite_format, min);
        } else {
            text = resources.getString(R.string.f_search_result_price_format, min, max);
        }
    }
}
