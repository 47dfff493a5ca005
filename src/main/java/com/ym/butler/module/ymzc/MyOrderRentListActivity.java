/*
 * Lists the rent instalments of the order named by the order_sn extra in a pull-to-refresh list,
 * filled through MyOrderRentListPresenter and its MyOrderRentListView callbacks. The list loads
 * when the screen starts, on each pull and on every return to the screen. A pay tap either asks
 * the presenter for the credit pay info and opens BankPayActivity when the reply arrives, or opens
 * CashierActivity straight away. A detail tap opens MyOrderRentDetailActivity with the instalment
 * id, the order and rent_type.
 */
package com.ym.butler.module.ymzc;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.YmzcCreditRentPayInfo;
import com.ym.butler.entity.YmzcRentListEntity;
import com.ym.butler.module.comm.CashierActivity;
import com.ym.butler.module.ymzc.adapter.MyOrderRentListAdapter;
import com.ym.butler.module.ymzc.presenter.MyOrderRentListPresenter;
import com.ym.butler.module.ymzc.presenter.MyOrderRentListView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.StringUtil;

import java.util.ArrayList;

/**
 * 租金清单: the rent instalments of one order. A due instalment is paid by bank card for a credit
 * lease (rent_type 1) and through the cashier otherwise; the others open their detail.
 */
public class MyOrderRentListActivity extends BaseActivity implements MyOrderRentListView {

    /**
     * Both views are looked up with findViewById in initData from the shared refresh list layout.
     */
    private RecyclerView appRefreshRecyclerView;
    private SmartRefreshLayout smartRefreshLayout;

    private String orderSn = "";
    /**
     * 1 为信用租，2 为押金租
     */
    private int rentType;

    private MyOrderRentListAdapter adapter;
    /**
     * The adapter holds this same list, so child-click positions index it directly.
     */
    private ArrayList<YmzcRentListEntity.DataBean> rents = new ArrayList<>();
    private MyOrderRentListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_refresh_list_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("租金清单");
        initStatusBar();
        orderSn = getIntent().getStringExtra("order_sn");
        // A missing rent_type gives 0, which is not 1, so payment then goes through the cashier
        // path.
        rentType = getIntent().getIntExtra("rent_type", 0);
    }

    @Override
    protected void initData() {
        presenter = new MyOrderRentListPresenter(this, this);

        appRefreshRecyclerView = findViewById(R.id.app_refresh_RecyclerView);
        smartRefreshLayout = findViewById(R.id.app_refresh_refreshLayout);
        appRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives rents itself, and showRentList refills that list in place.
        adapter = new MyOrderRentListAdapter(rents);
        adapter.bindToRecyclerView(appRefreshRecyclerView);
        // The empty view shows 暂无租金记录 while rents is empty, including before the first reply.
        adapter.setEmptyView(createTitleView("暂无租金记录"));
        adapter.setOnItemChildClickListener(this::onItemChildClick);

        smartRefreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is on, because the whole list comes in one request with no paging.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        loadRentList();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the adapter over rents, so it indexes this list directly.
        YmzcRentListEntity.DataBean item = rents.get(position);
        switch (view.getId()) {
            case R.id.btn_next_pay://支付租金
                if (rentType == 1) {
                    // The amount to pay by card comes from the credit pay info; the reply opens
                    // the card payment.
                    presenter.loadCreditPayInfo(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(),
                            orderSn, item.getId(), rentType);
                } else {
                    // The cashier gets the order, isFrom 104, the instalment id as zdid, and the
                    // instalment's rent_money, or "" if that is null.
                    Intent intentCashier = new Intent(this, CashierActivity.class);
                    intentCashier.putExtra("order_sn", orderSn);
                    intentCashier.putExtra("order_title", "支付租金");
                    intentCashier.putExtra("money", StringUtil.nullToEmpty(item.getRent_money()));
                    intentCashier.putExtra("zdid", item.getId());
                    intentCashier.putExtra("isFrom", 104);
                    startActivity(intentCashier);
                }
                break;
            case R.id.tv_detail://租金详情
                Intent intentDetail = new Intent(this, MyOrderRentDetailActivity.class);
                intentDetail.putExtra("id", item.getId());
                intentDetail.putExtra("order_sn", orderSn);
                intentDetail.putExtra("rent_type", rentType);
                startActivity(intentDetail);
                break;
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadRentList();
    }

    private void loadRentList() {
        // Every load sends the same uid, default shop and order, and showRentList replaces the
        // whole list with the reply.
        presenter.loadRentList(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), orderSn);
    }

    /**
     * Back from a payment screen the list is loaded again, so a paid instalment shows its new
     * state.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadRentList();
    }

    @Override
    public void showRentList(YmzcRentListEntity entity) {
        // The list is cleared first, so a reply without data leaves it empty and brings up the
        // empty view.
        rents.clear();
        if (entity.getData() != null) {
            rents.addAll(entity.getData());
        }
        adapter.setNewData(rents);
    }

    /**
     * type is the instalment id (zdid) given to loadCreditPayInfo.
     */
    @Override
    public void showCreditPayInfo(YmzcCreditRentPayInfo entity, int zdid) {
        Intent intent = new Intent(this, BankPayActivity.class);
        intent.putExtra("order_sn", orderSn);
        // The amount is "" when the reply has no data or no money; the card payment also gets
        // isFrom 103 and the zdid passed back with the reply.
        intent.putExtra("money", entity.getData() == null ? "" : StringUtil.nullToEmpty(entity.getData().getMoney()));
        intent.putExtra("isFrom", 103);
        intent.putExtra("zdid", zdid);
        intent.putExtra("rent_type", rentType);
        startActivity(intent);
    }

    /**
     * Ends the pull-to-refresh animation once the list request is done.
     */
    @Override
    public void finishRefresh() {
        // The null check covers a call that arrives before initData has looked up the layout.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeAll();
    }
}
