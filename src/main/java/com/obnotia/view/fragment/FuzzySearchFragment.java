/*
 * Hosts a fuzzy search screen whose three non-scrolling lists take their adapters from a
 * FuzzySearchViewModel built around a FuzzySearchHelper. The overridden hooks createBinding,
 * createdVM, initView and binding supply the layout, the view model, the list setup and the
 * binding variable to the base class. The helper must be set through newInstance or
 * setFuzzySearchHelper before createdVM runs, or that method throws. Visibility changes are
 * forwarded to the view model once it exists.
 */
package com.obnotia.view.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotia.R;
import com.obnotia.databinding.FragmentSearchFuzzyBinding;
import com.obnotia.viewmodel.fragment.FuzzySearchHelper;
import com.obnotia.viewmodel.fragment.FuzzySearchViewModel;

/**
 * The search helper is kept only in a field, never in the arguments. If the system recreates this
 * fragment, the host's view model hands it the helper again through setFuzzySearchHelper.
 */
public class FuzzySearchFragment extends BindingLazyLoadFragment<FragmentSearchFuzzyBinding, FuzzySearchViewModel> {

    private FuzzySearchHelper mFuzzySearchHelper;

    /**
     * Creates the fragment with an empty arguments bundle and the given helper in its field.
     */
    public static FuzzySearchFragment newInstance(FuzzySearchHelper searchHelper) {
        FuzzySearchFragment fuzzySearchFragment = new FuzzySearchFragment();
        fuzzySearchFragment.mFuzzySearchHelper = searchHelper;
        Bundle arguments = new Bundle();
        fuzzySearchFragment.setArguments(arguments);
        return fuzzySearchFragment;
    }

    public void setFuzzySearchHelper(FuzzySearchHelper searchHelper) {
        mFuzzySearchHelper = searchHelper;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected FragmentSearchFuzzyBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_search_fuzzy, parent, false);
    }

    private FuzzySearchViewModel mViewModel;

    /**
     * Throws NullPointerException when no helper has been set. The new model is also kept in
     * mViewModel so that onViewCreated and setUserVisibleHint can forward visibility to it.
     */
    @Override
    protected FuzzySearchViewModel createdVM() {
        //如果为Null，则不能显示任何东西
        FuzzySearchHelper fuzzySearchHelper = mFuzzySearchHelper;
        if (fuzzySearchHelper == null) {
            throw new NullPointerException();
        }

        mViewModel = new FuzzySearchViewModel(FuzzySearchFragment.this, fuzzySearchHelper);
        return mViewModel;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Only a visible fragment tells the view model here; a hidden one waits for
        // setUserVisibleHint. mViewModel must already have been set by createdVM at this point.
        if (getUserVisibleHint()) {
            mViewModel.setUserVisibleHint(true);
        }
    }

    @Override
    protected void initView(FragmentSearchFuzzyBinding binding, FuzzySearchViewModel vm) {
        RecyclerView recyclerViewArea = binding.recyclerViewArea;
        // Each of the three lists uses a layout manager that refuses vertical scrolling.
        recyclerViewArea.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerViewArea.setAdapter(vm.areaAdapter);

        RecyclerView recyclerViewSub = binding.recyclerViewSub;
        recyclerViewSub.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerViewSub.setAdapter(vm.trafficAdapter);

        RecyclerView recyclerViewHosue = binding.recyclerViewHosue;
        //继承该类来禁止recycler view scroll
        recyclerViewHosue.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        recyclerViewHosue.setAdapter(vm.mHouseAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before createdVM has run, so it is forwarded only once the view
        // model exists.
        if (mViewModel != null) {
            mViewModel.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * Assigns the view model as the layout's binding variable.
     */
    @Override
    protected void binding(FragmentSearchFuzzyBinding binding, FuzzySearchViewModel viewModel) {
        binding.setFuzzySearchViewModel(viewModel);
    }
}
