/*
 * Shows the user's orders in five swipeable tabs, each an AllOrderFragment created with its own
 * status code, with a search box that acts on the current tab. initViews picks the starting tab
 * from the "scrollTo" extra and registers on the default EventBus; initData builds the fragments,
 * pager and tabs. A MyOrdersEvent only stores its flag, and the next onResume clears it and
 * refreshes the current tab. Events that arrive while another screen is on top are thus applied on
 * return, since registration lasts until onDestroy.
 */
package com.ym.butler.module.order;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.MyOrdersEvent;
import com.ym.butler.module.order.adapter.OrderFragmentAdapter;
import com.ym.butler.module.order.fragment.AllOrderFragment;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.widget.EditTextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 我的订单
 */
public class MyOrdersActivity extends BaseActivity  {

    @BindView(R.id.search_editText)
    EditTextView searchEditText;
    @BindView(R.id.my_orders_tablayout)
    SlidingTabLayout myOrdersTablayout;
    @BindView(R.id.my_orders_viewPager)
    ViewPager myOrdersViewPager;

    /**
     * Titles are matched by index to the fragments list and to the switch cases below, so all
     * three must keep the same order.
     */
    private String[] tabTitles = {"全部", "待付款", "待发货", "待收货", "已完成"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private OrderFragmentAdapter pagerAdapter;
    private AllOrderFragment allOrderFragment, pendingPayFragment, pendingShipFragment, pendingReceiptFragment,
            completedFragment;

    private int startTab;
    /**
     * Set by onOrdersEvent and consumed in onResume; null or empty means no refresh is pending.
     */
    private String pendingRefreshFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.my_orders_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("我的订单");
        initStatusBar();
        // Defaults to 0, the 全部 tab; the value is applied in initData once the pager has its
        // adapter.
        startTab = getIntent().getIntExtra("scrollTo", 0);
        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        setSoftInputModeAdjustPan();
        searchEditText.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v ,actionId, event));
        // 全部
        allOrderFragment = AllOrderFragment.newInstance("-1");
        // 待付款
        pendingPayFragment = AllOrderFragment.newInstance("0");
        // 待发货
        pendingShipFragment = AllOrderFragment.newInstance("1");
        // 待收货
        pendingReceiptFragment = AllOrderFragment.newInstance("2");
        // 已完成
        completedFragment = AllOrderFragment.newInstance("4");
        // The status codes given above are -1, 0, 1, 2 and 4, added in the same order as
        // tabTitles.
        fragments.add(allOrderFragment);
        fragments.add(pendingPayFragment);
        fragments.add(pendingShipFragment);
        fragments.add(pendingReceiptFragment);
        fragments.add(completedFragment);
        pagerAdapter = new OrderFragmentAdapter(getSupportFragmentManager(), fragments);
        pagerAdapter.setTitles(Arrays.asList(tabTitles));
        myOrdersViewPager.setAdapter(pagerAdapter);
        myOrdersTablayout.setViewPager(myOrdersViewPager, tabTitles, this, fragments);
        // Set after the adapter and tabs are attached; before setAdapter the pager has no pages to
        // select.
        myOrdersViewPager.setCurrentItem(startTab);
    }

    private boolean onSearchAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the IME search action is consumed, by returning true; other actions return false
        // and keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 搜索按钮
            hideSoftInput();
            searchCurrentTab(CommUtil.getInstance().getTextWithoutSpaces(searchEditText));
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        // The flag is cleared before refreshing, so several events before one resume yield a
        // single refresh, and a later resume with no new event does none. For example, an event
        // with flag "1" arriving while another activity is on top sets the flag; returning here
        // clears it and reloads the current tab.
        if (!TextUtils.isEmpty(pendingRefreshFlag)) {
            pendingRefreshFlag = null;
            refreshCurrentTab();
        }
        super.onResume();
    }

    private void searchCurrentTab(String searchContent) {
        for (int i = 0; i < myOrdersTablayout.getTabCount(); i++) {
            // The current tab index chooses the fragment, 0 to 4 in tabTitles order; any other
            // index does nothing.
            switch (myOrdersTablayout.getCurrentTab()) {
                case 0:
                    allOrderFragment.searchOrders(searchContent);// 全部订单
                    break;
                case 1:
                    pendingPayFragment.searchOrders(searchContent);// 待付款
                    break;
                case 2:
                    pendingShipFragment.searchOrders(searchContent);// 待发货
                    break;
                case 3:
                    pendingReceiptFragment.searchOrders(searchContent);// 待收货
                    break;
                case 4:
                    completedFragment.searchOrders(searchContent);// 已完成
                    break;
                default:
                    break;
            }
        }
    }

    private void refreshCurrentTab() {
        for (int i = 0; i < myOrdersTablayout.getTabCount(); i++) {
            switch (myOrdersTablayout.getCurrentTab()) {
                case 0:
                    allOrderFragment.refreshOrders();// 全部订单
                    break;
                case 1:
                    pendingPayFragment.refreshOrders();// 待付款
                    break;
                case 2:
                    pendingShipFragment.refreshOrders();// 待发货
                    break;
                case 3:
                    pendingReceiptFragment.refreshOrders();// 待收货
                    break;
                case 4:
                    completedFragment.refreshOrders();// 已完成
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrdersEvent(MyOrdersEvent event) {
        // Only the last flag is kept; MAIN mode delivers it on the UI thread, so it does not race
        // with onResume.
        pendingRefreshFlag = event.getFlag();
    }

    @Override
    protected void onDestroy() {
        // 取消注册EventBus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
