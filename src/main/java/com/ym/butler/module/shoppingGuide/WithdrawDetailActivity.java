/*
 * Shows withdrawal records in three swipeable tabs. initData builds the tab titles and one
 * WithdrawDetailFragment per title, then hands both to a ViewPager adapter. It also links the
 * SlidingTabLayout to the same pager, so tabs and pages stay in step.
 */
package com.ym.butler.module.shoppingGuide;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.module.main.fragment.adapter.ViewPagerFragmentAdapter;
import com.ym.butler.module.shoppingGuide.fragment.WithdrawDetailFragment;

import java.util.ArrayList;

public class WithdrawDetailActivity extends BaseActivity {


    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager viewPager;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ViewPagerFragmentAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daogou_widthdraw_list_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("提现明细");
        initStatusBar();
    }

    @Override
    protected void initData() {
        initTabs();
    }

    private void initTabs() {
        titles.add("全部");
        titles.add("提现中");
        titles.add("完成");
        // Sized from titles, so toArray fills this array in place instead of allocating a new one.
        String[] tabTitles = new String[titles.size()];
        fragments.clear();
        // Fragments get positions starting at 1, so the three tabs receive 1, 2 and 3 in title
        // order.
        int i = 1;
        for (String title : titles) {
            fragments.add(WithdrawDetailFragment.newInstance(i));
            i++;
        }
        pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), this, titles.toArray(tabTitles), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The tab layout gets the same titles and fragment list as the adapter, so tab n matches
        // page n.
        tabLayout.setViewPager(viewPager, titles.toArray(tabTitles), this, fragments);
    }

}
