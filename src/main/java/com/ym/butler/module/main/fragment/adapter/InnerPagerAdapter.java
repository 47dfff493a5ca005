/*
 * Pairs a caller-supplied list of fragments with a parallel array of tab titles for a nested
 * ViewPager. Overriding getItemPosition and destroyItem changes how pages are refreshed and kept.
 */
package com.ym.butler.module.main.fragment.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 用于内部ViewPager顶部标题栏与Fragment的适配
 */
public class InnerPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public InnerPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        // Behavior 0 is FragmentPagerAdapter's legacy mode, which reports page visibility through
        // setUserVisibleHint.
        super(fm, 0);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed by page, so the array must hold at least as many entries as the
        // fragment list.
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged treat each page as removed, so the pager asks
        // getItem for its fragments again.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
