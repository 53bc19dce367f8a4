/*
 * Hosts a data-bound refund screen for one order. The static starters put the order id under
 * "key.liveData", and onCreate reads it and builds a RefundViewModel from it. It then wires the
 * collapsing toolbar views and attaches the view model to the binding. The result is set to
 * RESULT_OK at creation, so a fragment that used startActivityForResult receives RESULT_OK when
 * this screen closes.
 */
package com.obnotia.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.obnotia.R;
import com.obnotia.databinding.ActivityRefundBinding;
import com.obnotia.viewmodel.activity.RefundViewModel;

public class RefundActivity extends BaseActivity {

	public static void startActivity(Context context, String orderId) {
		Intent intent = new Intent(context, RefundActivity.class);
		intent.putExtra("key.liveData", orderId);
		context.startActivity(intent);
	}

	public static void startActivityForResult(Fragment f, String orderId, int requestCode) {
		Context c = f.getContext();
		Intent intent = new Intent(c, RefundActivity.class);
		intent.putExtra("key.liveData", orderId);
		f.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityRefundBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_refund);
		Intent intent = getIntent();
		String orderId = intent.getStringExtra("key.liveData");
		RefundViewModel viewModel = new RefundViewModel(this, orderId);
		initView(binding);
		binding.setRefundViewModel(viewModel);
		setResult(RESULT_OK);
	}

	private void initView(ActivityRefundBinding binding) {
		initActionBar(binding.topLayout.toolBar);

		final View baseInfoView = binding.topLayout.baseInfoLayout;
		final View titleView1 = binding.topLayout.title1;
		final View titleView2 = binding.topLayout.title2;

		binding.topLayout.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				final float totalScrollRange = appBarLayout.getTotalScrollRange();
				// verticalOffset runs from 0 when expanded to minus the scroll range when
				// collapsed, so ratio goes from 0 to 1. With a range of 200 and an offset of -50,
				// ratio is 0.25: the first title and the base info fade to 0.75 alpha, and the
				// second title shows at 0.25.
				float ratio = Math.abs(verticalOffset) / totalScrollRange;
				titleView1.setAlpha(1 - ratio);
				baseInfoView.setAlpha(1 - ratio);
				titleView2.setAlpha(ratio);
			}
		});

	}

	public void initActionBar(Toolbar toolBar) {
		setSupportActionBar(toolBar);
		initActionBar("");
	}
}
