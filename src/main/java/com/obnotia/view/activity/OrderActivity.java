/*
 * Hosts one OrderBookFragment built from a positive long id and an optional string passed to
 * startActivity. Back presses and the Up button are handed to the fragment unless the public exit
 * flag is set; then the activity handles back normally. Nothing in this class assigns exit, so it
 * stays false unless set from elsewhere.
 */
package com.obnotia.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.obnotia.R;
import com.obnotia.view.fragment.OrderBookFragment;

public class OrderActivity extends ETBaseActivity {

    private OrderBookFragment currentFragment;

    public boolean exit;

    public static void startActivity(Context context, long data, String secondData) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("data.second", secondData);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_book);
        Pair<Long, String> longStringPair = handIntent(getIntent());
        initView();
        // After recreation the fragment manager restores the fragment, so it is looked up here
        // rather than added a second time.
        if (savedInstanceState != null) {
            currentFragment = (OrderBookFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container);
        }
        if (currentFragment == null) {
            currentFragment = OrderBookFragment.newInstance(longStringPair.first, longStringPair.second);
            // commitAllowingStateLoss lets the add go through even if the activity state was
            // already saved.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, currentFragment)
                    .commitAllowingStateLoss();
        }
    }

    private Pair<Long, String> handIntent(Intent intent) {
        long data = intent.getLongExtra("data", 0);
        // A missing or non-positive id throws, so launches must pass a positive value.
        if (data <= 0) {
            throw new IllegalStateException();
        }
        // The second value is optional and may be null.
        String secondData = intent.getStringExtra("data.second");

        return Pair.create(data, secondData);
    }

    private void initView() {
        setSupportActionBar((Toolbar) findViewById(R.id.tool_bar));
        // The toolbar starts with an empty title.
        initActionBar("");
    }

    @Override
    public void onBackPressed() {
        // While exit is false, back goes to the fragment and the activity does not close by
        // itself.
        if (exit) {
            super.onBackPressed();
        } else {
            currentFragment.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button follows the same rule as the hardware back key.
        if (item.getItemId() == android.R.id.home) {
            if (exit) {
                super.onBackPressed();
            } else {
                currentFragment.onBackPressed();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
