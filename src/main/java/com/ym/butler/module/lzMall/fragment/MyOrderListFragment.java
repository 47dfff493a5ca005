/*
 * Shows one order-status tab of the user's mall orders as a pageable, pull-to-refresh list.
 * initView reads the status, wires the adapter and refresh layout, and requests page 1 through the
 * presenter. Each page comes back through showOrderList, the MyOrderListView callback, which
 * flattens every order into header, goods and summary rows in orderItems. pageNum, requestedPage
 * and searchTerm are shared state: refresh, refreshOrders and searchOrders reset paging, load-more
 * asks for the next page with or without the current search, and pageNum only advances when a
 * response with data arrives.
 */
package com.ym.butler.module.lzMall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.base.BaseFragment;
import com.ym.butler.entity.EMallMyOrdersEntity;
import com.ym.butler.entity.MyOrdersItem;
import com.ym.butler.module.lzMall.MyOrderDetailActivity;
import com.ym.butler.module.lzMall.adapter.MyOrderListAdapter;
import com.ym.butler.module.lzMall.presenter.MyOrderListPresenter;
import com.ym.butler.module.lzMall.presenter.MyOrderListView;
import com.ym.butler.utils.CommUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表Fragment
 * 根据不同的订单状态筛选展示订单列表
 */

public class MyOrderListFragment extends BaseFragment implements MyOrderListView {

    /**
     * Filled by MyOrderListFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.app_refresh_RecyclerView)
    RecyclerView appRefreshRecyclerView;
    @BindView(R.id.app_refresh_refreshLayout)
    SmartRefreshLayout appRefreshRefreshLayout;

    /**
     * Created with no data in initView; showOrderList hands it the whole orderItems list each
     * time.
     */
    private MyOrderListAdapter adapter;
    private MyOrderListPresenter presenter;
    /**
     * Flat row list for all loaded pages: per order an optional type 0 header, one type 1 row per
     * goods entry and a type 2 summary; cleared only when page 1 arrives.
     */
    private List<MyOrdersItem> orderItems = new ArrayList<>();
    /**
     * 1-based page number last loaded; refresh, refreshOrders and searchOrders reset it to 1, and
     * load-more advances it once the next page arrives.
     */
    private int pageNum = 1;
    /**
     * Page most recently asked for; showOrderList copies it into pageNum, so a load-more whose
     * response has no data leaves pageNum unchanged.
     */
    private int requestedPage = 1;
    /**
     * Status filter sent with every request; set from the arguments in initView and otherwise
     * keeps its initial value.
     */
    private String orderStatus = "";
    /**
     * Search text of the list currently shown; null when the list is unfiltered.
     */
    private String searchTerm = null;
    /**
     * Set true in initView just before the first request; loadData only checks it.
     */
    private boolean loaded = false;

    /**
     * 创建订单列表Fragment
     *
     * @param orderStatus 订单状态
     */

    public static MyOrderListFragment newInstance(String orderStatus) {

        // The status travels in the arguments Bundle under "order_status", the key initView reads
        // back.
        MyOrderListFragment mFragment = new MyOrderListFragment();

        Bundle args = new Bundle();
        args.putString("order_status", orderStatus);
        mFragment.setArguments(args);

        return mFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_refresh_list_layout;
    }

    @Override
    protected void loadData() {
        // Performs no request itself; the first page is requested at the end of initView.
        if (loaded) {
            return;
        }
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            orderStatus = getArguments()
                    .getString("order_status");
        }

        appRefreshRecyclerView.setLayoutManager(
                new LinearLayoutManager(getActivity()));

        adapter = new MyOrderListAdapter(null);
        adapter.bindToRecyclerView(appRefreshRecyclerView);
        // Casts the host to BaseActivity to inflate the empty-order view, so this fragment needs a
        // BaseActivity host or a ClassCastException follows.
        adapter.setEmptyView(((BaseActivity) getActivity()).inflateView(getContext(), R.layout.layout_empty_order));
        adapter.setOnItemClickListener((adapter, view, position) ->
                onItemClick(adapter, view, position));

        // With auto load-more off, the next page is fetched only when the user pulls up, not when
        // the list reaches its end.
        appRefreshRefreshLayout.setEnableAutoLoadMore(false);
        appRefreshRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        appRefreshRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

        // Created before the first request below, which needs it.
        presenter = new MyOrderListPresenter(getActivity(), this);

        loaded = true;

