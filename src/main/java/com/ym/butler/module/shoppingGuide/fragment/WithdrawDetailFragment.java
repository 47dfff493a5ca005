/*
 * Shows one tab's withdrawal records as a paged list, with the tab number passed in through the
 * arguments. initView reads the flag, wires pull-to-refresh and load-more, sets up the adapter and
 * presenter, then loads page 1. The presenter answers through showDrawList, which commits
 * requestPage into page and replaces or appends rows. Only showDrawList and the three refresh
 * callbacks do anything; the other view callbacks have empty bodies.
 */
package com.ym.butler.module.shoppingGuide.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.base.BaseFragment;
import com.ym.butler.entity.DaoGouDrawListEntity;
import com.ym.butler.entity.DaoGouWithdrawEntity;
import com.ym.butler.module.comm.presenter.PageView;
import com.ym.butler.module.shoppingGuide.adapter.WithdrawDetailAdapter;
import com.ym.butler.module.shoppingGuide.presenter.WithdrawPresenter;
import com.ym.butler.module.shoppingGuide.presenter.WithdrawView;

public class WithdrawDetailFragment extends BaseFragment implements PageView, WithdrawView {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    /**
     * Read from the "flag" argument, keeping 1 when there are no arguments, and sent as a decimal
     * string, e.g. 2 becomes "2".
     */
    private int tabFlag = 1;
    private int page = 1;
    /**
     * Page of the request in flight; showDrawList copies it into page only when data comes back,
     * so a failed load-more is retried with the same page.
     */
    private int requestPage = 1;

    private WithdrawDetailAdapter adapter;
    private WithdrawPresenter presenter;

    /**
     * The flag is stored under "flag", the key initView reads back.
     */
    public static WithdrawDetailFragment newInstance(int flag) {
        WithdrawDetailFragment fragment = new WithdrawDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daogou_withdraw_detail_layout;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            tabFlag = getArguments().getInt("flag");
        }

        srl.setEnableRefresh(true);
        srl.setEnableLoadMore(true);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced in showDrawList once the next page arrives, so showDrawList
                // appends rather than replaces.
                requestPage = page + 1;
                presenter.loadDrawList("list", tabFlag + "", requestPage, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both counters return to 1 so showDrawList replaces the list.
                page = 1;
                requestPage = 1;
                presenter.loadDrawList("list", tabFlag + "", page, false);
            }
        });

        adapter = new WithdrawDetailAdapter();
        adapter.bindToRecyclerView(rvList);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The host activity must be a BaseActivity, or this cast throws.
        adapter.setEmptyView(((BaseActivity) getActivity()).createFullHeightTitleView("暂无提现记录~"));

        presenter = new WithdrawPresenter(getContext(), this);

        // First load of page 1 passes true; refresh and load-more pass false.
        presenter.loadDrawList("list", tabFlag + "", page, true);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void showDrawList(DaoGouDrawListEntity entity) {
        if (entity.getData() != null) {
            page = requestPage;
            if (page == 1)
                adapter.setNewData(null);
            adapter.addData(entity.getData().getData());
        }
    }

    @Override
    public void showAliNotBound() {

    }

    @Override
    public void updateCountdown(int sec) {

    }

    @Override
    public void resetCodeButton() {

    }

    @Override
    public void onWithdrawSubmitted() {

    }

    @Override
    public void setCodeButtonEnabled(boolean enabled) {

    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void showWithdrawInfo(DaoGouWithdrawEntity entity) {

    }

    @Override
    public void showPageLoading() {
        // srl is null after the bindings are cleared, so a late callback is ignored.
        if (srl != null)
            srl.finishRefresh();
    }

    @Override
    public void hidePageLoading() {
        // Ends the load-more footer animation started by onLoadMore.
        if (srl != null)
            srl.finishLoadMore();
    }

    @Override
    public void showPageEmpty() {
        // Puts the footer in its no-more-data state.
        if (srl != null)
            srl.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the presenter's subscriptions once the views are gone; the presenter comes from
        // initView.
        presenter.unsubscribeAll();
    }

    @Override
    public void onCodeSent() {

    }

    @Override
    public void onAlipayBound() {

    }
}
