/*
 * Backs a single-choice drop-down list of strings. Each row is a TextView built by newRow. The row
 * at checkItemPosition gets the primary colour and the others the dark text colour. setCheckItem
 * moves the mark and redraws the list. newRow is also used by the position filter adapters, so
 * these lists share one row style.
 */
package com.obnotia.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnotia.R;

import java.util.List;

/**
 * 下拉菜单的单选列表: one text row per option; the checked row is shown in the primary colour.
 */
public class ListDropDownAdapter extends BaseAdapter {

	private final Context context;
	private final List<String> list;
	/**
	 * Starts at 0, so the first option is marked until setCheckItem is called.
	 */
	private int checkItemPosition = 0;

	public ListDropDownAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	public void setCheckItem(int position) {
		checkItemPosition = position;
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
		TextView text = convertView instanceof TextView ? (TextView) convertView : newRow(context);
		text.setText(list.get(position));
		text.setTextColor(context.getResources().getColor(
				position == checkItemPosition ? R.color.colorPrimary : R.color.color_212121));
		return text;
	}

	/**
	 * A 48dp high text row with 16dp side padding, shared by the drop-down and position lists.
	 */
	static TextView newRow(Context context) {
		TextView text = new TextView(context);
		float density = context.getResources().getDisplayMetrics().density;
		// Converts dp to px by the screen density; for example, at density 3 the padding is 48 px
		// and the minimum height 144 px. The int cast truncates fractions.
		int padding = (int) (16 * density);
		text.setPadding(padding, 0, padding, 0);
		text.setMinHeight((int) (48 * density));
		text.setGravity(Gravity.CENTER_VERTICAL);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		return text;
	}
}
