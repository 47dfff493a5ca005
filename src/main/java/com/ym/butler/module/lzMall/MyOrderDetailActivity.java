/*
 * Loads one shop order by id and lays it out: status text, delivery details that depend on the
 * shipping type, goods, fees, order info rows, recommended goods and the action buttons the status
 * allows. Every load goes through loadOrderDetail and ends in showOrderDetail, which keeps the
 * response in orderData and rebuilds the views from it, and the click handlers then read
 * orderData. Loads happen on start, on pull-to-refresh, on returning to the screen, after a review
 * and after a cancel or receipt confirmation. A status that differs from the previous load is
 * broadcast with MyOrdersEvent.
 */
package com.ym.butler.module.lzMall;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EMallMyOrderDetailEntity;
import com.ym.butler.entity.MyOrdersEvent;
import com.ym.butler.module.comm.CashierActivity;
import com.ym.butler.module.lzMall.adapter.MyOrderDetailGoodsAdapter;
import com.ym.butler.module.lzMall.adapter.MyOrderDetailInfoAdapter;
import com.ym.butler.module.lzMall.adapter.MyOrderDetailRecommendGoodsAdapter;
import com.ym.butler.module.lzMall.presenter.MyOrderDetailPresenter;
import com.ym.butler.module.lzMall.presenter.MyOrderDetailView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ConfirmDialogUtil;
import com.ym.butler.utils.OpenLocalMapUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商城-订单详情：状态、配送信息、商品、费用明细、订单信息、推荐商品和按状态显示的操作按钮（extra "order_id"）
 */
