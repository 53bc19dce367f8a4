/*
 * Shows the day-order history in one DayOrderItemFragment, created with index 0 and added to
 * fragment_container.
 */
package com.obnotia.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.obnotia.R;
import com.obnotia.view.fragment.DayOrderItemFragment;

public class DayOrderActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_day_order);
        initActionBar(R.string.day_order_history);

        // On recreation, the fragment manager restores the fragment it already has, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            Fragment fragment = DayOrderItemFragment.newInstance(0);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
