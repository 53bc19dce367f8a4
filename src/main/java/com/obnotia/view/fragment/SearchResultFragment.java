/*
 * Shows search results for a SearchCondition passed as a Parcelable argument. onCreate reads the
 * condition back. onCreateView creates a SearchResultViewModel for it, wires the view model's
 * refresh listener, scroll listener and adapter into the swipe layout and the list, and then binds
 * the view model to the layout. The view model is destroyed with the view, and back presses from
 * the host are passed on to it, with its answer returned.
 */
package com.obnotia.view.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotia.R;
import com.obnotia.bean.request.SearchCondition;
import com.obnotia.databinding.FragmentSearchResultBinding;
import com.obnotia.viewmodel.fragment.SearchResultViewModel;

public class SearchResultFragment extends Fragment {

    //vm
    private SearchResultViewModel vm;

    //请求参数
    private SearchCondition mRequestBuild;

    public static SearchResultFragment newInstance(SearchCondition body){
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreate.
        args.putParcelable("key.liveData", body);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments survive recreation, so the condition is read from them on every creation.
        Bundle arguments = getArguments();
        mRequestBuild = arguments.getParcelable("key.liveData");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentSearchResultBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_search_result, container, false);

        // The view model is created before initView, because initView takes its listeners and
        // adapter from it.
        vm = new SearchResultViewModel(this, mRequestBuild);

        initView(binding, vm);

        binding.setSearchResultViewModel(vm);

        return binding.getRoot();
    }

    /**
     * Scrolling is handed to the view model's listener, which is where paging is driven from.
     */
    protected void initView(FragmentSearchResultBinding binding, SearchResultViewModel vm){
        SwipeRefreshLayout swipeRefreshLayout = binding.swipeRefreshLayout;
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(vm.oRefreshListener);

        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addOnScrollListener(vm.onScrollListener);
        recyclerView.setAdapter(vm.adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each onCreateView builds a new view model, so the old one is released here.
        vm.destroy();
    }

    /**
     * Not a framework callback; the host has to call it and gets back whatever the view model
     * reports.
     */
    public boolean onBackPressed() {
        return vm.onBackPressed();
    }

}
