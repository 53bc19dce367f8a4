/*
 * Shows one type of monthly order list in a pull-to-refresh RecyclerView. newInstance stores the
 * type string in the arguments, and onCreate reads it back. onCreateView builds an
 * ItemMonthOrderViewModel for that type, wires the list, refresh gesture, scroll listener and
 * error view to it, and binds it to the layout. onViewCreated then notifies that view model, and
 * onDestroy releases it.
 */
package com.obnotia.view.fragment;

import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotia.R;
import com.obnotia.databinding.FragmentItemMonthOrderBinding;
import com.obnotia.viewmodel.item.ItemMonthOrderViewModel;
import com.obnotia.widget.simple.SimpleItemDecoration;

public class TypeMonthOrderFragment extends Fragment {

    private ItemMonthOrderViewModel mViewModel;
    private String mType;

    /**
     * The framework needs this public no-argument constructor to recreate the fragment, so the
     * type must come from the arguments set by newInstance.
     */
    public TypeMonthOrderFragment() {

    }

    public static Fragment newInstance(String type) {
        Fragment fragment = new TypeMonthOrderFragment();
        Bundle args = new Bundle();
        // This key must match the one read in onCreate. Without these arguments getArguments()
        // returns null and onCreate fails.
        args.putString("key.liveData", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type is read from the arguments, which the framework keeps across recreation.
        mType = getArguments().getString("key.liveData");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentItemMonthOrderBinding view = DataBindingUtil.inflate(inflater, R.layout.fragment_item_month_order, container, false);
        // A new view model is built each time the view is inflated; the previous one is released
        // here, and onDestroy releases the latest one.
        if (mViewModel != null) {
            mViewModel.onDestroy();
        }
        mViewModel = new ItemMonthOrderViewModel(this, mType);
        initView(view, mViewModel);
        view.setItemMonthOrderViewModel(mViewModel);
        return view.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mViewModel != null) {
            mViewModel.onDestroy();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreateView has just built and bound mViewModel, so this tells the view model that its
        // view hierarchy now exists.
        if (mViewModel != null) {
            mViewModel.onViewCreated();
        }
    }

    protected void initView(FragmentItemMonthOrderBinding view, ItemMonthOrderViewModel mViewModel) {
        RecyclerView recyclerView = view.recyclerView;
        SwipeRefreshLayout refreshLayout = view.swipeRefreshLayout;

        refreshLayout.setColorSchemeColors(ActivityCompat.getColor(getContext(), R.color.colorPrimary));
        // Pulling down calls the view model's refresh, and the spinner uses the primary colour.
        refreshLayout.setOnRefreshListener(mViewModel::refresh);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mViewModel.mAdapter);
        // Scroll events go to the view model's own listener, so any scroll-driven loading is
        // handled there and not in this fragment.
        recyclerView.addOnScrollListener(mViewModel.onScrollListener);

        Resources resources = getResources();
        // Divider thickness, colour and the 10dp start margin are resolved to pixels here and
        // passed to SimpleItemDecoration along with the two inset rectangles.
        int marginStart = resources.getDimensionPixelSize(R.dimen.dp_10);
        int dividerWidth = resources.getDimensionPixelSize(R.dimen.divider_0_5dp);
        int dividerColor = ActivityCompat.getColor(getContext(), R.color.divider);
        Rect rect = new Rect(marginStart, 0, 0, 0);
        Rect rect2 = new Rect(-1, 0, 0, 0);

        SimpleItemDecoration simpleItemDecoration = new SimpleItemDecoration(LinearLayoutManager.VERTICAL, dividerWidth, dividerColor, rect, rect2);
        simpleItemDecoration.setStartDividerType(marginStart, 0);
        recyclerView.addItemDecoration(simpleItemDecoration);

        // The multi-status layout may have no error view. When it has one, its login_now button
        // forwards clicks to the view model. The lambda reads the field, not the parameter, so it
        // reaches whichever view model is current at click time.
        View errorView = view.multiStatus.getErrorView();
        if (errorView != null) {
            errorView.findViewById(R.id.login_now).setOnClickListener(v -> this.mViewModel.onClick(v));
        }

    }
}
