/*
 * Shows the operation log of one order: a header with the order number and a vertical list of log
 * entries fed by OrderLogAdapter. The list is set up once in initView, and showOrderLog must be
 * called after that, because it uses the adapter and the bound views.
 */
package com.ym.butler.module.ymzw.fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ym.butler.R;
import com.ym.butler.base.BaseFragment;
import com.ym.butler.entity.YmzwOrderInfoLogEntity;
import com.ym.butler.module.ymzw.adapter.OrderLogAdapter;

import java.util.List;

public class OrderLogFragment extends BaseFragment {

    @BindView(R.id.order_log_order_sn)
    TextView orderLogOrderSn;
    @BindView(R.id.order_log_RecyclerView)
    RecyclerView orderLogRecyclerView;
    private OrderLogAdapter logAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.order_log_layout;
    }

    @Override
    protected void initView() {
        // Sets up a vertical list with an empty adapter. Later calls to showOrderLog only swap the
        // adapter's data; they never recreate the adapter or the layout manager.
        orderLogRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        logAdapter = new OrderLogAdapter();
        logAdapter.bindToRecyclerView(orderLogRecyclerView);
    }

    @Override
    protected void loadData() {

    }

    /**
     * data must be non-null. The order number is always written, but the list is replaced only
     * when log has at least one entry, so a null or empty log leaves the rows shown before.
     */
    public void showOrderLog(YmzwOrderInfoLogEntity.DataBean data) {
        String order_sn = data.getOrder_sn();
        orderLogOrderSn.setText(order_sn);
        List<YmzwOrderInfoLogEntity.DataBean.LogBean> log = data.getLog();
        if (log != null && !log.isEmpty()) {
            logAdapter.setNewData(log);
        }
    }
}
