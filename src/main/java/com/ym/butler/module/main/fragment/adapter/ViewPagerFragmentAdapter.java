/*
 * Serves a fixed list of fragments to a ViewPager, with titles taken from a parallel array. Pages
 * report POSITION_UNCHANGED, so existing fragments are kept when the data set changes.
 */
package com.ym.butler.module.main.fragment.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
    private Context context;
    private ArrayList<Fragment> fragments;
    /**
     * Titles for this instance's pages.
     */
    private String[] titles;

    public ViewPagerFragmentAdapter(FragmentManager fragmentManager, Context context, String[] titles, ArrayList<Fragment> fragments) {
        // Behavior 0 is FragmentPagerAdapter's legacy mode, which reports page visibility through
        // setUserVisibleHint.
        super(fragmentManager, 0);
        this.context = context;
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, not from the titles.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read by fragment index, so the array given must cover every page.
        return titles[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_UNCHANGED makes notifyDataSetChanged keep each page's fragment where it is, so
        // swapping items in the list does not change pages already created.
        return POSITION_UNCHANGED;
    }
}
