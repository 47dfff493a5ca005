/*
 * Paged list of the user's bank cards. The presenter loads pages and calls back into showBankList
 * and the page-loading hooks. Pull-to-refresh and initial load request page 1, and load-more
 * requests the next page. Row children open confirm dialogs that ask the presenter to set a
 * default card or delete one. EventBus is registered in initViews and unregistered in onDestroy,
 * and an add-bank event reloads the list from page 1.
 */
package com.ym.butler.module.lease;

import android.content.Intent;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EventModel;
import com.ym.butler.entity.LeaseMyBankListEntity;
import com.ym.butler.module.comm.presenter.PageView;
import com.ym.butler.module.lease.adapter.MyBankListAdapter;
import com.ym.butler.module.lease.presenter.MyBankListPresenter;
import com.ym.butler.module.lease.presenter.MyBankListView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ConfirmDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBankListActivity extends BaseActivity implements PageView, MyBankListView {
    private MyBankListPresenter presenter;
    private MyBankListAdapter adapter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * Current page. It starts at 1, is incremented before each load-more request, and is reset to
     * 1 on refresh or reload.
     */
    private int pageNum = 1;
    @BindView(R.id.cv_add)
    CardView cvAdd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_my_bank_list_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("我的银行卡");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter moves forward before the request, so, starting from 1, two load-more
                // gestures request pages 2 and 3.
                pageNum = pageNum + 1;
                presenter.loadBankList(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), pageNum, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                // Refresh and load-more both pass false as the last argument, while the initial
                // load and reloadBankList pass true.
                presenter.loadBankList(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), pageNum, false);
            }
        });
        adapter = new MyBankListAdapter();
        adapter.bindToRecyclerView(rvList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter.setEmptyView(inflateView(this, R.layout.layout_empty_lease_mybank));
        // Child clicks are dispatched by view id in onItemChildClick. The row's card is taken from
        // adapter.getData() at the clicked position.
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        presenter = new MyBankListPresenter(this, this);
        presenter.loadBankList(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), pageNum, true);

    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.cb_def:
            // Both the checkbox and its surrounding layout open the same set-default confirmation
            // for the row's bank_id.
            case R.id.ll_def:
                showSetDefaultDialog(((LeaseMyBankListEntity.DataBean.BanklistBean) adapter.getData().get(position)).getBank_id());
                break;
            case R.id.tv_del:
                // R.id.srl here is the row's SwipeRevealLayout, not the screen's refresh layout.
                // An open row is closed with animation before the delete dialog appears.
                SwipeRevealLayout viewByPosition = (SwipeRevealLayout) adapter.getViewByPosition(position, R.id.srl);
                if (!viewByPosition.isClosed()) {
                    viewByPosition.close(true);
                }
                showDeleteDialog(((LeaseMyBankListEntity.DataBean.BanklistBean) adapter.getData().get(position)).getBank_id());
                break;
            // Tapping the row's left area only closes an opened swipe row and does nothing else.
            case R.id.fl_left:
                SwipeRevealLayout viewByPosition1 = (SwipeRevealLayout) adapter.getViewByPosition(position, R.id.srl);
                if (!viewByPosition1.isClosed()) {
                    viewByPosition1.close(true);
                }
                break;
        }
    }

    @OnClick({R.id.ll_add_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_bank:
                startActivity(new Intent(this, AddBankActivity.class));
                break;
        }
    }

    /**
     * Delivered on the main thread. After a card is added elsewhere, the list reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel.RentCarAddBank event) {
        reloadBankList();
    }

    @Override
    public void showBankList(int pageNum, LeaseMyBankListEntity data) {
        // A null data block leaves the screen unchanged. bank_stat of 1 shows the add-card card,
        // and any other value hides it. Page 1 replaces the adapter contents and later pages
        // append.
        if (data.getData() != null) {
            if (data.getData().getBank_stat() == 1) {
                cvAdd.setVisibility(View.VISIBLE);
            } else {
                cvAdd.setVisibility(View.GONE);
            }
            if (pageNum == 1) {
                adapter.setNewData(data.getData().getBanklist());
            } else {
                adapter.addData(data.getData().getBanklist());
            }
        }
    }

    public void reloadBankList() {
        pageNum = 1;
        presenter.loadBankList(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), pageNum, true);
    }

    /**
     * These three hooks only end the refresh layout's states: finishing the refresh, finishing a
     * load-more, or marking that no more data exists. The null checks avoid touching the layout
     * once it has been cleared.
     */
    @Override
    public void showPageLoading() {
        if (srl != null)
            srl.finishRefresh();
    }

    @Override
    public void hidePageLoading() {
        if (srl != null)
            srl.finishLoadMore();
    }

    @Override
    public void showPageEmpty() {
        if (srl != null)
            srl.finishLoadMoreWithNoMoreData();
    }

    //显示删除银行卡对话框
    private void showDeleteDialog(int bankId) {
        // Confirm sends the delete request for bankId, and cancel does nothing. Both dialogs pass
        // the same final tag string.
        ConfirmDialogUtil.show(this, "提示", "是否确认将该卡删除?", "取消", "确定", new ConfirmDialogUtil.OnClickListener() {

            @Override
            public void onConfirm() {
                presenter.deleteCard(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), bankId);
            }

            @Override
            public void onCancel() {

            }
        }, "showDelDialog");
    }

    //设置默认银行卡对话框
    private void showSetDefaultDialog(int bankId) {
        ConfirmDialogUtil.show(this, "提示", "是否确认将该卡设置为默认扣款账号?", "取消", "确定", new ConfirmDialogUtil.OnClickListener() {

            @Override
            public void onConfirm() {
                presenter.setDefaultBank(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), bankId);
            }

            @Override
            public void onCancel() {

            }
        }, "showDelDialog");
    }

    @Override
    protected void onDestroy() {
        // Presenter subscriptions are cancelled and the EventBus registration from initViews is
        // removed, so no callbacks reach the destroyed activity.
        super.onDestroy();
        presenter.unsubscribeAll();
        EventBus.getDefault().unregister(this);
    }
}
