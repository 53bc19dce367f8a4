/*
 * Screen that shows MonthFavouriteFragment inside its root container, below an action bar titled
 * from a string resource.
 */
package com.obnotia.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.obnotia.R;
import com.obnotia.view.fragment.MonthFavouriteFragment;

public class FavouriteActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_favourite);
        initActionBar(R.string.a_favourite_title);

        // Added on a fresh start only; after recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            // Uses add rather than replace because on a fresh start the container holds no
            // fragment yet.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.root, new MonthFavouriteFragment())
                    .commit();
        }
    }
}