        presenter.loadOrderList(CommUtil.getInstance().getUid(), orderStatus, pageNum);
    }

    /**
     * 子项点击事件
     */

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
        // Every row type stores its order's id when the order part was present, so any row opens
        // that order's detail; the id goes as a String extra.
        intent.putExtra("order_id", orderItems.get(position).getOrder_id() + "");
        startActivity(intent);
    }

    /**
     * 下拉刷新
     */

    private void onRefresh(RefreshLayout refreshLayout) {
        // Closes the pull-down indicator at once instead of waiting for the response.
        appRefreshRefreshLayout.finishRefresh();

        // Resets paging and drops any search, so the reload shows the unfiltered first page.
        pageNum = requestedPage = 1;
        searchTerm = null;
        presenter.loadOrderList(CommUtil.getInstance().getUid(), orderStatus, pageNum);
    }

    /**
     * 上拉加载
     */

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Closes the pull-up indicator at once, as onRefresh does for pull-down.
        appRefreshRefreshLayout.finishLoadMore();

        // The next page is requested; pageNum moves to it only when its orders arrive.
        requestedPage = pageNum + 1;

        // An active search keeps load-more on the filtered list; e.g. after searchOrders and one
        // load-more, page 2 of the same search is fetched.
        if (searchTerm != null) {
            presenter.loadFilteredOrderList(CommUtil.getInstance().getUid(), searchTerm, orderStatus, requestedPage);
        } else {
            presenter.loadOrderList(CommUtil.getInstance().getUid(), orderStatus, requestedPage);
        }
    }

    @Override
    public void showOrderList(EMallMyOrdersEntity entity) {
        EMallMyOrdersEntity.DataBeanX data = entity.getData();

        // A response without data changes nothing: pageNum, orderItems and the list stay as they
        // were.
        if (data != null) {
            // Commits the page number only now; e.g. pageNum 2 with load-more gives requestedPage
            // 3, and this sets pageNum to 3.
            pageNum = requestedPage;
            int lastPage = data.getLast_page();

            List<EMallMyOrdersEntity.DataBeanX.DataBean> dataBeanList = data.getData();

            boolean listEmpty = dataBeanList == null || dataBeanList.isEmpty();

            // Page 1 replaces the list, later pages append to it.
            if (pageNum == 1) {
                orderItems.clear();
            }

            // Stops further load-more at the last page; e.g. lastPage 3 stops after page 3
            // arrives, and lastPage 0 stops at page 1.
            if (pageNum >= lastPage) {
                appRefreshRefreshLayout.finishLoadMoreWithNoMoreData();
            }

            if (!listEmpty) {
                for (EMallMyOrdersEntity.DataBeanX.DataBean bean : dataBeanList) {
                    EMallMyOrdersEntity.DataBeanX.DataBean.OrderBean ordersBean = bean.getOrder();

                    EMallMyOrdersEntity.DataBeanX.DataBean.ShopBean shopBean = bean.getShop();

                    // The header row needs both the order and the shop; without either the order
                    // still gets its goods and summary rows.
                    if (ordersBean != null && shopBean != null) {
                        MyOrdersItem ordersItem = new MyOrdersItem();
                        ordersItem.setItemType(0);
                        ordersItem.setOrder_id(ordersBean.getOrder_id());
                        ordersItem.setStatus(ordersBean.getStatus());
                        ordersItem.setShopName(shopBean.getShopname());
                        orderItems.add(ordersItem);
                    }

                    List<EMallMyOrdersEntity.DataBeanX.DataBean.GoodsBean> goodsList = bean.getGoods();

                    if (goodsList != null && !goodsList.isEmpty()) {
                        for (EMallMyOrdersEntity.DataBeanX.DataBean.GoodsBean goods : goodsList) {
                            MyOrdersItem myOrdersItem = new MyOrdersItem();
                            myOrdersItem.setItemType(1);
                            myOrdersItem.setGoods_img(goods.getGoods_img());
                            myOrdersItem.setGoods_color(goods.getGoods_color());
                            myOrdersItem.setGoods_name(goods.getGoods_name());
                            myOrdersItem.setGoods_price(goods.getGoods_price() + "");
                            myOrdersItem.setGoods_number(goods.getGoods_number());
                            myOrdersItem.setBrand_name(goods.getBrand_name());

                            if (ordersBean != null) {
                                myOrdersItem.setOrder_id(ordersBean.getOrder_id());
                            }

                            orderItems.add(myOrdersItem);
                        }
                    }

                    // A summary row is added for every order, with money, count and id only when
                    // the order part exists; e.g. two orders with three goods each give 2 × (1 + 3
                    // + 1) = 10 rows.
                    MyOrdersItem ordersItem = new MyOrdersItem();
                    ordersItem.setItemType(2);

                    if (ordersBean != null) {
                        ordersItem.setMoney(ordersBean.getMoney());
                        ordersItem.setTotalnum(ordersBean.getTotalnum());
                        ordersItem.setOrder_id(ordersBean.getOrder_id());
                    }

                    orderItems.add(ordersItem);
                }
            }

            // Passes the same list object each time, which onItemClick also indexes.
            adapter.setNewData(orderItems);
        }
    }

    /**
     * 刷新订单列表
     */

    public void refreshOrders() {
        // Public counterpart of onRefresh that resets paging and search without touching the
        // refresh indicator.
        pageNum = requestedPage = 1;
        searchTerm = null;
        presenter.loadOrderList(CommUtil.getInstance().getUid(), orderStatus, pageNum);
    }

    /**
     * 筛选订单
     */

    public void searchOrders(String search) {
        // Starts a filtered list at page 1 and keeps the term so later load-more pages use the
        // same filter.
        pageNum = requestedPage = 1;
        searchTerm = search;
        presenter.loadFilteredOrderList(CommUtil.getInstance().getUid(), search, orderStatus, pageNum);
    }

    @Override
    public void onDestroyView() {
        // Called before super.onDestroyView, while the bound views are still set.
        presenter.unsubscribeAll();

        super.onDestroyView();
    }

}
