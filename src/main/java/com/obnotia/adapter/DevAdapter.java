/*
 * Shows device entries as rows of name plus icon, and styles entries whose isExists() is false as
 * unavailable. setData hands in the list and asks the view to rebind. getCount caps the row count
 * at MAX_COUNT. getView reuses row views through a ViewHolder kept in the view's tag, then applies
 * the available or unavailable style. The strike-through and the grey icon tint for that style can
 * each be switched on or off by a setter.
 */
package com.obnotia.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.common.util.ImageLoaderUtils;
import com.obnotia.model.premisesdetail.LivingDeviceInfo;

import java.util.List;

public class DevAdapter extends BaseAdapter {

	private Activity context;
	private List<LivingDeviceInfo> list;
	/**
	 * Row cap read by getCount; for example a cap of 3 shows 3 rows for a 5-item list and 2 rows
	 * for a 2-item list.
	 */
	private final int MAX_COUNT;
	private boolean mStrikeThruText = true;
	private boolean mSetColorFilter;

	public DevAdapter(Context context, int MAX_COUNT) {
		// The cast means the constructor throws ClassCastException if the context given is not an
		// Activity.
		this.context = (Activity) context;
		this.MAX_COUNT = MAX_COUNT;
	}

	public DevAdapter(Context context) {
		// A cap of -1 makes getCount return the full list size.
		this(context, -1);
	}

	@Override
	public int getCount() {
		// a negative MAX_COUNT means no limit
		return list == null ? 0 : (MAX_COUNT < 0 ? list.size() : (list.size() > MAX_COUNT ? MAX_COUNT : list
				.size()));
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		TextView text_devname;
		ImageView img_devicon;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {// 视图
		ViewHolder holder = null;

		// Only fresh rows are inflated and searched for child views; recycled rows get the holder
		// back from their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_gv_a_detail_spec_service, null);
			holder.text_devname = (TextView) convertView
					.findViewById(R.id.text);
			holder.img_devicon = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// getCount is 0 while list is null, so rows are only bound after setData has supplied a
		// list.
		LivingDeviceInfo info = list.get(position);
		String url = info.getFileUrl();
		if (info.isExists()) {
			TextPaint paint = holder.text_devname.getPaint();
			// Only the strike flag is cleared and other paint flags are kept, because a recycled
			// row may still carry the strike from an unavailable entry.
			if (mStrikeThruText) {
				int flags = paint.getFlags();
				flags &= ~Paint.STRIKE_THRU_TEXT_FLAG; // 删除flag
				holder.text_devname.getPaint().setFlags(flags); // 设置flags
			}
			// Colour and tint are reset on every bind because recycled views keep the previous
			// entry's styling.
			holder.text_devname.setTextColor(Color.BLACK);
			if (mSetColorFilter) {
				holder.img_devicon.clearColorFilter();
			}
		} else {
			if (mStrikeThruText) {
				// This replaces the whole flag set with strike-through plus anti-aliasing.
				holder.text_devname.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 加删除线
			}
			holder.text_devname.setTextColor(context.getResources().getColor(
					R.color.color_9e9e9e));
			if (mSetColorFilter) {
				holder.img_devicon.setColorFilter(Color.GRAY,
						PorterDuff.Mode.SRC_ATOP);
			}
		}
		ImageLoaderUtils.getInstance().displayImage(url, holder.img_devicon,
				ImageLoaderUtils.options);
		holder.text_devname.setText(info.getEquipmentName());

		return convertView;
	}

	/**
	 * No refresh is triggered, so the change shows only on rows bound after the call.
	 */
	public void setColorFilter(boolean colorFilter) {
		mSetColorFilter = colorFilter;
	}

	public void setStrikeThruText(boolean strikeThruText) {
		mStrikeThruText = strikeThruText;
	}

	/**
	 * The caller's list object is stored and read on later binds, then the view is asked to
	 * rebind.
	 */
	public void setData(List<LivingDeviceInfo> list) {
		this.list = list;
		notifyDataSetChanged();
	}

}
