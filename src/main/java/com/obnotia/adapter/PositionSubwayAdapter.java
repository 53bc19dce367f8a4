/*
 * Lists subway lines with no 不限 row, so positions map straight onto the list. The id compared with
 * the chosen one is the line number from getSubwayNum.
 */
package com.obnotia.adapter;

import android.content.Context;

import com.obnotia.model.basedata.SubwayInfos;

import java.util.List;

/**
 * 地铁线路列表; setChooseId takes the line number.
 */
public class PositionSubwayAdapter extends BasePositionAdapter<SubwayInfos> {

	public PositionSubwayAdapter(Context context, List<SubwayInfos> list) {
		super(context, list, false);
	}

	@Override
	long idOf(SubwayInfos item) {
		return item.getSubwayNum();
	}

	@Override
	String nameOf(SubwayInfos item) {
		return item.getSubwayNumName();
	}
}
