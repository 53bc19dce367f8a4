/*
 * Gives a fragment a view model with no data of its own, plus a pager adapter that shows a list of
 * fragments with tab titles. Each list entry pairs a fragment with its title: getItem reads the
 * first half and getPageTitle the second. getCount reports zero until setFragmentList supplies the
 * list, which then tells the pager to refresh.
 */
package com.obnotia.viewmodel.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.Pair;

import com.obnotia.viewmodel.CommonVM;

import java.util.List;

public class MonthOrderViewModel extends CommonVM<Fragment> {
    public MonthOrderViewModel(Fragment af) {
        super(af);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void requestData() {

    }

    @Override
    public void loadData(int type, Object data) {

    }


    public static class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Relies on setFragmentList having been called; the pager asks only for positions
            // below getCount.
            return mFragments.get(position).first;
        }

        @Override
        public int getCount() {
            return mFragments == null ? 0 : mFragments.size();
        }

        /**
         * Holds the caller's list itself; each pair is a page's fragment and its tab title.
         */
        private List<Pair<Fragment, String>> mFragments;

        public void setFragmentList(List<Pair<Fragment, String>> fragmentList) {
            mFragments = fragmentList;
            // Tells the pager the pages changed, so it re-reads getCount and the titles.
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragments.get(position).second;
        }
    }
}
