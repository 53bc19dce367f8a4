/*
 * Shows house images in a RecyclerView. Each row is an ImageView built in code and sized from the
 * two dimension resources. onBindViewHolder loads the item's file path through Universal Image
 * Loader with a crop suffix of that same width and height. Subclasses supply onClickItem, which
 * receives the clicked view and its adapter position.
 */
package com.obnotia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obnotia.R;
import com.obnotia.common.util.ImageLoaderUtils;
import com.obnotia.model.premisesdetail.HouseImgInfo;

import java.util.List;

/**
 * 房间图片横向列表: one fixed-size image per HouseImgInfo; a click is passed to onClickItem
 * with the item's position.
 */
public abstract class ImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private final List<HouseImgInfo> list;
	private final int width;
	private final int height;

	public ImagesAdapter(Context context, List<HouseImgInfo> list) {
		this.list = list;
		width = context.getResources().getDimensionPixelSize(R.dimen.a_detail_252dp);
		height = context.getResources().getDimensionPixelSize(R.dimen.a_detail_168dp);
	}

	protected abstract void onClickItem(View v, int position);

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ImageView imageView = new ImageView(parent.getContext());
		imageView.setLayoutParams(new RecyclerView.LayoutParams(width, height));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return new RecyclerView.ViewHolder(imageView) {
		};
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		ImageView iv = (ImageView) holder.itemView;
		// The url asks for the image cropped to the view's own pixel size, so CENTER_CROP has
		// little left to scale.
		ImageLoader.getInstance().displayImage(
				ImageLoaderUtils.generateUrlByWH(list.get(position).getFilePath(), width, height), iv,
				ImageLoaderUtils.options);
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read at click time, not captured at bind time, so the index
				// stays right after items move. RecyclerView returns NO_POSITION while a layout
				// change is pending.
				onClickItem(v, holder.getAdapterPosition());
			}
		});
	}

	@Override
	public int getItemCount() {
		return list == null ? 0 : list.size();
	}
}
