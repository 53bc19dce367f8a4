/*
 * Shows the user screen. onCreateView inflates a data-bound layout, creates a UserVM for this
 * fragment, puts that view model's adapter into a three-column grid and binds the view model to
 * the layout. The view model is destroyed along with the view, and the next onCreateView makes a
 * new one.
 */
package com.obnotia.view.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotia.R;
import com.obnotia.databinding.FragmentUser2Binding;
import com.obnotia.viewmodel.fragment.UserVM;

public class UserFragment extends PermissionFragment {

    private static final String TAG = UserFragment.class.getSimpleName();
    private static final boolean DEBUG = false;

    private UserVM vm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentUser2Binding view = DataBindingUtil.inflate(inflater, R.layout.fragment_user2, container, false);

        vm = new UserVM(this);
        initView(view, vm);
        view.setUserVM(vm);

        return view.getRoot();
    }

    private void initView(FragmentUser2Binding view, UserVM vm) {
        RecyclerView recyclerView = view.recyclerView;

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(vm.adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view model is released here rather than in onDestroy because each onCreateView
        // creates a fresh UserVM. Releasing with the view keeps one view model per view.
        vm.destroy();
    }
}
