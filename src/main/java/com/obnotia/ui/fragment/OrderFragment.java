/*
 * Shows order lists as tabbed pages: one OrderItemFragment per title in
 * fragment_order_indicator_title, indexed by position, inside a ViewPager linked to a TabLayout.
 * The adapter is attached empty in initView and filled by initFragment. It records the page
 * currently in front, so setUserVisibleHint can pass the parent's visibility on to that page.
 */
package com.obnotia.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotia.R;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends Fragment {
    private Adapter mAdapter;
    private ViewPager mViewPager;

    private final String TAG = getClass().getSimpleName();

    public OrderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint can arrive before onViewCreated, while mViewPager and mAdapter are still null.
        // After that, only the front page receives it, and no page does until setPrimaryItem has
        // run.
        if (mViewPager != null) {
            Fragment fragment = mAdapter.mPrimaryFragment;
            if (fragment != null) {
                fragment.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    private void initView(View view) {
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // Keeps up to four pages on each side of the current one alive, so with five or fewer tabs
        // no page is destroyed when swiping.
        mViewPager.setOffscreenPageLimit(4);
        final TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        final int color = getResources().getColor(R.color.colorPrimary);
        tabLayout.setSelectedTabIndicatorColor(color);
        tabLayout.setTabTextColors(Color.BLACK, color);

        // The child fragment manager ties the pages to this fragment's lifecycle; the adapter
        // reports zero pages until setFragmentList is called.
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(mViewPager);
    }

    private void initFragment() {
        final String[] titles = getResources().
                getStringArray(R.array.fragment_order_indicator_title);

        int size = titles.length;
        List<Pair<Fragment, String>> list = new ArrayList<>(size);

        for (int i = 0; i < size; i++) {
            String title = titles[i];
            // The loop index becomes the page's argument, so the order of titles in the array
            // decides which list each tab shows.
            Fragment fragment = OrderItemFragment.newInstance(i);
            Pair<Fragment, String> pair = new Pair<>(fragment, title);
            list.add(pair);
        }

        mAdapter.setFragmentList(list);
    }

    /**
     * Serves pages and tab titles from a list of fragment-and-title pairs and remembers the
     * primary page.
     */
    private static class Adapter extends FragmentPagerAdapter {
        private List<Pair<Fragment, String>> mFragments;
        private Fragment mPrimaryFragment;

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position).first;
        }

        @Override
        public int getCount() {
            return mFragments == null ? 0 : mFragments.size();
        }

        private void setFragmentList(List<Pair<Fragment, String>> list) {
            mFragments = list;
            // Notifying makes the pager, and the TabLayout linked to it, re-read the count and
            // titles, creating tabs for the new list.
            notifyDataSetChanged();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The object is the fragment the base adapter instantiated for this position, so the
            // cast holds.
            mPrimaryFragment = (Fragment) object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragments.get(position).second;
        }
    }
}
