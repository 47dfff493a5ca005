/*
 * Shows the user's orders in six tabs, each a MyOrderListFragment created with its own status
 * argument. Search and refresh requests go to the fragment of the visible tab. initViews reads the
 * starting tab from the intent and registers with EventBus. initData then builds the fragments,
 * adapter and tab strip and selects that tab. A MyOrdersEvent only stores its flag; the refresh
 * happens at the next onResume.
 */
package com.ym.butler.module.lzMall;

import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.MyOrdersEvent;
import com.ym.butler.module.lzMall.adapter.OrderFragmentAdapter;
import com.ym.butler.module.lzMall.fragment.MyOrderListFragment;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.widget.EditTextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：我的订单列表
 * 项目名：butler
 */
public class MyOrderListActivity extends BaseActivity {
    /**
     * Tab strip whose positions 0 to 5 line up with titles, fragments and the switch cases in
     * searchCurrentTab and refreshCurrentTab. Reordering any one of these means reordering them
     * all.
     */
    @BindView(R.id.my_orders_tablayout)
    SlidingTabLayout myOrdersTablayout;

    @BindView(R.id.my_orders_viewPager)
    ViewPager myOrdersViewPager;
    @BindView(R.id.search_editText)
    EditTextView searchEditText;
    private OrderFragmentAdapter adapter;
    /**
     * Passed to both the adapter and the tab strip, so their order must match the order in which
     * initData adds the fragments.
     */
    private String[] titles = {"全部", "待付款", "待发货", "待收货", "待评价", "已完成"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private MyOrderListFragment allFragment;
    private MyOrderListFragment unpaidFragment;
    private MyOrderListFragment unshippedFragment;
    private MyOrderListFragment receivingFragment;
    private MyOrderListFragment commentFragment;
    private MyOrderListFragment finishedFragment;


    /**
     * Set by onOrdersEvent and consumed in onResume; null or empty means no refresh is due.
     */
    private String pendingSearchFlag;//需要刷新列表的标志
    /**
     * Tab index taken from the "scrollTo" extra; it is 0 when the extra is absent, which selects
     * the first tab.
     */
    private int scrollPosition;//跳到指定页面


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lzmall_my_order_list_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("我的订单");
        initStatusBar();
        scrollPosition = getIntent().getIntExtra("scrollTo", 0);
        // Stays registered until onDestroy, so an event arriving while the activity is paused is
        // still stored for onResume to act on.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        setSoftInputModeAdjustPan();
        // Only the IME search action is consumed. It hides the keyboard and searches the current
        // tab with the field's text, spaces removed. Any other action returns false so default
        // handling continues.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftInput();
                searchCurrentTab(CommUtil.getInstance().getTextWithoutSpaces(searchEditText));
                return true;
            }
            return false;
        });

        // Tab position p gets the status string p minus one, from "-1" at position 0 to "4" at
        // position 5. The fragments are also kept in fields so search and refresh can reach them
        // by tab.
        allFragment = MyOrderListFragment.newInstance("-1");
        fragments.add(allFragment);
        unpaidFragment = MyOrderListFragment.newInstance("0");
        fragments.add(unpaidFragment);
        unshippedFragment = MyOrderListFragment.newInstance("1");
        fragments.add(unshippedFragment);
        receivingFragment = MyOrderListFragment.newInstance("2");
        fragments.add(receivingFragment);
        commentFragment = MyOrderListFragment.newInstance("3");
        fragments.add(commentFragment);
        finishedFragment = MyOrderListFragment.newInstance("4");
        fragments.add(finishedFragment);
        adapter = new OrderFragmentAdapter(getSupportFragmentManager(), fragments);
        adapter.setTitles(Arrays.asList(titles));
        myOrdersViewPager.setAdapter(adapter);
        myOrdersTablayout.setViewPager(myOrdersViewPager, titles, this, fragments);
        // Runs after the adapter and tab strip are attached, so the starting page exists when it
        // is selected.
        myOrdersViewPager.setCurrentItem(scrollPosition);
    }

    /**
     * The switch picks a fragment by the tab strip's current position, and a position outside 0 to
     * 5 does nothing. The same searchOrders call runs once per tab.
     */
    private void searchCurrentTab(String searchContent) {
        for (int i = 0; i < myOrdersTablayout.getTabCount(); i++) {

            switch (myOrdersTablayout.getCurrentTab()) {
                case 0:
                    allFragment.searchOrders(searchContent);
                    break;
                case 1:
                    unpaidFragment.searchOrders(searchContent);
                    break;
                case 2:
                    unshippedFragment.searchOrders(searchContent);
                    break;
                case 3:
                    receivingFragment.searchOrders(searchContent);
                    break;
                case 4:
                    commentFragment.searchOrders(searchContent);
                    break;
                case 5:
                    finishedFragment.searchOrders(searchContent);
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    protected void onResume() {
        // The flag is cleared before refreshing, so any number of events received while paused
        // lead to one refresh at the next resume.
        if (!TextUtils.isEmpty(pendingSearchFlag)) {
            pendingSearchFlag = null;
            refreshCurrentTab();
        }
        super.onResume();
    }

    /**
     * Refreshes the fragment of the current tab. Like searchCurrentTab, the call is repeated
     * getTabCount() times.
     */
    private void refreshCurrentTab() {
        for (int i = 0; i < myOrdersTablayout.getTabCount(); i++) {

            switch (myOrdersTablayout.getCurrentTab()) {
                case 0:
                    allFragment.refreshOrders();
                    break;
                case 1:
                    unpaidFragment.refreshOrders();
                    break;
                case 2:
                    unshippedFragment.refreshOrders();
                    break;
                case 3:
                    receivingFragment.refreshOrders();
                    break;
                case 4:
                    commentFragment.refreshOrders();
                    break;
                case 5:
                    finishedFragment.refreshOrders();
                    break;
                default:
                    break;
            }

        }


    }

    /**
     * Delivered on the main thread, the same thread on which onResume reads the flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrdersEvent(MyOrdersEvent event) {
        pendingSearchFlag = event.getFlag();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
