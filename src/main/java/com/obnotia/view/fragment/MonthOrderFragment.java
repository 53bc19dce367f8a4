/*
 * Hosts the monthly order list as scrollable tabs over a ViewPager, one TypeMonthOrderFragment per
 * order status. A day-history icon opens DayOrderActivity. The icon is shown only for a logged-in
 * user, checked when the view is built and again whenever a local broadcast reports that user info
 * changed. The receiver is registered in initView and unregistered in onDestroyView, so the two
 * calls pair up for each created view.
 */
package com.obnotia.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obnotia.R;
import com.obnotia.databinding.FragmentMonthOrderBinding;
import com.obnotia.global.ServerKey;
import com.obnotia.managers.UserInfoManager;
import com.obnotia.view.activity.DayOrderActivity;
import com.obnotia.viewmodel.fragment.MonthOrderViewModel;

import java.util.ArrayList;
import java.util.List;

public class MonthOrderFragment extends BindingLazyLoadFragment<FragmentMonthOrderBinding, MonthOrderViewModel> {

    private MonthOrderViewModel.Adapter mAdapter;
    private BroadcastReceiver receiver;

    @Override
    protected FragmentMonthOrderBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_month_order, container, false);
    }

    @Override
    protected MonthOrderViewModel createdVM() {
        return new MonthOrderViewModel(this);
    }

    @Override
    protected void initView(FragmentMonthOrderBinding binding, MonthOrderViewModel vm) {
        ImageView imageView = binding.dayHistory;
        // The listener reads the activity at click time rather than capturing it at setup.
        imageView.setOnClickListener(view -> {
            FragmentActivity activity = getActivity();
            activity.startActivity(new Intent(activity, DayOrderActivity.class));
        });
        // Initial state only; later login changes are applied by the receiver below.
        if(UserInfoManager.isLogin()){
            imageView.setVisibility(View.VISIBLE);
        }else{
            imageView.setVisibility(View.GONE);
        }

        ViewPager viewPager = binding.viewPager;
        viewPager.setOffscreenPageLimit(0);
        TabLayout tabLayout = binding.tabLayout;
        // setElevation exists only from API 21, so older devices get a flat tab bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            int height = getResources().getDimensionPixelSize(R.dimen.dp_3);
            tabLayout.setElevation(height);
        }
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        int colorPrimary = ActivityCompat.getColor(getContext(), R.color.colorPrimary);
        tabLayout.setSelectedTabIndicatorColor(colorPrimary);
        tabLayout.setTabTextColors(ActivityCompat.getColor(getContext(),R.color.color_9e9e9e), colorPrimary);
        // Pages are nested fragments, so the adapter uses the child fragment manager rather than
        // the activity's.
        mAdapter = new MonthOrderViewModel.Adapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Must come after the adapter is created, since initFragment hands its list to mAdapter.
        initFragment();
        receiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean login = UserInfoManager.isLogin();
                if(login)
                    imageView.setVisibility(View.VISIBLE);
                else
                    imageView.setVisibility(View.GONE);
            }
        };
        // Listens for the user-info-changed action on the local broadcast manager; it stays
        // registered until onDestroyView.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver,new IntentFilter("com.obnotia.action.user.info.changed"));
    }

    private void initFragment() {
        // Tab titles come from this resource array and are matched to order status keys by index:
        // 0 is all orders, 1 to 5 are the status strings below, and any title past index 5 is
        // paired with a null fragment.
        String[] stringArray = getResources().getStringArray(R.array.fragment_order_indicator_title_month);
        int length = stringArray.length;
        List<Pair<Fragment, String>> fragments = new ArrayList<>(length);
        for(int i = 0; i < length; i++){
            String title = stringArray[i];
            Fragment fragment = null;
            if(i == 0){
                fragment = TypeMonthOrderFragment.newInstance(ServerKey.OrderList.TYPE_ALL);
            }else if(i == 1){
                fragment = TypeMonthOrderFragment.newInstance("YES_SUBMIT_UNPAID");
            }else if(i == 2){
                fragment = TypeMonthOrderFragment.newInstance("ORDER_BEING_PROCESS");
            }else if(i == 3){
                fragment = TypeMonthOrderFragment.newInstance("ORDER_CONFIRM");
            }else if(i == 4){
                fragment = TypeMonthOrderFragment.newInstance("ORDER_SUCCESS_CLOSE");
            }else if(i == 5){
                fragment = TypeMonthOrderFragment.newInstance("ORDER_CANCELED");
            }
            fragments.add(new Pair<>(fragment,title));
        }
        mAdapter.setFragmentList(fragments);
    }

    @Override
    protected void binding(FragmentMonthOrderBinding binding, MonthOrderViewModel vm) {
        binding.setMonthOrderViewModel(vm);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the receiver registered in initView so it no longer updates the icon of a
        // destroyed view.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }
}
