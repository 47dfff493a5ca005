/*
 * Shows the user's visit history as a three-column grid of time headers, shop rows and product
 * cells, which AccessTracePresenter loads one page at a time. initData sets up the refresh layout
 * for load-more only, the grid span rules and the click handlers, then requests page 1. The
 * presenter answers through showAccessTrace, which flattens the nested response into the shared
 * items list and hands that list to the adapter. The refreshing flag tells showAccessTrace whether
 * a response comes from a load-more request, and so whether pageIndex must advance before it
 * decides to clear or to append. Long-pressing a product opens a delete dialog whose confirm
 * button calls the presenter, and onDeleteSuccess then removes the entry at selectedPosition.
 */
package com.ym.butler.module.user;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.AccessTraceEntity;
import com.ym.butler.entity.AccessTraceItem;
import com.ym.butler.module.main.MainActivity;
import com.ym.butler.module.shop.ProductInfoActivity;
import com.ym.butler.module.user.adapter.AccessTraceAdapter;
import com.ym.butler.module.user.presenter.AccessTracePresenter;
import com.ym.butler.module.user.presenter.AccessTraceView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AccessTraceActivity extends BaseActivity implements AccessTraceView {


    @BindView(R.id.app_refresh_RecyclerView)
    RecyclerView appRefreshRecyclerView;
    @BindView(R.id.app_refresh_refreshLayout)
    SmartRefreshLayout appRefreshRefreshLayout;

    /**
     * Page last loaded; 1 means the list is rebuilt from scratch when the response
     * arrives.
     */
    private int pageIndex = 1;
    /**
     * Flat list behind the adapter, in display order: a type 1 header for each time group, a type
     * 2 row for each shop, then type 3 cells for that shop's visited products. It is cleared only
     * when a page-1 response is handled.
     */
    private List<AccessTraceItem> items = new ArrayList<>();


    private AccessTraceAdapter adapter;
    private Dialog deleteDialog;

    /**
     * Adapter position of the last clicked or long-pressed item. onDeleteSuccess removes the entry
     * at this position.
     */
    private int selectedPosition;
    /**
     * True from loadNextPage until showAccessTrace handles the reply. It marks a load-more
     * response, unlike the page-1 response from loadFirstPage.
     */
    private boolean refreshing;
    private AccessTracePresenter presenter;
    /**
     * Action string sent with every page request.
     */
    private final String listType = "list";


    @Override
    protected void initViews() {
        setTitleText("访问足迹");
        initStatusBar();
    }

    /**
     * Resets pageIndex to 1 before the request, so showAccessTrace clears items when the reply
     * arrives. refreshing is not set here, so the index stays at 1.
     */
    private void loadFirstPage(){
        pageIndex = 1;
        String userId = CommUtil.getInstance().getUid();
        presenter.loadAccessTrace(userId,listType,pageIndex);
    }
    @Override
    protected void initData() {
        // Load-more stays on even when page 1 does not fill the screen, and auto load-more is off,
        // so the next page is fetched only on an explicit pull-up. Pull-to-refresh is off, so page
        // 1 is loaded only from initData.
        appRefreshRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        appRefreshRefreshLayout.setEnableRefresh(false);
        appRefreshRefreshLayout.setEnableAutoLoadMore(false);
        appRefreshRefreshLayout.setOnLoadMoreListener((RefreshLayout refreshLayout) -> loadNextPage(refreshLayout));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // Product cells (type 3) take one of the three spans, and headers, shop rows and positions
        // with no item take the full width. For example, a shop with 4 products shows a full-width
        // shop row, then rows of 3 and 1 products.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // adapter is assigned further down; the lookup runs only during layout, after
                // initData has finished.
                AccessTraceItem item = (AccessTraceItem) adapter.getItem(position);
                if (item != null)
                    return item.getItemType() == 3 ? 1 : 3;
                return 3;
            }
        });
        // The decoration is built for item type 1, the type showAccessTrace gives to time headers.
        PinnedHeaderItemDecoration decoration = new PinnedHeaderItemDecoration.Builder(1).enableDivider(false).create();
        appRefreshRecyclerView.addItemDecoration(decoration);

        // The adapter starts with no data; the first response supplies the list.
        adapter = new AccessTraceAdapter(null);
        adapter.bindToRecyclerView(appRefreshRecyclerView);
        appRefreshRecyclerView.setLayoutManager(layoutManager);
        appRefreshRecyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.whiteColor));
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        adapter.setOnItemLongClickListener((adapter, view, position) -> onItemLongClick(adapter, view, position));

        // The presenter must exist before loadFirstPage uses it.
        presenter = new AccessTracePresenter(this, this);
        loadFirstPage();
    }

    /**
     * Asks for the page after pageIndex; pageIndex is advanced only when that page arrives, so a
     * response for page 2 appends instead of clearing.
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        // Set before the request so that showAccessTrace advances pageIndex and stopLoadMore ends
        // the load-more footer.
        refreshing = true;
        String userId = CommUtil.getInstance().getUid();
        presenter.loadAccessTrace(userId,listType,pageIndex + 1);
    }

    /**
     * Shop rows (type 2) open MainActivity for that shop, guarded against double taps. Product
     * cells (type 3) open ProductInfoActivity with the product and shop ids. Header rows and other
     * types do nothing.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        AccessTraceItem item = (AccessTraceItem) adapter.getItem(position);
        if (item == null)
            return;
        int shopId = item.getShop_id();
        switch (item.getItemType()) {
            case 2:
                if (CommUtil.getInstance().isFastDoubleClick())
                    return;
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("shop_id", shopId);
                startActivity(intent);
                break;
            case 3:
                intent = new Intent(this, ProductInfoActivity.class);
                intent.putExtra("product_id", item.getBean().getGspe_id());
                intent.putExtra("shop_id", shopId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Only product cells that carry a bean open the delete dialog; the bean's id is the trace id
     * later sent for deletion. Returns false only when no item exists at the position.
     */
    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        AccessTraceItem item = (AccessTraceItem) adapter.getItem(position);
        if (item == null)
            return false;
        if (item.getItemType() == 3 && item.getBean() != null)
            showDeleteDialog(item.getBean().getId());
        // Returning true consumes the long press, so no normal click follows.
        return true;
    }

    @Override
    public void showAccessTrace(AccessTraceEntity result) {
        // When the response has no data, nothing in the list or the page state changes.
        AccessTraceEntity.DataBean bean = result.getData();
        if (bean != null) {
            // Worked case: after page 1, pageIndex is 1 and loadNextPage asks for page 2. When
            // page 2 arrives, refreshing is true, so pageIndex becomes 2 and the new rows are
            // appended rather than cleared.
            if (refreshing)
                pageIndex++;
            stopLoadMore();
            int lastPage = bean.getLast_page();
            List<AccessTraceEntity.DataBean.ListBean> infos = bean.getList();
            boolean hasData = infos != null && !infos.isEmpty();
            if (pageIndex == 1)
                items.clear();
            // Once the current page reaches last_page, the footer shows that no more data exists
            // and further load-more stops. A first response with last_page 1 ends paging at once.
            if (pageIndex >= lastPage) {
                appRefreshRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (hasData) {
                for (AccessTraceEntity.DataBean.ListBean info : infos) {
                    // 添加分组标题
                    String time = info.getTime();
                    // A header row carries only the group's time.
                    AccessTraceItem item = new AccessTraceItem();
                    item.setAccessTime(time);
                    item.setItemType(1);
                    items.add(item);

                    AccessTraceEntity.DataBean.ListBean.ItemsBean data = null;
                    List<AccessTraceEntity.DataBean.ListBean.ItemsBean> shopInfos = info.getItems();
                    // A time group with no shops keeps its header but adds no rows under it.
                    if (shopInfos == null || shopInfos.isEmpty())
                        continue;
                    for (int i = 0, j = shopInfos.size(); i < j; i++) {
                        data = shopInfos.get(i);
                        List<AccessTraceEntity.DataBean.ListBean.ItemsBean.VisitgoodsBean> products = data.getVisitgoods();
                        int shopId = data.getDid();
                        String shopName = data.getName();
                        String createTime = data.getCreate_time();
                        String shopLogo = data.getLogo();

                        AccessTraceItem shopButler = new AccessTraceItem();
                        shopButler.setShop_id(shopId);
                        shopButler.setShop_name(shopName);
                        shopButler.setShop_time(createTime);
                        shopButler.setShop_logo(shopLogo);
                        shopButler.setItemType(2);
                        items.add(shopButler);

                        AccessTraceItem proItem = null;
                        // Each product cell also stores the shop's did, so a tap can pass the shop
                        // id to ProductInfoActivity.
                        for (AccessTraceEntity.DataBean.ListBean.ItemsBean.VisitgoodsBean product : products) {
                            proItem = new AccessTraceItem();
                            proItem.setBean(product);
                            proItem.setItemType(3);
                            proItem.setShop_id(data.getDid());
                            items.add(proItem);
                        }

                    }
                }
            }
            // The same items list is passed each time, now holding the earlier pages plus the new
            // rows.
            adapter.setNewData(items);
        }
    }

    /**
     * Finishes an active load-more and resets the flag.
     */
    public void stopLoadMore() {
        if (refreshing) {
            appRefreshRefreshLayout.finishLoadMore();
            refreshing = false;
        }
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtils.show(this, "删除足迹成功");
        items.remove(selectedPosition);
        adapter.notifyItemRemoved(selectedPosition);
        adapter.notifyItemRangeChanged(selectedPosition,items.size());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_refresh_list_layout;
    }

    /**
     * Returns if a dialog is already showing, so repeated long presses do not stack dialogs;
     * otherwise a new dialog is built each time. The confirm listener captures traceId.
     */
    private void showDeleteDialog(int traceId) {
        if (deleteDialog != null)
            if (deleteDialog.isShowing())
                return;
        deleteDialog = new Dialog(this, R.style.MyDialogStyle);
        View contentView = LayoutInflater.from(this).inflate(R.layout.permission_dialog, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        deleteDialog.addContentView(contentView, layoutParams);
        // 50-pixel side padding on the window so the full-width content keeps a margin from the
        // screen edges.
        deleteDialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        deleteDialog.show();

        TextView title = contentView.findViewById(R.id.dialog_title);
        TextView content = contentView.findViewById(R.id.dialog_content);
        TextView cancle = contentView.findViewById(R.id.cancle);
        TextView confirm = contentView.findViewById(R.id.confirm);

        title.setText("系统提示");
        content.setText("是否删除当前商品足迹");
        cancle.setText("取消");
        confirm.setText("删除");

        content.setGravity(Gravity.CENTER_HORIZONTAL);

        cancle.setOnClickListener(view -> dismissDeleteDialog(view));
        confirm.setOnClickListener(view -> confirmDelete(traceId, view));
    }

    private void dismissDeleteDialog(View view) {
        deleteDialog.dismiss();
    }

    /**
     * Sends the "del" action with the trace id; the list changes only when onDeleteSuccess is
     * called.
     */
    private void confirmDelete(int id, View view) {
        deleteDialog.dismiss();
        String userId = CommUtil.getInstance().getUid();
        presenter.clearAccessTrace(userId,"del",id);
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's subscriptions and dismisses any open dialog before the activity
        // is torn down.
        presenter.unsubscribeAll();
        if (deleteDialog != null) {
            if (deleteDialog.isShowing())
                deleteDialog.dismiss();
            deleteDialog = null;
        }
        super.onDestroy();
    }
}
