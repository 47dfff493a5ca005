/*
 * Shows the courier company, tracking number and tracking entries of one mall order. The order id
 * comes from the intent and is sent with every load. The data is a single page, so only
 * pull-to-refresh is enabled and load-more is off. The presenter reports back through
 * showLogisticsInfo with the data and through finishRefresh after each load, which closes the
 * refresh header.
 */
package com.ym.butler.module.lzMall;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EmallLogisticsInfoEntity;
import com.ym.butler.module.lzMall.adapter.LogisticsInfoAdapter;
import com.ym.butler.module.lzMall.presenter.LogisticsInfoPresenter;
import com.ym.butler.module.lzMall.presenter.LogisticsInfoView;
import com.ym.butler.utils.StringUtil;

/**
 * 商城订单--物流信息，由订单详情的物流栏打开（extra "order_id"）
 */
public class LogisticsInfoActivity extends BaseActivity implements LogisticsInfoView {

    private TextView tvLogisticsCompany;
    private TextView tvLogisticsNo;
    private SmartRefreshLayout srl;
    private RecyclerView rvList;

    private LogisticsInfoAdapter adapter;
    private LogisticsInfoPresenter presenter;
    /**
     * Stays "" when the extra is missing, and "" is then sent with every load.
     */
    private String orderId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lzmall_logistics_info_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("物流信息");
        tvLogisticsCompany = findViewById(R.id.tv_logistics_company);
        tvLogisticsNo = findViewById(R.id.tv_logistics_no);
        srl = findViewById(R.id.srl);
        rvList = findViewById(R.id.rv_list);
        if (getIntent() != null) {
            orderId = StringUtil.nullToEmpty(getIntent().getStringExtra("order_id"));
        }
    }

    @Override
    protected void initData() {
        adapter = new LogisticsInfoAdapter();
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(createTitleView("暂无物流信息~"));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The tracking data comes whole in one response, so load-more is turned off.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(refreshLayout -> presenter.loadLogisticsInfo(orderId, false));
        presenter = new LogisticsInfoPresenter(this, this);
        // The first load passes true as the last argument and refreshes pass false. The refresh
        // listener reads presenter only when it fires, so creating it here is early enough.
        presenter.loadLogisticsInfo(orderId, true);
    }

    @Override
    public void showLogisticsInfo(EmallLogisticsInfoEntity data) {
        // An empty body keeps the labels and list from the previous load.
        if (data.getData() == null) {
            return;
        }
        // Null company or number values show as the label alone.
        tvLogisticsCompany.setText("快递公司：" + StringUtil.nullToEmpty(data.getData().getCom()));
        tvLogisticsNo.setText("快递单号：" + StringUtil.nullToEmpty(data.getData().getNu()));
        adapter.setNewData(data.getData().getData());
    }

    /**
     * Called after every load, so the pull-to-refresh header is closed whatever the result.
     */
    @Override
    public void finishRefresh() {
        srl.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeAll();
    }
}
