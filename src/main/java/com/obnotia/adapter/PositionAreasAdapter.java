/*
 * Lists areas after a 不限 row at position 0. setChooseId takes an area id, and 0 colours the 不限
 * row.
 */
package com.obnotia.adapter;

import android.content.Context;

import com.obnotia.model.basedata.Areas;

import java.util.List;

/**
 * 区域列表, after a leading 不限 row.
 */
public class PositionAreasAdapter extends BasePositionAdapter<Areas> {

	public PositionAreasAdapter(Context context, List<Areas> list) {
		super(context, list, true);
	}

	@Override
	long idOf(Areas item) {
		return item.getAreaId();
	}

	@Override
	String nameOf(Areas item) {
		return item.getAreaName();
	}
}
