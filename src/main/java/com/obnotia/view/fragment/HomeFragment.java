/*
 * Hosts the home screen. It inflates the bound layout and builds a HomeVM around the layout's view
 * switcher. It then wires a pull-to-refresh that ends at once, a horizontal list fed by the VM's
 * adapter, and a scroll listener that fades a top title bar in over a middle title. Visibility
 * reported by the pager hint, onPause and onResume all goes through setFragmentVisible. That
 * method starts or pauses the VM's text switcher control only when visibility changes, and only
 * once the view exists.
 */
package com.obnotia.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.obnotia.R;
import com.obnotia.databinding.FragmentHomeBinding;
import com.obnotia.global.DeviceParams;
import com.obnotia.viewmodel.TextSwitcherControl;
import com.obnotia.viewmodel.fragment.HomeVM;
import com.obnotia.widget.simple.SimpleItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment extends Fragment{
    private static final String TAG = "HomeFragment";
    private static final boolean DEBUG = false;
    private HomeVM vm;
    private TextSwitcherControl switcherControl;
    /**
     * Set once onCreateView has built the view; until then the switcher control is never fetched
     * from the VM.
     */
    private boolean initView;
    /**
     * Last visibility passed to setFragmentVisible; new values are compared against it so a
     * repeated state does nothing.
     */
    private volatile boolean isVisibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setFragmentVisible(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground counts as hidden, so the switcher pauses even if the pager still
        // marks this page as visible.
        setFragmentVisible(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores visibility from the pager hint, so a page that is off-screen in the pager stays
        // paused after resume.
        setFragmentVisible(getUserVisibleHint());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentHomeBinding binding = FragmentHomeBinding.inflate(inflater,container,false);
        vm = new HomeVM(this,binding.mainContent.viewSwitcher);
        initView(binding,vm);
        // Must be true before any visibility change can fetch the control, which reads vm assigned
        // above.
        initView = true;
        binding.setHomeVM(vm);
        return binding.getRoot();
    }

    private void initView(FragmentHomeBinding binding, HomeVM vm) {
        SmartRefreshLayout refreshLayout = binding.mainContent.smartRefreshLayout;
        refreshLayout.setEnableFooterTranslationContent(false);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderMaxDragRate(1);
        // Refresh is finished immediately with no delay, so the header only springs back and
        // nothing is reloaded here.
        refreshLayout.setOnRefreshListener(layout -> refreshLayout.finishRefresh(0));
        RecyclerView recyclerView = binding.mainContent.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        int space = getResources().getDimensionPixelSize(R.dimen.dp_12);
        recyclerView.addItemDecoration(new SimpleItemDecoration(0,space,0,null,null));
        recyclerView.setAdapter(vm.featuredHotelAdapter);

        NestedScrollView mContainer = binding.mainContent.nestedScrollView;
        View mTitleView = binding.mainContent.middleTitleLayout;
        View topTitleLayout = binding.topTitleLayout;
        float abSize = DeviceParams.getActionBarSize();
        mContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener(){
            float start;
            float end;
            // -1 marks the title position as not yet measured; it is computed on the first scroll
            // event, after layout has run.
            private int mTitleViewTop = -1;
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int scrollY, int i2, int i3) {
                // Sums getTop of the title and each ancestor up to, but not including, the scroll
                // container, giving the title's offset inside the scrolled content.
                if(mTitleViewTop < 0) {
                    View v = mTitleView;
                    int childScrollTop = v.getTop();
                    ViewParent parent;
                    while ((parent = v.getParent()) instanceof View){
                        v = (View) parent;
                        if(v == mContainer) break;
                            childScrollTop += v.getTop();
                    }
                    mTitleViewTop = childScrollTop;
                    // The fade window starts when the title reaches the action bar's bottom edge
                    // and spans the title's height; title top 600, action bar 168 and height 120
                    // give start 432 and end 552.
                    start = mTitleViewTop - abSize;

                    end = start + mTitleView.getMeasuredHeight();
                }
                if(scrollY >= start && scrollY <= end){
                    if (topTitleLayout.getVisibility() != View.VISIBLE) {
                        topTitleLayout.setVisibility(View.VISIBLE);
                    }
                    // Linear fade across the window: with start 432 and end 552, scrollY 492 gives
                    // (492-432)/120 = 0.5.
                    float alpha = (scrollY - start) / (end - start);
                    topTitleLayout.setAlpha(alpha);
                }else if(scrollY < start){
                    // Scrolled back above the window: clear alpha and remove the bar from layout;
                    // each setter is guarded so repeated scroll events don't reapply unchanged
                    // values.
                    if (topTitleLayout.getAlpha() != 0) {
                        topTitleLayout.setAlpha(0);
                    }
                    if (topTitleLayout.getVisibility() != View.GONE) {
                        topTitleLayout.setVisibility(View.GONE);
                    }
                }else{
                    // Past the end of the window the bar is held fully opaque.
                    if (topTitleLayout.getAlpha() != 1) {
                        topTitleLayout.setAlpha(1);
                    }
                }
            }
        });
    }

    private void setFragmentVisible(boolean visibleToUser) {
        // Only real transitions act, since setUserVisibleHint, onPause and onResume can report the
        // same state more than once.
        if (isVisibleToUser != visibleToUser) {
            isVisibleToUser = visibleToUser;
            initSwitcherControlIfNeed();
            // The control stays null while the view is uncreated or the fragment has not been
            // visible since, so there is nothing to start or pause.
            if (switcherControl != null) {
                if (visibleToUser)
                    switcherControl.start();
                else
                    switcherControl.pause();
            }
        }

    }

    private void initSwitcherControlIfNeed() {
        // Fetches the control from vm once, only when visible and after the view exists; later
        // calls reuse it.
        if (isVisibleToUser && initView)
            if (switcherControl == null) {
                switcherControl = vm.getTextSwitchControl();
            }
    }

    /**
     * Lets other code start the switcher directly; it still needs the view created and the
     * fragment visible to obtain the control.
     */
    public void notifyBrandMessage() {
        initSwitcherControlIfNeed();
        if (switcherControl != null)
            switcherControl.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        vm.onActivityResult(requestCode, resultCode, data);
    }
}
