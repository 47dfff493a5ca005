/*
 * Shows one shop order and the actions its status allows. initViews finds the views and sets up
 * the lists, the refresh and the buttons. initData builds the presenter and loads the order for
 * the current uid, the default shop and the order id from the intent. The presenter hands the
 * order to showOrderDetail, which rebuilds the goods and info lists and shows the buttons for the
 * status. After a cancel or a receipt, it calls onOrderStatusChanged, which loads the order again.
 * Every load, whether first, pulled, on return to the screen or after an action, goes through
 * loadOrderDetail.
 */
package com.ym.butler.module.order;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.MyOrderDetailEntity;
import com.ym.butler.module.comm.CashierActivity;
import com.ym.butler.module.order.adapter.MyOrderDetailGoodsAdapter;
import com.ym.butler.module.order.adapter.MyOrderDetailInfoAdapter;
import com.ym.butler.module.order.adapter.MyOrderDetailRecommendGoodsAdapter;
import com.ym.butler.module.order.presenter.MyOrderDetailPresenter;
import com.ym.butler.module.order.presenter.MyOrderDetailView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ConfirmDialogUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城订单详情
 * Opened with the extra "order_id" from the order list and from a tapped push notification. Shows
 * the status, the goods (with a refund entry per goods row), the order info rows (the order number
 * can be copied) and the recommended goods. An unpaid order can be cancelled or paid through the
 * cashier (type 302); an order on its way can be confirmed as received.
 */
public class MyOrderDetailActivity extends BaseActivity implements MyOrderDetailView {

    // Order status values, as in the tabs of MyOrdersActivity.
    private static final int STATUS_UNPAID = 0;
    /**
     * Only these two statuses show the bottom bar. Any other status, such as 1, hides all three
     * buttons and the bar.
     */
    private static final int STATUS_RECEIVING = 2;

    private SmartRefreshLayout srl;
    private TextView tvOrderStatus;
    private TextView tvShopName;
    private TextView tvRealPayment;
    private TextView tvRecommendLabel;
    private RecyclerView rvGoods;
    private RecyclerView rvOrderInfoList;
    private RecyclerView rvRecommendGoods;
    private LinearLayout llBottom;
    private Button btnCancelOrder;
    private Button btnGoPay;
    private Button btnConfirmReceipt;

