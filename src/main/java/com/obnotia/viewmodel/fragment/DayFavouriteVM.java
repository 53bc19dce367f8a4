/*
 * Ties a fragment to the shared CommonVM base but leaves the request, load and destroy hooks
 * empty, so it fetches and shows nothing.
 */
package com.obnotia.viewmodel.fragment;

import android.support.v4.app.Fragment;

import com.obnotia.viewmodel.CommonVM;

public class DayFavouriteVM extends CommonVM<Fragment> {

    public DayFavouriteVM(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void requestData() {

    }

    @Override
    public void loadData(int uniqueId, Object data) {

    }

    @Override
    public void destroy() {

    }
}
