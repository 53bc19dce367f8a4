/*
 * Shows one order's detail screen. Callers start it through the static helpers, which put an id
 * string under the "key.liveData" extra, and onCreate reads that id back and places a single
 * fragment into R.id.fragment_content. A logged-in user gets a MonthOrderDetailFragment built from
 * the id; otherwise a NotLoginPayResultFragment is shown and the id goes unused. The toolbar's
 * home button may also send the user to MainActivity at index 1 instead of only closing.
 */
package com.obnotia.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.obnotia.R;
import com.obnotia.managers.UserInfoManager;
import com.obnotia.ui.activity.MainActivity;
import com.obnotia.view.fragment.MonthOrderDetailFragment;
import com.obnotia.view.fragment.NotLoginPayResultFragment;

public class OrderDetailActivity extends BaseActivity {

	public static void startActivity(Fragment f, String data) {
		Intent i = new Intent(f.getContext(), OrderDetailActivity.class);
		i.putExtra("key.liveData", data);
		f.startActivity(i);
	}

	public static void startActivity(Activity a, String data) {
		Intent i = new Intent(a, OrderDetailActivity.class);
		i.putExtra("key.liveData", data);
		a.startActivity(i);
	}

	public static void startActivityForResult(Fragment f, String data, int i) {
		Intent intent = new Intent(f.getContext(), OrderDetailActivity.class);
		intent.putExtra("key.liveData", data);
		f.startActivityForResult(intent, i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null when the extra is absent, and that null is then passed on to
		// MonthOrderDetailFragment.newInstance.
		String id = handIntent(getIntent());
		setContentView(R.layout.activity_new_order_detail);
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment fragment = UserInfoManager.isLogin() ?
				MonthOrderDetailFragment.newInstance(id) :
				new NotLoginPayResultFragment();
		fragmentManager.beginTransaction()
				.replace(R.id.fragment_content, fragment)
				.commit();
	}

	private String handIntent(Intent intent) {
		return intent.getStringExtra("key.liveData");
	}


	/**
	 * Installs the toolbar as the support action bar first, then calls the inherited String
	 * overload with an empty title.
	 */
	public void initActionBar(Toolbar toolBar) {
		setSupportActionBar(toolBar);
		initActionBar("");
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home is always consumed here, but MainActivity at index 1 is opened only when onFinish()
		// returns true.
		if (item.getItemId() == android.R.id.home) {
			if (onFinish()) {
				MainActivity.startActivityAppointIndex(this, 1);
			}
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}


}
