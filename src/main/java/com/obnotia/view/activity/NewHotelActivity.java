/*
 * Shows a pull-to-refresh hotel list in one of two modes, new or preferred, passed as an int
 * extra. The adapter, scroll listener and refresh logic belong to NewHotelViewModel, which is
 * built with the mode and bound to the layout. A collapsing app bar fades the title bar in and the
 * back button out as it scrolls.
 */
package com.obnotia.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.databinding.ActivityNewHotelBinding;
import com.obnotia.viewmodel.activity.NewHotelViewModel;
import com.obnotia.widget.simple.SimpleItemDecoration;

public class NewHotelActivity extends BaseActivity {

    private final String TAG = getClass().getSimpleName();
    private static final boolean DEBUG = false;

    public static final int TYPE_NEW_HOTEL = 1;
    public static final int TYPE_PREFERRED = 2;

    private int type;

    public static void startActivity(Context context, int type) {
        // Bad types are rejected at launch, before any Intent is built.
        if (type != TYPE_NEW_HOTEL && type != TYPE_PREFERRED) {
            throw new IllegalArgumentException();
        }
        Intent intent = new Intent(context, NewHotelActivity.class);
        intent.putExtra("key.liveData", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView reads its views, and handleIntent must run before
        // the view model is built because the model takes the type.
        ActivityNewHotelBinding dataBinding = DataBindingUtil.setContentView(this, R.layout
                .activity_new_hotel);
        handleIntent(getIntent());

        NewHotelViewModel viewModel = new NewHotelViewModel(this, type);
        initView(dataBinding, viewModel);

        dataBinding.setNewHotelVM(viewModel);
    }

    private void handleIntent(Intent intent) {
        type = intent.getIntExtra("key.liveData", 0);
        // Checked again on arrival; a missing extra reads as 0, which matches neither mode and
        // throws.
        if (type != TYPE_NEW_HOTEL && type != TYPE_PREFERRED) {
            throw new IllegalStateException();
        }
    }

    private void initView(ActivityNewHotelBinding dataBinding, NewHotelViewModel viewModel) {
        TextView emptyView = (TextView) dataBinding.multiStatusLayout.getEmptyView();
        // The empty-state text differs between the two modes.
        if (type == TYPE_NEW_HOTEL) {
            emptyView.setText(R.string.a_new_publish_no_data);
        } else if (type == TYPE_PREFERRED) {
            emptyView.setText(R.string.a_new_publish_no_data2);
        }
        SwipeRefreshLayout swipeRefreshLayout = dataBinding.swipeRefreshLayout;
        swipeRefreshLayout.setColorSchemeColors(ActivityCompat.getColor(this, R.color.colorPrimary));
        // A pull gesture asks the view model to reload; the list itself is filled through its
        // adapter.
        swipeRefreshLayout.setOnRefreshListener(() -> viewModel.refresh());

        RecyclerView recyclerView = dataBinding.recyclerView;
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(viewModel.adapter);
        // The view model's scroll listener is attached so it can react as the list scrolls.
        recyclerView.addOnScrollListener(viewModel.onScrollListener);

        SimpleItemDecoration itemDecoration = new SimpleItemDecoration(1, 0, 0, null, null);
        itemDecoration.setEndDividerType(getResources().getDimensionPixelSize(R.dimen.dp_16), 0);
        recyclerView.addItemDecoration(itemDecoration);

        titleAnim(dataBinding);
    }

    private void titleAnim(ActivityNewHotelBinding dataBinding) {
        AppBarLayout appBarLayout = dataBinding.appBarLayout;
        View titleBar = dataBinding.titleBar;
        View imgBack = dataBinding.imgBack;
        // fraction is the collapsed share of the app bar: an offset of -150 on a 300 range gives
        // 0.5, so both views are half transparent. When the bar is fully collapsed the title is
        // opaque and the back button is invisible.
        appBarLayout.addOnOffsetChangedListener((appBarLayout1, verticalOffset) -> {
            int totalScrollRange = appBarLayout1.getTotalScrollRange();
            float fraction = Math.abs(verticalOffset) / (float) totalScrollRange;
            titleBar.setAlpha(fraction);
            imgBack.setAlpha((1f - fraction));
        });
    }

}
