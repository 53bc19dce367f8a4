/*
 * Shows a scrolling seven-column calendar grid from the current month through December of the
 * following year, and reports taps on days. The adapter precomputes one GroupInfo per month
 * holding its item range, and each position is mapped back to its month by searching those ranges.
 * A month is a full-width header, seven weekday labels, blank lead cells, then one cell per day.
 * Dates travel as one int, year*10000 + month*100 + day, with the month zero-based as Calendar
 * gives it. Min/max bounds enable day cells at bind time, and selectedTime marks the chosen cell.
 */
package com.obnotia.widget2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.Space;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnotia.R;

import java.util.Calendar;

public class DatePicker extends RecyclerView {
    private DatePickerAdapter adapter;
    private GridLayoutManager gridLayoutManager;

    public DatePicker(Context context) {
        super(context);
        init(context);
    }

    public DatePicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DatePicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        Calendar calendar = Calendar.getInstance();
        int currentMonth = calendar.get(Calendar.MONTH);
        // 24 - currentMonth months covers the rest of this year plus all of next year. With
        // currentMonth 4 the adapter builds 20 groups, for months 4 through 23, and months 12–23
        // wrap to 0–11 of the next year.
        adapter = new DatePickerAdapter(24 - currentMonth);
        gridLayoutManager = new GridLayoutManager(context, 7);
        // A month's header takes a whole row of 7 spans, while labels, blanks and days take one
        // column each. This makes each month start on a fresh row, with its days lined up under
        // the weekday labels.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemViewType(position) == DatePickerAdapter.TYPE_YEAR_MONTH) {
                    return 7;
                } else {
                    return 1;
                }
            }
        });
        setLayoutManager(gridLayoutManager);
        setAdapter(adapter);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setMinTime(int year, int month, int day) {
        // The month is expected zero-based, matching the adapter's groups. A bound of 0 or below
        // means no bound, as onBindViewHolder treats it.
        adapter.setMinTime(year * 10000 + month * 100 + day);
    }

    public void setMaxTime(int year, int month, int day) {
        adapter.setMaxTime(year * 10000 + month * 100 + day);
    }

    public void setSelectedTime(int year, int month, int day) {
        // Month 0 is accepted because months are zero-based.
        if (year <= 0 || month < 0 || day <= 0) {
            return;
        }

        int selectedTime = year * 10000 + month * 100 + day;
        if (adapter.selectedTime != selectedTime) {
            int[] ymd = new int[3];
            // When nothing has been selected yet, selectedTime is 0, which decodes to year 0. No
            // group matches that year, so oldPosition comes back -1 and no old cell is refreshed.
            getYearMonthDay(adapter.selectedTime, ymd);
            GroupInfo oldGroupInfo = adapter.getGroupInfoByYearMonth(ymd[0], ymd[1]);
            int oldPosition = adapter.getPositionByGroupInfo(oldGroupInfo, ymd[2]);

            adapter.selectedTime = selectedTime;

            GroupInfo groupInfo = adapter.getGroupInfoByYearMonth(year, month);
            int position = adapter.getPositionByGroupInfo(groupInfo, day);

            if (oldPosition >= 0) {
                adapter.notifyItemChanged(oldPosition);
            }

            // A position is found only when the year and month match a listed group. The grid then
            // scrolls so that month's header sits at the top.
            if (position >= 0) {
                adapter.notifyItemChanged(position);
                gridLayoutManager.scrollToPositionWithOffset(groupInfo.fromPosition, 0);
            }
        } else {
            GroupInfo groupInfo = adapter.getGroupInfoByYearMonth(year, month);
            int position = adapter.getPositionByGroupInfo(groupInfo, day);
            if (position >= 0) {
                gridLayoutManager.scrollToPositionWithOffset(groupInfo.fromPosition, 0);
            }
        }

    }

    public void setDateChooseListener(DateChooseListener listener) {
        adapter.listener = listener;
    }

    /**
     * Reverses the packing. For example, 120309 gives y 12, m = 1203 - 1200 = 3, and d = 120309 -
     * 120000 - 300 = 9.
     */
    private void getYearMonthDay(int time, int[] yearMonthDay) {
        int y = time / 10000;
        int m = time / 100 - y * 100;
        int d = time - y * 10000 - m * 100;
        yearMonthDay[0] = y;
        yearMonthDay[1] = m;
        yearMonthDay[2] = d;
    }

    private static class DatePickerAdapter extends Adapter<VH> {

        private static final int TYPE_YEAR_MONTH = 1;
        private static final int TYPE_WEEK = 2;
        private static final int TYPE_DAY = 3;
        private static final int TYPE_NONE = 4;

        /**
         * One entry per month in display order. Their item ranges are consecutive and together run
         * from 0 to mTotalCount - 1.
         */
        private final GroupInfo[] perMonthInfoArray;
        private final int mTotalCount;
        private final Calendar calendar;
        private final int color323232;
        /**
         * Labels indexed by getWeek - 1. Index 0 is the column for Calendar's DAY_OF_WEEK 1
         * (Sunday), which matches how offset is derived.
         */
        private final String[] weekArray = {"日", "一", "二", "三", "四", "五", "六"};
        /**
         * Only enabled day cells carry a time tag, and a disabled cell's tag is null, so a
         * recycled view that still holds this listener does nothing. On a new date, the previous
         * cell is rebound to clear its selection and the tapped view is marked selected directly.
         * The listener hears every tap, even one on the date already chosen.
         */
        private final OnClickListener itemClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                Object object = v.getTag();
                if (null != object) {
                    int time = (int) object;
                    if (selectedTime != time) {
                        int y = selectedTime / 10000;
                        int m = selectedTime / 100 - y * 100;
                        int d = selectedTime - y * 10000 - m * 100;
                        int oldPosition = getPositionByYearMonthDay(y, m, d);

                        selectedTime = time;
                        if (oldPosition >= 0) {
                            notifyItemChanged(oldPosition);
                        }
                        v.setSelected(true);
                    }

                    if (null != listener) {
                        int y2 = time / 10000;
                        int m2 = time / 100 - y2 * 100;
                        int d2 = time - y2 * 10000 - m2 * 100;
                        listener.choose(y2, m2, d2);
                    }
                }
            }
        };
        /**
         * Packed dates. A value of 0 means nothing is chosen (selectedTime) or there is no bound
         * (minTime, maxTime).
         */
        private int selectedTime;
        private int minTime;
        private int maxTime;
        private DateChooseListener listener;

        private DatePickerAdapter(int monthCount) {
            color323232 = Color.parseColor("#323232");
            perMonthInfoArray = new GroupInfo[monthCount];
            calendar = Calendar.getInstance();
            int startYear = calendar.get(Calendar.YEAR);
            int startMonth = calendar.get(Calendar.MONTH);
            int itemCount = 0;
            // The month index m can run past 11 and is folded into the year. For example,
            // startMonth 10 and i 3 give m 13, which becomes year + 1 and month 1.
            for (int i = 0; i < monthCount; i++) {
                int m = startMonth + i;
                int y = startYear + m / 12;
                m = m % 12;
                calendar.set(y, m, 1);
                // DAY_OF_WEEK is 1 for Sunday, so offset = week - 1 blank cells push day 1 under
                // its weekday label. A month starting on Wednesday (4) gets 3 blanks.
                int week = calendar.get(Calendar.DAY_OF_WEEK);
                int days = getDays(y, m);
                GroupInfo groupInfo = new GroupInfo(y, m, days, week - 1, itemCount);
                int onePageTotalCount = groupInfo.getTotalCount();
                perMonthInfoArray[i] = groupInfo;
                // itemCount accumulates, so each group's fromPosition is the sum of all earlier
                // groups' sizes. For example, 3 blanks and 31 days make 42 items, so the next
                // month starts 42 positions later.
                itemCount += onePageTotalCount;
            }
            mTotalCount = itemCount;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            // Each view type gets its own cell style. The zero-height Space from generateEmptyView
            // fills the blank lead cells.
            switch (viewType) {
                case TYPE_YEAR_MONTH:
                    return new VH(generateYearMonthView(context));
                case TYPE_WEEK:
                    return new VH(generateWeekView(context));
                case TYPE_DAY:
                    return new VH(generateDayView(context));
                case TYPE_NONE:
                    return new VH(generateEmptyView(context));
                default:
                    throw new IllegalStateException();
            }
        }

        private TextView generateYearMonthView(Context context) {
            TextView textView = new TextView(context);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                    context.getResources().getDisplayMetrics());
            LayoutParams params = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, height);
            textView.setLayoutParams(params);
            int bgColor = Color.parseColor("#f6f6f6");

            textView.setTextColor(color323232);
            textView.setBackgroundColor(bgColor);
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);
            return textView;
        }

        private WHTextView generateWeekView(Context context) {
            WHTextView textView = new WHTextView(context);
            LayoutParams params = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(params);
            textView.setTextSize(13);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(color323232);
            return textView;
        }

        private WHTextView generateDayView(Context context) {
            WHTextView textView = new WHTextView(context);
            LayoutParams params = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(params);
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.selector_date_picker_bg);
            ColorStateList colorStateList = ActivityCompat.getColorStateList(context, R.color.selector_date_pick_text_color);
            textView.setTextColor(colorStateList);
            return textView;
        }

        private View generateEmptyView(Context context) {
            View view = new Space(context);
            LayoutParams params = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 0);
            view.setLayoutParams(params);
            return view;
        }

        @Override
        public void onBindViewHolder(VH holder, final int position) {
            int type = holder.getItemViewType();
            if (type == TYPE_YEAR_MONTH) {
                GroupInfo groupInfo = getGroupInfo(position);
                TextView textView = (TextView) holder.itemView;
                String text = groupInfo.year + "年" + (groupInfo.month + 1) + "月";
                textView.setText(text);
            } else if (type == TYPE_WEEK) {
                GroupInfo groupInfo = getGroupInfo(position);
                int week = groupInfo.getWeek(position);
                String w = weekArray[week - 1];
                TextView textView = (TextView) holder.itemView;
                textView.setText(w);
            } else if (type == TYPE_DAY) {
                GroupInfo groupInfo = getGroupInfo(position);
                int firstDayPosition = groupInfo.getFirstDayPosition();
                // Days start right after the blanks. With fromPosition 0 and offset 3,
                // firstDayPosition is 11, so position 11 shows 1 and position 41 shows 31.
                int day = position - firstDayPosition + 1;
                TextView textView = (TextView) holder.itemView;
                textView.setText(String.valueOf(day));

                int time = groupInfo.year * 10000 + groupInfo.month * 100 + day;
                // Bounds are inclusive and compared as packed ints. This orders correctly because
                // each field owns its own decimal places. A bound of 0 or below switches that side
                // of the check off.
                boolean atLeast = minTime <= 0 || time >= minTime;
                boolean noMore = maxTime <= 0 || time <= maxTime;
                boolean enable = atLeast && noMore;
                textView.setEnabled(enable);
                if (enable) {
                    textView.setTag(time);
                    textView.setOnClickListener(itemClick);
                } else {
                    textView.setTag(null);
                }
                boolean select = time == selectedTime;
                textView.setSelected(select);
            }
        }

        /**
         * Gives the same result as getGroupInfoByYearMonth followed by getPositionByGroupInfo, and
         * returns -1 when the month is outside the list. The day is not checked against the
         * month's length.
         */
        private int getPositionByYearMonthDay(int y, int m, int d) {
            GroupInfo groupInfo = null;
            for (GroupInfo info : perMonthInfoArray) {
                if (info.year == y && info.month == m) {
                    groupInfo = info;
                    break;
                }
            }
            if (null != groupInfo) {
                return groupInfo.getFirstDayPosition() + d - 1;
            } else {
                return -1;
            }
        }

        private GroupInfo getGroupInfoByYearMonth(int y, int m) {
            for (GroupInfo info : perMonthInfoArray) {
                if (info.year == y && info.month == m) {
                    return info;
                }
            }
            return null;
        }

        private int getPositionByGroupInfo(GroupInfo info, int d) {
            if (null != info) {
                return info.getFirstDayPosition() + d - 1;
            } else {
                return -1;
            }
        }

        private int getDays(int year, int month) {
            // The month is zero-based, so 1 is February, and the leap test here is year % 4 alone.
            // January, March, May, July, August, October and December get 31 days; all other
            // months get 30.
            if (month == 1) {
                //二月
                return year % 4 == 0 ? 29 : 28;
            } else if (month == 0 || month == 2 || month == 4 || month == 6 || month == 7 || month == 9 || month == 11) {
                return 31;
            } else {
                return 30;
            }
        }

        @Override
        public int getItemViewType(int position) {
            GroupInfo groupInfo = getGroupInfo(position);
            // Order within a group: the header at fromPosition, weekday labels at the next seven
            // positions, blank cells up to firstDayPosition, then days through toPosition.
            if (position == groupInfo.fromPosition) {
                return TYPE_YEAR_MONTH;
            } else if (groupInfo.weekPosition(position)) {
                return TYPE_WEEK;
            } else if (position >= groupInfo.getFirstDayPosition()) {
                return TYPE_DAY;
            } else {
                return TYPE_NONE;
            }
        }

        /**
         * A linear search over the month ranges. A position outside every range, meaning one at or
         * beyond getItemCount, throws NullPointerException.
         */
        private GroupInfo getGroupInfo(int position) {
            GroupInfo groupInfo = null;
            for (GroupInfo info : perMonthInfoArray) {
                if (position >= info.fromPosition && position <= info.toPosition) {
                    groupInfo = info;
                    break;
                }
            }
            if (null == groupInfo) {
                throw new NullPointerException();
            }
            return groupInfo;
        }

        @Override
        public int getItemCount() {
            return mTotalCount;
        }

        private void setMinTime(int minTime) {
            this.minTime = minTime;
            notifyDataSetChanged();
        }

        private void setMaxTime(int maxTime) {
            this.maxTime = maxTime;
            notifyDataSetChanged();
        }


    }

    private static class WHTextView extends AppCompatTextView {

        public WHTextView(Context context) {
            super(context);
        }

        public WHTextView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public WHTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec as the height spec measures each cell as tall as its column
            // is wide, which gives square weekday and day cells.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    private static class GroupInfo {
        private final int year;
        private final int month;
        private final int totalDay;
        private final int offset;
        private final int fromPosition;
        private final int toPosition;

        private GroupInfo(int year, int month, int totalDay, int offset, int fromPosition) {
            this.year = year;
            this.month = month;
            this.totalDay = totalDay;
            this.offset = offset;
            this.fromPosition = fromPosition;
            // toPosition is inclusive: a group starting at fromPosition 0 with 42 items ends at
            // 41.
            this.toPosition = fromPosition + getTotalCount() - 1;
        }

        private int getWeek(int position) {
            if (weekPosition(position)) {
                // Weekday label positions run from fromPosition + 1 through fromPosition + 7, so
                // this returns 1 to 7.
                return position - fromPosition;
            }
            throw new IllegalArgumentException();
        }

        private boolean weekPosition(int position) {
            return position > fromPosition && position <= fromPosition + 7;
        }

        private int getFirstDayPosition() {
            return fromPosition + 1 + 7 + offset;
        }

        private int getTotalCount() {
            return 1//年月
                    + 7//星期
                    + offset//前空白天数
                    + totalDay;//当月天数
        }
    }

    private static class VH extends RecyclerView.ViewHolder {
        private VH(View itemView) {
            super(itemView);
        }
    }

    /**
     * The month arrives zero-based, in the same form the adapter stores.
     */
    public interface DateChooseListener {
        void choose(int year, int month, int day);
    }
}
