/*
 * Shows the user's orders in four status tabs, each page an OrderListFragment built with a status
 * index from 1 to 4. initData builds the tabs. The same title array and fragment list go to both
 * the ViewPager adapter and the SlidingTabLayout, so tab positions and pages stay aligned.
 */
package com.ym.butler.module.shoppingGuide;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.module.main.fragment.adapter.ViewPagerFragmentAdapter;
import com.ym.butler.module.shoppingGuide.fragment.OrderListFragment;

import java.util.ArrayList;

public class AllOrderActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager viewPager;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private ViewPagerFragmentAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daogou_my_order_list_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("全部订单");
        initStatusBar();
    }

    @Override
    protected void initData() {
        initTabs();
    }

    /**
     * 初始化订单状态标签页及对应的列表页面
     */
    private void initTabs() {
        titles.add("全部");
        titles.add("待结算");
        titles.add("已结算");
        titles.add("已失效");
        fragments.clear();
        // The index starts at 1 and goes up by one for each title: "全部" gets 1, "待结算" 2, "已结算" 3
        // and "已失效" 4. The loop runs once per title and only counts them.
        int i = 1;
        for (String s : titles) {
            fragments.add(OrderListFragment.newInstance(i));
            i++;
        }
        // The array is sized to the title count, so toArray fills this array in place. The same
        // array instance then goes to both the adapter and the tab layout.
        String[] titleArray = new String[titles.size()];
        pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), this, titles.toArray(titleArray), fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, titles.toArray(titleArray), this, fragments);


    }

}
