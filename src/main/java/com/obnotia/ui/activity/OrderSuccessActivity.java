/*
 * Shows the booking-success screen with an up arrow. Its one button opens the main screen on tab
 * index 2 and closes this screen.
 */
package com.obnotia.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.obnotia.R;

/**
 * 预订成功: says the booking succeeded; "查看订单" opens the orders tab, where the order is paid from
 * its detail.
 */
public class OrderSuccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_success);
        // The action bar is null when the theme has none, so the title and up arrow are set only
        // when it exists.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("预订成功");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        findViewById(R.id.order_list).setOnClickListener(v -> {
            MainActivity.startActivityAppointIndex(this, 2);
            // Finishing after starting the main screen keeps Back from returning here.
            finish();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up only closes this screen, returning to whichever screen started it rather than to
            // a declared parent.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
