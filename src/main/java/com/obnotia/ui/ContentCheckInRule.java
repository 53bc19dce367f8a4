/*
 * Shows the check-in rule section only when the lease type is exactly "LONG" and hides it with
 * GONE for any other type, null included.
 */
package com.obnotia.ui;

import android.text.TextUtils;
import android.view.View;

import com.obnotia.model.premisesdetail.PremisesInfo;

public class ContentCheckInRule {

    private View mRootView;

    public ContentCheckInRule(View rootView) {
        mRootView = rootView;
    }

    public void loadView(PremisesInfo premisesInfo) {
        String leaseTypeEnum = premisesInfo.getLeaseTypeEnum();
        boolean isLong = TextUtils.equals("LONG", leaseTypeEnum);
        if (isLong) {
            mRootView.setVisibility(View.VISIBLE);
        } else {
            mRootView.setVisibility(View.GONE);
        }
    }
}
