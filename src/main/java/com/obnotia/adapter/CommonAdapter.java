/*
 * Backs a ListView with a list of items. getView inflates the given layout once per row, stores a
 * MyViewHolder in the row's tag, and passes that holder with the row's item to the
 * AdapterListener, which fills the views. MyViewHolder caches each findViewById result in a
 * SparseArray keyed by view id, so later binds of the same recycled row skip the lookup.
 */
package com.obnotia.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 通用的ListView适配器: inflates one layout per row and hands the row's holder and item to the
 * caller's AdapterListener to fill in.
 */
public class CommonAdapter<T> extends BaseAdapter {

	private List<T> mData;
	private final int mLayoutId;
	private final AdapterListener<T> mListener;

	public CommonAdapter(List<T> data, int layoutId, AdapterListener<T> listener) {
		mData = data;
		mLayoutId = layoutId;
		mListener = listener;
	}

	/**
	 * Replaces the rows; the caller calls notifyDataSetChanged afterwards.
	 */
	public void setData(List<T> data) {
		mData = data;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public T getItem(int position) {
		// Only asked for positions below getCount, which is 0 when mData is null, so the missing
		// null check is not reached with null data.
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyViewHolder holder;
		// A null convertView means a new row. It is inflated with attachToRoot false so the
		// ListView adds it itself, then tagged with its holder; recycled rows reuse the tagged
		// holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
			holder = new MyViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MyViewHolder) convertView.getTag();
		}
		if (mListener != null) {
			mListener.adapterBindView(holder, getItem(position));
		}
		return convertView;
	}

	public interface AdapterListener<T> {
		void adapterBindView(MyViewHolder holder, T item);
	}

	/**
	 * Row holder; views found by id are cached.
	 */
	public static class MyViewHolder {
		private final View mItemView;
		private final SparseArray<View> mViews = new SparseArray<>();

		public MyViewHolder(View itemView) {
			mItemView = itemView;
		}

		@SuppressWarnings("unchecked")
		public <V extends View> V getViewById(int id) {
			View view = mViews.get(id);
			if (view == null) {
				view = mItemView.findViewById(id);
				// A lookup that finds nothing stores null, and SparseArray.get then returns null
				// again, so that id is searched each time.
				mViews.put(id, view);
			}
			return (V) view;
		}

		public MyViewHolder setText(int id, CharSequence text) {
			TextView view = getViewById(id);
			view.setText(text);
			return this;
		}
	}
}
