/*
 * Binds the price and name text views of a brand apartment row to the holder's fields, looking
 * each up by id and casting it. The description string names the field in the error that
 * ButterKnife raises when a required view is missing. unbind sets both fields back to null.
 */
package com.obnotia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obnotia.R;

public class BrandApartmentAdapter$BrandApartmentViewHolder$$ViewBinder<T extends BrandApartmentAdapter.BrandApartmentViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws instead of returning null, so a layout without this id fails at
		// bind time.
		view = finder.findRequiredView(source, R.id.tv_brand_price,
				"field 'mTvBrandPrice'");
		target.mTvBrandPrice = finder.castView(view, R.id.tv_brand_price,
				"field 'mTvBrandPrice'");
		view = finder.findRequiredView(source, R.id.tv_brand_hotelname,
				"field 'mTvBrandHotelname'");
		target.mTvBrandHotelname = finder.castView(view,
				R.id.tv_brand_hotelname, "field 'mTvBrandHotelname'");
	}

	@Override
	public void unbind(T target) {
		target.mTvBrandPrice = null;
		target.mTvBrandHotelname = null;
	}
}