    private MyOrderDetailPresenter presenter;
    private MyOrderDetailRecommendGoodsAdapter recommendAdapter;
    /**
     * Read once in initViews, then sent with every load and action and passed to the cashier and
     * refund screens.
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_detail_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("订单详情");
        initStatusBar();
        orderId = getIntent().getStringExtra("order_id");
        srl = findViewById(R.id.srl);
        tvOrderStatus = findViewById(R.id.tv_order_status);
        tvShopName = findViewById(R.id.tv_shop_name);
        tvRealPayment = findViewById(R.id.tv_real_payment);
        tvRecommendLabel = findViewById(R.id.tv_recommend_label);
        rvGoods = findViewById(R.id.rv_goods);
        rvOrderInfoList = findViewById(R.id.rv_order_info_list);
        rvRecommendGoods = findViewById(R.id.rv_recommend_goods);
        llBottom = findViewById(R.id.ll_bottom);
        btnCancelOrder = findViewById(R.id.btn_cancel_order);
        btnGoPay = findViewById(R.id.btn_go_pay);
        btnConfirmReceipt = findViewById(R.id.btn_confirm_receipt);

        // The lists sit in a scroll view, so they lay out at full height and do not scroll.
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setNestedScrollingEnabled(false);
        rvOrderInfoList.setLayoutManager(new LinearLayoutManager(this));
        rvOrderInfoList.setNestedScrollingEnabled(false);
        rvRecommendGoods.setLayoutManager(new GridLayoutManager(this, 2));
        rvRecommendGoods.setNestedScrollingEnabled(false);
        recommendAdapter = new MyOrderDetailRecommendGoodsAdapter();
        // Only the recommend adapter is kept; the goods and info adapters are built again on each
        // load.
        recommendAdapter.bindToRecyclerView(rvRecommendGoods);

        // The screen shows one order, so only pull to refresh is on. The indicator ends at once,
        // and the reload runs without it.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(layout -> {
            srl.finishRefresh();
            loadOrderDetail();
        });
        btnCancelOrder.setOnClickListener(this::onViewClicked);
        btnGoPay.setOnClickListener(this::onViewClicked);
        btnConfirmReceipt.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void initData() {
        presenter = new MyOrderDetailPresenter(this, this);
        loadOrderDetail();
    }

    /**
     * Coming back from the cashier or the refund screen reloads the order, so its new state shows.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        // The shop is read fresh each time, so the order is asked for under whichever shop is the
        // default at that moment.
        presenter.loadOrderDetail(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), orderId);
    }

    private void changeOrderStatus(String action) {
        // action is passed on through the presenter as "cancel" or "shouhuo". When it goes
        // through, the presenter calls onOrderStatusChanged.
        presenter.changeOrderStatus(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), orderId, action);
    }

    private void onViewClicked(View view) {
        // Two fast taps would open two dialogs or two cashier screens, so the second tap is
        // dropped.
        if (CommUtil.getInstance().isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_cancel_order:
                ConfirmDialogUtil.show(this, "系统提示", "确定要取消该订单吗？", "取消", "确定",
                        new ConfirmDialogUtil.OnClickListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                // Runs only on confirm; dismissing with cancel leaves the order as
                                // it is.
                                changeOrderStatus("cancel");
                            }
                        }, "cancel_order");
                break;
            case R.id.btn_go_pay:
                Intent intent = new Intent(this, CashierActivity.class);
                // The cashier gets the source type 302, the order id and the pay action. Coming
                // back to this screen reloads the order through onRestart.
                intent.putExtra("isFrom", 302);
                intent.putExtra("order_id", orderId);
                intent.putExtra("dopost", "pay");
                startActivity(intent);
                break;
            case R.id.btn_confirm_receipt:
                ConfirmDialogUtil.show(this, "系统提示", "确认已收到商品吗？", "取消", "确定",
                        new ConfirmDialogUtil.OnClickListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                // The receipt action has the name the e-mall order detail uses.
                                changeOrderStatus("shouhuo");
                            }
                        }, "confirm_receipt");
                break;
            default:
                break;
        }
    }

    @Override
    public void showOrderDetail(MyOrderDetailEntity result) {
        MyOrderDetailEntity.DataBean data = result.getData();
        if (data == null) {
            return;
        }
        int status = data.getOrder_status();
        tvOrderStatus.setText(StringUtil.nullToEmpty(data.getStatus_txt()));
        tvShopName.setText(StringUtil.nullToEmpty(data.getShopname()));
        tvRealPayment.setText("合计：￥".concat(CommUtil.getInstance().formatDecimal(data.getTotalmoney())));

        // The goods adapter takes the status when it is built, so a new one is made for each load.
        List<MyOrderDetailEntity.DataBean.GoodsBean> goods = data.getGoods();
        // A null goods list becomes an empty one, so the adapter always gets a list.
        MyOrderDetailGoodsAdapter goodsAdapter = new MyOrderDetailGoodsAdapter(goods != null ? goods : new ArrayList<>(), status);
        goodsAdapter.bindToRecyclerView(rvGoods);
        // Only the refund text of a goods row reacts. It opens the refund screen for this order
        // and that goods item, with the goods id turned into a string.
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyOrderDetailEntity.DataBean.GoodsBean item = goodsAdapter.getItem(position);
            if (item != null && view.getId() == R.id.tv_refund) {
                Intent intent = new Intent(this, MyOrderRefundActivity.class);
                intent.putExtra("order_id", orderId);
                intent.putExtra("goods_id", String.valueOf(item.getGoods_id()));
                startActivity(intent);
            }
        });

        ArrayList<MyOrderDetailEntity.DataBean.OrderBean> orderInfo = data.getOrder();
        // Same fallback as for the goods: a null info list shows no rows.
        MyOrderDetailInfoAdapter infoAdapter = new MyOrderDetailInfoAdapter(orderInfo != null ? orderInfo : new ArrayList<>());
        infoAdapter.bindToRecyclerView(rvOrderInfoList);
        infoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyOrderDetailEntity.DataBean.OrderBean item = infoAdapter.getItem(position);
            // The copy button copies the row's value; a null value copies an empty string.
            if (item != null && view.getId() == R.id.tv_copy) {
                copyText(StringUtil.nullToEmpty(item.getV()));
            }
        });

        List<MyOrderDetailEntity.DataBean.RecommendBean> recommend = data.getRecommend();
        boolean hasRecommend = recommend != null && !recommend.isEmpty();
        // The heading hides when there are no recommended goods, so it never sits over an empty
        // grid.
        tvRecommendLabel.setVisibility(hasRecommend ? View.VISIBLE : View.GONE);
        recommendAdapter.setNewData(recommend);

        // Example: status 0 shows cancel and pay with the bar; status 2 shows only confirm receipt
        // with the bar.
        btnCancelOrder.setVisibility(status == STATUS_UNPAID ? View.VISIBLE : View.GONE);
        btnGoPay.setVisibility(status == STATUS_UNPAID ? View.VISIBLE : View.GONE);
        btnConfirmReceipt.setVisibility(status == STATUS_RECEIVING ? View.VISIBLE : View.GONE);
        llBottom.setVisibility(status == STATUS_UNPAID || status == STATUS_RECEIVING ? View.VISIBLE : View.GONE);
    }

    private void copyText(String text) {
        // The result is reported to the user by a toast either way.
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

    /**
     * Called by the presenter once an order action went through: the order is loaded again.
     */
    @Override
    public void onOrderStatusChanged() {
        loadOrderDetail();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Unsubscribed before super.onDestroy, so no reply reaches views that are being torn
            // down.
            presenter.unsubscribeAll();
        }
        super.onDestroy();
    }
}
