/*
 * Shows 38 consecutive months in a list, starting from the current month, each row holding a month
 * title and a grid of days backed by its own CalendarGridAdapter. The constructor reads today's
 * date, works out the first month shown and keeps the selection state and the start and end times.
 * addMarkDate groups marked dates by year and month into yearMap. getView maps each position to a
 * year and month and passes that month's marks to the grid. When a grid reports a change, the list
 * refreshes if asked to and forwards the state to the OnHandleListener.
 */
package com.obnotia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.model.MarkDate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CalendarAdapter extends BaseAdapter implements CalendarGridAdapter.OnRefreshViewListener, CalendarGridAdapter.OnRefreshCalendarListenerto{

	private static final int MONTHSOFYEAR=12;
	// 保存每个月MarkDate的集合
	private Map<Long, Set<MarkDate>> yearMap = new HashMap<Long, Set<MarkDate>>();
	private Context context;
	private int state;
	private LayoutInflater infalter;

	private int firstYear = 0;
	private int firstMonth = 0;
	/**
	 * The initial value is overwritten with 0 in the constructor before any use.
	 */
	private static final int NOW_MONTH_INDEX = 1380;
	private int year_c = 0;
	private int month_c = 0;
	private int day_c = 0;
	// 当前月份相对第一个月的偏移
	public int nowMonthIndex = NOW_MONTH_INDEX;
	private String startTime;
	private String endTime;
	private OnHandleListener listener;

	public CalendarAdapter(Context context,int state,String startTime,String endTime) {
		this.context = context;
		this.state=state;
		infalter = LayoutInflater.from(context);

		Date date=new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
		String currentDate=sdf.format(date);
		year_c = Integer.parseInt(currentDate.split("-")[0]);
		month_c = Integer.parseInt(currentDate.split("-")[1]);
		day_c = Integer.parseInt(currentDate.split("-")[2]);

		nowMonthIndex =0;// 从本月开始

		// With nowMonthIndex at 0, month_c (1 to 12) is never at or below it, so the else branch
		// runs and the first month shown is the current one.
		if (month_c <= nowMonthIndex) {
			int dMonth = nowMonthIndex % MONTHSOFYEAR;
			if (dMonth < month_c) {
				firstYear = year_c - nowMonthIndex / MONTHSOFYEAR;
				firstMonth = month_c - dMonth;
			} else {
				firstYear = year_c - nowMonthIndex / MONTHSOFYEAR - 1;
				firstMonth = month_c + MONTHSOFYEAR - dMonth;
			}
		} else {
			firstYear = year_c;
			firstMonth = month_c - nowMonthIndex;

		}

 		this.startTime = startTime;
		this.endTime = endTime;
	}

	/**
	 * 设置标记的对象
	 *
	 * @param date
	 * @return
	 */
	public boolean addMarkDate(MarkDate date) {
		if (date == null) {
			return false;
		}
		// getView looks marks up with the key year*100+month, so they appear only if
		// getYearAndMonth yields the same form.
		Set<MarkDate> days = yearMap.get(date.getYearAndMonth());
		if (days == null) {
			days = new HashSet<MarkDate>();
			yearMap.put(date.getYearAndMonth(), days);
		}
		// Returns false when an equal MarkDate is already in that month's set.
		return days.add(date);
	}

	public void setDate(int state,String startTiem,String endTime) {
		this.startTime = startTiem;
		this.endTime = endTime;
		this.state=state;
		// Invalidating makes every visible month rebuild its grid with the new state and times.
		notifyDataSetInvalidated();
	}

	@Override
	public int getCount() {

		// The fixed count of 38 shows months 0 to 37 from the first month, for example the current
		// month plus the next 37.
		return 38;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = infalter.inflate(R.layout.item_calendar_list, null);
			holder.text = (TextView) convertView.findViewById(R.id.text_calendarmonth);
			holder.grid = (GridView) convertView.findViewById(R.id.calendar_grid);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

			// A new grid adapter is built on every bind, always with today's date; the month it
			// shows is set afterwards with setTime.
			holder.adapter = new CalendarGridAdapter(year_c, month_c,day_c,
					context,state,startTime,endTime);
		holder.grid.setAdapter(holder.adapter);

		// For example, with firstMonth 11, position 3 gives dYear = 0 + (3+11)/12 = 1 and month
		// 14%12 = 2, which is February of the next year.
		int dYear = position / MONTHSOFYEAR + (position % MONTHSOFYEAR + firstMonth)
				/ MONTHSOFYEAR;
		int year = firstYear + dYear;
		int month = (position % MONTHSOFYEAR + firstMonth) % MONTHSOFYEAR;
		// 月份为0时表示上一年的12月
		if (month == 0) {
			month = MONTHSOFYEAR;
			year--;
		}


		// Months with no marks pass null to the grid.
		holder.adapter.setTime(year, month, yearMap.get((long) (year * 100 + month)));
		holder.text.setText(month + "月  " + year);

		holder.adapter.setOnRefreshViewListener(this);
		return convertView;
	}

	public OnHandleListener getListener() {
		return listener;
	}

	public void setListener(OnHandleListener listener) {
		this.listener = listener;
	}

	class ViewHolder {
		TextView text;
		GridView grid;
		CalendarGridAdapter adapter;
	}


	@Override
	public void onRefreshView(int mState,boolean isRefresh) {
		// The list is redrawn only when the grid asks for it. The listener is told of the new
		// state either way, if one is set.
		if (isRefresh) notifyDataSetChanged();
		if (listener!=null)listener.onHandle(mState);
	}

	@Override
	public void onRefreshCanlendarViewto(int mState) {
	}

	public interface OnHandleListener {
		void onHandle(int state);
	}
}
