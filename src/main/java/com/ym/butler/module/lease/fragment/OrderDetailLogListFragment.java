/*
 * Lists the log entries of one lease order in a vertical RecyclerView and shows its order number.
 * initView sets up the list and adapter, and the caller fills both through showLogs.
 */
package com.ym.butler.module.lease.fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ym.butler.R;
import com.ym.butler.base.BaseFragment;
import com.ym.butler.entity.LeaseMyOrderLogEntity;
import com.ym.butler.module.lease.adapter.OrderLogAdapter;

public class OrderDetailLogListFragment extends BaseFragment {
    @BindView(R.id.order_log_order_sn)
    TextView orderLogOrderSn;
    @BindView(R.id.order_log_RecyclerView)
    RecyclerView orderLogRecyclerView;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    /**
     * The adapter is created in initView, so showLogs must not run before it.
     */
    private OrderLogAdapter logAdapter;

    @Override
    protected void initView() {
        orderLogRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        logAdapter = new OrderLogAdapter();
        logAdapter.bindToRecyclerView(orderLogRecyclerView);
    }

    @Override
    protected void loadData() {

    }

    public void showLogs(String orderSn, LeaseMyOrderLogEntity logEntity) {

        // This replaces the whole list with data.log. logEntity and its data must be non-null.
        logAdapter.setNewData(logEntity.getData().getLog());

        // Only tvOrderSn receives the number, and orderLogOrderSn is left as it was.
        tvOrderSn.setText("订单号："+orderSn);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lease_order_detail_log_list_layout;
    }
}
