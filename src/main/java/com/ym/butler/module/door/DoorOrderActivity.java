/*
 * Shows the paged list of door-service orders with pull-to-refresh and load-more, and opens an
 * order's detail screen when one is tapped. Requests go through DoorOrderPresenter with the stored
 * uid, eid and default shop id, and the answers come back through showOrders and finishRefresh.
 * pageIndex is the page being asked for and loadedPage is the last one that arrived. One list
 * grows across pages and is cleared when page 1 returns. A DoorOrderEvent flags a reload, which
 * runs on the next onResume.
 */
package com.ym.butler.module.door;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.DoorOrderEntity;
import com.ym.butler.entity.DoorOrderEvent;
import com.ym.butler.module.door.adapter.DoorOrderAdapter;
import com.ym.butler.module.door.presenter.DoorOrderPresenter;
import com.ym.butler.module.door.presenter.DoorOrderView;
import com.ym.butler.utils.CommUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 上门服务订单列表
 */
public class DoorOrderActivity extends BaseActivity implements DoorOrderView {

    @BindView(R.id.app_refresh_RecyclerView)
    RecyclerView appRefreshRecyclerView;
    @BindView(R.id.app_refresh_refreshLayout)
    SmartRefreshLayout appRefreshRefreshLayout;
    private DoorOrderAdapter adapter;
    /**
     * Page of the current request. It is set before each request and read by showOrders when the
     * answer arrives.
     */
    private int pageIndex=1;
    /**
     * Last page whose response held a data block, and the base for the next load-more.
     */
    private int loadedPage=1;
    /**
     * Single backing list handed to the adapter. Pages are appended to it in the order they
     * arrive.
     */
    private List<DoorOrderEntity.DataBeanX.DataBean> orderList=new ArrayList<>();
    private boolean needsRefresh;
    @Override
    protected void initViews() {
        setTitleText("服务订单");
        initStatusBar();
        // Registered here and unregistered in onDestroy, so onEvent receives DoorOrderEvent posts
        // while the screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_refresh_list_layout;
    }

    @Override
    protected void initData() {
        appRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        appRefreshRecyclerView.addItemDecoration( new HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.windowbgColor))
                .size(10).build());
        adapter = new DoorOrderAdapter();
        adapter.bindToRecyclerView(appRefreshRecyclerView);
        adapter.setOnItemClickListener(this::onItemClick);
        appRefreshRefreshLayout.setOnRefreshListener(this::onRefresh);
        appRefreshRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // The presenter must exist before the first loadOrders call. That call asks for page 1,
        // since pageIndex starts at 1.
        presenter = new DoorOrderPresenter(this,this);
        loadOrders();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DoorOrderEntity.DataBeanX.DataBean dataBean = (DoorOrderEntity.DataBeanX.DataBean) adapter.getItem(position);
        // A position with no item is ignored. Otherwise the order number goes to the detail screen
        // under the order_sn extra.
        if(dataBean==null){return;}
        String orderSn = dataBean.getOrder_sn();
        Intent intent = new Intent(this, DoorServiceInfoActivity.class);
        intent.putExtra("order_sn",orderSn);
        startActivity(intent);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        refreshOrders();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the page after the last one loaded, so a failed load-more asks for the same
        // page on the next attempt.
        pageIndex = loadedPage + 1;
        refreshOrders();
    }

    @Override
    public void showOrders(DoorOrderEntity entity) {
        DoorOrderEntity.DataBeanX dataBeanX = entity.getData();
        // A response with no data block changes nothing, and loadedPage stays as it was.
        if(dataBeanX==null){return;}
        loadedPage = pageIndex;
        int last_page = dataBeanX.getLast_page();
        List<DoorOrderEntity.DataBeanX.DataBean> list = dataBeanX.getData();
        boolean isNoMoreData =  list==null||list.isEmpty();
        if(pageIndex==1){
            if(!orderList.isEmpty())orderList.clear();
        }
        // Suppose last_page is 3: a load-more after page 2 asks for page 3, and when it arrives 3
        // >= 3, so the layout stops offering load-more. A last_page of 0 or 1 ends it on page 1.
        if(pageIndex>=last_page){
            appRefreshRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        if(!isNoMoreData){orderList.addAll(list);}
        // The same list object is passed every time, and it holds all pages loaded so far.
        adapter.setNewData(orderList);
    }

    private DoorOrderPresenter presenter;
    @Override
    public void finishRefresh() {
        if (appRefreshRefreshLayout != null) {
            if (appRefreshRefreshLayout.getState()
                    == RefreshState.Refreshing) {
                appRefreshRefreshLayout.finishRefresh();
            } else if (appRefreshRefreshLayout.getState()
                    == RefreshState.Loading) {
                appRefreshRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one event causes at most one reload; the reload
        // starts again from page 1.
        if(needsRefresh){
            needsRefresh=false;
            pageIndex = 1;
            loadOrders();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DoorOrderEvent event) {
        // Stores the event's flag instead of reloading at once. A later event carrying false
        // clears a reload that is still pending.
        needsRefresh=event.isRefresh();
    }

    /**
     * Uses the same arguments as loadOrders but sends them to the presenter's refresh call. The
     * pull and load-more gestures use this path.
     */
    private void refreshOrders() {
        String uid = CommUtil.getInstance().getUid();
        int eid = CommUtil.getInstance().getEid();
        int default_shop_id = CommUtil.getInstance().getDefaultShopId();
        presenter.refreshOrders(uid, eid, default_shop_id,pageIndex);
    }

    private void loadOrders() {
        String uid = CommUtil.getInstance().getUid();
        int eid = CommUtil.getInstance().getEid();
        int default_shop_id = CommUtil.getInstance().getDefaultShopId();
        presenter.loadOrders(uid, eid, default_shop_id,pageIndex);
    }

    @Override
    protected void onDestroy() {
        // Undoes the EventBus registration made in initViews and asks the presenter to drop its
        // subscriptions, both before the base teardown.
        EventBus.getDefault().unregister(this);
        presenter.unsubscribeAll();
        super.onDestroy();
    }
}
