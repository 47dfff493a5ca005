/*
 * Shows the rental shop's home screen: a two-column product grid whose header holds a banner and a
 * summary of the user's orders. initData builds the grid, adapter and header, then creates the
 * presenter and requests the index data for the current user and default shop. The presenter
 * answers through showYmzcIndex, which fills the header from the first order and caches tel,
 * thCode, orderSn and orderCount. The header click handlers read those cached values later. The
 * header views are created in createHeaderView before any request is sent, because showYmzcIndex
 * writes straight into them.
 */
package com.ym.butler.module.ymzw;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.YmzcIndexEntity;
import com.ym.butler.module.ymzw.adapter.ProductAdapter;
import com.ym.butler.module.ymzw.presenter.IndexPresenter;
import com.ym.butler.module.ymzw.presenter.YmzcIndexView;
import com.ym.butler.utils.BannerImageLoader;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.widget.GridSpacingItemDecoration;
import com.yyydjk.library.BannerLayout;

import java.util.ArrayList;
import java.util.List;

public class IndexActivity extends BaseActivity implements YmzcIndexView {
    @BindView(R.id.ymzc_index_RecyclerView)
    RecyclerView ymzcIndexRecyclerView;
    private ProductAdapter productAdapter;
    private IndexPresenter presenter;
    private BannerLayout bannerLayout;
    private View orderView;
    private TextView numText, productNameText, orderStatusText;
    private TextView productAttrText, endTipText;
    private View rightLayout, productCallView, thCodeView, leasingTodoView,leasingView;
    private TextView rentTimeText, endTimeText;
    /**
     * Copied from the first order of each response that has orders. They stay null until such a
     * response arrives, and a later response without orders leaves the old values in place.
     */
    private String tel, thCode, orderSn;
    /**
     * Total number of orders in the latest response that had any, and zero before that. A value
     * above 1 sends order clicks to the list page instead of a single order.
     */
    private int orderCount;
    //banner轮播
    private List<String> images = new ArrayList<>();

    @Override
    protected void initViews() {
        setTitleText("租享好物");
        initStatusBar();
    }

