package com.obnotia.adapter;

import android.content.Context;

import com.obnotia.model.basedata.SubwayInfos;

import java.util.List;

/**
 * 地铁站点列表, after a leading 不限 row; setChooseId takes the station id.
 */
public class PositionsubItemAdapter extends BasePositionAdapter<SubwayInfos> {

	public PositionsubItemAdapter(Context context, List<SubwayInfos> list) {
		super(context, list, true);
	}

	@Override
	long idOf(SubwayInfos item) {
		return item.getSubwaySiteId();
	}

	@Override
	String nameOf(SubwayInfos item) {
		return item.getSubwaySiteName();
	}
}
