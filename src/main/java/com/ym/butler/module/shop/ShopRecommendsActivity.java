/*
 * Shows the recommended goods of the user's default shop in a two-column grid and pages through
 * them with ShopRecommendsPresenter. initData fixes shopId and the presenter and asks for page 1.
 * After that, the refresh and load-more listeners only set page and call loadRecommends. The
 * presenter answers through showRecommends or onLoadFailed, and both of these end the spinners
 * first. The products list is handed to the adapter as its data, and the item click handler
 * indexes the same list, so it must stay in the adapter's order.
 */
package com.ym.butler.module.shop;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.utils.JUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.AllProductEntity;
import com.ym.butler.module.shop.adapter.ClassifyAdapter;
import com.ym.butler.module.shop.presenter.ShopRecommendsPresenter;
import com.ym.butler.module.shop.presenter.ShopRecommendsView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺推荐商品
 * The goods the default shop recommends, opened from the recommend banner of StoreFragment with no
 * extras. A two-column grid with pull to refresh and paged load-more; page 1 replaces the list.
 */
public class ShopRecommendsActivity extends BaseActivity implements ShopRecommendsView {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private ShopRecommendsPresenter presenter;
    private ClassifyAdapter adapter;
    /**
     * Rows shown by the adapter. Page 1 clears it and later pages append to it. The click handler
     * reads the product id from it by adapter position.
     */
    private List<AllProductEntity.DataBeanX.ListBean.DataBean> products = new ArrayList<>();
    private int shopId;
    /**
     * Page of the last request, counted from 1. Load-more raises it before asking, so
     * showRecommends sees the number of the page it is answering.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_recommends_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("推荐商品");
        initStatusBar();
        recyclerView = findViewById(R.id.app_refresh_RecyclerView);
        refreshLayout = findViewById(R.id.app_refresh_refreshLayout);
        // Load-more starts only when the user pulls up, not on its own when the end of the list
        // comes into view.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            // Clears the no-more-data state left by an earlier last page; without this, load-more
            // would stay blocked after a refresh.
            refreshLayout.setNoMoreData(false);
            loadRecommends();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            loadRecommends();
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(JUtils.dip2px(1.0F), false, true, false));
        adapter = new ClassifyAdapter();
        adapter.bindToRecyclerView(recyclerView);
        // Shown while the adapter has no rows, for example when page 1 comes back empty.
        adapter.setEmptyView(createFullHeightTitleView("暂无商品"));
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            Intent intent = new Intent(this, ProductInfoActivity.class);
            intent.putExtra("product_id", products.get(position).getGspe_id());
            intent.putExtra("shop_id", shopId);
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        // The same shop id goes with every request and with every product opened from this grid.
        shopId = CommUtil.getInstance().getDefaultShopId();
        presenter = new ShopRecommendsPresenter(this, this);
        loadRecommends();
    }

    private void loadRecommends() {
        // No sort key and no search text: the whole recommended list of the shop.
        presenter.loadRecommends(shopId, CommUtil.getInstance().getUid(), "", "", page);
    }

    @Override
    public void showRecommends(AllProductEntity allProductEntity) {
        finishLoading();
        AllProductEntity.DataBeanX data = allProductEntity.getData();
        // A response without data or list leaves the rows and page as they are; the spinners are
        // already stopped.
        if (data == null || data.getList() == null) {
            return;
        }
        AllProductEntity.DataBeanX.ListBean listBean = data.getList();
        if (page == 1) {
            products.clear();
        }
        // Example: with last_page 3, page 3 switches load-more off. An empty page 1 with last_page
        // 0 or 1 does the same.
        if (page >= listBean.getLast_page()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (listBean.getData() != null) {
            products.addAll(listBean.getData());
        }
        // The same list instance is passed every time, so the adapter shows all pages loaded so
        // far.
        adapter.setNewData(products);
    }

    /**
     * Called by the presenter when loading fails: ends the spinners, and a failed load-more is
     * asked again for the same page next time.
     */
    @Override
    public void onLoadFailed() {
        finishLoading();
        if (page > 1) {
            page--;
        }
    }

    private void finishLoading() {
        // A response can answer either a refresh or a load-more, so both are ended.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // The presenter is null if the activity ends before initData ran. Its subscriptions
            // are ended before the views go away.
            presenter.unsubscribeAll();
        }
        super.onDestroy();
    }
}
