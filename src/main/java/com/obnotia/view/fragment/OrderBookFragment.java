/*
 * Hosts an order-booking screen for one hotel and payment type. newInstance packs both values into
 * the arguments, onCreate reads them back, and onCreateView inflates a data-bound layout, checks
 * both values and hands them to an OrderBookVM that the layout binds to. The view model then
 * receives activity results and back presses forwarded by the host, and is destroyed with the
 * view. A listener on the collapsing app bar cross-fades two titles and a base-info block as the
 * bar scrolls.
 */
package com.obnotia.view.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotia.R;
import com.obnotia.databinding.FragmentOrderBookBinding;
import com.obnotia.viewmodel.activity.OrderBookVM;

public class OrderBookFragment extends Fragment {

    private final boolean DEBUG = false;
    private final String TAG = getClass().getSimpleName();

    private long hotelId;
    private String paymentType;

    //vm
    private OrderBookVM vm;

    public static OrderBookFragment newInstance(long hotelId, String paymentType){
        OrderBookFragment fragment = new OrderBookFragment();

        Bundle args = new Bundle();
        // These two keys must match the ones read back in onCreate.
        args.putLong("data", hotelId);
        args.putString("data.second", paymentType);
        fragment.setArguments(args);

        return fragment ;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read on every creation: they are kept when the fragment is restored from
        // saved state.
        Bundle args = getArguments();
        // A missing id falls back to -1, which the hotelId <= 0 check in onCreateView then
        // rejects.
        hotelId = args.getLong("data", -1);
        paymentType = args.getString("data.second");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        FragmentOrderBookBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_order_book, container, false);

        initView(binding);

        // The id must be positive and the payment type must be exactly FULL, BOOK or OFFLINE.
        // TextUtils.equals accepts null, so a missing type fails all three comparisons and also
        // throws.
        if (hotelId <= 0){
            throw new IllegalStateException();
        }else if (!TextUtils.equals("FULL", paymentType)
                && !TextUtils.equals("BOOK", paymentType)
                && !TextUtils.equals("OFFLINE", paymentType)){
            throw new IllegalStateException();
        }
        vm = new OrderBookVM(this, hotelId, paymentType);
        binding.setOrderBookVM(vm);

        return binding.getRoot();

    }


    private void initView(final FragmentOrderBookBinding binding){
        final View baseInfoView = binding.topLayout.baseInfoLayout;
        final View titleView1 = binding.topLayout.title1;
        final View titleView2 = binding.topLayout.title2;

        binding.topLayout.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float totalScrollRange = appBarLayout.getTotalScrollRange();
                float scrollRange = Math.abs(verticalOffset);
                // The collapsed fraction runs from 0 when expanded to 1 when fully collapsed. With
                // a range of 300 and an offset of -150, alpha is 0.5 and all three views are half
                // transparent. At -300 only titleView2 stays visible.
                float alpha = scrollRange / totalScrollRange;
                titleView1.setAlpha(1 - alpha);
                baseInfoView.setAlpha(1 - alpha);
                titleView2.setAlpha(alpha);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relies on onCreateView having already created vm.
        vm.onActivityResult(requestCode, resultCode, data) ;
    }

    /**
     * Not a framework callback, so the host activity has to call it.
     */
    public void onBackPressed(){
        vm.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A fresh view model is built by the next onCreateView, so the old one is released
        // together with its view.
        vm.destroy();
    }
}
