/*
 * Lists airports and stations after a 不限 row at position 0. Each row's id is geteIAId, so
 * setChooseId with that id, or 0 for 不限, colours the row.
 */
package com.obnotia.adapter;

import android.content.Context;

import com.obnotia.model.basedata.Airport;

import java.util.List;

/**
 * 机场/车站列表, after a leading 不限 row.
 */
public class PositionAirportAdapter extends BasePositionAdapter<Airport> {

	public PositionAirportAdapter(Context context, List<Airport> list) {
		super(context, list, true);
	}

	@Override
	long idOf(Airport item) {
		return item.geteIAId();
	}

	@Override
	String nameOf(Airport item) {
		return item.geteIAName();
	}
}
