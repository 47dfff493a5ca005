/*
 * Shows paged keyword search results as either a shop list or a product list, chosen by the
 * searchType extra (0 for shops, 1 for products). initData builds the matching adapter and asks
 * SearchShopPresenter for page 1. Pull-to-refresh and load-more both go through reloadData using
 * the page field. The presenter answers through showShops or showProducts, which clear or append
 * to the kept list and stop load-more at the server's last page. Tapping a shop makes it the
 * default shop and closes the search screens; tapping a product row opens the shop or product
 * screen.
 */
package com.ym.butler.module.shop;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.MainEvent;
import com.ym.butler.entity.SearchProductEntity;
import com.ym.butler.entity.SearchProductItem;
import com.ym.butler.entity.SearchShopEntity;
import com.ym.butler.module.shop.adapter.SearchProductAdapter;
import com.ym.butler.module.shop.adapter.SearchShopAdapter;
import com.ym.butler.module.shop.presenter.SearchShopPresenter;
import com.ym.butler.module.shop.presenter.SearchShopView;
import com.ym.butler.utils.CommUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchResultActivity extends BaseActivity implements SearchShopView {

    @BindView(R.id.app_refresh_RecyclerView)
    RecyclerView searchShopRecy;
    @BindView(R.id.app_refresh_refreshLayout)
    SmartRefreshLayout appRefreshRefreshLayout;

    private SearchShopPresenter presenter;
    private String keyword;
    private int searchType;
    private SearchShopAdapter shopAdapter;
    private SearchProductAdapter productAdapter;
    /**
     * User id from CommUtil, sent as the token with every request.
     */
    private String token;
    /**
     * One-based page asked for. Refresh resets it to 1 and load-more asks for the page after the
     * last one shown; it also decides whether results are cleared or appended and when loading
     * stops.
     */
    private int page = 1;
    /**
     * Last page whose response carried data. It starts at 1 to match the first request and moves
     * only in showShops and showProducts. With loadedPage 2, load-more asks for page 3; if that
     * answer has null data, the next load-more asks for page 3 again.
     */
    private int loadedPage = 1;

    /**
     * Rows kept across pages: page 1 clears this list and later pages append to it, and the
     * adapter is handed this same list on each update.
     */
    private List<SearchShopEntity.DataBeanX.DataBean> shopList = new ArrayList<>();
    /**
     * Rows built in showProducts, mixing goods rows with shop header rows; paged the same way as
     * shopList.
     */
    private List<SearchProductItem> productList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_refresh_list_layout;
    }

    @Override
    protected void initViews() {
        keyword = getIntent().getStringExtra("kwd");
        // Defaults to -1 when the extra is absent. Only 0 and 1 set up an adapter and send
        // requests, and any value other than 0 gets the product title.
        searchType = getIntent().getIntExtra("searchType", -1);
        setTitleText(searchType == 0 ? "搜索店铺" : "搜索商品");
        initStatusBar();
    }

    @Override
    protected void initData() {
        token = CommUtil.getInstance().getUid();
        presenter = new SearchShopPresenter(this, this);
        searchShopRecy.setLayoutManager(new LinearLayoutManager(this));
        if (searchType == 0) {
            shopAdapter = new SearchShopAdapter();
            shopAdapter.bindToRecyclerView(searchShopRecy);
            shopAdapter.setEmptyView(createFullHeightTitleView("暂无门店"));
            shopAdapter.setOnItemChildClickListener(this::onShopItemClick);
            presenter.loadShops(token, keyword, page);
        } else if (searchType == 1) {
            productAdapter = new SearchProductAdapter();
            productAdapter.bindToRecyclerView(searchShopRecy);
            productAdapter.setEmptyView(createFullHeightTitleView("暂无商品"));
            productAdapter.setOnItemClickListener(this::onProductItemClick);
            presenter.loadProducts(token, keyword, page);
        }

        // Load-more runs only when the user pulls up, not when the list is scrolled to its end.
        appRefreshRefreshLayout.setEnableAutoLoadMore(false);
        appRefreshRefreshLayout.setOnRefreshListener(this::onRefresh);
        appRefreshRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * Saves the tapped shop as the default shop, posts a freshIndex MainEvent to EventBus
     * subscribers, passes SearchNewActivity.class to finishActivity and then closes this screen. A
     * null item at the position leaves everything unchanged.
     */
    private void onShopItemClick(BaseQuickAdapter adapter, View view, int position) {
        SearchShopEntity.DataBeanX.DataBean item = (SearchShopEntity.DataBeanX.DataBean) adapter.getItem(position);
        if (item == null) {
            return;
        }
        int shopId = item.getId();
        CommUtil.getInstance().setDefaultShopId(shopId);
        EventBus.getDefault().post(new MainEvent("freshIndex"));
        finishActivity(SearchNewActivity.class);
        finish();
    }

    /**
     * Header rows open ShopInfoActivity with their shop_id. Goods rows open ProductInfoActivity
     * with product_id taken from getGspe_id and shop_id taken from getDid. ShopInfoActivity reads
     * shop_id as an int that defaults to -1.
     */
    private void onProductItemClick(BaseQuickAdapter adapter, View view, int position) {
        SearchProductItem item = (SearchProductItem) adapter.getItem(position);
        if (item == null) {
            return;
        }
        if (item.isHeader) {
            Intent intent = new Intent(this, ShopInfoActivity.class);
            intent.putExtra("shop_id", item.getShop_id());
            startActivity(intent);
        } else {
            int shopId = item.t.getDid();
            int productId = item.t.getGspe_id();
            Intent intent = new Intent(this, ProductInfoActivity.class);
            intent.putExtra("product_id", productId);
            intent.putExtra("shop_id", shopId);
            startActivity(intent);
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // The spinner is closed at once, not when the response arrives; onLoadMore does the same
        // for its footer.
        appRefreshRefreshLayout.finishRefresh();
        page = 1;
        reloadData();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        appRefreshRefreshLayout.finishLoadMore();
        // Raised before the request returns. showShops and showProducts read it to decide whether
        // to append and whether the last page has been reached; a failed page is asked for again.
        page = loadedPage + 1;
        reloadData();
    }

    /**
     * Repeats the search for the current page with the same token and keyword; does nothing unless
     * searchType is 0 or 1.
     */
    private void reloadData() {
        if (searchType == 0) {
            presenter.loadShops(token, keyword, page);
        } else if (searchType == 1) {
            presenter.loadProducts(token, keyword, page);
        }
    }

    @Override
    public void showShops(SearchShopEntity entity) {
        SearchShopEntity.DataBeanX data = entity.getData();
        if (data != null) {
            loadedPage = page;
            List<SearchShopEntity.DataBeanX.DataBean> list = data.getData();
            int lastPage = data.getLast_page();
            boolean isEmpty = list == null || list.isEmpty();
            if (page == 1) {
                shopList.clear();
            }
            if (page >= lastPage) {
                appRefreshRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (!isEmpty) {
                shopList.addAll(list);
            }
            shopAdapter.setNewData(shopList);
        }
    }

    @Override
    public void showProducts(SearchProductEntity entity) {
        SearchProductEntity.DataBeanX data = entity.getData();
        if (data != null) {
            loadedPage = page;
            List<SearchProductEntity.DataBeanX.DataBean> list = data.getData();
            List<SearchProductItem> mlist = new ArrayList<>();
            if (list != null && !list.isEmpty()) {
                for (SearchProductEntity.DataBeanX.DataBean bean : list) {
                    List<SearchProductEntity.DataBeanX.DataBean.GoodsBean> goods = bean.getGoods();
                    if (goods != null && !goods.isEmpty()) {
                        for (SearchProductEntity.DataBeanX.DataBean.GoodsBean goodsBean : goods) {
                            mlist.add(new SearchProductItem(goodsBean));
                        }
                    }
                    SearchProductItem item = new SearchProductItem(true, bean.getDname());
                    item.setShop_id(bean.getDid());
                    item.setShop_logo(bean.getDlogo());
                    mlist.add(item);
                }
            }
            int lastPage = data.getLast_page();
            boolean isEmpty = mlist.isEmpty();
            if (page == 1) {
                productList.clear();
            }
            if (page >= lastPage) {
                appRefreshRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (!isEmpty) {
                productList.addAll(mlist);
            }
            productAdapter.setNewData(productList);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeAll();
        super.onDestroy();
    }

}
