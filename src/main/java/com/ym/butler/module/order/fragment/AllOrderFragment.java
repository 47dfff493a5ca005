/*
 * Shows one tab of the user's orders, filtered by the status passed to newInstance, with
 * pull-to-refresh, manual load-more and optional search. Refresh, load-more and search each set
 * the query and page, then fetch through loadData or the presenter directly. The presenter calls
 * back showOrders, which flattens each returned order into header, goods and total rows in items
 * and hands that list to the adapter. pageNum is the page requested and loadedPage the last page
 * that arrived, so a failed request does not skip a page.
 */
package com.ym.butler.module.order.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.socks.library.KLog;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.base.BaseFragment;
import com.ym.butler.entity.MyOrdersEntity;
import com.ym.butler.entity.MyOrdersItem;
import com.ym.butler.module.order.MyOrderDetailActivity;
import com.ym.butler.module.order.adapter.MyOrdersAdapter;
import com.ym.butler.module.order.presenter.MyOrdersPresenter;
import com.ym.butler.module.order.presenter.MyOrdersView;
import com.ym.butler.utils.CommUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单的全部订单
 */

public class AllOrderFragment extends BaseFragment implements MyOrdersView {

    @BindView(R.id.app_refresh_RecyclerView)
    RecyclerView appRefreshRecyclerView;
    @BindView(R.id.app_refresh_refreshLayout)
    SmartRefreshLayout appRefreshRefreshLayout;

    /**
     * Read from the arguments in initView and sent with every request; stays null if no arguments
     * were set.
     */
    private String orderStatus;
    /**
     * Current search query; null when the unfiltered list is shown.
     */
    private String searchQuery;
    private MyOrdersAdapter adapter;
    /**
     * Flattened rows for all loaded pages. The adapter is given this same list, and item clicks
     * index into it by position.
     */
    private List<MyOrdersItem> items = new ArrayList<>();
    private MyOrdersPresenter presenter;
    /**
     * The page the next request asks for.
     */
    private int pageNum = 1;
    /**
     * The last page whose response reached showOrders; it starts at 1 to match the first load.
     */
    private int loadedPage = 1;
    /**
     * Set at the end of initView, so loadData does nothing before the presenter and views exist.
     */
    private boolean initialized;

    public AllOrderFragment() {
    }

