/*
 * Drives a month-view calendar grid for picking a check-in and a check-out date. setTime loads a
 * year and month, getCount pads the grid to whole weeks, and getView draws each cell, marking the
 * check-in and check-out days and shading the days between them according to the current state.
 * Taps on a cell's Rl_state layout go to onClick, which moves the selection, switches state,
 * reports the new range through the static OnRefreshCalendarListener and invalidates the grid so
 * it redraws. The selected dates, the selection flags and the calendar listeners are static, so
 * every instance of this adapter reads and writes the same selection. The constructor seeds that
 * shared selection from its start and end strings, and setTime must run before the grid is drawn
 * so the month fields are filled.
 */
package com.obnotia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.common.util.LunarCalendar;
import com.obnotia.model.MarkDate;
import com.obnotia.utils.DateUtil;

import java.text.ParseException;
import java.util.Set;

/**
 * The adapter is its own click listener, so one instance handles taps from every cell; the tapped
 * cell's data travels in the ViewHolder stored as the view's tag.
 */
public class CalendarGridAdapter extends BaseAdapter implements android.view.View.OnClickListener {
	private static final String[] dayStrs = { "0", "1", "2", "3", "4", "5", "6", "7", "8",
			"9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19",
			"20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30",
			"31" };

	private static final int WEEKDAYS = 7;
	/**
	 * onClick sets these when a tap chooses a check-in (isSelectEnter) or a check-out
	 * (isSelectExit); being public static, they can be read without an adapter instance.
	 */
	public static boolean isSelectEnter = false;
	public static boolean isSelectExit = false;

	/**
	 * True between picking a check-in and picking a check-out in the state 1/3/4 flow of onClick,
	 * where it decides whether the next later tap closes the range or starts a new one. It is
	 * static, so every grid shares it.
	 */
	private static boolean isSelected;
	private Context context;

	/**
	 * The displayed month, set by setTime; the isBig and isSmall helpers and onClick compare
	 * against these rather than against the cell's own month.
	 */
	private int year;
	private int month;
	/**
	 * The number of leading cells before day 1, taken from DateUtil.getWeekdayOfMonth; getView and
	 * getCount use it as the grid offset.
	 */
	private int firstDayOfWeek;
	private int days;
	/**
	 * The length of the previous month, used to number the leading padding cells.
	 */
	private int lastDays;
	private int lastYear;
	private int lastMonth;

	private int nextYear;
	private int nextMonth;
	/**
	 * The current check-in and check-out as year, month and day, -1 until a constructor runs.
	 * getView compares every cell to them, and both the constructor and onClick overwrite them for
	 * all adapters at once.
	 */
	public static int enterYear = -1;// 入住年
	public static int enterMonth = -1;
	public static int enterDay = -1;
	public static int exitYear = -1;// 离店年
	public static int exitMonth = -1;
	public static int exitDay = -1;
	/**
	 * Today's date as passed to the constructor; cells before it are greyed with c3, and
	 * isBigToday refuses taps on them.
	 */
	private int nowDay;// 现在天
	private int nowMonth;// 现在月
	private int nowYear;// 现在年
	/**
	 * The check-in chosen by the last tap, as a zero-padded yyyy-MM-dd string; onClick converts it
	 * with DataToMill when a later tap may become the check-out.
	 */
	private static String selectIntime;

	private Set<MarkDate> markDays;
	private boolean isLeapyear;
	/**
	 * One LunarCalendar shared by all adapters, asked for a holiday name for each in-month cell.
	 */
	static LunarCalendar cl = new LunarCalendar();
	/**
	 * The range given to the constructor; state 5 taps compare against these, and several
	 * callbacks pass one of them through unchanged.
	 */
	private String startTime;
	private String endTime;
	/**
	 * Chooses how getView styles the range and how onClick reacts. In the shown transitions,
	 * picking a check-in sets 3, picking a check-out sets 4, and state 5 moves to 6 when the
	 * check-out goes past endTime.
	 */
	private int state;

