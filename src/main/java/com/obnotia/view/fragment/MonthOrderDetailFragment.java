/*
 * Shows one order's details. newInstance stores the order id in the arguments, onCreate reads it
 * back, and onCreateView wires the header views and builds a NewOrderDetailViewModel for that id.
 * The collapsing app bar cross-fades two titles and the base info block as it scrolls. The two
 * setters toggle the discount and book price rows. The host activity must be an
 * OrderDetailActivity, since initView casts it to set up the toolbar.
 */
package com.obnotia.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.databinding.FragmentNewOrderDetailBinding;
import com.obnotia.databinding.IncludeOrderPayResultContentBinding;
import com.obnotia.view.activity.OrderDetailActivity;
import com.obnotia.viewmodel.fragment.NewOrderDetailViewModel;

public class MonthOrderDetailFragment extends Fragment{
    private final String TAG =getClass().getSimpleName();
    private static final boolean DEBUG = false;
    private NewOrderDetailViewModel mViewModel;
    private String mOrderId;
    private TextView mRentCount;
    private TextView mTvDiscountPrice;
    private TextView mBookPrice;
    private TextView mTvBookPrice;

    public static MonthOrderDetailFragment newInstance(String orderId) {
        MonthOrderDetailFragment fragment = new MonthOrderDetailFragment();
        Bundle bundle = new Bundle();
        // The id travels under this key, which onCreate reads back; arguments are kept when the
        // fragment is re-created.
        bundle.putString("key.liveData", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentNewOrderDetailBinding binding = DataBindingUtil.inflate(inflater,R.layout.fragment_new_order_detail,container,false);
        // initView fills the text view fields before the VM is created and bound.
        initView(binding);
        // mOrderId comes from onCreate, which runs before onCreateView; it is null if no arguments
        // were set.
        mViewModel = new NewOrderDetailViewModel(this,mOrderId);
        binding.setNewOrderDetailViewModel(mViewModel);
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Guards against results arriving before onCreateView has created the VM.
        if(mViewModel!=null)
        mViewModel.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView(FragmentNewOrderDetailBinding binding) {
        Toolbar toolBar = binding.topLayout.toolBar;
        ((OrderDetailActivity)getActivity()).initActionBar(toolBar);

        final View baseInfoView = binding.topLayout.baseInfoLayout;
        final View titleView1 = binding.topLayout.title1;
        final View titleView2 = binding.topLayout.title2;
        AppBarLayout appBarLayout = binding.topLayout.appBarLayout;
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // verticalOffset runs from 0 when expanded to minus the total scroll range when
                // collapsed, so percentage goes from 0 to 1; range 300 and offset -150 give 0.5,
                // leaving title1 and base info half faded and title2 half shown.
                float percentage = Math.abs(verticalOffset) / (float)totalScrollRange;
                titleView1.setAlpha(1f-percentage);
                baseInfoView.setAlpha(1f-percentage);
                titleView2.setAlpha(percentage);
            }
        });

        IncludeOrderPayResultContentBinding subBinding = binding.contentLayout;
        mRentCount = subBinding.rentCount;
        mTvDiscountPrice = subBinding.tvDiscountPrice;
        mBookPrice = subBinding.bookPrice;
        mTvBookPrice = subBinding.tvBookPrice;
    }

    /**
     * Both setters take a View visibility constant and apply it to a label and value pair; they
     * need onCreateView to have run, since initView sets these fields.
     */
    public void setTheDiscountView(int visibility){
        mRentCount.setVisibility(visibility);
        mTvDiscountPrice.setVisibility(visibility);
    }
    public void setTheBookPriceView(int visibility){
        mBookPrice.setVisibility(visibility);
        mTvBookPrice.setVisibility(visibility);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reads back the id stored by newInstance; without arguments mOrderId stays null.
            mOrderId = bundle.getString("key.liveData");
        }
    }
}
