/*
 * Shows a scrollable month-by-month calendar for picking a check-in and check-out date range,
 * starting from the current month. A fixed weekday header row sits above a RecyclerView on a
 * 7-column grid. The adapter flattens each month into a header, blank lead-in cells, one cell per
 * day and a divider. Taps on day cells move the selection through three states: nothing picked,
 * start picked, and start and end picked. When an end date is chosen, the registered callback
 * receives both dates and the day count. setChooseDate can also set the range in code; it needs
 * the adapter that the constructors create.
 */
package com.obnotia.widget2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.support.v4.widget.Space;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotia.R;

import java.util.Calendar;

public class StayPeriodChooseView extends LinearLayout {

    private static final int DEFAULT_MONTH_COUNT = 12;

    /**
     * Sunday comes first, so column i lines up with the adapter's blank-cell offset of DAY_OF_WEEK
     * minus 1.
     */
    private final String[] weeks = {"日","一","二","三","四","五","六"};

    private int monthPeriod = DEFAULT_MONTH_COUNT;

    private GridLayoutManager gridLayoutManager;

    private Adapter adapter;

    /**
     * Builds the view in code with a given number of months; zero or negative counts throw
     * IllegalArgumentException before any child views exist.
     */
    public StayPeriodChooseView(@NonNull Context context, int monthPeriod) {
        super(context);
        if (monthPeriod <= 0) {
            throw new IllegalArgumentException();
        }
        this.monthPeriod = monthPeriod;
        init(context);
    }

