/*
 * Shows the user's lease orders in two lists, in-progress and completed, inside one refresh
 * layout. initData sets up both adapters and the refresh listener, creates the presenter and
 * requests page 1. The presenter answers through showOrderList and the PageView callbacks, which
 * end the refresh or load-more animation. Page 1 replaces both lists and toggles their section
 * labels, while later pages only append completed orders. Tapping an order in either list opens
 * OrderDetailActivity with that order's id and number as extras.
 */
package com.ym.butler.module.lease;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.utils.JUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.LeaseMyOrderListEntity;
import com.ym.butler.module.comm.presenter.PageView;
import com.ym.butler.module.lease.adapter.MyOrderAdapter;
import com.ym.butler.module.lease.presenter.OrderListPresenter;
import com.ym.butler.module.lease.presenter.OrderListView;
import com.ym.butler.utils.GridSpacingItemDecoration;

public class OrderListActivity extends BaseActivity implements PageView, OrderListView {
    @BindView(R.id.rv_list_ing)
    RecyclerView rvListIng;
    @BindView(R.id.rv_list_complete)
    RecyclerView rvListComplete;

    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.tv_ing_label)
    TextView tvIngLabel;
    @BindView(R.id.tv_complete_label)
    TextView tvCompleteLabel;

    /**
     * Both lists use the same adapter class; the boolean passed at construction is the only
     * difference between them.
     */
    private MyOrderAdapter ingAdapter;
    private MyOrderAdapter completeAdapter;
    /**
     * The page last loaded. A refresh resets it to 1, and each load-more adds 1.
     */
    private int pageIndex = 1;
    private OrderListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_order_list_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("我的订单");
    }

    @Override
    protected void initData() {
        srl.setEnableRefresh(true);
        srl.setEnableLoadMore(true);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is asked for, for example 2 on the first load-more; pageIndex
                // moves on only when that page arrives.
                presenter.loadOrderList(pageIndex + 1, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The reset makes the request ask for page 1, which showOrderList handles by
                // replacing both lists rather than appending.
                pageIndex = 1;
                presenter.loadOrderList(pageIndex, false);
            }
        });
        ingAdapter = new MyOrderAdapter(true);
        ingAdapter.bindToRecyclerView(rvListIng);
        rvListIng.setLayoutManager(new LinearLayoutManager(this));
        rvListIng.addItemDecoration(new GridSpacingItemDecoration(1, JUtils.dip2px(15.0F), false));
        // When an adapter holds no items, its empty view takes the place of the list content, so
        // an empty result shows this message instead of a blank area.
        ingAdapter.setEmptyView(createTitleView("无进行中订单~"));
        ingAdapter.setOnItemClickListener((adapter, view, position) -> onIngItemClick(adapter, view, position));
        completeAdapter = new MyOrderAdapter(false);
        completeAdapter.bindToRecyclerView(rvListComplete);
        rvListComplete.setLayoutManager(new LinearLayoutManager(this));
        rvListComplete.addItemDecoration(new GridSpacingItemDecoration(1, JUtils.dip2px(15.0F), false));
        completeAdapter.setEmptyView(createTitleView("无已完成订单~"));
        completeAdapter.setOnItemClickListener((adapter, view, position) -> onCompleteItemClick(adapter, view, position));
        presenter = new OrderListPresenter(this, this);
        // The first load passes true, while the gesture-driven loads in the listener above pass
        // false.
        presenter.loadOrderList(pageIndex, true);
    }

    private void onIngItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the clicked item twice from the adapter; position comes from the click and must
        // still index the adapter's current data.
        String order_id = ((LeaseMyOrderListEntity.DataBeanX.JxzBean) adapter.getItem(position)).getOrder_id();
        String order_sn = ((LeaseMyOrderListEntity.DataBeanX.JxzBean) adapter.getItem(position)).getOrder_sn();
        startActivity(new Intent(OrderListActivity.this, OrderDetailActivity.class)
                .putExtra("order_id", order_id)
                .putExtra("order_sn", order_sn));
    }

    private void onCompleteItemClick(BaseQuickAdapter adapter, View view, int position) {
        String order_id = ((LeaseMyOrderListEntity.DataBeanX.JxzBean) adapter.getItem(position)).getOrder_id();
        String order_sn = ((LeaseMyOrderListEntity.DataBeanX.JxzBean) adapter.getItem(position)).getOrder_sn();
        // Both lists open the same detail screen with the same two extras.
        startActivity(new Intent(OrderListActivity.this, OrderDetailActivity.class)
                .putExtra("order_id", order_id)
                .putExtra("order_sn", order_sn));
    }

    @Override
    public void showOrderList(int page, LeaseMyOrderListEntity entity) {
        // A response with no data is ignored entirely, leaving pageIndex, both lists and both
        // labels as they were.
        if (entity.getData() != null) {
            // pageIndex advances only here, once a page has actually arrived, so a load-more that
            // fails asks for the same page again next time.
            pageIndex = page;
            // Page 1 replaces both lists. For example, a refresh that returns two in-progress
            // orders and an empty completed list shows the in-progress label and hides the
            // completed label.
            if (page == 1) {
                ingAdapter.setNewData(entity.getData().getJxz());
                completeAdapter.setNewData(entity.getData().getYwc().getData());
                if (entity.getData().getJxz() == null || entity.getData().getJxz().size() == 0) {
                    tvIngLabel.setVisibility(View.GONE);
                } else {
                    tvIngLabel.setVisibility(View.VISIBLE);
                }
                if (entity.getData().getYwc().getData() == null || entity.getData().getYwc().getData().size() == 0) {
                    tvCompleteLabel.setVisibility(View.GONE);
                } else {
                    tvCompleteLabel.setVisibility(View.VISIBLE);
                }
            } else {
                // Later pages append only completed orders; the in-progress list and both labels
                // stay as page 1 left them.
                completeAdapter.addData(entity.getData().getYwc().getData());
            }
        }
    }

    /**
     * srl is null once this activity's binding has been unbound, so each of these callbacks checks
     * it before ending an animation.
     */
    @Override
    public void showPageLoading() {
        if (srl != null) {
            srl.finishRefresh();
        }
    }

    @Override
    public void hidePageLoading() {
        if (srl != null) {
            srl.finishLoadMore();
        }
    }

    @Override
    public void showPageEmpty() {
        if (srl != null) {
            // Marks the list as exhausted, so the footer stops offering further pages.
            srl.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter to drop its pending subscriptions as the screen goes away.
        presenter.unsubscribeAll();
    }
}
