/*
 * Shows a shop's points records in a RecyclerView fed by MyIntegralPresenter, which calls back
 * into showIntegralList. Refresh and load-more each set the isRefreshing or isLoadingMore flag
 * before sending a request. The callback reads these flags to decide whether to advance the page,
 * whether to clear the list, and which spinner stopRefreshing should end. Records build up in
 * integralList, which is handed to the adapter after each response, and the presenter's
 * subscriptions are dropped in onDestroy.
 */
package com.ym.butler.module.user;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.AllProductEntity;
import com.ym.butler.entity.IntegralListEntity;
import com.ym.butler.entity.IntegralScoreEntity;
import com.ym.butler.module.user.adapter.IntegralLogAdapter;
import com.ym.butler.module.user.presenter.MyIntegralPresenter;
import com.ym.butler.module.user.presenter.MyIntegralView;
import com.ym.butler.utils.CommUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged points history with pull-to-refresh and load-more. currentPage is the page that was last
 * loaded.
 */
public class IntegralLogActivity extends BaseActivity implements MyIntegralView {

    @BindView(R.id.app_refresh_RecyclerView)
    RecyclerView appRefreshRecyclerView;
    @BindView(R.id.app_refresh_refreshLayout)
    SmartRefreshLayout appRefreshRefreshLayout;

    private int shopId;
    private boolean isRefreshing;
    private boolean isLoadingMore;
    private int currentPage = 1;
    private IntegralLogAdapter adapter;
    private final String listType = "list";
    private List<IntegralListEntity.DataBeanX.DataBean> integralList = new ArrayList<>();
    private MyIntegralPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_refresh_list_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("积分记录");
        initStatusBar();
        // Falls back to -1 when no "shop_id" extra is passed; the value is sent unchanged with
        // every request.
        shopId = getIntent().getIntExtra("shop_id", -1);
    }

    @Override
    protected void initData() {

        // Load-more starts only on an explicit pull up, not automatically when the list is
        // scrolled to its end.
        appRefreshRefreshLayout.setEnableAutoLoadMore(false);
        appRefreshRefreshLayout.setOnRefreshListener((OnRefreshListener) layout -> refreshData(layout));
        appRefreshRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) layout -> loadMoreData(layout));
        appRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        appRefreshRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
            .color(ContextCompat.getColor(this, R.color.windowbgColor))
            .size(2).build());
        adapter = new IntegralLogAdapter();
        adapter.bindToRecyclerView(appRefreshRecyclerView);
        // Shown whenever the adapter has no rows, for example when the first page comes back
        // empty.
        adapter.setEmptyView(createFullHeightTitleView("暂无记录"));
        presenter = new MyIntegralPresenter(this, this);
        // The first load runs with both flags false, so showIntegralList neither advances the page
        // nor stops a spinner.
        reloadFirstPage();
    }

    private void refreshData(RefreshLayout layout) {
        isRefreshing = true;
        isLoadingMore = false;
        // Refresh reuses the first-page load; the flag tells stopRefreshing to close the refresh
        // header.
        reloadFirstPage();
    }

    private void loadMoreData(RefreshLayout layout) {

        isRefreshing = false;
        isLoadingMore = true;
        // The next page is requested. The page number is raised only when its data arrives.
        String uid = CommUtil.getInstance().getUid();
        // With currentPage 2, page 3 is requested; currentPage stays 2 unless showIntegralList
        // runs with isLoadingMore set.
        presenter.loadIntegralList(shopId, uid, currentPage + 1, listType);
    }

    // 从第一页重新加载
    private void reloadFirstPage() {
        currentPage = 1;
        String uid = CommUtil.getInstance().getUid();
        presenter.loadIntegralList(shopId, uid, currentPage, listType);
    }

    @Override
    public void showIntegralList(IntegralListEntity entity) {
        // This must run before stopRefreshing, which clears isLoadingMore; in the reverse order
        // the page number would never advance.
        if (isLoadingMore)
            ++currentPage;
        stopRefreshing();
        IntegralListEntity.DataBeanX dataBeanX = entity.getData();
        if (dataBeanX != null) {
            int last_page = dataBeanX.getLast_page();
            List<IntegralListEntity.DataBeanX.DataBean> datasBeanXList = dataBeanX.getData();
            boolean isEmpty = (datasBeanXList == null || datasBeanXList.isEmpty());

            // Only page 1 replaces the list, so a refresh discards the older rows while load-more
            // appends to them.
            if (currentPage == 1)
                integralList.clear();

            // With last_page 3, loading page 3 gives 3 >= 3, so the footer shows no more data and
            // stops further loads. A single-page result reaches this on the first load.
            if (currentPage >= last_page)
                appRefreshRefreshLayout.finishLoadMoreWithNoMoreData();

            if (!isEmpty) {
                integralList.addAll(datasBeanXList);
            }
            // The whole accumulated list is handed to the adapter each time, even when this
            // response added nothing.
            adapter.setNewData(integralList);
        }
    }

    @Override
    public void showProducts(AllProductEntity entity) {

    }

    @Override
    public void showIntegralScore(IntegralScoreEntity entity) {

    }

    // 结束刷新或加载更多状态
    public void stopRefreshing() {
        // Each flag is cleared once its spinner is closed, so the next callback sees neither flag
        // unless a new pull starts.
        if (isRefreshing) {
            appRefreshRefreshLayout.finishRefresh();
            isRefreshing = false;
        }
        if (isLoadingMore) {
            appRefreshRefreshLayout.finishLoadMore();
            isLoadingMore = false;
        }
    }

    @Override
    protected void onDestroy() {

        // Presenter subscriptions are released before the superclass tears the activity down.
        presenter.unsubscribeAll();
        super.onDestroy();
    }
}
