/*
 * Shows a fixed rule text about earning and redeeming points, with one clause tinted in the
 * primary color, under an action bar whose up arrow closes the screen.
 */
package com.obnotia.view.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TextView;

import com.obnotia.R;

/**
 * 积分规则说明页面
 */

public class PointRuleActivity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jifenuser);
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ab.setTitle(R.string.activity_rule);
			ab.setDisplayHomeAsUpEnabled(true);
		}

		TextView tvContent = (TextView) findViewById(R.id.tv_rule_content);

		String tempStr = "会员通过预定房间完成消费获得积分 每100积分可抵用人民币1元 抵用额度不封顶";
		SpannableStringBuilder ssb=new SpannableStringBuilder(tempStr);
		// The span covers char offsets 17 up to 32, exclusive: from 每 through the space before
		// 抵用额度不封顶. Rewording tempStr therefore means recounting both numbers.
		ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 17,32, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tvContent.setText(ssb);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