	/**
	 * Builds nowtime as a zero-padded yyyy-MM-dd string (day 7 becomes "07", month 11 stays "11")
	 * and splits endTime and startTime into the shared static exit and enter fields with the
	 * patterns yyyy, M and d. Both strings must be readable by DateUtil.getyearmonthday and yield
	 * digits, or Integer.parseInt throws NumberFormatException. Creating an adapter overwrites any
	 * selection that other adapters made.
	 */
	public CalendarGridAdapter(int nowYear, int nowMonth, int nowDay,
			Context context, int state, String startTime,
			String endTime) {
		this.nowDay = nowDay;
		this.nowMonth = nowMonth;
		this.nowYear = nowYear;
		this.context = context;
		this.state=state;
		String sday, smonth, syear;
		if (nowDay < 10) {
			sday = "0" + nowDay;
		} else {
			sday = "" + nowDay;
		}
		if (nowMonth < 10) {
			smonth = "0" + nowMonth;
		} else {
			smonth = "" + nowMonth;
		}
		syear = "" + nowYear;
		nowtime = syear + "-" + smonth + "-" + sday;
		this.startTime = startTime;
		this.endTime = endTime;
		exitYear = Integer.parseInt(DateUtil.getyearmonthday(endTime, "yyyy"));
		exitMonth = Integer.parseInt(DateUtil.getyearmonthday(endTime, "M"));
		exitDay = Integer.parseInt(DateUtil.getyearmonthday(endTime, "d"));
		enterYear = Integer
				.parseInt(DateUtil.getyearmonthday(startTime, "yyyy"));
		enterMonth = Integer.parseInt(DateUtil.getyearmonthday(startTime, "M"));
		enterDay = Integer.parseInt(DateUtil.getyearmonthday(startTime, "d"));
	}

	/**
	 * Receives each committed range change from onClick as (new state, check-in, check-out). It is
	 * static and called without a null check, so it must be registered before a cell is tapped.
	 */
	public static OnRefreshCalendarListener refreshCalenarViewListener;

	public static void setOnRefreshCalendarViewListener(
			OnRefreshCalendarListener listener) {
		refreshCalenarViewListener = listener;
	}

	public static OnRefreshCalendarListenerto refreshCalenarViewListenerto;

	/**
	 * An overload of the setter above, picked by the argument's type; a bare null argument does
	 * not compile because both overloads match.
	 */
	public static void setOnRefreshCalendarViewListener(
			OnRefreshCalendarListenerto listenerto) {
		refreshCalenarViewListenerto = listenerto;
	}

	/**
	 * Today as yyyy-MM-dd; onClick derives the six-month limit from it.
	 */
	private String nowtime;

	public static interface OnRefreshCalendarListener {
		void onRefreshCanlendarView(int state, String startTime,
									String endTime);
	}

	public static interface OnRefreshCalendarListenerto {
		void onRefreshCanlendarViewto(int state);
	}

	/**
	 * Loads a month: its day count, the leading offset, and the neighbouring months' year and
	 * month for the padding cells, then asks the grid to redraw. Months wrap, so month 1 gives
	 * lastMonth 12 of year - 1, and month 12 gives nextMonth 1 of year + 1.
	 */
	public void setTime(int year, int month, Set<MarkDate> markDays) {
		this.markDays = markDays;
		this.year = year;
		this.month = month;

		isLeapyear = DateUtil.isLeapYear(year);
		days = DateUtil.getDaysOfMonth(isLeapyear, month);
		firstDayOfWeek = DateUtil.getWeekdayOfMonth(year, month);

		lastDays = DateUtil.getDaysOfMonth(isLeapyear, month - 1);
		lastMonth = month - 1;
		lastYear = year;

		if (lastMonth < 1) {
			lastMonth = 12;
			lastYear = year - 1;
		}
		nextMonth = month + 1;
		nextYear = year;
		if (nextMonth > 12) {
			nextMonth = 1;
			nextYear = year + 1;
		}
		notifyDataSetChanged();

	}

	/**
	 * Rounds the cells needed (offset plus days) up to whole weeks: 31 days at offset 5 need 36
	 * cells, and (31 + 5 + 6) / 7 * 7 = 42; 28 days at offset 0 give exactly 28.
	 */
	@Override
	public int getCount() {
		int totalCount = (days + firstDayOfWeek + WEEKDAYS - 1) / WEEKDAYS
				* WEEKDAYS;
		return totalCount;
	}

