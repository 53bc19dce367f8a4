package com.obnotia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnotia.R;

import java.util.List;

/**
 * Shared part of the location filter lists (区域位置). With a leading "不限" row (id 0) the data
 * rows start at position 1, as the callers read them. The row whose id equals the chosen id is
 * shown in the primary colour.
 */
abstract class BasePositionAdapter<T> extends BaseAdapter {

	private final Context context;
	private final List<T> list;
	private final boolean withAllRow;
	private long chooseId;

	BasePositionAdapter(Context context, List<T> list, boolean withAllRow) {
		this.context = context;
		this.list = list;
		this.withAllRow = withAllRow;
	}

	abstract long idOf(T item);

	abstract String nameOf(T item);

	public void setChooseId(int id) {
		chooseId = id;
		notifyDataSetChanged();
	}

	private int offset() {
		return withAllRow ? 1 : 0;
	}

	@Override
	public int getCount() {
		return (list == null ? 0 : list.size()) + offset();
	}

	@Override
	public Object getItem(int position) {
		return position < offset() ? null : list.get(position - offset());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text = convertView instanceof TextView
				? (TextView) convertView : ListDropDownAdapter.newRow(context);
		long id;
		if (position < offset()) {
			text.setText("不限");
			id = 0;
		} else {
			T item = list.get(position - offset());
			text.setText(nameOf(item));
			id = idOf(item);
		}
		text.setTextColor(context.getResources().getColor(
				id == chooseId ? R.color.colorPrimary : R.color.color_212121));
		return text;
	}
}