    public StayPeriodChooseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        parseAttrs(context,attrs,0,0);
        init(context);
    }

    public StayPeriodChooseView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttrs(context,attrs,defStyleAttr,0);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public StayPeriodChooseView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        parseAttrs(context,attrs,defStyleAttr,defStyleRes);
        init(context);
    }

    /**
     * The month count defaults to 12. Zero or negative
     * values are rejected.
     */
    private void parseAttrs(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StayPeriodChooseView, defStyleAttr, defStyleRes);
        monthPeriod = typedArray.getInteger(R.styleable.StayPeriodChooseView_monthPeriod,DEFAULT_MONTH_COUNT);
        if (monthPeriod <= 0) {
            throw new IllegalArgumentException();
        }
        typedArray.recycle();
    }

    /**
     * Adds the weekday row first, so it stays above the scrolling grid in this vertical layout.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);

        View weekLayout = createWeekLayout(context);
        addView(weekLayout);

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        // Seven columns, one per weekday, matching the seven header cells.
        gridLayoutManager = new GridLayoutManager(context,7);
        adapter = new Adapter(monthPeriod);
        // Day and blank cells take one column each; month headers and dividers take all seven, so
        // every month starts on a fresh row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = adapter.getItemViewType(position);
                switch (itemViewType) {
                    case Adapter.VIEW_TYPE_DAY:
                    case Adapter.VIEW_TYPE_NONE:
                        return 1;
                    case Adapter.VIEW_TYPE_DIVIDER:
                    case Adapter.VIEW_TYPE_MONTH:
                        return 7;
                }
                return 0;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        addView(recyclerView);
    }

    private View createWeekLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layout.setOrientation(HORIZONTAL);
        layout.setLayoutParams(layoutParams);
        for (int i = 0; i < 7; i++) {
            View weekView = createWeekView(context, weeks[i]);
            layout.addView(weekView);
        }
        return layout;
    }

    /**
     * Weight 1 with zero width splits the row into seven equal columns, and the square text view
     * makes each header cell as tall as it is wide.
     */
    private View createWeekView(Context context, String content) {
        WHTextView tv = new WHTextView(context);
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        tv.setLayoutParams(layoutParams);
        tv.setGravity(Gravity.CENTER);
        tv.setText(content);
        return tv;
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
            // Uses the width spec for the height as well, so each cell comes out square.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        private ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Positions are laid out month by month, each as: header, offset blank cells, one cell per
     * day, then a divider.
     */
    private static class Adapter extends RecyclerView.Adapter<ViewHolder> {

        private static final int VIEW_TYPE_MONTH = 1;
        private static final int VIEW_TYPE_DAY = 2;
        private static final int VIEW_TYPE_DIVIDER = 3;
        private static final int VIEW_TYPE_NONE = 4;

        /**
         * Used only while the constructor lays out the months; setting it to the first of each
         * month changes its date.
         */
        private final Calendar c;

        private final int mTotalCount;

        private final GroupInfo[] perMonthInfoArray;

        private DateReadyCallback readyCallback;

        private final int startYear,startMonth,startDay;

        /**
         * One builder and one span are reused for every start or end cell bound; the span's size
         * of 10 is in dip because of the true flag.
         */
        private final SpannableStringBuilder ssb = new SpannableStringBuilder();
        private final AbsoluteSizeSpan ass = new AbsoluteSizeSpan(10,true);

        /**
         * Copies of the tapped cells' tags, holding date and adapter position; from without to
         * means only the start has been picked.
         */
        private TagInfo fromPositionInfo,toPositionInfo;

        /**
         * With no start, the tap sets the start. With a full range, the tap starts a new range at
         * the tapped day. With only a start, tapping an earlier day moves the start, tapping a
         * later day sets the end, and tapping the same date does nothing.
         */
        private final View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null) {
                    if (tag instanceof TagInfo) {
                        TagInfo tagInfo = (TagInfo) tag;
                        int targetPosition = tagInfo.position;
                        // Positions are captured before the fields change, so the cells that were
                        // highlighted can still be refreshed afterwards.
                        int from = fromPositionInfo == null ? -1 : fromPositionInfo.position, to = toPositionInfo == null ? -1 : toPositionInfo.position;
                        if (fromPositionInfo == null) {
                            toPositionInfo = null;
                            // Cloned because the tag object belongs to the view and is overwritten
                            // when that view is rebound to another day.
                            fromPositionInfo = tagInfo.cloneTagInfo();
                            notifyItemChanged(targetPosition);
                            if (to > 0 && to != targetPosition) {
                                notifyItemChanged(to);
                            }
                        }else {
                            if (toPositionInfo != null) {
                                toPositionInfo = null;
                                fromPositionInfo = tagInfo.cloneTagInfo();
                                // Refreshes every cell of the old range, from start to end
                                // inclusive; for example, start 10 and end 14 gives 5 cells.
                                int count = to - from + 1;
                                notifyItemRangeChanged(from,count);
                                // A tapped day outside the old range was not covered by the range
                                // refresh, so it needs its own update.
                                if (targetPosition < from || targetPosition > to) {
                                    notifyItemChanged(targetPosition);
                                }
                            }else {
                                if (tagInfo.equalsTagInfo(fromPositionInfo)) {
                                    return;
                                }
                                if (tagInfo.position < fromPositionInfo.position) {
                                    toPositionInfo = null;
                                    fromPositionInfo = tagInfo.cloneTagInfo();
                                    notifyItemChanged(from);
                                    notifyItemChanged(targetPosition);
                                }else {
                                    toPositionInfo = tagInfo.cloneTagInfo();
                                    // Refreshes from the cell after the start up to and including
                                    // the new end; for example, start 10 and tap 14 updates
                                    // positions 11 through 14.
                                    notifyItemRangeChanged(from + 1, targetPosition - from);
                                    if (readyCallback != null) {
                                        int days = calcDays(fromPositionInfo.year, fromPositionInfo.month, fromPositionInfo.day
                                                , toPositionInfo.year, toPositionInfo.month, toPositionInfo.day);
                                        readyCallback.ready(fromPositionInfo.year, fromPositionInfo.month, fromPositionInfo.day
                                                , toPositionInfo.year, toPositionInfo.month, toPositionInfo.day,days);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };

        /**
         * Works out each month's year, month, day count and weekday offset in turn; each month's
         * first position is the running total of the items before it.
         */
        private Adapter(int monthCount) {
            perMonthInfoArray = new GroupInfo[monthCount];
            c = Calendar.getInstance();

            startYear = c.get(Calendar.YEAR);
            startMonth = c.get(Calendar.MONTH);
            startDay = c.get(Calendar.DATE);

            //初始化每个月
            int startPosition = 0;
            for (int i = 0; i < monthCount; i++) {
                // Rolls past December; with a start in November (index 10), i = 3 gives 13, which
                // is year + 1 and month 1 (February).
                int month = startMonth + i;
                int year = startYear + (month / 12);
                month = month % 12;
                c.set(year,month,1);
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives the
                // number of blank cells before the 1st.
                int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
                int days = getDays(year,month);

                GroupInfo groupInfo = new GroupInfo(year,month,days,dayOfWeek-1,startPosition);
                int totalCount = groupInfo.getTotalCount();
                perMonthInfoArray[i] = groupInfo;
                startPosition = startPosition + totalCount;
            }

            mTotalCount = startPosition;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View view;
            if (viewType == VIEW_TYPE_MONTH) {
                view = createMonthLayout(context);
            }else if (viewType == VIEW_TYPE_DAY) {
                view = createDayLayout(context);
            }else if (viewType == VIEW_TYPE_DIVIDER) {
                view = createDividerLayout(context);
            }else if (viewType == VIEW_TYPE_NONE) {
                view = createNoneLayout(context);
            }else {
                throw new IllegalArgumentException();
            }
            return new ViewHolder(view);
        }

        private TextView createMonthLayout(Context context) {
            TextView headTv = new TextView(context);
            // The header row has a fixed height of 150 pixels.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 150);
            headTv.setLayoutParams(layoutParams);
            headTv.setGravity(Gravity.CENTER);
            return headTv;
        }

        private TextView createDayLayout(Context context) {
            WHTextView tv = new WHTextView(context);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The text color follows the enabled, selected and activated states set during
            // binding.
            ColorStateList colorStateList = context.getResources().getColorStateList(R.color.selector_calendar_item_text_color);
            tv.setBackgroundResource(R.drawable.calendar_bg);
            tv.setOnClickListener(itemClickListener);
            tv.setTextColor(colorStateList);
            tv.setLayoutParams(layoutParams);
            tv.setGravity(Gravity.CENTER);
            return tv;
        }

        private View createDividerLayout(Context context) {
            View dividerView = new View(context);
            dividerView.setBackgroundColor(Color.GRAY);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 2);
            dividerView.setLayoutParams(layoutParams);
            return dividerView;
        }

        private View createNoneLayout(Context context) {
            Space view = new Space(context);
            // Zero height, so blank lead-in cells only hold a grid column and add no height.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 0);
            view.setLayoutParams(layoutParams);
            return view;
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (holder.getItemViewType() == VIEW_TYPE_DAY) {
                TextView tv = (TextView) holder.itemView;
                tv.setEnabled(true);
                tv.setSelected(false);
                tv.setActivated(false);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int itemViewType = holder.getItemViewType();
            if (itemViewType == VIEW_TYPE_MONTH) {
                bindMonth(holder,position);
            }else if (itemViewType == VIEW_TYPE_DAY) {
                bindDay(holder,position);
            }
        }

        private void bindMonth(ViewHolder holder, int position) {
            TextView tv = (TextView) holder.itemView;
            GroupInfo groupInfo = getGroupInfo(position);
            // Month is zero-based, so one is added for display.
            tv.setText(groupInfo.month+1+"月  "+groupInfo.year);
        }

        private void bindDay(ViewHolder holder, int position) {
            TextView tv = (TextView) holder.itemView;
            GroupInfo groupInfo = getGroupInfo(position);
            // The first day cell is at fromPosition + offset + 1, so this gives the day of the
            // month starting from 1.
            int step = position - (groupInfo.fromPosition + groupInfo.offset);
            tv.setEnabled(needEnabled(groupInfo,step));
            // The tag object is created once per view and updated on every bind; the click
            // listener reads it and clones it.
            TagInfo tag = (TagInfo) tv.getTag();
            if (tag == null) {
                tag = new TagInfo();
                tv.setTag(tag);
            }
            tag.year = groupInfo.year;
            tag.month = groupInfo.month;
            tag.day = step;
            tag.position = position;
            // Matches by date only, so the start and end still match when the positions were
            // stored by setChooseDate.
            boolean posFrom = tag.equalsTagInfo(fromPositionInfo),posTo = tag.equalsTagInfo(toPositionInfo);
            if (posFrom || posTo) {
                tv.setSelected(true);
            }else {
                boolean valid = false;
                // Days strictly between start and end are marked activated to show the range; the
                // end points are selected instead.
                if (fromPositionInfo != null && toPositionInfo != null) {
                    if (position > fromPositionInfo.position && position < toPositionInfo.position) {
                        valid = true;
                    }
                }
                tv.setActivated(valid);
            }

            if (posFrom) {
                // Builds a blank line, the day number, then the label; the span covers only the
                // text after the last newline, so only the label is drawn at 10 dip.
                ssb.clear();
                ssb.append('\n').append(String.valueOf(step))
                        .append('\n').append("入住");
                String result = ssb.toString();
                int lastIndexOf = result.lastIndexOf("\n");
                ssb.setSpan(ass,lastIndexOf+1, result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(ssb);
            }else if (posTo) {
                ssb.clear();
                ssb.append('\n').append(String.valueOf(step))
                        .append('\n').append("离店");
                String result = ssb.toString();
                int lastIndexOf = result.lastIndexOf("\n");
                ssb.setSpan(ass,lastIndexOf+1, result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(ssb);
            }else {
                tv.setText(String.valueOf(step));
            }
        }

        private boolean needEnabled(GroupInfo groupInfo,int day) {
            if (groupInfo.year > startYear || groupInfo.month > startMonth) {
                return true;
            }
            //如果年月相同
            return day >= startDay;
        }

        @Override
        public int getItemCount() {
            return mTotalCount;
        }

        @Override
        public int getItemViewType(int position) {
            GroupInfo groupInfo = getGroupInfo(position);
            if (position == groupInfo.fromPosition) {
                return VIEW_TYPE_MONTH;
            }else if (position == groupInfo.toPosition) {
                return VIEW_TYPE_DIVIDER;
            }else if (position > groupInfo.fromPosition + groupInfo.offset) {
                return VIEW_TYPE_DAY;
            }
            return VIEW_TYPE_NONE;
        }

        /**
         * Linear scan over the months; a position past the last month throws NullPointerException.
         */
        private GroupInfo getGroupInfo(int position) {
            GroupInfo info = null;
            for (GroupInfo groupInfo : perMonthInfoArray) {
                if (position >= groupInfo.fromPosition
                        && position <= groupInfo.toPosition) {
                    info = groupInfo;
                    break;
                }
            }

            if (info == null) {
                throw new NullPointerException();
            }
            return info;
        }

        /**
         * Month is zero-based as in Calendar, so index 1 is February.
         */
        private int getDays(int year,int month) {
            if (month == 1) {
                return year % 4 == 0 ? 29 : 28;
            }else if (month == 0 || month == 2 || month == 4 || month == 6 || month == 7 || month == 9 || month == 11) {
                return 31;
            }else {
                return 30;
            }
        }

        /**
         * Returns the number of nights between two dates; an end before the start throws
         * IllegalArgumentException.
         */
        private int calcDays(int fromYear, int fromMonth, int fromDay, int toYear, int toMonth, int toDay) {
            // Packing year, month and day into one integer keeps date order, because month and day
            // are each below 100.
            int start = fromYear * 10000 + fromMonth * 100 + fromDay;
            int last = toYear * 10000 + toMonth * 100 + toDay;
            if (last < start) {
                throw new IllegalArgumentException();
            }
            if (last == start) {
                return 0;
            }
            Calendar ca = Calendar.getInstance();
            // Measures from midnight of the start to 23:59:59 of the end and drops the fraction;
            // from the 1st to the 3rd gives 2 days plus almost a day, which rounds down to 2.
            ca.set(fromYear,fromMonth,fromDay,0,0,0);
            long fromTime = ca.getTimeInMillis();
            ca.set(toYear,toMonth,toDay,23,59,59);
            long toTime = ca.getTimeInMillis();
            int v = (int) ((toTime-fromTime)/(1000*60*60*24));
            return v;
        }

        /**
         * Uses the same formula as bindDay in reverse; a year and month outside the shown months
         * throws IllegalArgumentException.
         */
        private int getPositionByYearMonthDay(int year,int month,int day) {
            int pos = -1;
            for (int i = 0,length = perMonthInfoArray.length; i < length; i++) {
                GroupInfo groupInfo = perMonthInfoArray[i];
                if (groupInfo.year == year && groupInfo.month == month) {
                    pos = groupInfo.fromPosition + groupInfo.offset + day;
                    break;
                }
            }
            if (pos < 0) {
                throw new IllegalArgumentException();
            }
            return pos;
        }
    }

    /**
     * Identifies a day cell by its date and adapter position.
     */
    private static class TagInfo {
        private int year,month,day,position;

        private TagInfo cloneTagInfo() {
            TagInfo tagInfo = new TagInfo();
            tagInfo.year = year;
            tagInfo.month = month;
            tagInfo.day = day;
            tagInfo.position = position;
            return tagInfo;
        }

        /**
         * Compares date fields only and ignores position; null never matches.
         */
        private boolean equalsTagInfo(TagInfo tagInfo) {
            if (tagInfo != null) {
                if (this == tagInfo) {
                    return true;
                }
                return year == tagInfo.year && month == tagInfo.month && day == tagInfo.day;
            }
            return false;
        }
    }

    /**
     * Describes one month's block of adapter positions; fromPosition is its header and toPosition
     * is its divider.
     */
    private static class GroupInfo {
        private final int year, month,totalDay,offset,fromPosition,toPosition;

        private GroupInfo(int year, int month, int totalDay, int offset,int startPosition) {
            this.year = year;
            this.month = month;
            this.totalDay = totalDay;
            this.offset = offset;
            this.fromPosition = startPosition;
            this.toPosition = startPosition + getTotalCount() - 1;
        }

        private int getTotalCount() {
            // The header and divider plus blanks and days; a 31-day month with offset 3 takes 36
            // positions.
            return 2 + offset + totalDay;
        }
    }

    public void setReadyCallback(DateReadyCallback readyCallback) {
        adapter.readyCallback = readyCallback;
    }

    /**
     * Sets the range in code and fires no callback; it does nothing unless the start is strictly
     * before the end. Months are zero-based.
     */
    public void setChooseDate(int fromYear, int fromMonth, int fromDay, int toYear, int toMonth, int toDay) {
        int fromValue = fromYear * 10000 + fromMonth * 100 + fromDay;
        int toValue = toYear * 10000 + toMonth * 100 + toDay;
        if (fromValue >= toValue) {
            return;
        }

        // Reuses the existing selection objects when present and overwrites their fields.
        TagInfo fromTagInfo = adapter.fromPositionInfo;
        if (fromTagInfo == null) {
            fromTagInfo = new TagInfo();
        }
        fromTagInfo.year = fromYear;
        fromTagInfo.month = fromMonth;
        fromTagInfo.day = fromDay;
        // A date outside the shown months throws here, which can happen after the start date has
        // already been updated.
        fromTagInfo.position = adapter.getPositionByYearMonthDay(fromYear, fromMonth, fromDay);
        adapter.fromPositionInfo = fromTagInfo;

        TagInfo toTagInfo = adapter.toPositionInfo;
        if (toTagInfo == null) {
            toTagInfo = new TagInfo();
        }
        toTagInfo.year = toYear;
        toTagInfo.month = toMonth;
        toTagInfo.day = toDay;
        toTagInfo.position = adapter.getPositionByYearMonthDay(toYear, toMonth, toDay);
        adapter.toPositionInfo = toTagInfo;
        // Rebinds everything, so both the old and the new highlights are redrawn.
        adapter.notifyDataSetChanged();

        gridLayoutManager.scrollToPosition(fromTagInfo.position);
    }

    /**
     * Receives the chosen range with zero-based months and the night count from calcDays.
     */
    public interface DateReadyCallback {
        void ready(int fromYear, int fromMonth, int fromDay, int toYear, int toMonth, int toDay, int days);
    }

}
