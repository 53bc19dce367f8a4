/*
 * Backs a list of viewing appointments. Each row reuses the watch-room item layout, and getView
 * fills the house id, premises name, house intro and home time through format strings. The status
 * text and the selected state come from HousePlan's static helpers, so they match the other
 * watch-room list. setDate swaps the list and redraws it.
 */
package com.obnotia.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.model.HousePlanList;
import com.obnotia.model.WatchRoomListModel.HousePlansBean.HousePlan;

import java.util.List;

/**
 * 已看房列表: one row per viewing appointment, in the row layout of the newer watch-room list.
 */
public class LookHouseListAdapter extends BaseAdapter {

	private final Context context;
	private List<HousePlanList> list;

	public LookHouseListAdapter(Context context, List<HousePlanList> list) {
		this.context = context;
		this.list = list;
	}

	public void setDate(List<HousePlanList> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are looked up by id on each bind, not cached in a holder. Every text view is set
		// again, so a recycled row keeps no old text.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_rv_activity_watch_room, parent, false);
		}
		HousePlanList plan = list.get(position);
		// The plan id is joined with an empty string so it is passed to its format string as text.
		Resources r = context.getResources();
		((TextView) convertView.findViewById(R.id.house_id)).setText(
				r.getString(R.string.activity_watch_room_house_id_format, "" + plan.getHousePlanId()));
		((TextView) convertView.findViewById(R.id.name)).setText(
				r.getString(R.string.activity_watch_room_house_name_format, plan.getPremisesName()));
		((TextView) convertView.findViewById(R.id.type)).setText(
				r.getString(R.string.activity_watch_room_house_type_format, plan.getHouseIntro()));
		((TextView) convertView.findViewById(R.id.time)).setText(
				r.getString(R.string.activity_watch_room_house_time_format, plan.getHomeTime()));
		TextView state = (TextView) convertView.findViewById(R.id.state);
		state.setText(HousePlan.convertStatus(r, plan.getStatus()));
		state.setSelected(HousePlan.statusActive(plan.getStatus(), false));
		return convertView;
	}
}
