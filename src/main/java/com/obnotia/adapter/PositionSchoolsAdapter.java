/*
 * Lists schools after a 不限 row. A school's getEIAId is its id for setChooseId, and 0 colours the
 * 不限 row.
 */
package com.obnotia.adapter;

import android.content.Context;

import com.obnotia.model.basedata.Schools;

import java.util.List;

/**
 * 学校列表, after a leading 不限 row.
 */
public class PositionSchoolsAdapter extends BasePositionAdapter<Schools> {

	public PositionSchoolsAdapter(Context context, List<Schools> list) {
		super(context, list, true);
	}

	@Override
	long idOf(Schools item) {
		return item.getEIAId();
	}

	@Override
	String nameOf(Schools item) {
		return item.getEIAName();
	}
}
