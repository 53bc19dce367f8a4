/*
 * Lets the user pick a check-in and check-out date range from a scrolling month list, or set the
 * end date a chosen number of months after the start on a wheel, and hands the chosen pair back to
 * the caller. onCreate registers this activity as CalendarGridAdapter's static refresh listener,
 * so grid taps call onRefreshCanlendarView with a state code and the tentative start and end
 * dates. Those callbacks and wheel taps keep returnStartTime and returnEndTime current, while
 * startTime and endTime hold the range read from the launching intent until a confirm copies the
 * tentative pair over them. initData must run before initView, since the view setup reads
 * currentDate and the wheel reads monthlistdata.
 */
package com.obnotia.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.view.activity.BaseActivity;
import com.obnotia.adapter.CalendarAdapter;
import com.obnotia.adapter.CalendarGridAdapter;
import com.obnotia.utils.DateUtil;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalendarActivity extends BaseActivity implements View.OnClickListener, CalendarGridAdapter.OnRefreshCalendarListener {

    /**
     * Positions are read as months after the current month, because setSelection is passed a month
     * count measured from currentDate.
     */
    private ListView caListView;
    private LinearLayout ll_tishi;
    private TextView text_cancle;
    private TextView text_ruzhuday;
    private TextView text_lidianday;
    private TextView text_tishi;
    private TextView text_allday;
    private TextView text_sure;
    /**
     * Today's date as "yyyy-M-d", without zero padding, though countMonths is later called with
     * the pattern "yyyy-MM-dd".
     */
    private String currentDate;
    /**
     * startTime and endTime come from the launching intent's extras and are replaced only when a
     * selection is confirmed.
     */
    private String startTime;
    private String endTime;
    /**
     * Mode code: set to 1 at start, then replaced by grid callbacks; 3 is handled as "start
     * picked, end still needed", 4 or 6 as a complete range, and 5 is sent to the adapter after a
     * wheel pick.
     */
    private int state;
    private RelativeLayout rl_ruzhutime;
    private CalendarAdapter calendarAdapter;
    /**
     * Tentative selection, shown and returned on confirm; it starts equal to the incoming range.
     */
    private String returnStartTime;
    private String returnEndTime;
    private RelativeLayout monthlist;
    /**
     * Wheel labels from "1个月" to "36个月"; wheel position p stands for p + 1 months.
     */
    private List<String> monthlistdata = new ArrayList<String>();
    private WheelView wheelView;
    private WheelView.WheelViewStyle style;
    /**
     * Months from today to the tentative start, recomputed only in state 3; the scroll listener
     * uses it as the threshold for showing the wheel.
     */
    private int betweenmonth = 0;
    /**
     * Last wheel index reported as selected; only the selection listener writes it.
     */
    private int select;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        CalendarGridAdapter.setOnRefreshCalendarViewListener(this);
        setTitle("选择入离日期");
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        // A calendar opened since then has registered itself; only this one's own listener is
        // cleared.
        if (CalendarGridAdapter.refreshCalenarViewListener == this) {
            CalendarGridAdapter.setOnRefreshCalendarViewListener((CalendarGridAdapter.OnRefreshCalendarListener) null);
        }
        super.onDestroy();
    }

    @SuppressLint("SimpleDateFormat")
    private void initData() {
        // Index i gets the label i + 1 months, so the list holds 36 entries, from one to
        // thirty-six months.
        for (int i = 0; i < 36; i++) {
            monthlistdata.add((i + 1) + "个月");
        }
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        currentDate = sdf.format(date); // 当期日期
    }

    /**
     * Called last in initView, because the tap handler reads calendarAdapter, returnStartTime and
     * state, which initView sets first.
     */
    private void initWheelView() {
        wheelView = (WheelView) findViewById(R.id.view);
        style = new WheelView.WheelViewStyle();
        style.selectedTextSize = 20;
        style.textSize = 16;
        style.textColor = Color.GRAY;
        style.selectedTextColor = Color.BLACK;
        wheelView.setStyle(style);
        wheelView.setSkin(WheelView.Skin.None);
        wheelView.setWheelAdapter(new ArrayWheelAdapter(this));
        wheelView.setWheelData(monthlistdata); // 数据集合
        wheelView.setWheelClickable(true);
        // A wheel tap sets the end date to returnStartTime plus position + 1 months, matching the
        // tapped label. In state 1, today plus as many months is compared against today plus 6
        // months. Position 5 ("6个月") gives equal millis and is rejected with a toast, while
        // position 4 is accepted.
        wheelView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                try {
                    if (state == 1) {
                        String time = DateUtil.getAftermonthday(currentDate, position + 1);
                        Integer.parseInt(DateUtil.getyearmonthday(time, "yyyy"));
                        Integer.parseInt(DateUtil.getyearmonthday(time, "M"));
                        Integer.parseInt(DateUtil.getyearmonthday(time, "d"));

                        Long aftermill = null;
                        try {
                            String aftertime = DateUtil.getAftermonthday(currentDate, 6);
                            aftermill = DateUtil.DataToMill(aftertime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Both dates are turned into milliseconds so the six-month limit is a
                        // single numeric comparison.
                        Long setlemill = DateUtil.DataToMill(time);

                        if (setlemill >= aftermill) {
                            Toast.makeText(CalendarActivity.this, "入住时间不能超过六个月", Toast.LENGTH_LONG).show();
                            return;
                        }
                    } else if (state == 2) {
                        String time = DateUtil.getAftermonthday(startTime, position + 1);
                        Integer.parseInt(DateUtil.getyearmonthday(time, "yyyy"));
                        Integer.parseInt(DateUtil.getyearmonthday(time, "M"));
                        Integer.parseInt(DateUtil.getyearmonthday(time, "d"));
                    }
                    // A valid pick shows the confirm button and hides the end-date and stay-length
                    // labels until the range is confirmed.
                    text_sure.setVisibility(View.VISIBLE);
                    text_lidianday.setVisibility(View.INVISIBLE);
                    text_allday.setVisibility(View.INVISIBLE);
                    // The adapter is redrawn in state 5 with the start unchanged; for example,
                    // position 2 ("3个月") makes the end three months after returnStartTime.
                    calendarAdapter.setDate(5, returnStartTime, DateUtil.getAftermonthday(returnStartTime, position + 1));
                    // Stored so that the text_sure branch of onClick returns the wheel's end date.
                    returnEndTime = DateUtil.getAftermonthday(returnStartTime, position + 1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        wheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int index, Object data) {
                select = index;
            }
        });
    }

    /**
     * Requires the launching intent to carry extras with "startTime" and "endTime"; getExtras() is
     * dereferenced directly.
     */
    private void initView() {
        rl_ruzhutime = (RelativeLayout) findViewById(R.id.rl);
        text_cancle = (TextView) findViewById(R.id.text_cancle);
        rl_ruzhutime = (RelativeLayout) findViewById(R.id.rl);
        text_sure = (TextView) findViewById(R.id.text_sure);
        rl_ruzhutime.setOnClickListener(this);
        text_sure.setOnClickListener(this);
        ll_tishi = (LinearLayout) findViewById(R.id.ll_tishi);
        text_cancle.setOnClickListener(this);
        findViewById(R.id.ll_inday).setOnClickListener(this);
        findViewById(R.id.rl_outday).setOnClickListener(this);
        text_tishi = (TextView) findViewById(R.id.text_tishi);
        text_ruzhuday = (TextView) findViewById(R.id.text_ruzhuday);
        text_lidianday = (TextView) findViewById(R.id.text_lidianday);
        text_allday = (TextView) findViewById(R.id.text_allday);
        monthlist = (RelativeLayout) findViewById(R.id.month_list);
        // Fixed to 1 before the adapter is built, so the calendar opens in its first mode whatever
        // dates were passed in.
        state = 1;
        startTime = getIntent().getExtras().getString("startTime");
        endTime = getIntent().getExtras().getString("endTime");

        caListView = (ListView) findViewById(R.id.calendar_list);
        // The adapter receives the starting state and range so the incoming dates are marked on
        // first display.
        calendarAdapter = new CalendarAdapter(this, state, startTime, endTime);
        caListView.setAdapter(calendarAdapter);
        int currentInMonth = 0;
        try {
            // Scrolls the list to the month of the incoming start date; if parsing fails the count
            // stays 0 and the list shows the first month.
            currentInMonth = DateUtil.countMonths(currentDate, startTime, "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        caListView.setSelection(currentInMonth);
        // With state just set to 1, the wheel panel starts hidden.
        if (state == 1) {
            monthlist.setVisibility(View.INVISIBLE);
        } else if (state == 2) {
            caListView.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (firstVisibleItem > 0) {
                        monthlist.setVisibility(View.VISIBLE);
                    } else {
                        monthlist.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
        returnStartTime = startTime;
        returnEndTime = endTime;

        // Fills the date labels before the wheel is set up.
        setTime(startTime, endTime);
        initWheelView();
    }

    /**
     * Writes both dates as "M月d日" plus the weekday, then the stay length from niceTenancy; if
     * either date fails to parse, the stay-length label keeps its earlier text.
     */
    private void setTime(String ruzhuday, String lidianday) {
        text_ruzhuday.setText(DateUtil.getyearmonthday(ruzhuday, "M") + "月" + DateUtil.getyearmonthday(ruzhuday, "d") + "日" + "  " + DateUtil.getWeek(ruzhuday));
        text_lidianday.setText(DateUtil.getyearmonthday(lidianday, "M") + "月" + DateUtil.getyearmonthday(lidianday, "d") + "日" + "  " + DateUtil.getWeek(lidianday));
        try {
            DateUtil.daysBetween(ruzhuday, lidianday);
            text_allday.setText(DateUtil.niceTenancy(ruzhuday, lidianday, "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancel closes with no result set; the two date rows scroll the list to the month of the
     * tentative start or end; confirm commits the tentative range and returns it with the current
     * state under result code 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_cancle:
                finish();
                break;
            case R.id.ll_inday:
                int currentInMonth = 0;
                try {
                    // Counts from today to the tentative start, the same way initView positions
                    // the list.
                    currentInMonth = DateUtil.countMonths(currentDate, returnStartTime, "yyyy-MM-dd");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                caListView.setSelection(currentInMonth);
                break;
            case R.id.rl_outday:
                int currentOutMonth = 0;
                try {
                    currentOutMonth = DateUtil.countMonths(currentDate, returnEndTime, "yyyy-MM-dd");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                caListView.setSelection(currentOutMonth);
                break;
            case R.id.text_sure:
                Intent intent = new Intent();
                Bundle bun = new Bundle();
                bun.putInt("state", state);
                // Copying the tentative range into startTime and endTime is what makes it the
                // committed selection.
                startTime = returnStartTime;
                endTime = returnEndTime;
                bun.putString("startTime", startTime);
                bun.putString("endTime", endTime);
                intent.putExtras(bun);
                setResult(0, intent);
                finish();
                setTime(returnStartTime, endTime);
                break;
        }
    }


    /**
     * Called by the calendar grid whenever a date tap changes the selection; it stores the
     * tentative range and mode, redraws the labels and adapter, and reshapes the prompt bar for
     * the new state.
     */
    @Override
    public void onRefreshCanlendarView(final int state, final String startTiem, final String endTime) {
        returnStartTime = startTiem;
        returnEndTime = endTime;
        this.state = state;
        setTime(startTiem, endTime);
        ll_tishi.setVisibility(View.VISIBLE);
        // The listener captures this call's parameters, so tapping the prompt returns the dates
        // from this callback, and only when that state was 4 or 6.
        ll_tishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == 4 || state == 6) {
                    Intent intent = new Intent();
                    Bundle bun = new Bundle();
                    CalendarActivity.this.startTime = startTiem;
                    CalendarActivity.this.endTime = endTime;
                    bun.putInt("state", state);
                    bun.putString("startTime", startTiem);
                    bun.putString("endTime", endTime);
                    intent.putExtras(bun);
                    setResult(0, intent);
                    finish();
                }
            }
        });
        calendarAdapter.setDate(state, startTiem, endTime);
        text_sure.setVisibility(View.VISIBLE);
        // State 3 means only the start is chosen: the confirm button is removed, the prompt asks
        // for the check-out date, and betweenmonth is set to the start month's offset from today.
        if (state == 3) {
            text_sure.setVisibility(View.GONE);
            ll_tishi.setBackgroundColor(getResources().getColor(R.color.white));
            text_tishi.setTextColor(getResources().getColor(R.color.c1));
            text_tishi.setText("请选择离店日期");
            text_lidianday.setVisibility(View.INVISIBLE);
            text_allday.setVisibility(View.INVISIBLE);
            // Today's date is formatted again in the same "yyyy-M-d" form as currentDate.
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
            String s = sdf.format(date); // 当期日期
            try {
                betweenmonth = DateUtil.countMonths(s, startTiem, "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (state == 4 || state == 6) {
            text_tishi.setText("确定");
            ll_tishi.setBackgroundColor(getResources().getColor(R.color.c77));
            text_tishi.setTextColor(getResources().getColor(R.color.white));
            text_lidianday.setVisibility(View.VISIBLE);
            text_allday.setVisibility(View.VISIBLE);
        }
        // Replaces any earlier scroll listener; for example, with betweenmonth 2, scrolling until
        // the first visible item is 3 shows the wheel and hides the prompt, while item 2 or lower
        // does the reverse.
        caListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem > betweenmonth) {
                    monthlist.setVisibility(View.VISIBLE);
                    ll_tishi.setVisibility(View.INVISIBLE);
                } else {
                    monthlist.setVisibility(View.INVISIBLE);
                    ll_tishi.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
