/*
 * Shows the user's orders as one scrolling list: a header row plus running orders, then a header
 * row plus finished orders, with pull-to-refresh and paged loading of more finished orders.
 * initData sets up the list and adapter and asks the presenter for page 1. The presenter reports
 * back through showOrderList, which rebuilds or extends the orders list, and finishRefresh, which
 * stops whichever spinner is running. The fields page and loadedPage together decide which page
 * each refresh or load-more asks for. Taps on a row open the order detail, and taps on a row's
 * buttons open the payment or review screen.
 */
package com.ym.butler.module.ymzc;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.MyOrderListEntity;
import com.ym.butler.module.ymzc.adapter.MyOrderListAdapter;
import com.ym.butler.module.ymzc.presenter.MyOrderListPresenter;
import com.ym.butler.module.ymzc.presenter.MyOrderListView;
import com.ym.butler.utils.CommUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListActivity extends BaseActivity implements MyOrderListView{

    @BindView(R.id.app_refresh_RecyclerView)
    RecyclerView appRefreshRecyclerView;
    @BindView(R.id.app_refresh_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * page is the page currently being requested. loadedPage is the last page whose response
     * carried data, and load-more counts on from it.
     */
    private int page = 1;
    private int loadedPage = 1;

    private MyOrderListAdapter adapter;
    /**
     * A flat list of header rows and order rows. It is rebuilt from page 1 and appended to on
     * later pages, and the same list is handed to the adapter.
     */
    private List<MyOrderListEntity.DataBeanX.JxzBean> orders = new ArrayList<>();
    private MyOrderListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_refresh_list_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("订单列表");
        initStatusBar();
    }

    @Override
    protected void initData() {
        presenter = new MyOrderListPresenter(this,this);

        appRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // item type 1 marks the pinned section headers
        PinnedHeaderItemDecoration decoration = new PinnedHeaderItemDecoration
                .Builder(1)
                .enableDivider(false)
                .create();
        appRefreshRecyclerView.addItemDecoration(decoration);
        // The adapter starts with no data. Rows appear only after showOrderList hands it the
        // orders list.
        adapter = new MyOrderListAdapter(null);
        adapter.bindToRecyclerView(appRefreshRecyclerView);
        adapter.setEmptyView(createEmptyView());
        adapter.setOnItemClickListener(this::onItemClick);
        // Button taps inside a row go to onItemChildClick, separately from taps on the row itself.
        adapter.setOnItemChildClickListener(this::onItemChildClick);

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // The first page goes through loadOrderList, while pull-to-refresh and load-more go
        // through loadOrderListInBackground.
        loadFirstPage();
    }

    /**
     * Header rows are JxzBean too; a click on one is ignored.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyOrderListEntity.DataBeanX.JxzBean item = (MyOrderListEntity.DataBeanX.JxzBean) adapter.getItem(position);
        if (item == null || item.getItemType() == 1){
            return;
        }
        String orderSn = item.getOrder_sn();
        Intent intent = new Intent(this,MyOrderDetailActivity.class);
        intent.putExtra("order_sn",orderSn);
        startActivity(intent);
    }

    /**
     * position indexes orders directly, which matches the adapter's rows because the adapter was
     * given this same list in showOrderList.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.btn_pay://确认支付
                Intent intent = new Intent(this,MyOrderRentListActivity.class);
                intent.putExtra("order_sn",orders.get(position).getOrder_sn());
                intent.putExtra("rent_type",orders.get(position).getRent_type());
                startActivity(intent);
                break;
            case R.id.btn_evaluation://去评价
                Intent intentEva = new Intent(this,MyOrderAppraiseActivity.class);
                intentEva.putExtra("order_sn",orders.get(position).getOrder_sn());
                startActivity(intentEva);
                break;
        }
    }


    private void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 makes showOrderList clear the list and add the header rows again.
        page = 1;
        loadNextPage();
    }

    /**
     * Asks for the page after the last one loaded, so a failed page is asked for again.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with loadedPage 2 the request is for page 3. If page 3 brings no data,
        // loadedPage stays 2 and the next load-more asks for page 3 again.
        page = loadedPage + 1;
        loadNextPage();
    }


    private View createEmptyView() {
        // The view is inflated against the RecyclerView's parent to get its layout params, with
        // false so it is not attached there.
        return getLayoutInflater().inflate(R.layout.ymzc_order_list_empty, (ViewGroup) appRefreshRecyclerView.getParent(), false);
    }

    private void loadFirstPage() {
        String uid = CommUtil.getInstance().getUid();
        int shopId = CommUtil.getInstance().getDefaultShopId();//商家id
        presenter.loadOrderList(uid,shopId,page);
    }

    private void loadNextPage() {
        String uid = CommUtil.getInstance().getUid();
        int shopId = CommUtil.getInstance().getDefaultShopId();//商家id
        presenter.loadOrderListInBackground(uid,shopId,page);
    }

    @Override
    public void showOrderList(MyOrderListEntity entity) {
        // A response without data returns early, leaving loadedPage, the list, and the
        // no-more-data state unchanged.
        MyOrderListEntity.DataBeanX dataBean = entity.getData();
        if (dataBean == null){
            return;
        }
        loadedPage = page;
        MyOrderListEntity.DataBeanX.YwcBean ywc = dataBean.getYwc();
        // ywc may be absent; then there are no finished orders and no further pages.
        List<MyOrderListEntity.DataBeanX.YwcBean.DataBean> ywcList = ywc == null ? null : ywc.getData();
        List<MyOrderListEntity.DataBeanX.JxzBean> gjz = dataBean.getJxz();

        // When ywc is missing, lastPage equals page, so the check below always stops further
        // loading.
        int lastPage = ywc == null ? page : ywc.getLast_page();
        boolean isGjzEmpty = gjz == null || gjz.isEmpty();
        if (page == 1){
            orders.clear();
        }
        // Example: page 3 with last_page 3 (or 5 with last_page 3) tells the layout there is no
        // more data to load.
        if (page >= lastPage){
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }

        //正在进行中的订单
        if (!isGjzEmpty && page == 1){
            orders.add(createHeaderItem(getResources().getString(R.string.running_order)));
            orders.addAll(gjz);
        }
        if (ywcList != null && !ywcList.isEmpty()){
            if (page == 1){
                orders.add(createHeaderItem(getResources().getString(R.string.finished_order)));
            }
            if (page >= ywc.getLast_page()){
                smartRefreshLayout.setNoMoreData(true);
            }
            //以完成订单
            for (MyOrderListEntity.DataBeanX.YwcBean.DataBean bean : ywcList) {
                // Each finished order is copied into a JxzBean so the adapter holds a single
                // element type. Only the nine fields set here carry over.
                MyOrderListEntity.DataBeanX.JxzBean item = new MyOrderListEntity.DataBeanX.JxzBean();
                item.setOrder_id(bean.getOrder_id());
                item.setOrder_sn(bean.getOrder_sn());
                item.setName(bean.getName());
                item.setOrder_status(bean.getOrder_status());
                item.setOrder_txt(bean.getOrder_txt());
                item.setRent_money(bean.getRent_money());
                item.setRent_date(bean.getRent_date());
                item.setTip(bean.getTip());
                item.setIs_comment(bean.getIs_comment());
                orders.add(item);
            }
        }
        // The whole accumulated list is passed again after every page, not just the new rows.
        adapter.setNewData(orders);
    }

    /**
     * Builds a header row with only a title and item type 1. Type 1 is what onItemClick skips and
     * what the pinned decoration treats as a header.
     */
    private MyOrderListEntity.DataBeanX.JxzBean createHeaderItem(String header) {
        MyOrderListEntity.DataBeanX.JxzBean jxzBean = new MyOrderListEntity.DataBeanX.JxzBean();
        jxzBean.setTypeTitle(header);
        jxzBean.setItemType(1);
        return jxzBean;
    }

    @Override
    public void finishRefresh() {
        if (smartRefreshLayout != null){
            if (smartRefreshLayout.getState() == RefreshState.Refreshing){
                smartRefreshLayout.finishRefresh();
            }else if (smartRefreshLayout.getState() == RefreshState.Loading){
                smartRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is created only in initData, so this relies on initData having run before the
        // activity is destroyed.
        presenter.unsubscribeAll();
    }
}
