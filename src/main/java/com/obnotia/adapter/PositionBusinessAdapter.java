/*
 * Lists business districts after a 不限 row, so data row i sits at position i + 1. A row is coloured
 * when its district id equals the chosen id, with 0 meaning 不限.
 */
package com.obnotia.adapter;

import android.content.Context;

import com.obnotia.model.basedata.BusinessDistricts;

import java.util.List;

/**
 * 商圈列表, after a leading 不限 row.
 */
public class PositionBusinessAdapter extends BasePositionAdapter<BusinessDistricts> {

	public PositionBusinessAdapter(Context context, List<BusinessDistricts> list) {
		super(context, list, true);
	}

	@Override
	long idOf(BusinessDistricts item) {
		return item.getBusinessDistrictId();
	}

	@Override
	String nameOf(BusinessDistricts item) {
		return item.getBusinessDistrictName();
	}
}
