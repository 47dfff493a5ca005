/*
 * Shows the user's orders in a pull-to-refresh list, with in-progress orders and finished orders
 * under pinned section headers. initData sets up the list and refresh layout and requests page 1
 * from the presenter, whose results come back through the view callbacks showOrders and
 * finishRefresh. Refresh and load-more set page and call reloadOrders, and showOrders rebuilds the
 * shared orderList that the adapter displays. An EventBus event marks the list stale, so the next
 * onResume reloads page 1; onDestroy unregisters and stops presenter work.
 */
package com.ym.butler.module.ymzw;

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
import com.ym.butler.entity.YmzcOrderEvent;
import com.ym.butler.entity.YmzwOrderListEntity;
import com.ym.butler.module.comm.CashierActivity;
import com.ym.butler.module.ymzw.adapter.OrderAdapter;
import com.ym.butler.module.ymzw.presenter.YmzcOrderListPresenter;
import com.ym.butler.module.ymzw.presenter.YmzcOrderListView;
import com.ym.butler.utils.CommUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YmzwOrderListActivity extends BaseActivity implements YmzcOrderListView {
    @BindView(R.id.app_refresh_RecyclerView)
    RecyclerView appRefreshRecyclerView;
    @BindView(R.id.app_refresh_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private OrderAdapter adapter;
    /**
     * page is the page being requested; loadedPage is the last page that actually arrived with
     * data.
     */
    private int page = 1;
    private int loadedPage = 1;
    private YmzcOrderListPresenter presenter;
    /**
     * Holds every row as a JxzBean: header rows with item type 1, in-progress orders, and finished
     * orders copied field by field into JxzBean.
     */
    private List<YmzwOrderListEntity.DataBeanX.JxzBean> orderList = new ArrayList<>();
    /**
     * Set by onEvent and consumed by onResume, so a reload happens only once the screen is visible
     * again.
     */
    private boolean needRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_refresh_list_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("订单列表");
        initStatusBar();
        //EventBus注册
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        presenter = new YmzcOrderListPresenter(this,this);
        appRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Sticky section headers; header rows are those with item type 1, the same value
        // createSectionHeader sets.
        final PinnedHeaderItemDecoration decoration = new PinnedHeaderItemDecoration.Builder(1).enableDivider(false).create();
        appRefreshRecyclerView.addItemDecoration(decoration);
        adapter = new OrderAdapter(null);
        adapter.bindToRecyclerView(appRefreshRecyclerView);
        adapter.setEmptyView(createEmptyView());
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setOnItemClickListener(this::onItemClick);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // The first load goes through presenter.loadOrders, while refresh and load-more go through
        // fetchOrders and reloadOrders.
        loadOrders();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        YmzwOrderListEntity.DataBeanX.JxzBean item;
        item = (YmzwOrderListEntity.DataBeanX.JxzBean) adapter.getItem(position);
        // Positions with no item are ignored.
        if (item == null) {
            return;
        }
        final String order_sn = item.getOrder_sn();
        final String thcode = item.getThcode();
        final String tel = item.getTel();
        final String money = item.getMoney();
        switch (view.getId()) {
            case R.id.ymzc_order_list_call_item://呼叫卖家
                presenter.showActionDialog(tel,1,"");

                break;
            case R.id.ymzc_order_list_lookCode_item://查看二维码
                presenter.showActionDialog("",2,thcode);

                break;
            case R.id.ymzc_order_list_pay_item://立即支付
                Intent intent = new Intent(this, CashierActivity.class);
                intent.putExtra("order_sn", order_sn);
                intent.putExtra("order_title", "商品租金");
                intent.putExtra("money", money);
                intent.putExtra("isFrom", 202);
                intent.putExtra("dopost", "order_pay");
                startActivity(intent);
                break;
            case R.id.ymzc_order_list_reRent_item://重新租赁
                Intent renewalIntent = new Intent(this, RenewalActivity.class);
                renewalIntent.putExtra("order_sn", order_sn);
                startActivity(renewalIntent);
                break;
            default:
                break;
        }

    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        YmzwOrderListEntity.DataBeanX.JxzBean item;
        item = (YmzwOrderListEntity.DataBeanX.JxzBean) adapter.getItem(position);
        // Header rows carry item type 1 and are not orders, so tapping them opens nothing.
        if (item == null || item.getItemType() == 1) {
            return;
        }
        String order_sn = item.getOrder_sn();
        Intent intent = new Intent(this, YmzwOrderInfoActivity.class);
        intent.putExtra("order_sn", order_sn);
        startActivity(intent);
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to page 1 makes showOrders clear and rebuild the whole list.
        page = 1;
        fetchOrders();
    }

    private void onLoadMore(RefreshLayout refreshlayout) {
        // The page after the last one loaded, so a failed page is asked for again; showOrders
        // compares it with the server's last_page to stop load-more.
        page = loadedPage + 1;
        fetchOrders();
    }

    private View createEmptyView() {
        return getLayoutInflater().inflate(R.layout.ymzc_order_list_empty, (ViewGroup) appRefreshRecyclerView.getParent(), false);
    }

    private void loadOrders() {
        // The uid and default shop id are read fresh on every request rather than cached.
        final String uid = CommUtil.getInstance().getUid();
        final int shopId = CommUtil.getInstance().getDefaultShopId();
        presenter.loadOrders(uid,shopId,page);
    }

    private void fetchOrders(){
        final String uid = CommUtil.getInstance().getUid();
        final int shopId = CommUtil.getInstance().getDefaultShopId();
        presenter.reloadOrders(uid,shopId,page);
    }

    @Override
    public void finishRefresh() {
        if (smartRefreshLayout != null) {
            // Ends whichever gesture is running, either the pull-down refresh or the load-more; in
            // any other state nothing is finished.
            if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                smartRefreshLayout.finishRefresh();
            } else if (smartRefreshLayout.getState() == RefreshState.Loading) {
                smartRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void showOrders(YmzwOrderListEntity orderListEntity) {
        YmzwOrderListEntity.DataBeanX data = orderListEntity.getData();
        if (data != null) {
            // loadedPage advances only when data arrives. For example, with loadedPage 2 a
            // load-more asks for page 3; if data is null, loadedPage stays 2 and the next
            // load-more asks for page 3 again.
            loadedPage = page;
            YmzwOrderListEntity.DataBeanX.YwcBean ywc = data.getYwc();
            // ywc may be absent; then there are no finished orders and no further pages.
            List<YmzwOrderListEntity.DataBeanX.YwcBean.DataBean> receivedOrders = ywc == null ? null : ywc.getData();
            List<YmzwOrderListEntity.DataBeanX.JxzBean> receivingOrders = data.getJxz();
            // Without ywc, lastPage equals page, so the check below always turns off load-more.
            int lastPage = ywc == null ? page : ywc.getLast_page();
            boolean receivingEmpty = receivingOrders == null || receivingOrders.isEmpty();
            // Page 1 replaces the list, while later pages append to it.
            if (page == 1) {
                orderList.clear();
            }
            // For example, with last_page 3 the request for page 3 disables further load-more, and
            // so does any page beyond it.
            if (page >= lastPage) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (!receivingEmpty) {
                // In-progress orders and both headers are added only on page 1, so later pages
                // append finished orders without repeating a header.
                if (page == 1) {
                    orderList.add(createSectionHeader(getResources().getString(R.string.running_order)));
                    orderList.addAll(receivingOrders);
                }
            }
            if (receivedOrders != null && !receivedOrders.isEmpty()) {
                if (page == 1) {
                    orderList.add(createSectionHeader(getResources().getString(R.string.finished_order)));
                }
                // Only these seven fields are copied and setItemType is not called, so the other
                // JxzBean fields keep their defaults.
                for (YmzwOrderListEntity.DataBeanX.YwcBean.DataBean dataBean : receivedOrders) {
                    YmzwOrderListEntity.DataBeanX.JxzBean bean = new YmzwOrderListEntity.DataBeanX.JxzBean();
                    bean.setOrder_id(dataBean.getOrder_id());
                    bean.setOrder_sn(dataBean.getOrder_sn());
                    bean.setGoods_name(dataBean.getGoods_name());
                    bean.setOrder_status(dataBean.getOrder_status());
                    bean.setOrder_txt(dataBean.getOrder_txt());
                    bean.setSpe_str(dataBean.getSpe_str());
                    bean.setZuqi(dataBean.getZuqi());
                    orderList.add(bean);
                }
            }
            // The same orderList instance is handed to the adapter on every call.
            adapter.setNewData(orderList);
        }
    }

    private YmzwOrderListEntity.DataBeanX.JxzBean createSectionHeader(String item) {
        YmzwOrderListEntity.DataBeanX.JxzBean dataBeanX = new YmzwOrderListEntity.DataBeanX.JxzBean();
        dataBeanX.setTypeTitle(item);
        // Type 1 matches both the PinnedHeaderItemDecoration builder and the header check in
        // onItemClick.
        dataBeanX.setItemType(1);
        return dataBeanX;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            // The flag is cleared before loading, so further resumes do not reload again.
            needRefresh = false;
            page = 1;
            loadOrders();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(YmzcOrderEvent event) {
        // An event with isRefresh false overwrites the flag and cancels a pending reload.
        needRefresh = event.isRefresh();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Stops presenter requests and dialogs before the activity goes away.
        presenter.unsubscribeAll();
        presenter.dismissDialogs();
        if (orderList != null && !orderList.isEmpty()) {
            orderList.clear();
        }
        super.onDestroy();
    }
}