	/**
	 * Cells carry no item objects; getView works from the position alone.
	 */
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * Reuses the cell view through ViewHolder, decides from the position whether the cell belongs
	 * to the previous, displayed or next month, then styles it. Padding cells get an empty num,
	 * which blocks endpoint marks, range shading and holiday text, and isValid false, which makes
	 * onClick ignore them.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder hold = null;
		if (null == convertView) {
			hold = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_calendar_grid, null);
			hold.tvtext = (TextView) convertView.findViewById(R.id.tvtext);
			hold.img_today = (ImageView) convertView
					.findViewById(R.id.img_today);
			hold.text_ruzhu = (TextView) convertView
					.findViewById(R.id.text_ruzhu);
			hold.Rl_state = (RelativeLayout) convertView
					.findViewById(R.id.Rl_state);
			convertView.setTag(hold);
		} else {
			hold = (ViewHolder) convertView.getTag();
		}

		// Leading cells count back from the previous month's last day: with lastDays 30 and offset
		// 3, positions 0, 1 and 2 show 28, 29 and 30.
		if (position < firstDayOfWeek) {
			// 前一个月
			int temp = lastDays - (firstDayOfWeek - position) + 1;
			hold.monthDay = temp;
			hold.num = "";
			hold.isValid = false;
			hold.year = lastYear;
			hold.month = lastMonth;
		}

		else if (position - firstDayOfWeek >= days) {
			// 下一个月
			hold.isValid = false;
			// Trailing cells restart at 1: with offset 3 and 30 days, position 33 is day 1 of the
			// next month.
			hold.monthDay = position - (firstDayOfWeek + days) + 1;
			hold.num = "";
			hold.year = nextYear;
			hold.month = nextMonth;
		} else {
			// 本月
			hold.isValid = true;
			hold.monthDay = position - firstDayOfWeek + 1;
			hold.num = (position - firstDayOfWeek + 1) + "";
			hold.year = year;
			hold.month = month;
		}

		// Greys the days before today in today's month (c3); every other cell starts with c1. The
		// state branches and the holiday step below may override this colour.
		if (hold.monthDay < nowDay && nowMonth == hold.month
				&& nowYear == hold.year) {
			hold.tvtext.setTextColor(context.getResources().getColor(R.color.c3));
		} else {
			hold.tvtext.setTextColor(context.getResources().getColor(R.color.c1));
		}

		// States 1 and 2 style alike: the check-out and check-in cells get the rounded drawable, a
		// label and white text, other cells are reset to a white background, and then the days
		// strictly between check-in and check-out are shaded qianlu with the label hidden. The
		// check-out test comes first, so a cell that is both shows 离店.
		if (state == 2) {
			if (hold.monthDay == exitDay && exitMonth == hold.month&& exitYear == hold.year) {
				if (!TextUtils.isEmpty(hold.num)) {
					hold.Rl_state.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.calendar_enter_radius));
					hold.text_ruzhu.setVisibility(View.VISIBLE);
					hold.text_ruzhu.setText("离店");
					hold.tvtext.setTextColor(context.getResources().getColor(R.color.white));
				}
			} else if (hold.monthDay == enterDay && enterMonth == hold.month && enterYear == hold.year) {
				if (!TextUtils.isEmpty(hold.num)) {
					hold.Rl_state.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.calendar_enter_radius));
					hold.text_ruzhu.setVisibility(View.VISIBLE);
					hold.text_ruzhu.setText("入住");
					hold.tvtext.setTextColor(context.getResources().getColor(R.color.white));
				}
			} else {
				hold.Rl_state.setBackgroundColor(context.getResources().getColor(R.color.white));
				hold.text_ruzhu.setVisibility(View.GONE);

				if (hold.monthDay < nowDay && nowMonth == month && nowYear == year) {
					hold.tvtext.setTextColor(context.getResources().getColor(R.color.c3));
				} else {
					hold.tvtext.setTextColor(context.getResources().getColor(R.color.c1));
				}
			}

			// Shading uses the displayed year and month with the cell's day: check-in day 10 and
			// check-out day 15 of the same month shade days 11 to 14, never the endpoints. The num
			// test skips padding cells, whose monthDay belongs to another month.
			boolean isBigEnter = isBigEnter(hold.monthDay);
			boolean isSmallExit = isSmallExit(hold.monthDay);
			if (isBigEnter && isSmallExit && !TextUtils.isEmpty(hold.num)) {
				hold.Rl_state.setBackgroundColor(context.getResources().getColor(R.color.qianlu));
				hold.text_ruzhu.setVisibility(View.GONE);
			}
		} else if (state == 1) {
			if (hold.monthDay == exitDay && exitMonth == hold.month
					&& exitYear == hold.year) {
				if (!TextUtils.isEmpty(hold.num)) {
					hold.Rl_state
							.setBackgroundDrawable(context.getResources()
									.getDrawable(
											R.drawable.calendar_enter_radius));
					hold.text_ruzhu.setVisibility(View.VISIBLE);
					hold.text_ruzhu.setText("离店");
					hold.tvtext.setTextColor(context.getResources().getColor(
							R.color.white));
				}
			} else if (hold.monthDay == enterDay && enterMonth == hold.month
					&& enterYear == hold.year) {
				if (!TextUtils.isEmpty(hold.num)) {
					hold.Rl_state
							.setBackgroundDrawable(context.getResources()
									.getDrawable(
											R.drawable.calendar_enter_radius));
					hold.text_ruzhu.setVisibility(View.VISIBLE);
					hold.text_ruzhu.setText("入住");
					hold.tvtext.setTextColor(context.getResources().getColor(
							R.color.white));
				}
			} else {
				hold.Rl_state.setBackgroundColor(context.getResources()
						.getColor(R.color.white));
				hold.text_ruzhu.setVisibility(View.GONE);

				if (hold.monthDay < nowDay && nowMonth == month
						&& nowYear == year) {
					hold.tvtext.setTextColor(context.getResources().getColor(
							R.color.c3));
				} else {
					hold.tvtext.setTextColor(context.getResources().getColor(
							R.color.c1));
				}
			}

			boolean isBigEnter = isBigEnter(hold.monthDay);
			boolean isSmallExit = isSmallExit(hold.monthDay);
			if (isBigEnter && isSmallExit && !TextUtils.isEmpty(hold.num)) {
				hold.Rl_state.setBackgroundColor(context.getResources().getColor(R.color.qianlu));
				hold.text_ruzhu.setVisibility(View.GONE);
			}
		} else if (state == 3) {
			// State 3 is what onClick sets after choosing a check-in; it labels only that day and
			// shades nothing.
			if (hold.monthDay == enterDay && enterMonth == hold.month
					&& enterYear == hold.year) {
				if (!TextUtils.isEmpty(hold.num)) {
					hold.Rl_state
							.setBackgroundDrawable(context.getResources()
									.getDrawable(
											R.drawable.calendar_enter_radius));

					hold.text_ruzhu.setVisibility(View.VISIBLE);
					hold.text_ruzhu.setText("入住");
					hold.tvtext.setTextColor(context.getResources().getColor(
							R.color.white));
				}
			} else {
				hold.Rl_state.setBackgroundColor(context.getResources()
						.getColor(R.color.white));
				hold.text_ruzhu.setVisibility(View.VISIBLE);
				hold.text_ruzhu.setVisibility(View.GONE);
				if (hold.monthDay < nowDay && nowMonth == month
						&& nowYear == year) {
					hold.tvtext.setTextColor(context.getResources().getColor(
							R.color.c3));
				} else {
					hold.tvtext.setTextColor(context.getResources().getColor(
							R.color.c1));
				}
			}

		} else if (state == 4) {
			// States 4 and 6 follow the same pattern as states 1 and 2, but shading uses
			// isSmallExitTo.
			if (hold.monthDay == exitDay && exitMonth == hold.month
					&& exitYear == hold.year) {
				if (!TextUtils.isEmpty(hold.num)) {
					hold.Rl_state
							.setBackgroundDrawable(context.getResources()
									.getDrawable(
											R.drawable.calendar_enter_radius));
					hold.text_ruzhu.setVisibility(View.VISIBLE);
					hold.text_ruzhu.setText("离店");
					hold.tvtext.setTextColor(context.getResources().getColor(
							R.color.white));
				}
			} else if (hold.monthDay == enterDay && enterMonth == hold.month
					&& enterYear == hold.year) {
				if (!TextUtils.isEmpty(hold.num)) {
					hold.Rl_state
							.setBackgroundDrawable(context.getResources()
									.getDrawable(
											R.drawable.calendar_enter_radius));
					hold.text_ruzhu.setVisibility(View.VISIBLE);
					hold.text_ruzhu.setText("入住");
					hold.tvtext.setTextColor(context.getResources().getColor(
							R.color.white));
				}
			} else {
				hold.Rl_state.setBackgroundColor(context.getResources()
						.getColor(R.color.white));
				hold.text_ruzhu.setVisibility(View.GONE);
				if (hold.monthDay < nowDay && nowMonth == month
						&& nowYear == year) {
					hold.tvtext.setTextColor(context.getResources().getColor(
							R.color.c3));
				} else {
					hold.tvtext.setTextColor(context.getResources().getColor(
							R.color.c1));
				}
			}
			boolean isBigEnter = isBigEnter(hold.monthDay);
			boolean isSmallExit = isSmallExitTo(hold.monthDay);
			if (isBigEnter && isSmallExit && !TextUtils.isEmpty(hold.num)) {
				hold.Rl_state.setBackgroundColor(context.getResources().getColor(R.color.qianlu));
				hold.text_ruzhu.setVisibility(View.GONE);
			}
		} else if (state == 5) {
			// State 5 shows the check-out day only as a shaded qianlu cell without a label, while
			// the check-in keeps its 入住 label.
			if (hold.monthDay == exitDay && exitMonth == hold.month
					&& exitYear == hold.year) {
				if (!TextUtils.isEmpty(hold.num)) {
					hold.Rl_state.setBackgroundColor(context.getResources()
							.getColor(R.color.qianlu));
					hold.text_ruzhu.setVisibility(View.GONE);
				}
			} else if (hold.monthDay == enterDay && enterMonth == hold.month
					&& enterYear == hold.year) {
				if (!TextUtils.isEmpty(hold.num)) {
					hold.Rl_state
							.setBackgroundDrawable(context.getResources()
									.getDrawable(
											R.drawable.calendar_enter_radius));
					hold.text_ruzhu.setVisibility(View.VISIBLE);
					hold.text_ruzhu.setText("入住");
					hold.tvtext.setTextColor(context.getResources().getColor(
							R.color.white));
				}
			} else {
				hold.Rl_state.setBackgroundColor(context.getResources()
						.getColor(R.color.white));
				hold.text_ruzhu.setVisibility(View.GONE);
				if (hold.monthDay < nowDay && nowMonth == month
						&& nowYear == year) {
					hold.tvtext.setTextColor(context.getResources().getColor(
							R.color.c3));
				} else {
					hold.tvtext.setTextColor(context.getResources().getColor(
							R.color.c1));
				}
			}
			boolean isBigEnter = isBigEnter(hold.monthDay);
			boolean isSmallExit = isSmallExitTo(hold.monthDay);
			if (isBigEnter && isSmallExit && !TextUtils.isEmpty(hold.num)) {
				hold.Rl_state.setBackgroundColor(context.getResources().getColor(R.color.qianlu));
				hold.text_ruzhu.setVisibility(View.GONE);
			}
		} else if (state == 6) {
			if (hold.monthDay == exitDay && exitMonth == hold.month
					&& exitYear == hold.year) {
				if (!TextUtils.isEmpty(hold.num)) {
					hold.Rl_state.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.calendar_enter_radius));
					hold.text_ruzhu.setVisibility(View.VISIBLE);
					hold.text_ruzhu.setText("离店");
					hold.tvtext.setTextColor(context.getResources().getColor(
							R.color.white));
				}
			} else if (hold.monthDay == enterDay && enterMonth == hold.month
					&& enterYear == hold.year) {
				if (!TextUtils.isEmpty(hold.num)) {
					hold.Rl_state
							.setBackgroundDrawable(context.getResources()
									.getDrawable(
											R.drawable.calendar_enter_radius));
					hold.text_ruzhu.setVisibility(View.VISIBLE);
					hold.text_ruzhu.setText("入住");
					hold.tvtext.setTextColor(context.getResources().getColor(
							R.color.white));
				}
			} else {
				hold.Rl_state.setBackgroundColor(context.getResources()
						.getColor(R.color.white));
				hold.text_ruzhu.setVisibility(View.GONE);
				if (hold.monthDay < nowDay && nowMonth == month
						&& nowYear == year) {
					hold.tvtext.setTextColor(context.getResources().getColor(
							R.color.c3));
				} else {
					hold.tvtext.setTextColor(context.getResources().getColor(
							R.color.c1));
				}
			}
			boolean isBigEnter = isBigEnter(hold.monthDay);
			boolean isSmallExit = isSmallExitTo(hold.monthDay);
			if (isBigEnter && isSmallExit && !TextUtils.isEmpty(hold.num)) {
				hold.Rl_state.setBackgroundColor(context.getResources().getColor(R.color.qianlu));
				hold.text_ruzhu.setVisibility(View.GONE);
			}
		}

		// For in-month cells, a holiday name from LunarCalendar replaces the number. Its colour
		// overrides the earlier ones: grey before today, white on a check-in or check-out cell,
		// otherwise #47c1bf. When no holiday is found, the number and the earlier colour stay.
		if (!TextUtils.isEmpty(hold.num)) {
			String holiday = cl.getHolidayDate(hold.year, hold.month,
					Integer.parseInt(hold.num), false);
			if (holiday == null) {
				holiday = hold.num + "";
			} else {
				if (hold.monthDay < nowDay && nowMonth == hold.month
						&& nowYear == hold.year) {
					hold.tvtext.setTextColor(context.getResources()
							.getColor(R.color.c3));
				} else if ((hold.monthDay == exitDay && exitMonth == hold.month
						&& exitYear == hold.year) || (hold.monthDay == enterDay
						&& enterMonth == hold.month && enterYear == hold.year)) {
					hold.tvtext
							.setTextColor(context.getResources()
									.getColor(
											 R.color.white));
				} else {
					hold.tvtext.setTextColor(Color.parseColor("#47c1bf"));
				}
			}

			hold.tvtext.setText(holiday);
		} else {
			hold.tvtext.setText(hold.num);
		}

		// Fires type 5 once per bound cell, so a listener gets many calls for each redraw.
		if (refreshViewListener != null) {
			refreshViewListener.onRefreshView(5, true);
		}
		// All three views carry the holder as their tag, but only Rl_state gets the click
		// listener; onClick reads the holder back from the tapped view.
		hold.text_ruzhu.setTag(hold);
		hold.tvtext.setTag(hold);
		hold.Rl_state.setTag(hold);
		hold.Rl_state.setOnClickListener(this);
		return convertView;
	}

	private OnRefreshViewListener refreshViewListener;

	public void setOnRefreshViewListener(OnRefreshViewListener listener) {
		refreshViewListener = listener;
	}

	/**
	 * Per-cell data set in getView and read back in onClick: num is the day text and is empty for
	 * padding cells, isValid is true only for days of the displayed month, and year and month are
	 * the cell's own month.
	 */
	class ViewHolder {
		TextView tvtext;
		ImageView img_today;// 今天标记
		String num;
		boolean isValid;
		int monthDay;// 本月的第几天
		int year;// 此View对应在日历表的第几年
		int month;// 此View对应在日历表的第几月
		boolean isToday;
		RelativeLayout Rl_state;
		TextView text_ruzhu;
	}

	/**
	 * The type values seen here are 5 after each cell is bound, 1 and 6 after onClick changes
	 * state, and 2 when state 2 marks a check-out directly.
	 */
	public static interface OnRefreshViewListener {
		void onRefreshView(int type, boolean refreshAll);
	}

	/**
	 * Turns a tap on a displayed-month day into a selection step. States 1, 3, 4 and 5 share one
	 * flow, state 2 has its own, and any other state, 6 included, only shows the today-or-later
	 * toast. Each committed step updates the static enter and exit fields, reports through both
	 * listeners, sets state and invalidates the grid so getView redraws with the new styling.
	 */
	@Override
	public void onClick(View v) {
		ViewHolder hold = (ViewHolder) v.getTag();
		if (!hold.isValid) {
			return;
		}

		switch (v.getId()) {
		case R.id.Rl_state:
			if (state == 1 || state == 3 || state == 4 || state == 5) {
				// isBigToday is inclusive, so today itself is accepted and only earlier days get
				// the toast.
				boolean isBigToday = isBigToday(hold.monthDay);
				if (isBigToday) {
					DateUtil.DataToMill(nowtime);

					Long aftermill = null;
					try {
						String aftertime = DateUtil.getAftermonthday(
								nowtime, 6);
						aftermill = DateUtil.DataToMill(aftertime);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// Formats the tapped day like nowtime so that DataToMill can compare it with
					// the other yyyy-MM-dd strings; month and day are zero-padded.
					String sday, smonth, syear;
					if (month < 10) {
						smonth = "0" + month;
					} else {
						smonth = "" + month;
					}
					if (hold.monthDay < 10) {
						sday = "0" + hold.monthDay;
					} else {
						sday = "" + hold.monthDay;
					}
					syear = "" + year;
					String selecttime = syear + "-" + smonth + "-" + sday;
					Long selectmill = DateUtil.DataToMill(selecttime);
					// State 5 compares the tap with the constructor's range. A tap after endTime
					// becomes the check-out and switches to 6; a tap before startTime starts a new
					// check-in in state 3; any other tap, including startTime or endTime itself,
					// becomes the new check-out in state 4 and keeps startTime.
					if (state == 5) {
						if (selectmill > DateUtil.DataToMill(endTime)) {
							isSelectExit = true;
							isSelected = false;
							enterYear = Integer.parseInt(DateUtil
									.getyearmonthday(startTime, "yyyy"));
							enterMonth = Integer.parseInt(DateUtil
									.getyearmonthday(startTime, "M"));
							enterDay = Integer.parseInt(DateUtil
									.getyearmonthday(startTime, "d"));
							exitYear = year;
							exitMonth = month;
							exitDay = hold.monthDay;
							// Both refresh listeners are called here and below without null
							// checks, so a tap in these branches needs both registered.
							refreshCalenarViewListener
									.onRefreshCanlendarView(6, startTime,
											selecttime);
							state = 6;
							refreshViewListener.onRefreshView(6, true);

							notifyDataSetInvalidated();
						} else if (selectmill < DateUtil.DataToMill(startTime)) {
							selectIntime = syear + "-" + smonth + "-" + sday;
							isSelected = true;
							isSelectEnter = true;
							isSelectExit = false;
							enterYear = year;
							enterMonth = month;
							enterDay = hold.monthDay;
							refreshCalenarViewListener
									.onRefreshCanlendarView(3, selectIntime,
											endTime);
							state = 3;
							refreshViewListener.onRefreshView(1, true);
							notifyDataSetInvalidated();
						} else {
							isSelectExit = true;
							isSelected = false;
							enterYear = Integer.parseInt(DateUtil
									.getyearmonthday(startTime, "yyyy"));
							enterMonth = Integer.parseInt(DateUtil
									.getyearmonthday(startTime, "M"));
							enterDay = Integer.parseInt(DateUtil
									.getyearmonthday(startTime, "d"));
							exitYear = year;
							exitMonth = month;
							exitDay = hold.monthDay;
							refreshCalenarViewListener
									.onRefreshCanlendarView(4, startTime,
											selecttime);
							state = 4;
							refreshViewListener.onRefreshView(1, true);
							notifyDataSetInvalidated();
						}
					} else {
						// aftermill is six months after today. Only state 1 refuses taps at or
						// past that limit.
						if (selectmill >= aftermill && state == 1) {
							Toast.makeText(v.getContext(), "入住时间不能超过六个月", Toast.LENGTH_LONG)
									.show();
							return;
						}
						// The first tap, or the first after a completed range, picks the check-in
						// and moves to state 3.
						if (!isSelected) {
							selectIntime = syear + "-" + smonth + "-" + sday;
							isSelected = true;
							isSelectEnter = true;
							isSelectExit = false;
							enterYear = year;
							enterMonth = month;
							enterDay = hold.monthDay;
							refreshCalenarViewListener
									.onRefreshCanlendarView(3, selectIntime,
											endTime);
							state = 3;
							refreshViewListener.onRefreshView(1, true);
							notifyDataSetInvalidated();
						} else {
							// A later tap closes the range in state 4, re-reading the check-in
							// from selectIntime; a tap on or before the check-in replaces it and
							// stays in state 3.
							if (selectmill > DateUtil
									.DataToMill(selectIntime)) {
								isSelectExit = true;
								isSelected = false;
								enterYear = Integer.parseInt(DateUtil
										.getyearmonthday(selectIntime, "yyyy"));
								enterMonth = Integer.parseInt(DateUtil
										.getyearmonthday(selectIntime, "M"));
								enterDay = Integer.parseInt(DateUtil
										.getyearmonthday(selectIntime, "d"));
								exitYear = year;
								exitMonth = month;
								exitDay = hold.monthDay;
								refreshCalenarViewListener
										.onRefreshCanlendarView(4, selectIntime,
												selecttime);
								state = 4;
								refreshViewListener.onRefreshView(1, true);
								notifyDataSetInvalidated();
							} else {
								selectIntime = syear + "-" + smonth + "-" + sday;
								isSelected = true;
								isSelectEnter = true;
								isSelectExit = false;
								enterYear = year;
								enterMonth = month;
								enterDay = hold.monthDay;
								refreshCalenarViewListener
										.onRefreshCanlendarView(3, selectIntime,
												endTime);
								state = 3;
								refreshViewListener.onRefreshView(1, true);
								notifyDataSetInvalidated();
							}
						}
					}
				} else {
					Toast.makeText(v.getContext(),
							"必须选择今天或者之后为入住日期", Toast.LENGTH_LONG).show();
				}
			} else if (state == 2){
				// State 2 decides by the current check-in rather than by isSelected: a tap
				// strictly after it becomes the check-out, and any other tap becomes a new
				// check-in. Taps before today do nothing in this state.
				boolean isBigToday = isBigToday(hold.monthDay);
				if (isBigToday) {
					String sday, smonth, syear;
					if (month < 10) {
						smonth = "0" + month;
					} else {
						smonth = "" + month;
					}
					if (hold.monthDay < 10) {
						sday = "0" + hold.monthDay;
					} else {
						sday = "" + hold.monthDay;
					}
					syear = "" + year;
					String selecttime = syear + "-" + smonth + "-" + sday;
					DateUtil.DataToMill(selecttime);
					boolean isBigEnter = isBigEnter(hold.monthDay);
					if (isBigEnter) {
						// 再次选择更晚的时间应该为退房
						selectIntime = startTime;
						isSelectExit = true;
						exitYear = year;
						exitMonth = month;
						exitDay = hold.monthDay;
						// This direct styling of the tapped cell lasts only until the grid redraws
						// after notifyDataSetInvalidated below, when state 4 styling replaces it.
						hold.Rl_state.setBackgroundColor(context.getResources().getColor(R.color.c77));
						hold.text_ruzhu.setVisibility(View.VISIBLE);
						hold.text_ruzhu.setText("离店");
						hold.tvtext.setTextColor(context.getResources().getColor(R.color.white));
						if (refreshViewListener != null) {
							refreshViewListener.onRefreshView(2, true);
						}
						//强行改变 入住--->退房计算
						isSelectExit = true;
						isSelected = false;
						// selectIntime was just set to startTime, so the stored and reported
						// check-in is the original startTime.
						enterYear = Integer.parseInt(DateUtil
								.getyearmonthday(selectIntime, "yyyy"));
						enterMonth = Integer.parseInt(DateUtil
								.getyearmonthday(selectIntime, "M"));
						enterDay = Integer.parseInt(DateUtil
								.getyearmonthday(selectIntime, "d"));
						exitYear = year;
						exitMonth = month;
						exitDay = hold.monthDay;
						refreshCalenarViewListener
								.onRefreshCanlendarView(4, startTime,
										selecttime);
						state = 4;
						refreshViewListener.onRefreshView(1, true);
						notifyDataSetInvalidated();
					} else {
						selectIntime = syear + "-" + smonth + "-" + sday;
						isSelected = true;
						isSelectEnter = true;
						isSelectExit = false;
						enterYear = year;
						enterMonth = month;
						enterDay = hold.monthDay;
						refreshCalenarViewListener
								.onRefreshCanlendarView(3, selectIntime,
										endTime);
						state = 3;
						refreshViewListener.onRefreshView(1, true);
						notifyDataSetInvalidated();
					}
				}
			} else {
				Toast.makeText(v.getContext(),
						"必须选择今天或者之后为入住日期", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	/**
	 * True when the displayed year and month with the given day fall strictly after the check-in,
	 * comparing year, then month, then day. With check-in day 10 of the displayed month, day 10
	 * gives false and day 11 gives true; any later year gives true.
	 */
	private boolean isBigEnter(int day) {
		boolean isBig = true;
		if (year <= enterYear) {
			if (year < enterYear) {
				isBig = false;
			} else if (month <= enterMonth) {
				if (month < enterMonth) {
					isBig = false;
				} else if (day <= enterDay) {
					isBig = false;
				}
			}
		}
		return isBig;
	}

	/**
	 * The same comparison against today, but inclusive: today's day returns true and yesterday
	 * returns false.
	 */
	private boolean isBigToday(int day) {
		boolean isBig = true;
		if (year <= nowYear) {
			if (year < nowYear) {
				isBig = false;
			} else if (month <= nowMonth) {
				if (month < nowMonth) {
					isBig = false;
				} else if (day < nowDay) {
					isBig = false;
				}
			}
		}
		return isBig;
	}

	/**
	 * 是否是同一个月
	 */
	private final boolean isSameMonth(int year, int month) {
		return this.month == month && this.year == year;
	}

	/**
	 * True when the displayed year and month with the given day fall strictly before the
	 * check-out. With check-out day 15 of the displayed month, day 14 gives true and day 15 gives
	 * false; any earlier year gives true.
	 */
	private boolean isSmallExit(int day) {
		boolean isSmall = true;
		if (year > exitYear) {
			isSmall = false;
		} else if (year >= exitYear) {
			if (month > exitMonth) {
				isSmall = false;
			} else if (month >= exitMonth) {
				if (day >= exitDay) {
					isSmall = false;
				}
			}
		}

		return isSmall;
	}

	/**
	 * The same comparison as isSmallExit; getView calls this one in states 4, 5 and 6.
	 */
	private boolean isSmallExitTo(int day) {
		boolean isSmall = true;
		if (year > exitYear) {
			isSmall = false;
		} else if (year >= exitYear) {
			if (month > exitMonth) {
				isSmall = false;
			} else if (month >= exitMonth) {
				if (day >= exitDay) {
					isSmall = false;
				}
			}
		}

		return isSmall;
	}
}
