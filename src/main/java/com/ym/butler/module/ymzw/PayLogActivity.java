/*
 * Lists the payment records of one order, identified by the "order_sn" intent extra, in a
 * pull-to-refresh list. initViews reads the order number, and initData sets up the list, the
 * presenter and the refresh layout before making the first load. The presenter answers through
 * showPayLogs and finishRefresh. The first load uses loadPayLogs, while a pull-to-refresh uses
 * loadPayLogsWithErrorHandling, both with the same arguments.
 */
package com.ym.butler.module.ymzw;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.PayLogEntity;
import com.ym.butler.module.ymzw.adapter.PayLogAdapter;
import com.ym.butler.module.ymzw.presenter.PayLogPresenter;
import com.ym.butler.module.ymzw.presenter.PayLogView;
import com.ym.butler.utils.CommUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class PayLogActivity extends BaseActivity implements PayLogView {
    @BindView(R.id.app_refresh_RecyclerView)
    RecyclerView appRefreshRecyclerView;
    @BindView(R.id.app_refresh_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Read from the "order_sn" extra and passed unchanged to every presenter request. It is null
     * if the extra is absent.
     */
    private String orderSn;
    private PayLogAdapter adapter;
    private PayLogPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_refresh_list_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("付款记录");
        initStatusBar();
        orderSn = getIntent().getStringExtra("order_sn");
    }

    @Override
    protected void initData() {
        appRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        appRefreshRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.windowbgColor)).size(2).build());
        adapter = new PayLogAdapter();
        adapter.bindToRecyclerView(appRefreshRecyclerView);
        presenter = new PayLogPresenter(this, this);
        smartRefreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is enabled. The list is loaded as a single page, with no load-more.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        // Pull-to-refresh reloads through reloadData, not loadData.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        loadData();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        reloadData();
    }

    private void loadData() {
        String uid = CommUtil.getInstance().getUid();
        int shopId = CommUtil.getInstance().getDefaultShopId();
        // The fixed "zd_list" string is sent as the fourth argument on both the first load and a
        // refresh.
        presenter.loadPayLogs(uid, shopId, orderSn, "zd_list");
    }

    private void reloadData() {
        String uid = CommUtil.getInstance().getUid();
        int shopId = CommUtil.getInstance().getDefaultShopId();
        presenter.loadPayLogsWithErrorHandling(uid, shopId, orderSn, "zd_list");
    }

    @Override
    public void showPayLogs(PayLogEntity entity) {
        List<PayLogEntity.DataBean> data = entity.getData();
        // Replaces the whole adapter list with the new records.
        adapter.setNewData(data);
    }

    @Override
    public void finishRefresh() {
        // Closes whichever indicator is active, refresh or load-more, and does nothing when the
        // layout is idle. The null check covers a call that arrives after the field has been
        // cleared.
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                smartRefreshLayout.finishRefresh();
            } else if (smartRefreshLayout.getState() == RefreshState.Loading) {
                smartRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is unsubscribed before super.onDestroy, so no response reaches the list
        // after it is torn down.
        presenter.unsubscribeAll();
        super.onDestroy();
    }

}