    /**
     * The status travels in the arguments Bundle under "order_status", so it survives re-creation
     * of the fragment.
     */
    public static AllOrderFragment newInstance(String orderStatus) {
        AllOrderFragment fragment = new AllOrderFragment();
        Bundle b = new Bundle();
        b.putString("order_status", orderStatus);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_refresh_list_layout;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            orderStatus = getArguments().getString("order_status");
        }
        appRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data; showOrders supplies the list later.
        adapter = new MyOrdersAdapter(null);
        adapter.bindToRecyclerView(appRefreshRecyclerView);
        adapter.setEmptyView(((BaseActivity) getActivity()).inflateView(getContext(), R.layout.layout_empty_order));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
            // Each row type gets the order id whenever the order part is present, so a click on
            // any row of an order opens that order's detail.
            intent.putExtra("order_id", "" + items.get(position).getOrder_id());
            startActivity(intent);
        });
        appRefreshRefreshLayout.setEnableAutoLoadMore(false);
        appRefreshRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The refresh indicator closes at once, before data arrives. A refresh also drops any
            // active search.
            appRefreshRefreshLayout.finishRefresh();
            searchQuery = null;
            pageNum = 1;
            loadData();
        });
        appRefreshRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            appRefreshRefreshLayout.finishLoadMore();
            // Asks for the page after the last one loaded, so a failed page is asked for again.
            pageNum = loadedPage + 1;
            loadData();
        });
        presenter = new MyOrdersPresenter(getActivity(), this);
        initialized = true;
        loadData();
    }

    @Override
    protected void loadData() {
        KLog.d("order_status=" + orderStatus);
        // Skips the fetch both before initView finishes and while the base class's userVisible
        // flag is false.
        if (!initialized || !userVisible) {
            return;
        }
        String uid = CommUtil.getInstance().getUid();
        // A non-null searchQuery selects the search overload, so load-more keeps paging through
        // the search results.
        if (searchQuery != null) {
            presenter.loadOrders(uid, searchQuery, orderStatus, pageNum);
        } else {
            presenter.loadOrders(uid, orderStatus, pageNum);
        }
    }

    @Override
    public void showOrders(MyOrdersEntity respMyOrders) {
        MyOrdersEntity.DataBeanX page = respMyOrders.getData();
        // A response without a data object changes nothing and leaves loadedPage as it was, so the
        // next load-more asks for the same page again.
        if (page != null) {
            loadedPage = pageNum;
            int lastPage = page.getLast_page();
            List<MyOrdersEntity.DataBeanX.DataBean> data = page.getData();
            boolean empty = data == null || data.isEmpty();
            // Page 1 replaces the list; later pages are appended to it.
            if (pageNum == 1) {
                items.clear();
            }
            // With last_page 3, receiving page 3 stops further load-more.
            if (pageNum >= lastPage) {
                appRefreshRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (!empty) {
                for (MyOrdersEntity.DataBeanX.DataBean value : data) {
                    MyOrdersEntity.DataBeanX.DataBean.OrderBean values = value.getOrder();
                    MyOrdersEntity.DataBeanX.DataBean.ShopBean shops = value.getShop();
                    // A header row needs both the order and the shop. Without them, the order's
                    // goods and total rows are still added.
                    if (values != null && shops != null) {
                        MyOrdersItem item = new MyOrdersItem();
                        item.setItemType(0);
                        item.setOrder_id(values.getOrder_id());
                        item.setStatus(values.getStatus());
                        item.setShopName(shops.getShopname());
                        items.add(item);
                    }
                    List<MyOrdersEntity.DataBeanX.DataBean.GoodsBean> products = value.getGoods();
                    if (products != null && !products.isEmpty()) {
                        for (MyOrdersEntity.DataBeanX.DataBean.GoodsBean product : products) {
                            MyOrdersItem item = new MyOrdersItem();
                            item.setItemType(1);
                            item.setGoods_img(product.getGoods_img());
                            item.setGoods_color(product.getGoods_color());
                            item.setGoods_name(product.getGoods_name());
                            item.setGoods_price(String.valueOf(product.getGoods_price()));
                            item.setGoods_number(product.getGoods_number());
                            item.setBrand_name(product.getBrand_name());
                            if (values != null) {
                                item.setOrder_id(values.getOrder_id());
                            }
                            items.add(item);
                        }
                    }
                    // A total row is added for every order: an order with two goods yields a
                    // header, two goods rows and a total, four rows in all.
                    MyOrdersItem item = new MyOrdersItem();
                    item.setItemType(2);
                    if (values != null) {
                        item.setMoney(values.getMoney());
                        item.setTotalnum(values.getTotalnum());
                        item.setOrder_id(values.getOrder_id());
                    }
                    items.add(item);
                }
            }
            // Called even when nothing was added, so an empty page 1 leaves the list empty.
            adapter.setNewData(items);
        }
    }

    /**
     * Reloads page 1 of the unfiltered list directly through the presenter, without the
     * initialized and visibility checks in loadData.
     */
    public void refreshOrders() {
        String uid = CommUtil.getInstance().getUid();
        searchQuery = null;
        pageNum = 1;
        presenter.loadOrders(uid, orderStatus, pageNum);
    }

    /**
     * Search results replace the list from page 1; a later load-more pages through the same
     * search.
     */
    public void searchOrders(String query) {
        // Like refreshOrders, this goes straight to the presenter and skips the checks in
        // loadData.
        String uid = CommUtil.getInstance().getUid();
        searchQuery = query;
        pageNum = 1;
        presenter.loadOrders(uid, query, orderStatus, pageNum);
    }

    @Override
    public void onDestroyView() {
        // Stops the presenter's subscriptions before the base class tears down the view.
        presenter.unsubscribeAll();
        super.onDestroyView();
    }
}
