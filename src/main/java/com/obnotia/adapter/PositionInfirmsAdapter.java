/*
 * Lists hospitals after a 不限 row. The chosen id is compared with each hospital's geteIAId, and 0
 * marks the 不限 row.
 */
package com.obnotia.adapter;

import android.content.Context;

import com.obnotia.model.basedata.Infirmarys;

import java.util.List;

/**
 * 医院列表, after a leading 不限 row.
 */
public class PositionInfirmsAdapter extends BasePositionAdapter<Infirmarys> {

	public PositionInfirmsAdapter(Context context, List<Infirmarys> list) {
		super(context, list, true);
	}

	@Override
	long idOf(Infirmarys item) {
		return item.geteIAId();
	}

	@Override
	String nameOf(Infirmarys item) {
		return item.geteIAName();
	}
}
