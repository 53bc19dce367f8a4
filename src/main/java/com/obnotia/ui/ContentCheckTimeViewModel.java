/*
 * Renders the check-in and check-out labels as two-line spanned texts, plus a line with the total
 * number of days. Both dates go through the same steps: split into month, day and weekday with a
 * Calendar, zero-pad, fill a format resource, then grey and resize the part after the newline. The
 * two spans are created on the first loadView and reused after that.
 */
package com.obnotia.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.utils.DateUtil;

import java.util.Calendar;

public class ContentCheckTimeViewModel {

    private final View.OnClickListener CLICK_LISTENER;

    private Context mContext;

    private Resources mResource;

    private View mRootView;

    private TextView mCheckInView;

    private TextView mCheckOutView;

    private TextView mDayView;

    private AbsoluteSizeSpan mSizeSpan;

    private ForegroundColorSpan mColorSpan;

    public ContentCheckTimeViewModel(Context context, View rootView, View.OnClickListener listener) {
        mContext = context;
        mResource = mContext.getResources();
        mRootView = rootView;
        CLICK_LISTENER = listener;
        init();
    }

    private void init() {
        mCheckInView = (TextView) mRootView.findViewById(R.id.check_in);
        mCheckOutView = (TextView) mRootView.findViewById(R.id.check_out);
        mDayView = (TextView) mRootView.findViewById(R.id.day);

        // Both date labels forward taps to the caller's listener, which can tell them apart by
        // view.
        mCheckInView.setOnClickListener(CLICK_LISTENER);
        mCheckOutView.setOnClickListener(CLICK_LISTENER);
    }

    public void loadView(long checkInTime, long outTime) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(checkInTime);
        // Calendar.MONTH is zero-based, so March gives 2 and becomes 3; a March 5 check-in gives
        // "03" and "05".
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DATE);
        int weekOfDay = c.get(Calendar.DAY_OF_WEEK);
        String monthString;
        String dayString;
        if (month < 10) {
            monthString = "0" + month;
        } else monthString = "" + month;
        if (day < 10) {
            dayString = "0" + day;
        } else dayString = "" + day;
        // The weekday number from Calendar is turned into text by DateUtil.
        String weekString = DateUtil.getWeekOfDay(mResource, weekOfDay);
        // The format has to contain a newline: indexOf would otherwise return -1, and setSpan
        // rejects a negative start.
        String checkString = mResource.getString(R.string.a_detail_check_format, monthString, dayString, weekString, mResource.getString(R.string.a_detail_check_in));

        // Both spans are created together, so checking one is enough; the same instances are
        // attached to both labels and reused across calls.
        if (mColorSpan == null) {
            mColorSpan = new ForegroundColorSpan(mResource.getColor(R.color.text_gray));
            mSizeSpan = new AbsoluteSizeSpan(mResource.getDimensionPixelSize(R.dimen.sp_14));
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(checkString);
        int index = checkString.indexOf('\n');
        // Styles everything from the newline to the end, which is the second line, in a smaller
        // grey text.
        ssb.setSpan(mColorSpan, index, checkString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(mSizeSpan, index, checkString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCheckInView.setText(ssb);

        // The same Calendar is reused for check-out, so every field is read again after the reset.
        c.setTimeInMillis(outTime);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DATE);
        weekOfDay = c.get(Calendar.DAY_OF_WEEK);
        if (month < 10) {
            monthString = "0" + month;
        } else monthString = "" + month;
        if (day < 10) {
            dayString = "0" + day;
        } else dayString = "" + day;
        weekString = DateUtil.getWeekOfDay(mResource, weekOfDay);
        checkString = mResource.getString(R.string.a_detail_check_format, monthString, dayString, weekString, mResource.getString(R.string.a_detail_check_out));
        ssb = new SpannableStringBuilder(checkString);
        index = checkString.indexOf('\n');
        ssb.setSpan(mColorSpan, index, checkString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(mSizeSpan, index, checkString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCheckOutView.setText(ssb);

        // The count from DateUtil goes straight into the total-days format.
        int rangeDay = DateUtil.getRangeDay(checkInTime, outTime);
        String dayHint = mResource.getString(R.string.a_detail_total_day_format, rangeDay);
        mDayView.setText(dayHint);
    }


}
