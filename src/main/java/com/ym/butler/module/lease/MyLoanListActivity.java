/*
 * Lists settled loans: initData sets up the adapter and asks MyLoanListPresenter once for the
 * "list" data, and the presenter returns it through showLoanList, which replaces the adapter's
 * rows. Taps on child views of a row go to onItemChildClicked, which reads that row's entity and
 * opens the agreement picker, the pay-now screen or the payment history with that row's ids.
 */
package com.ym.butler.module.lease;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.utils.JUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.LeaseMyLoanListEntity;
import com.ym.butler.module.lease.adapter.MyLoanListAdapter;
import com.ym.butler.module.lease.presenter.MyLoanListPresenter;
import com.ym.butler.module.lease.presenter.MyLoanListView;
import com.ym.butler.module.ymzc.LeaseArgumentActivity;
import com.ym.butler.utils.ActionSheetDialogUtil;
import com.ym.butler.utils.GridSpacingItemDecoration;

public class MyLoanListActivity extends BaseActivity implements MyLoanListView {
    @BindView(R.id.srl)
    SmartRefreshLayout appRefreshRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView appRefreshRecyclerView;
    private MyLoanListAdapter adapter;
    private MyLoanListPresenter presenter;

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("已结清贷款");
    }

    @Override
    protected void initData() {
        // Pull-to-refresh and load-more are both off, so the single request in initData is the
        // only load.
        appRefreshRefreshLayout.setEnableRefresh(false);
        appRefreshRefreshLayout.setEnableLoadMore(false);
        adapter = new MyLoanListAdapter();
        adapter.bindToRecyclerView(appRefreshRecyclerView);
        // The adapter shows this empty view while it has no rows, including before the first
        // response.
        adapter.setEmptyView(createFullHeightTitleView("暂无已结清记录~"));
        appRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // One span, with 20 dp converted to pixels as the spacing between rows.
        appRefreshRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, JUtils.dip2px(20F), false));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClicked(adapter, view, position));
        presenter = new MyLoanListPresenter(this, this);
        presenter.loadLoanList("list", "");
    }

    private void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, so the row is read at click time and
        // captured for the picker callback.
        final LeaseMyLoanListEntity.DataBean entity = (LeaseMyLoanListEntity.DataBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_loan_ht://贷款合同
                String[] pdfTypes = {"租赁协议", "征信授权协议", "嘉兴银行代扣协议", "嘉兴银行贷款合同"};
                String[] pdfFileIndexs = {"zjd_jxccb", "1", "2", "3"};
                // The picker's index selects the sign value from the parallel array; the labels
                // and values match those in MyLoanActivity.
                ActionSheetDialogUtil.getInstance().show(this, pdfTypes, (type) -> {
                    startLeaseArgument(pdfFileIndexs, entity, type);
                });
                break;
            case R.id.tv_loan_now_repayment://立即还款
                // Unlike the single-loan screen, only order_sn is sent here, without the is_zhifu
                // flag.
                startActivity(new Intent(this, BankPayActivity.class).putExtra("order_sn", entity.getOrder_sn()));
                break;
            case R.id.tv_payment_history://还款历史
                startActivity(new Intent(this, PaymentHistoryActivity.class).putExtra("id",String.valueOf(entity.getId())));
                break;
        }
    }

    private void startLeaseArgument(String[] pdfFileIndexs, LeaseMyLoanListEntity.DataBean entity, int type) {
        // plan_id and date_id are passed as the entity returns them, whereas order_id is converted
        // with String.valueOf, so the receiving screen gets their original types.
        startActivity((new Intent(this, LeaseArgumentActivity.class)).putExtra("sign", pdfFileIndexs[type]).putExtra("order_sn", entity.getOrder_sn()).putExtra("order_id", String.valueOf(entity.getOrder_id())).putExtra("fileIndex", pdfFileIndexs[type]).putExtra("plan_id",entity.getId()).putExtra("date_id", entity.getDate_id()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_my_loan_list_layout;
    }

    @Override
    public void showLoanList(LeaseMyLoanListEntity entity) {
        if (entity.getData() != null) {
            // If data is null the previous rows and the empty view stay as they are.
            adapter.setNewData(entity.getData());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenter cleanup mirrors its creation in initData.
        presenter.unsubscribeAll();
    }
}