public class MyOrderDetailActivity extends BaseActivity implements MyOrderDetailView {

    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_order_status_tip)
    TextView tvOrderStatusTip;
    @BindView(R.id.tv_delivery_type)
    TextView tvDeliveryType;
    @BindView(R.id.tv_delivery_user)
    TextView tvDeliveryUser;
    @BindView(R.id.tv_delivery_address)
    TextView tvDeliveryAddress;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.rv_order_info_list)
    RecyclerView rvOrderInfoList;
    @BindView(R.id.rv_recommend_goods)
    RecyclerView rvRecommendGoods;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.fab_service)
    LinearLayout ivService;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_coupon_money)
    TextView tvCouponMoney;
    @BindView(R.id.ll_coupon)
    RelativeLayout llCoupon;
    @BindView(R.id.tv_change_money)
    TextView tvChangeMoney;
    @BindView(R.id.ll_change_money)
    RelativeLayout llChangeMoney;
    @BindView(R.id.tv_real_payment)
    TextView tvRealPayment;
    @BindView(R.id.btn_apply_cancel_order)
    Button btnApplyCancelOrder;
    @BindView(R.id.btn_cancel_order)
    Button btnCancelOrder;
    @BindView(R.id.btn_go_pay)
    Button btnGoPay;
    @BindView(R.id.btn_confirm_receipt)
    Button btnConfirmReceipt;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.btn_comment)
    Button btnComment;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.tv_freight_label)
    TextView tvFreightLabel;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_th_code)
    TextView tvThCode;
    @BindView(R.id.tv_link_js)
    TextView tvLinkJs;
    @BindView(R.id.tv_nav)
    TextView tvNav;
    @BindView(R.id.tv_th_code1)
    TextView tvThCode1;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;

    private MyOrderDetailPresenter presenter;
    private MyOrderDetailRecommendGoodsAdapter recommendAdapter;
    /**
     * Read from the "order_id" extra. Every request and every screen opened from here uses this
     * id, not one taken from orderData.
     */
    private String orderId = "";
    /**
     * Last loaded order; null until the first response, and every button checks it first.
     */
    private EMallMyOrderDetailEntity.DataBean orderData;
    /**
     * True while the order can be tracked (express delivery that has been shipped).
     */
    private boolean canTrack = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lzmall_my_order_detail_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("订单详情");
        if (getIntent() != null) {
            orderId = StringUtil.nullToEmpty(getIntent().getStringExtra("order_id"));
        }
    }

    @Override
    protected void initData() {
        // The three lists have nested scrolling turned off, so scroll gestures go to the enclosing
        // layout instead of to each list.
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setNestedScrollingEnabled(false);
        rvOrderInfoList.setLayoutManager(new LinearLayoutManager(this));
        rvOrderInfoList.setNestedScrollingEnabled(false);

        recommendAdapter = new MyOrderDetailRecommendGoodsAdapter();
        recommendAdapter.bindToRecyclerView(rvRecommendGoods);
        rvRecommendGoods.setLayoutManager(new GridLayoutManager(this, 2));
        rvRecommendGoods.setNestedScrollingEnabled(false);
        recommendAdapter.setOnItemClickListener((adapter, view, position) ->
                openGoodsDetail(recommendAdapter.getItem(position).getGoods_id()));

        // Only pull-to-refresh is kept, and a refresh reloads with the loading flag off.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(refreshLayout -> loadOrderDetail(false));

        // The bottom bar stays hidden until the first response decides which buttons apply.
        llBottom.setVisibility(View.GONE);
        presenter = new MyOrderDetailPresenter(this, this);
        // The first load is the only one passed true; all later reloads pass false.
        loadOrderDetail(true);
    }

    private void loadOrderDetail(boolean loading) {
        // The uid and the default shop id are read from CommUtil on each call, so every reload
        // uses the current values.
        presenter.loadOrderDetail(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), orderId, loading);
    }

    /**
     * Coming back from the cashier, refund or comment screens reloads the order quietly, since
     * any of them may have changed its status.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadOrderDetail(false);
    }

    /**
     * A review sent (request 24) moves the order on from 待评价, so the order is loaded again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 24 && resultCode == RESULT_OK) {
            loadOrderDetail(false);
        }
    }

    @OnClick({R.id.fab_service, R.id.btn_apply_cancel_order, R.id.btn_cancel_order, R.id.btn_go_pay, R.id.btn_confirm_receipt,
            R.id.btn_comment, R.id.tv_th_code, R.id.tv_link_js, R.id.tv_nav, R.id.tv_th_code1, R.id.ll_logistics})
    public void onViewClicked(View v) {
        // Before the first response there is nothing to act on, so every tap is ignored.
        if (orderData == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.fab_service:
            case R.id.tv_link_js:
                callShop();
                break;
            case R.id.btn_apply_cancel_order:
                // A paid order that has not shipped yet is refunded as a whole, so no goods id is
                // sent.
                startActivity(new Intent(this, MyOrderRefundActivity.class)
                        .putExtra("order_id", orderId)
                        .putExtra("goods_id", ""));
                break;
            case R.id.btn_cancel_order:
                // Confirming sends the status "cancel" for this order; dismissing the dialog does
                // nothing.
                ConfirmDialogUtil.show(this, "系统提示", "确定取消该订单吗？", "取消", "确定", new ConfirmDialogUtil.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        presenter.updateOrderStatus(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), orderId, "cancel");
                    }

                    @Override
                    public void onCancel() {

                    }
                }, "showCancelOrderDialog");
                break;
            case R.id.btn_go_pay:
                // The cashier gets the order sn, the first goods' name as title (empty when there
                // are no goods) and the total. Coming back from it reloads the order through
                // onRestart.
                startActivity(new Intent(this, CashierActivity.class)
                        .putExtra("order_sn", StringUtil.nullToEmpty(orderData.getOrder_sn()))
                        .putExtra("order_title", firstGoods() == null ? "" : StringUtil.nullToEmpty(firstGoods().getGoods_name()))
                        .putExtra("money", StringUtil.nullToEmpty(orderData.getTotalmoney()))
                        .putExtra("order_id", orderId)
                        .putExtra("isFrom", 604)
                        .putExtra("dopost", "pay"));
                break;
            case R.id.btn_confirm_receipt:
                // Confirming sends the status "shouhuo" for this order; dismissing the dialog does
                // nothing.
                ConfirmDialogUtil.show(this, "系统提示", "确认已收到商品吗？", "取消", "确定", new ConfirmDialogUtil.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        presenter.updateOrderStatus(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), orderId, "shouhuo");
                    }

                    @Override
                    public void onCancel() {

                    }
                }, "showConfirmReceiptDialog");
                break;
            case R.id.btn_comment:
                EMallMyOrderDetailEntity.DataBean.GoodsBean goods = firstGoods();
                // Request 24 links the comment screen's RESULT_OK back to onActivityResult. The
                // first goods' name and image stand for the whole order there.
                startActivityForResult(new Intent(this, MyOrderCommentActivity.class)
                        .putExtra("order_id", orderId)
                        .putExtra("name", goods == null ? "" : StringUtil.nullToEmpty(goods.getGoods_name()))
                        .putExtra("img", goods == null ? "" : StringUtil.nullToEmpty(goods.getGoods_img())), 24);
                break;
            case R.id.tv_th_code:
            case R.id.tv_th_code1:
                // Both the code and its 复制 label copy the pick-up code; copyText skips an empty
                // one.
                copyText(orderData.getTh_code());
                break;
            case R.id.tv_nav:
                // Missing coordinates become empty strings, while the shop name and address are
                // passed as they come.
                OpenLocalMapUtil.openLocalMap(this, StringUtil.nullToEmpty(orderData.getLat()), StringUtil.nullToEmpty(orderData.getLng()),
                        orderData.getShopname(), orderData.getAddress());
                break;
            case R.id.ll_logistics:
                // The logistics row ignores taps unless canTrack was set by the last load.
                if (canTrack) {
                    startActivity(new Intent(this, LogisticsInfoActivity.class).putExtra("order_id", orderId));
                }
                break;
        }
    }

    /**
     * Returns null when there is no order yet or the goods list is null or empty. Every caller
     * then uses an empty string for the name or image.
     */
    private EMallMyOrderDetailEntity.DataBean.GoodsBean firstGoods() {
        if (orderData == null || orderData.getGoods() == null || orderData.getGoods().isEmpty()) {
            return null;
        }
        return orderData.getGoods().get(0);
    }

    private void callShop() {
        final String tel = StringUtil.nullToEmpty(orderData.getShop_tel());
        // An empty number stops here with a toast, before any dialog opens.
        if (StringUtil.isEmpty(tel)) {
            ToastUtils.show("暂无联系电话");
            return;
        }
        ConfirmDialogUtil.show(this, "系统提示", "是否拨打电话：" + tel, "取消", "确定", new ConfirmDialogUtil.OnClickListener() {
            @Override
            public void onConfirm() {
                // ACTION_DIAL only opens the dialer with the number filled in; placing the call is
                // left to the user.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
            }

            @Override
            public void onCancel() {

            }
        }, "showCallDialog");
    }

    private void copyText(String text) {
        // Null or empty text copies nothing and shows no toast.
        if (StringUtil.isEmpty(text)) {
            return;
        }
        CommUtil.getInstance().copyToClipboard(this, text, new CommUtil.OnCopyListener() {
            @Override
            public void onSuccess() {
                ToastUtils.show("复制成功");
            }

            @Override
            public void onFailure(Exception exception) {
                ToastUtils.show("复制失败");
            }
        });
    }

    private void openGoodsDetail(int goodsId) {
        startActivity(new Intent(this, GoodsDetailActivity.class).putExtra("goods_id", goodsId));
    }

    /**
     * Amounts arrive as text; anything that is not a number counts as 0.
     */
    private double toMoney(String value) {
        try {
            // For example, "12.50" gives 12.5, while null or "abc" throw and give 0.
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void showOrderDetail(EMallMyOrderDetailEntity data) {
        // A response without data changes nothing: orderData, the views and the buttons keep the
        // last load.
        if (data.getData() == null) {
            return;
        }
        // A new status (cancelled, paid, received, reviewed) is one the order list must show too.
        if (orderData != null && orderData.getOrder_status() != data.getData().getOrder_status()) {
            // The first load has no earlier status to compare, so it never posts. An earlier load
            // with status 0 followed by one with status 1 posts one event.
            EventBus.getDefault().post(new MyOrdersEvent("status"));
        }
        // Stored before the views are filled, so click handlers and firstGoods see this load from
        // here on.
        orderData = data.getData();
        int status = orderData.getOrder_status();
        int shippingType = orderData.getShipping_type();

        tvOrderStatus.setText(StringUtil.nullToEmpty(orderData.getStatus_txt()));
        tvOrderStatusTip.setText(StringUtil.nullToEmpty(orderData.getStatus_tip()));
        // The tip line is hidden when empty rather than left blank; the delivery time below
        // follows the same rule.
        tvOrderStatusTip.setVisibility(StringUtil.isEmpty(orderData.getStatus_tip()) ? View.GONE : View.VISIBLE);

        // 配送方式：1 快递包邮，2 网点自提，3 送货上门
        tvDeliveryType.setText(StringUtil.nullToEmpty(orderData.getShipping_name()));
        tvDeliveryUser.setText(StringUtil.nullToEmpty(orderData.getUsername()) + "  " + StringUtil.nullToEmpty(orderData.getTel()));
        tvDeliveryAddress.setText(StringUtil.nullToEmpty(orderData.getAddress()));
        // The shop name and navigation appear only for shipping type 2. The pick-up code also
        // needs type 2 and appears only when it is non-empty.
        tvShopName.setVisibility(shippingType == 2 ? View.VISIBLE : View.GONE);
        tvShopName.setText(StringUtil.nullToEmpty(orderData.getShopname()));
        tvNav.setVisibility(shippingType == 2 ? View.VISIBLE : View.GONE);
        boolean hasThCode = shippingType == 2 && !StringUtil.isEmpty(orderData.getTh_code());
        tvThCode.setVisibility(hasThCode ? View.VISIBLE : View.GONE);
        tvThCode1.setVisibility(hasThCode ? View.VISIBLE : View.GONE);
        tvThCode.setText("提货码：" + StringUtil.nullToEmpty(orderData.getTh_code()));
        tvThCode1.setText("复制");
        // The contact link shows for every shipping type except 1, and only when there is a shop
        // phone.
        tvLinkJs.setVisibility(shippingType != 1 && !StringUtil.isEmpty(orderData.getShop_tel()) ? View.VISIBLE : View.GONE);
        tvDeliveryTime.setVisibility(StringUtil.isEmpty(orderData.getDelivery_time()) ? View.GONE : View.VISIBLE);
        tvDeliveryTime.setText("送达时间：" + StringUtil.nullToEmpty(orderData.getDelivery_time()));
        // Only an express order that has left the shop (待收货, 待评价, 已完成) has a parcel to track.
        canTrack = shippingType == 1 && (status == 2 || status == 3 || status == 4);
        // The arrow beside the logistics row is shown only when canTrack is true.
        ivRight.setVisibility(canTrack ? View.VISIBLE : View.GONE);

        // A null goods list is replaced by an empty one before it reaches the adapter.
        List<EMallMyOrderDetailEntity.DataBean.GoodsBean> goods = orderData.getGoods() == null
                ? new ArrayList<>() : orderData.getGoods();
        // The goods adapter takes the order status at construction, so it is rebuilt on every load.
        MyOrderDetailGoodsAdapter goodsAdapter = new MyOrderDetailGoodsAdapter(goods, status);
        // Binding a new adapter on each load replaces the previous one in rvGoods.
        goodsAdapter.bindToRecyclerView(rvGoods);
        goodsAdapter.setOnItemClickListener((adapter, view, position) ->
                openGoodsDetail(goodsAdapter.getItem(position).getGoods_id()));
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A per-item refund sends that goods id as text, unlike the whole-order refund button,
            // which sends an empty goods id.
            if (view.getId() == R.id.tv_refund) {
                startActivity(new Intent(this, MyOrderRefundActivity.class)
                        .putExtra("order_id", orderId)
                        .putExtra("goods_id", String.valueOf(goodsAdapter.getItem(position).getGoods_id())));
            }
        });

        // The info rows are copied into a new list for the adapter, and a null list becomes an
        // empty one.
        MyOrderDetailInfoAdapter infoAdapter = new MyOrderDetailInfoAdapter(orderData.getOrder() == null
                ? new ArrayList<>() : new ArrayList<>(orderData.getOrder()));
        infoAdapter.bindToRecyclerView(rvOrderInfoList);
        infoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_copy) {
                // The copy button copies that row's value text.
                copyText(infoAdapter.getItem(position).getV());
            }
        });

        // The recommend adapter is built once and only gets new data, unlike the goods and info
        // adapters.
        recommendAdapter.setNewData(orderData.getRecommend());

        // Shipping type 3 labels the fee 上门费; the other types use 运费.
        tvFreightLabel.setText(shippingType == 3 ? "上门费" : "运费");
        tvFreight.setText("￥" + CommUtil.getInstance().formatDecimal(orderData.getShipping_money()));
        // The coupon row shows only for a positive amount, and the adjustment row for any non-zero
        // one. So "-5" shows the adjustment row, while "0.00" or unparsable text hides it.
        llCoupon.setVisibility(toMoney(orderData.getCouponmoney()) > 0 ? View.VISIBLE : View.GONE);
        tvCouponMoney.setText("-￥" + CommUtil.getInstance().formatDecimal(orderData.getCouponmoney()));
        llChangeMoney.setVisibility(toMoney(orderData.getChange_money()) != 0 ? View.VISIBLE : View.GONE);
        tvChangeMoney.setText("￥" + CommUtil.getInstance().formatDecimal(orderData.getChange_money()));
        tvRealPayment.setText("实付款：￥" + CommUtil.getInstance().formatDecimal(orderData.getTotalmoney()));

        // 订单状态：0 待付款，1 待发货，2 待收货，3 待评价，4 已完成
        btnCancelOrder.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        btnGoPay.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        btnApplyCancelOrder.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        btnConfirmReceipt.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        btnComment.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
        // The bar shows for statuses 0 to 3 only, so status 4 or any other value hides it along
        // with every button.
        llBottom.setVisibility(status >= 0 && status <= 3 ? View.VISIBLE : View.GONE);
    }

    /**
     * Called after the detail has been shown: closes the pull-to-refresh header.
     */
    @Override
    public void finishRefresh() {
        srl.finishRefresh();
    }

    /**
     * Called after a cancel or receipt confirmation succeeded: the order is loaded again to show
     * its new status.
     */
    @Override
    public void onOrderStatusChanged() {
        loadOrderDetail(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeAll();
    }
}
