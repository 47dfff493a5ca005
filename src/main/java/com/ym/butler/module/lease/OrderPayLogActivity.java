/*
 * Lists the payment records of one lease order. initViews reads the order number and a serialized
 * order object from the launching intent. initData fills the list straight from that object's zd
 * records without a network request. The refresh handler asks the presenter for the log by order
 * number, but refresh and load-more are both disabled in initData.
 */
package com.ym.butler.module.lease;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jude.utils.JUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.LeaseMyOrderInfoEntity;
import com.ym.butler.entity.LeasePayLogEntity;
import com.ym.butler.module.comm.presenter.PageView;
import com.ym.butler.module.lease.adapter.OrderPayLogAdapter;
import com.ym.butler.module.lease.presenter.OrderPayLogPresenter;
import com.ym.butler.module.lease.presenter.OrderPayLogView;
import com.ym.butler.utils.GridSpacingItemDecoration;

public class OrderPayLogActivity extends BaseActivity implements PageView, OrderPayLogView  {

    @BindView(R.id.app_refresh_RecyclerView)
    RecyclerView appRefreshRecyclerView;
    @BindView(R.id.app_refresh_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private OrderPayLogAdapter adapter;
    private LeaseMyOrderInfoEntity.DataBean orderInfo;
    private String orderSn;
    private OrderPayLogPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_refresh_list_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("付款记录");
        initStatusBar();
        orderSn = getIntent().getStringExtra("order_sn");
        // The caller must put the order data in a Bundle stored under the extra "bundle", with key
        // "data"; if that Bundle is absent, the next line fails.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        orderInfo = (LeaseMyOrderInfoEntity.DataBean) bundle.getSerializable("data");
    }

    @Override
    protected void initData() {
        appRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        appRefreshRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, JUtils.dip2px(1.0F), false));
        adapter = new OrderPayLogAdapter();
        adapter.bindToRecyclerView(appRefreshRecyclerView);
        // With refresh disabled, a pull gesture does not reach the listener set below.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(layout -> refreshData(layout));
        presenter = new OrderPayLogPresenter(this, this);
        // The list comes from the order data passed in, so it shows the records as they were when
        // this screen was opened.
        adapter.setNewData(orderInfo.getZd());
    }

    private void refreshData(RefreshLayout layout) {
        presenter.loadPayLog(orderSn, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeAll();
    }

    @Override
    public void showPayLog(LeasePayLogEntity entity) {
    }

    @Override
    public void showPageLoading() {
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void hidePageLoading() {

    }

    @Override
    public void showPageEmpty() {

    }
}
