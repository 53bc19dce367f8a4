/*
 * Shows a cancellation timeline for a premises. loadView chooses one of two layouts from the lease
 * type: for "LONG" it shows start and end dates derived from the check-in time and shows the hint
 * texts, and for any other type it shows fixed images and a middle message and clears the date
 * labels. Views are looked up once in init.
 */
package com.obnotia.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.model.premisesdetail.PremisesInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ContentCancelViewModel {

    private View mRootView;

    private ImageView mStartImg;

    private ImageView mEndImg;

    private ImageView mBarImg;

    private TextView mStartTextView;

    private TextView mMiddleTextView;

    private TextView mEndTextView;

    private TextView mTvHint;

    private TextView mTvHintContent;

    public ContentCancelViewModel(View rootView) {
        mRootView = rootView;
        init();
    }


    private void init() {
        mStartImg = (ImageView) mRootView.findViewById(R.id.able_cancel_img);
        mEndImg = (ImageView) mRootView.findViewById(R.id.unable_cancel_img);
        mTvHint = (TextView) mRootView.findViewById(R.id.tv_hint);
        mTvHintContent = (TextView) mRootView.findViewById(R.id.tv_hint_content);
        mBarImg = (ImageView) mRootView.findViewById(R.id.long_img);
        mStartTextView = (TextView) mRootView.findViewById(R.id.start_state);
        mMiddleTextView = (TextView) mRootView.findViewById(R.id.middle_state);
        mEndTextView = (TextView) mRootView.findViewById(R.id.end_state);
    }

    public void loadView(PremisesInfo premisesInfo, long checkInTime) {
        // five and four days (in milliseconds) before check-in
        long cancelTime = checkInTime - (5 * 86400000L);
        // Read once so both dates below are compared with the same instant.
        long currentTime = System.currentTimeMillis();
        long unableCancelTime = checkInTime - (4 * 86400000L);
        String leaseTypeEnum = premisesInfo.getLeaseTypeEnum();
        // TextUtils.equals treats a null lease type as unequal, so it takes the non-long branch.
        boolean isLong = TextUtils.equals("LONG", leaseTypeEnum);
        if (isLong) {
            mStartImg.setImageResource(R.mipmap.bm_able_cancel_bg);
            mTvHint.setVisibility(View.VISIBLE);
            mTvHintContent.setVisibility(View.VISIBLE);
            mBarImg.setImageResource(R.mipmap.bm_long_type_bar);
            mMiddleTextView.setText("");
            // Formats in the device's default locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            // Dates already past are clamped to now: with check-in 10 days away the labels show
            // now+5 and now+6 days, while with check-in 3 days away both labels show today.
            String timeCancel = sdf.format(new Date(Math.max(currentTime, cancelTime)));
            mStartTextView.setText(timeCancel);
            String timeUnableCancel = sdf.format(new Date(Math.max(currentTime, unableCancelTime)));
            mEndTextView.setText(timeUnableCancel);
        } else {
            mStartImg.setImageResource(R.mipmap.bm_able_cancel_anytime);
            mTvHint.setVisibility(View.GONE);
            mTvHintContent.setVisibility(View.GONE);
            mBarImg.setImageResource(R.mipmap.bm_short_type_bar);
            // The date labels are cleared so values from an earlier long-lease load don't linger
            // on a reused view.
            mMiddleTextView.setText(R.string.a_detail_review_success);
            mStartTextView.setText("");
            mEndTextView.setText("");
        }
    }
}