    @Override
    protected void initData() {
        ymzcIndexRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        productAdapter = new ProductAdapter();
        // Binding the adapter to this RecyclerView is what lets the click handler below look up
        // item views through getViewByPosition.
        productAdapter.bindToRecyclerView(ymzcIndexRecyclerView);
        ymzcIndexRecyclerView.addItemDecoration(new GridSpacingItemDecoration(JUtils.dip2px(20), true, true, false));
        // The header must be added here, before data arrives, because showYmzcIndex fills the view
        // fields that createHeaderView assigns.
        productAdapter.addHeaderView(createHeaderView());
        productAdapter.setEmptyView(createFullHeightTitleView("暂无商品"));
        // Each grid item opens the product detail page and passes the product's int id under the
        // key "id".
        productAdapter.setOnItemClickListener((adapter, view, position) -> {
            YmzcIndexEntity.DataBean.GoodsBean goodsBean = (YmzcIndexEntity.DataBean.GoodsBean) adapter.getItem(position);
            // A null item means there is nothing to open, so the click is ignored.
            if (goodsBean == null)
                return;
            int id = goodsBean.getId();
            Intent intent = new Intent(IndexActivity.this, YmzwProductInfoActivity.class);
            intent.putExtra("id", id);
            // the adapter has a header view, so the item's view sits one position further
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(IndexActivity.this,
                    adapter.getViewByPosition(position + 1, R.id.index_product_pic), "goods_img").toBundle());
        });
        // The presenter is created only after the adapter and header exist, and loadIndexInfo must
        // come after it because it calls the presenter.
        presenter = new IndexPresenter(this, this);
        loadIndexInfo();
    }

    /**
     * Inflates the header against the RecyclerView's parent for layout params, with attachToRoot
     * false because the adapter adds it itself. It stores every header child in a field so that
     * showYmzcIndex can update them in place.
     */
    private View createHeaderView() {
        View inflate = getLayoutInflater().inflate(R.layout.ymzc_index_layout_head, (ViewGroup) ymzcIndexRecyclerView.getParent(), false);
        bannerLayout = findView(inflate, R.id.ymzc_index_banner);
        bannerLayout.setImageLoader(new BannerImageLoader());
        orderView = findView(inflate, R.id.ymzc_index_head_order);
        numText = findView(inflate, R.id.ymzc_index_head_num);
        productNameText = findView(inflate, R.id.ymzc_index_head_product_name);
        orderStatusText = findView(inflate, R.id.ymzc_index_head_order_status);
        productAttrText = findView(inflate, R.id.ymzc_index_head_product_attr);
        leasingView = findView(inflate, R.id.ymzc_index_head_leasing);
        thCodeView = findView(inflate, R.id.ymzc_index_head_thCode);
        rentTimeText = findView(inflate, R.id.ymzc_index_head_rent_time);
        endTimeText = findView(inflate, R.id.ymzc_index_head_end_time);
        endTipText = findView(inflate, R.id.ymzc_index_head_end_tip);
        rightLayout = findView(inflate, R.id.ll_right);
        productCallView = findView(inflate, R.id.ymzc_index_head_product_call);
        leasingTodoView = findView(inflate, R.id.ymzc_index_head_leasing_todo);
        //点击事件
        productCallView.setOnClickListener(v -> {
            onProductCallClick(v);
        });
        thCodeView.setOnClickListener(v -> {
            onThCodeClick(v);
        });
        leasingTodoView.setOnClickListener(v -> {
            onLeasingTodoClick(v);
        });
        orderView.setOnClickListener(v -> {
            onOrderClick(v);
        });
        return inflate;
    }

    private void onProductCallClick(View v) {
        //客服
        presenter.showConfirmDialog(tel, 1, "");
    }

    private void onThCodeClick(View v) {
        //提货码
        presenter.showConfirmDialog("", 2, thCode);
    }

    /**
     * Same routing as onOrderClick: several orders open the list, one opens the detail of
     * the order in the header.
     */
    private void onLeasingTodoClick(View v) {
        if (orderCount > 1) {
            startActivity(new Intent(IndexActivity.this, YmzwOrderListActivity.class));
        } else {
            startOrderPage(YmzwOrderInfoActivity.class);
        }
    }

    /**
     * Routing depends only on orderCount. For example, 3 orders open the order list, while 1 order
     * (or 0, before any data) opens the detail page for the cached orderSn.
     */
    private void onOrderClick(View v) {
        if (orderCount > 1) {
            startActivity(new Intent(IndexActivity.this, YmzwOrderListActivity.class));
        } else {
            startOrderPage(YmzwOrderInfoActivity.class);
        }
    }

    /**
     * Passes the cached orderSn under the "order_sn" key, which is the same key PayLogActivity
     * reads.
     */
    private void startOrderPage(Class<? extends BaseActivity> cls) {
        Intent intent = new Intent(IndexActivity.this, cls);
        intent.putExtra("order_sn", orderSn);
        startActivity(intent);
    }

    private void loadIndexInfo() {
        // The uid and default shop id are read from the CommUtil singleton on each call, not
        // cached in the activity.
        String uid = CommUtil.getInstance().getUid();
        int shopId = CommUtil.getInstance().getDefaultShopId();
        presenter.loadIndexInfo(uid, shopId);
    }

    @Override
    public void showYmzcIndex(YmzcIndexEntity ymzcIndexEntity) {
        // A response whose data is null is ignored completely, so the screen keeps whatever it
        // showed before.
        YmzcIndexEntity.DataBean data = ymzcIndexEntity.getData();
        if (data != null) {
            List<YmzcIndexEntity.DataBean.BannerBean> banner = data.getBanner();
            List<YmzcIndexEntity.DataBean.GoodsBean> goods = data.getGoods();
            List<YmzcIndexEntity.DataBean.OrderBean> order = data.getOrder();
            // Only the first order fills the header, but the count label below uses the size of
            // the whole list.
            if (null != order && !order.isEmpty()) {
                orderCount = order.size();
                YmzcIndexEntity.DataBean.OrderBean orderBean = order.get(0);
                if (null != orderBean) {
                    tel = orderBean.getTel();
                    thCode = orderBean.getThcode();
                    orderSn = orderBean.getOrder_sn();
                    String spe_str = orderBean.getSpe_str();
                    String zuqi = orderBean.getZuqi();
                    orderBean.getDq_time();
                    String goods_name = orderBean.getGoods_name();
                    int is_yq = orderBean.getIs_yq();
                    // isLeasing is true only when is_yq is exactly 1.
                    boolean isLeasing = (is_yq == 1);
                    String yq_tip = orderBean.getYq_tip();
                    int order_status = orderBean.getOrder_status();
                    //视图赋值
                    endTipText.setText(yq_tip);
                    // Status 2 shows the call and pickup-code buttons and the rent time. Any
                    // status above 2 shows the leasing block and hides the rent time. For example,
                    // status 3 hides both buttons and the rent time, and shows the leasing block.
                    productCallView.setVisibility(orderBean.getOrder_status() == 2 ? View.VISIBLE : View.GONE);
                    thCodeView.setVisibility(orderBean.getOrder_status() == 2 ? View.VISIBLE : View.GONE);
                    leasingView.setVisibility(orderBean.getOrder_status() > 2 ? View.VISIBLE : View.GONE);
                    rentTimeText.setVisibility(orderBean.getOrder_status() <= 2 ? View.VISIBLE : View.GONE);
                    endTimeText.setText(StringUtil.nullToEmpty(orderBean.getDq_time()));
                    // Only statuses 2 and 3 set the status text and colour. Any other status
                    // leaves orderStatusText as it was from the previous response, and
                    // leasingTodoView is only changed in case 3.
                    switch (order_status) {
                        case 2:
                            orderStatusText.setTextColor(ContextCompat.getColor(this, R.color.zw_blue));
                            rentTimeText.setText(zuqi);
                            orderStatusText.setText("待提货");
                            break;
                        case 3:
                            if (isLeasing) {
                                orderStatusText.setTextColor(ContextCompat.getColor(this, R.color.zw_blue));
                                orderStatusText.setText("租赁中");
                            } else {
                                orderStatusText.setTextColor(ContextCompat.getColor(this, R.color.zw_red));
                                orderStatusText.setText("已逾期");
                            }
                            leasingTodoView.setVisibility(isLeasing ? View.VISIBLE : View.GONE);
                            break;
                    }
                    productAttrText.setText(spe_str);
                    productNameText.setText(goods_name);
                }
                // The label is the order count followed by a fixed suffix, so 3 orders give "3单".
                numText.setText(String.valueOf(order.size()).concat("单"));
                orderView.setVisibility(View.VISIBLE);
            } else {
                orderView.setVisibility(View.GONE);
            }
            //banner
            if (!images.isEmpty()) {
                // Clearing the list first keeps repeated responses from stacking banner URLs on
                // top of earlier ones.
                images.clear();
            }
            if (null != banner) {
                for (YmzcIndexEntity.DataBean.BannerBean p : banner) {
                    images.add(p.getImg());
                }
            }
            // This is called even when the banner list is null, in which case the banner gets an
            // empty list.
            bannerLayout.setViewUrls(images);
            //租享
            productAdapter.setNewData(goods);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ymzw_index_layout;
    }

    @OnClick(R.id.ymzc_index_tip)
    public void onViewClicked() {
        // The tip always opens the order list, whatever the value of orderCount.
        startActivity(new Intent(IndexActivity.this, YmzwOrderListActivity.class));
    }

    @Override
    protected void onDestroy() {
        // The presenter is unsubscribed and its dialogs dismissed before super.onDestroy, so that
        // no response or dialog outlives the activity.
        presenter.unsubscribeAll();
        presenter.dismissDialogs();
        if (null != productAdapter) {
            productAdapter.getData().clear();
        }
        super.onDestroy();
    }
}
