package com.obnotia.adapter;

import java.util.List;

/**
 * CommonAdapter that shows at most the first three items.
 */
public class CommonAdapterLimit3<T> extends CommonAdapter<T> {

	private static final int MAX_COUNT = 3;

	public CommonAdapterLimit3(List<T> data, int layoutId, AdapterListener<T> listener) {
		super(data, layoutId, listener);
	}

	@Override
	public int getCount() {
		return Math.min(MAX_COUNT, super.getCount());
	}
}
