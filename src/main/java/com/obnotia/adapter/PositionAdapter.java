/*
 * Lists the six fixed location categories with no 不限 row. The row index therefore equals the
 * category index, and setChooseId(i) colours row i.
 */
package com.obnotia.adapter;

import android.content.Context;

import java.util.Arrays;

/**
 * 位置筛选的一级分类; setChooseId takes the category index, 0 to 5.
 */
public class PositionAdapter extends BasePositionAdapter<String> {

	private static final String[] CATEGORIES = {"区域", "商圈", "地铁", "机场/车站", "医院", "学校"};

	public PositionAdapter(Context context) {
		super(context, Arrays.asList(CATEGORIES), false);
	}

	@Override
	long idOf(String item) {
		return Arrays.asList(CATEGORIES).indexOf(item);
	}

	@Override
	String nameOf(String item) {
		return item;
	}
}
