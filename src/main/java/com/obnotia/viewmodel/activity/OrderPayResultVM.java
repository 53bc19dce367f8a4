/*
 * A view model for the pay-result screen whose requestData, loadData and destroy all do nothing.
 */
package com.obnotia.viewmodel.activity;

import android.support.v4.app.Fragment;

import com.obnotia.viewmodel.CommonVM;

public class OrderPayResultVM extends CommonVM<Fragment> {
    public OrderPayResultVM(Fragment fragment) {
        super(fragment);
    }



    @Override
    public void destroy() {
    }

    @Override
    public void loadData(int requestId, Object o) {
    }

    @Override
    public void requestData() {
    }


}
