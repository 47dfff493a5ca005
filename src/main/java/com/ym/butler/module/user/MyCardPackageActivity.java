/*
 * Sets up the card package screen: a pull-to-refresh list with an empty-state layout and two-pixel
 * dividers. Pull-down and pull-up handlers each set a flag for their gesture, adjust pageIndex and
 * then call finishRefresh. finishRefresh ends only the gesture whose flag is set and clears that
 * flag. Refresh resets the page to 1, and load-more advances it by one.
 */
package com.ym.butler.module.user;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.module.user.adapter.MyCardPackageAdapter;
import com.ym.butler.module.user.presenter.MyCardPackageView;
import com.ym.butler.utils.CommUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * 我的卡包
 */
public class MyCardPackageActivity extends BaseActivity implements MyCardPackageView {


    @BindView(R.id.app_refresh_refreshLayout)
    SmartRefreshLayout appRefreshRefreshLayout;
    @BindView(R.id.app_refresh_RecyclerView)
    RecyclerView appRefreshRecyclerView;
    /**
     * Mark which spinner is active so finishRefresh stops the right one; at most one is true after
     * either handler runs.
     */
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Page counter starting at 1; reset by reloadFirstPage, advanced by onLoadMore.
     */
    private int pageIndex = 1;

    private MyCardPackageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_refresh_list_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("卡包");
        initStatusBar();
    }

    @Override
    protected void initData() {
        // With auto load-more off, load-more fires only when the user pulls up, not when the list
        // is scrolled to its end.
        appRefreshRefreshLayout.setEnableAutoLoadMore(false);
        appRefreshRefreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        appRefreshRefreshLayout.setOnLoadMoreListener(layout -> onLoadMore(layout));

        appRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        appRefreshRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.windowbgColor))
                .size(2).build());

        adapter = new MyCardPackageAdapter();
        adapter.bindToRecyclerView(appRefreshRecyclerView);
        // Layout shown in place of rows while the adapter is empty.
        adapter.setEmptyView(inflateView(this, R.layout.layout_empty_card));
    }



    private void onRefresh(RefreshLayout refreshLayout){
        refreshing = true;
        // Clearing loadingMore ensures finishRefresh closes only the pull-down spinner.
        loadingMore = false;
        reloadFirstPage();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        refreshing = false;
        loadingMore = true;
        // For example, pageIndex goes from 1 to 2 on the first pull-up after a refresh.
        pageIndex++;
        CommUtil.getInstance().getUid();
        finishRefresh();
    }

    private void reloadFirstPage(){
        // Any refresh starts over from page 1, whatever page load-more had reached.
        pageIndex = 1;
        CommUtil.getInstance().getUid();
        finishRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Does nothing if neither flag is set. Each flag is cleared after its spinner is stopped, so a
     * repeated call does not stop the spinner again.
     */
    public void finishRefresh() {
        if (refreshing) {
            appRefreshRefreshLayout.finishRefresh();
            refreshing = false;
        }
        if (loadingMore) {
            appRefreshRefreshLayout.finishLoadMore();
            loadingMore = false;
        }

    }
}
