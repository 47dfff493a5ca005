/*
 * Supplies order-list pages to a ViewPager from a fixed fragment list. Tab titles come from a
 * separate list that is set after construction.
 */
package com.ym.butler.module.order.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 订单的fragment适配器
 */

public class OrderFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public OrderFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Behavior 0 is BEHAVIOR_SET_USER_VISIBLE_HINT, so pages still receive setUserVisibleHint
        // calls as they become current or leave.
        super(fm, 0);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTitle(position);
    }

    /**
     * setTitles must have been called with at least getCount entries before titles are requested,
     * or this call fails.
     */
    public String getTitle(int position) {
        return titles.get(position);
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }
}
