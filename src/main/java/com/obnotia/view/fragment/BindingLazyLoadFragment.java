/*
 * Defers a view model's data request until the fragment has both a created view and a true
 * visibility hint, such as a page shown in a pager. Subclasses supply the binding, the view model,
 * view setup and binding, which onCreateView calls in that order. Hint, resume and pause changes
 * all pass through setVisibleToUser, which reports only real transitions to
 * onVisibleToUserChanged. onDestroyView destroys the view model and clears the flags, so a
 * recreated view requests data again.
 */
package com.obnotia.view.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotia.viewmodel.CommonVM;

/**
 * fragment 懒加载
 * <p>
 * 说明：懒加载机制不能够单独实现，需要和ViewPager、FragmentTabHost等控件一起使用
 */
public abstract class BindingLazyLoadFragment<Binding extends ViewDataBinding, VM extends CommonVM<Fragment>> extends Fragment {

    /**
     * Replaced in each onCreateView and null before the first one.
     */
    protected VM vm;

    /**
     * Last visibility passed to onVisibleToUserChanged, combining the hint with the resumed state.
     */
    private boolean visibleToUser;

    // 是否已经初始化View
    private boolean hasInitView;

    /**
     * Cleared in onDestroyView, so at most one request is made per view.
     */
    private boolean requestedData;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onCreateView, while vm is still null, so
        // hasInitView holds the request back. requestedData makes data load at most once per
        // created view and its view model.
        if (isVisibleToUser && !requestedData && hasInitView) {
            requestedData = true;
            vm.requestData();
        }
        setVisibleToUser(isVisibleToUser);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Binding binding = createBinding(inflater, container, savedInstanceState);
        vm = createdVM();
        // initView runs before hasInitView is set, so a hint arriving during setup cannot request
        // data early.
        initView(binding, vm);
        hasInitView = true;
        binding(binding, vm);
        // Covers a hint that became true before the view existed and was held back in
        // setUserVisibleHint.
        if (getUserVisibleHint() && !requestedData) {
            requestedData = true;
            vm.requestData();
        }
        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the hint because onPause forced the state to false.
        setVisibleToUser(getUserVisibleHint());
    }

    @Override
    public void onPause() {
        super.onPause();
        setVisibleToUser(false);
    }

    private void setVisibleToUser(boolean visibleToUser) {
        // Repeated values are dropped, so the hook fires only on change.
        if (this.visibleToUser != visibleToUser) {
            this.visibleToUser = visibleToUser;
            onVisibleToUserChanged(visibleToUser);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        vm.destroy();
        hasInitView = false;
        // Resetting both flags lets the next onCreateView and hint request data for the new view
        // model.
        requestedData = false;
    }


    protected abstract Binding createBinding(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected abstract VM createdVM();

    protected abstract void initView(Binding binding, VM vm);

    protected abstract void binding(Binding binding, VM vm);

    protected void onVisibleToUserChanged(boolean visibleToUser) {
    }


}
