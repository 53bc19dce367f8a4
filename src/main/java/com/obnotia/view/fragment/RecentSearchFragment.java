package com.obnotia.view.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotia.R;
import com.obnotia.databinding.FragmentRecentSearchBinding;
import com.obnotia.viewmodel.fragment.RecentSearchViewModel;

/**
 * 最近搜索: the hot searches and the current city's search history.
 */
public class RecentSearchFragment extends Fragment {

    private RecentSearchViewModel mViewModel;

    public static RecentSearchFragment newInstance() {
        return new RecentSearchFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentRecentSearchBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_recent_search, container, false);
        // The view model reads the activity in its adapter, so it is made once attached.
        mViewModel = new RecentSearchViewModel(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(mViewModel.mAdapter);
        binding.setRecentSearchViewModel(mViewModel);
        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint before onCreateView finds no view model; it loads its data when made.
        if (mViewModel != null) {
            mViewModel.setUserVisibleHint(isVisibleToUser);
        }
    }
}
