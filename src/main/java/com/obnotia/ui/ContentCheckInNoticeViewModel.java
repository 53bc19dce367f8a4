/*
 * Fills the check-in notice section from a premises record. loadView builds a three-line summary
 * of check-in and check-out times, parking and pets, then sets the crowd text, the invoice message
 * and the accepted cards. Each value is mapped from numeric or boolean flags to string resources,
 * with fallbacks for empty data.
 */
package com.obnotia.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.model.premisesdetail.PremisesInfo;

public class ContentCheckInNoticeViewModel {

    private Resources mResource;

    private View mRootView;

    private TextView mBaseInfoView;

    private TextView mApplianceGroupView;

    private TextView mInvoiceInfoView;

    private TextView mAcceptCardView;

    public ContentCheckInNoticeViewModel(Context context, View rootView) {
        mResource = context.getResources();
        mRootView = rootView;
        init();
    }

    private void init() {
        mBaseInfoView = (TextView) mRootView.findViewById(R.id.notice_base_info);
        mApplianceGroupView = (TextView) mRootView.findViewById(R.id.notice_appliance_group);
        mInvoiceInfoView = (TextView) mRootView.findViewById(R.id.notice_invoice_info);
        mAcceptCardView = (TextView) mRootView.findViewById(R.id.notice_accept_card);
    }

    public void loadView(PremisesInfo premisesInfo) {
        StringBuilder sb = new StringBuilder();

        String timeIn = premisesInfo.getFirstTime(), timeOut = premisesInfo.getLastTime();

        // Null or empty times fall back to the clock_12 resource, each side independently.
        if (TextUtils.isEmpty(timeIn)) {
            timeIn = mResource.getString(R.string.clock_12);
        }

        if (TextUtils.isEmpty(timeOut)) {
            timeOut = mResource.getString(R.string.clock_12);
        }

        String checkInAndOut = mResource.getString(R.string.a_detail_check_in_out_format,
                timeIn, timeOut);
        sb.append(checkInAndOut);
        // The summary holds three lines: times, parking, pets, with no trailing newline.
        sb.append('\n');

        String parkInfo;
        // Only 1 selects self parking; any other value is shown as public parking.
        if (premisesInfo.getParkType() == 1) {
            parkInfo = mResource.getString(R.string.activity_detail_self_park);
        } else {
            parkInfo = mResource.getString(R.string.activity_detail_public_park);
        }

        sb.append(mResource.getString(R.string.a_detail_park_format, parkInfo));

        // 2 appends the free text and 1 appends the price; any other value appends nothing,
        // leaving only the parking type on that line.
        if (premisesInfo.getIsCharge() == 2) {
            sb.append(mResource.getString(R.string.activity_detail_park_free));
        } else if (premisesInfo.getIsCharge() == 1) {
            sb.append(mResource.getString(R.string.activity_detail_park_pay_format,
                    premisesInfo.getChargePrice()));
        }

        sb.append('\n');

        String petInfo;
        // Only 1 allows pets; every other value shows the no-pets text.
        if (premisesInfo.getIsPet() == 1) {
            petInfo = mResource.getString(R.string.activity_detail_carry_pet);
        } else {
            petInfo = mResource.getString(R.string.activity_detail_not_carry_pet);
        }

        sb.append(mResource.getString(R.string.a_detail_pet_format, petInfo));

        mBaseInfoView.setText(sb.toString());

        // The crowd string is shown as is, with no fallback for empty.
        mApplianceGroupView.setText(premisesInfo.getCrowd());

        String invoice;
        if (premisesInfo.isInvoice())
            invoice = mResource.getString(R.string.activity_detail_invoice_free);
        else invoice = mResource.getString(R.string.activity_detail_invoice_extra_pay);

        mInvoiceInfoView.setText(invoice);

        String creditCard;
        // A null or empty card string becomes the not-accepted message; otherwise the raw card
        // text is shown.
        if (TextUtils.isEmpty(premisesInfo.getCreditCard())) {
            creditCard = mResource.getString(R.string.a_detail_not_accept_card);
        } else creditCard = premisesInfo.getCreditCard();

        mAcceptCardView.setText(creditCard);
    }
}
