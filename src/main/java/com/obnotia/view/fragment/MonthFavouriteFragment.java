/*
 * Lists favourites in a vertical RecyclerView inside a swipe-to-refresh layout, built on the
 * lazy-loading base class through the binding, VM and view hooks below. Refresh, adapter and
 * scroll handling all come from the VM. This class adds the divider decoration and maps visibility
 * to the VM's mark calls: endMark when shown, startMark when hidden, and endMark again when the
 * view is destroyed.
 */
package com.obnotia.view.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obnotia.R;
import com.obnotia.databinding.FragmentMonthFavouriteBinding;
import com.obnotia.viewmodel.fragment.MonthFavouriteVM;
import com.obnotia.widget.simple.SimpleItemDecoration;

public class MonthFavouriteFragment extends BindingLazyLoadFragment<FragmentMonthFavouriteBinding,MonthFavouriteVM>{
    @Override
    protected void initView(FragmentMonthFavouriteBinding binding, MonthFavouriteVM vm) {
        binding.swipeRefreshLayout.setOnRefreshListener(vm.onRefreshListener);

        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(vm.adapter);

        // Dividers are 0.5dp lines in the e0e0e0 color, inset at the start by 10dp; rect0, rect1
        // and setStartDividerType pass those insets to SimpleItemDecoration.
        int dividerHeight = getResources().getDimensionPixelSize(R.dimen.divider_0_5dp);
        int dividerMarginStart = getResources().getDimensionPixelSize(R.dimen.dp_10);
        int dividerColor = ActivityCompat.getColor(getContext(), R.color.color_e0e0e0);
        Rect rect0 = new Rect(dividerMarginStart,0,0,0);
        Rect rect1 = new Rect(-1,0,0,0);
        SimpleItemDecoration simpleItemDecoration = new SimpleItemDecoration(dividerHeight,dividerColor,rect0,rect1);
        simpleItemDecoration.setStartDividerType(dividerMarginStart,0);
        recyclerView.addItemDecoration(simpleItemDecoration);

        recyclerView.addOnScrollListener(vm.onScrollListener);
    }

    @Override
    protected void onVisibleToUserChanged(boolean isVisibleToUser) {
        // vm can be null when visibility changes before it exists, and the mark calls are skipped
        // then.
        if(vm != null){
            if(isVisibleToUser){
                vm.endMark();
            }else{
                vm.startMark();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls endMark on teardown too, so a startMark from hiding the page is followed by an
        // endMark even when the view goes away while hidden.
        vm.endMark();
    }

    @Override
    protected FragmentMonthFavouriteBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_month_favourite,container,false);
    }

    @Override
    protected MonthFavouriteVM createdVM() {
        return new MonthFavouriteVM(this);
    }

    @Override
    protected void binding(FragmentMonthFavouriteBinding binding, MonthFavouriteVM vm) {
        binding.setMonthFavouriteVM(vm);
    }
}
