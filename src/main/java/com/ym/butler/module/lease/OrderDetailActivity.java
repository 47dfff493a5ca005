/*
 * Shows one lease order. It reads the order number and id from the launching intent and asks
 * OrderDetailPresenter to load the order. Results come back through the OrderDetailView callbacks.
 * showOrderInfo stores the goods, thcode, phone and overdue data in fields that the bottom-bar
 * click handlers read later, and it picks the visible bottom bar and buttons from the numeric
 * order status. A collapsing app bar recolours the toolbar, back icon, title and status bar as it
 * scrolls, while a two-tab pager holds a basic-info fragment and an order-log fragment. EventBus
 * is registered in initViews and released in onDestroy along with the presenter's subscriptions.
 */
package com.ym.butler.module.lease;

import android.animation.ArgbEvaluator;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EventModel;
import com.ym.butler.entity.LeaseMyOrderInfoEntity;
import com.ym.butler.entity.LeaseMyOrderLogEntity;
import com.ym.butler.module.comm.CashierActivity;
import com.ym.butler.module.lease.fragment.OrderDetailBaseMsgFragment;
import com.ym.butler.module.lease.fragment.OrderDetailLogListFragment;
import com.ym.butler.module.lease.presenter.OrderDetailPresenter;
import com.ym.butler.module.lease.presenter.OrderDetailView;
import com.ym.butler.module.order.adapter.OrderFragmentAdapter;
import com.ym.butler.utils.AppBarStateChangeListener;
import com.ym.butler.utils.ConfirmDialogUtil;
import com.ym.butler.utils.LogUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ZoomMediaUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's OrderDetailView, so every load or action result arrives as a call to one
 * of the overridden view methods below.
 */
public class OrderDetailActivity extends BaseActivity implements OrderDetailView {
    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_order_status_tip)
    TextView tvOrderStatusTip;
    @BindView(R.id.btn_bottom_thcode)
    Button btnBottomThcode;
    @BindView(R.id.btn_bottom_renewal)
    Button btnBottomRenewal;
    @BindView(R.id.btn_bottom_link_shop)
    Button btnBottomLinkShop;
    @BindView(R.id.btn_bottom_apply_exit)
    Button btnBottomApplyExit;
    @BindView(R.id.btn_bottom_apply_cancel)
    Button btnBottomApplyCancel;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ymzc_order_info_fl)
    LinearLayout ymzcOrderInfoFl;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.btn_bottom_cancel_apply_exit)
    Button btnBottomCancelApplyExit;
    @BindView(R.id.btn_bottom_pay_rent)
    Button btnBottomPayRent;
    @BindView(R.id.btn_bottom_cancel_order)
    Button btnBottomCancelOrder;
    @BindView(R.id.btn_bottom_comment)
    Button btnBottomComment;
    @BindView(R.id.btn_bottom_cancel_cancel_order)
    Button btnBottomCancelCancelOrder;
    @BindView(R.id.ll_bottom1)
    LinearLayout llBottom1;
    @BindView(R.id.tv_order_status1)
    TextView tvOrderStatus1;
    @BindView(R.id.rl_bottom2)
    RelativeLayout rlBottom2;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * Set in initViews from the order_sn extra. It keys every presenter call and every screen
     * started from here.
     */
    public String orderSn;
    /**
     * Taken from the order_id extra and read only when opening the comment screen.
     */
    public String orderId;
    /**
     * Kept so a second tap cannot stack another QR dialog while one is showing, and so the close
     * button can dismiss it.
     */
    private Dialog qrCodeDialog;
    /**
     * Filled from the goods gspe_id in showOrderInfo and sent as the goods_id extra to the
     * pay-type screen.
     */
    public String goodsSpecId;
    /**
     * Replaced on each showOrderInfo with the order's thcode, which showQrCodeDialog hands to
     * Glide as the image to load.
     */
    private String thCode = "";

    private OrderDetailBaseMsgFragment baseMsgFragment;
    private OrderDetailLogListFragment logListFragment;
    /**
     * Index 0 is the base-info page and index 1 the log page, matching the order of tabTitles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Copied from the overdue info's is_yq, or 0 when the order carries none. Only the value 1
     * diverts the renewal path to the overdue-payment prompt.
     */
    private int overdueStatus=0;
    /**
     * Supplies the order number, title and amount sent to the cashier when an overdue fee must be
     * paid first.
     */
    private LeaseMyOrderInfoEntity.DataBean.YqBean overdueInfo;
    private OrderDetailPresenter presenter;
    private int lastPosition = 0;
    /**
     * Shown in the call confirmation and dialled only when not empty.
     */
    private String tel = "";
    /**
     * Holds the name, image and spec string passed to the comment screen.
     */
    private LeaseMyOrderInfoEntity.DataBean.GoodsBean orderGoods;

    /**
     * Passed to both the adapter and the tab layout, so its length and order must match the
     * fragments list.
     */
    private String[] tabTitles = new String[]{"基本信息", "订单日志"};


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_order_detail_layout;
    }

    @Override
    protected void initViews() {
        registerActivity (this);
        // titleBar pads the toolbar below the status bar. Light status-bar icons suit the initial
        // transparent toolbar over the header.
        ImmersionBar.with(this).
                titleBar(toolbar).
                statusBarDarkFont(false)
                .init();
        // Needed for onEvent to receive LeaseOrderRefresh events; it is paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);
        getPackageManager();
        orderSn= StringUtil.nullToEmpty(getIntent().getStringExtra("order_sn"));
        orderId= StringUtil.nullToEmpty(getIntent().getStringExtra("order_id"));
    }

    @Override
    protected void initData() {

       ZoomMediaUtil.init();
        // Blends the toolbar background from transparent to white in step with how far the app bar
        // has collapsed.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, offset) ->  updateToolbarByOffset(appBarLayout,offset));
        // Switches the icon, title colour and status-bar icons only between fully collapsed and
        // every other position.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            protected void onStateChanged(AppBarLayout appBarLayout, int verticalOffset, int state) {
                // Example: with a total scroll range of 300, only an offset of -300 takes this
                // branch, while -299 falls to the else branch.
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    ibBack.setImageResource(R.drawable.icon_back);
                    toolbar.setBackgroundResource(R.color.whiteColor);
                    tvTitle.setTextColor(ContextCompat.getColor(OrderDetailActivity.this,R.color.ActiveColor));
                    // The 0.2f is ImmersionBar's status-bar alpha, used where the device cannot
                    // draw dark status-bar icons.
                    ImmersionBar.with(OrderDetailActivity.this)
                            .statusBarDarkFont(true, 0.2f)
                            .init();


                } else {
                    ibBack.setImageResource(R.drawable.icon_back_white);
                    toolbar.setBackgroundResource(R.color.transparent);
                    tvTitle.setTextColor(ContextCompat.getColor(OrderDetailActivity.this,R.color.whiteColor));

                    ImmersionBar.with(OrderDetailActivity.this)
                            .statusBarDarkFont(false)
                            .init();
                }
            }
        });

        // Refresh only, with no paging. Each pull goes through refreshOrder, which loads with
        // false.
        srl.setEnableRefresh(true);
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(layout -> refreshOrder(layout));
        // The collapsing title, action-bar title, home arrow and navigation icon are all turned
        // off, so only the layout's own ib_back and tv_title show.
        collapsingToolbarLayout.setTitleEnabled(false);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(null);


        baseMsgFragment = new OrderDetailBaseMsgFragment();
        logListFragment = new OrderDetailLogListFragment();

        fragments.add(baseMsgFragment);
        fragments.add(logListFragment);

        OrderFragmentAdapter adapter = new OrderFragmentAdapter(getSupportFragmentManager(), fragments);
        adapter.setTitles(Arrays.asList(tabTitles));
        viewPager.setAdapter(adapter);

        // Receives the same titles and fragments, in the same order, so tab i labels page i.
        tabLayout.setViewPager(viewPager, tabTitles, this, fragments);


        // With only two pages, a limit of 2 keeps both fragments alive, so updates sent to either
        // one reach a created fragment.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Slides the bottom bar left with the swipe. Example: dragging 120px toward page 1
                // sets translationX to -120. Zero offsets are skipped, so the last nonzero
                // translation remains.
                if (positionOffsetPixels > 0) {
                    llBottom.setTranslationX(0 - positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Receives this activity both as context and as the view that gets its callbacks.
        presenter = new OrderDetailPresenter(this, this);
        // The first load passes true. The pull-to-refresh path passes false. The other reloads
        // (result, event, status change) pass true.
        presenter.loadOrderDetail(orderSn, true);
    }

    /**滚动更新Toolbar背景色*/
    private void updateToolbarByOffset(AppBarLayout appBarLayout, int offset) {
        ArgbEvaluator evaluator = new ArgbEvaluator();
        LogUtil.log("比例",offset+","+ appBarLayout.getTotalScrollRange());
        // Fraction collapsed is |offset| / total range. Example: offset -150 with range 300 gives
        // 0.5, a colour halfway between transparent and white.
        int evaluate = (int) evaluator.evaluate(Math.abs(offset) * 1.0f / appBarLayout.getTotalScrollRange(),
                ContextCompat.getColor(this, R.color.transparent),
                ContextCompat.getColor(this, R.color.whiteColor));
        toolbar.setBackgroundColor(evaluate);

    }

    /**
     * The layout argument is unused. Stopping the spinner is left to finishRefresh.
     */
    private void refreshOrder(RefreshLayout layout) {
        presenter.loadOrderDetail(orderSn, false);
    }

    @Override
    public void showOrderInfo(LeaseMyOrderInfoEntity entity) {
        // When data is null, every view and cached field keeps its previous value.
        if (entity.getData() != null) {
            // These four fields are cached for the click handlers: pay uses goodsSpecId, comment
            // uses orderGoods, the QR dialog uses thCode and the call dialog uses tel.
            goodsSpecId = entity.getData().getGoods().getGspe_id();
            orderGoods = entity.getData().getGoods();
            thCode = entity.getData().getThcode();
            tel=entity.getData().getTel();
            tvOrderStatus.setText(StringUtil.nullToEmpty(entity.getData().getOrder_txt()));
            tvOrderStatusTip.setText(StringUtil.nullToEmpty(entity.getData().getOrder_tip()));

            baseMsgFragment.showOrderInfo(orderSn, entity.getData());
            // Status 10 swaps the two bottom areas, showing rl_bottom2 instead of ll_bottom1.
            // Every other status shows ll_bottom1.
            llBottom1.setVisibility(entity.getData().getOrder_status()==10?View.GONE:View.VISIBLE);
            rlBottom2.setVisibility(entity.getData().getOrder_status()==10?View.VISIBLE:View.GONE);
            // llBottom is hidden for statuses 1, 7 and 8, and for status 3 unless is_tx_button is
            // 1. Example: status 3 with is_tx_button 0 hides it; with 1 it stays visible.
            llBottom.setVisibility(entity.getData().getOrder_status() == 1 ||
                    entity.getData().getOrder_status() == 8 ||
                    entity.getData().getOrder_status() == 7 ||
                    (entity.getData().getOrder_status() == 3&&entity.getData().getIs_tx_button()!=1)
                    ? View.GONE : View.VISIBLE);
            overdueInfo = entity.getData().getYuqi();
            // Resets to 0 when yuqi is absent, so an overdue state from an earlier load does not
            // carry over.
            overdueStatus = overdueInfo == null ? 0 : overdueInfo.getIs_yq();
            // All ten buttons are hidden first, so each case only switches its own ones on. A
            // status with no case leaves them all hidden.
            btnBottomCancelOrder.setVisibility(View.GONE);
            btnBottomApplyCancel.setVisibility(View.GONE);
            btnBottomApplyExit.setVisibility(View.GONE);
            btnBottomComment.setVisibility(View.GONE);
            btnBottomLinkShop.setVisibility(View.GONE);
            btnBottomPayRent.setVisibility(View.GONE);
            btnBottomRenewal.setVisibility(View.GONE);
            btnBottomThcode.setVisibility(View.GONE);
            btnBottomCancelApplyExit.setVisibility(View.GONE);
            btnBottomCancelCancelOrder.setVisibility(View.GONE);
            switch (entity.getData().getOrder_status()) {
                case 2:
                    btnBottomApplyCancel.setVisibility(View.VISIBLE);
                    btnBottomThcode.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    // Status 3 shows apply-exit only when is_tx_button is 1. Renewal also needs
                    // is_xuzu 1. Example: is_tx_button 1 with is_xuzu 0 shows apply-exit alone.
                    btnBottomApplyExit.setVisibility(entity.getData().getIs_tx_button()==1?View.VISIBLE:View.GONE);
                    if (entity.getData().getIs_xuzu() == 1&&entity.getData().getIs_tx_button()==1) {
                        btnBottomRenewal.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    btnBottomCancelApplyExit.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    btnBottomCancelOrder.setVisibility(View.VISIBLE);
                    btnBottomPayRent.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    btnBottomCancelCancelOrder.setVisibility(View.VISIBLE);
                    break;
                case 10:
                    btnBottomLinkShop.setVisibility(View.VISIBLE);
                    btnBottomComment.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void showOrderLog(LeaseMyOrderLogEntity entity) {
        if (entity.getData() != null) {
            logListFragment.showLogs(orderSn, entity);
        }
    }

    @Override
    public void finishRefresh() {
        if (srl != null) {
            srl.finishRefresh();
        }
    }

    /**
     * A status change forces a full reload of the order detail.
     */
    @Override
    public void onOrderStatusChanged() {
        presenter.loadOrderDetail(orderSn, true);
    }

    @Override
    public void onRefundCheckPassed(String type) {
        // Only "tuizu" opens the exit-rent screen. Any other type, including the "xuzu" sent by
        // the renewal button, takes the renewal path.
        if("tuizu".equals(type)){
            startActivity(new Intent(this, ApplyExitRentActivity.class).putExtra("order_sn", orderSn));
        }else{
            // overdueStatus can be 1 only when overdueInfo was non-null at the last load, so
            // onConfirm can read its fields.
            if (overdueStatus==1){
                ConfirmDialogUtil.show(this,"提示", "您有超时费用未支付，请先支付！", "取消", "去支付", new ConfirmDialogUtil.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        // Uses the overdue record's own order number rather than orderSn.
                        startActivity(new Intent(OrderDetailActivity.this, CashierActivity.class)
                                .putExtra("order_sn", overdueInfo.getOrder_sn())
                                .putExtra("order_title", overdueInfo.getOrder_title())
                                .putExtra("money", overdueInfo.getYq_money())
                                .putExtra("isFrom", 503)
                                .putExtra("dopost", "chaoshiPay"));
                    }

                    @Override
                    public void onCancel() {

                    }
                }, "showLoanPayDialog");
            }else {
                // With no overdue fee, renewal goes straight to OrderRenewalActivity.
                startActivity(new Intent(OrderDetailActivity.this, OrderRenewalActivity.class).putExtra("order_sn", orderSn));
            }
        }

    }


    /**
     * ButterKnife routes each listed id here. Actions that change the order ask for confirmation
     * before calling requestOrderAction with an action code.
     */
    @OnClick({R.id.ib_back, R.id.btn_bottom_thcode, R.id.btn_bottom_renewal, R.id.btn_bottom_link_shop, R.id.btn_bottom_apply_exit, R.id.btn_bottom_apply_cancel, R.id.btn_bottom_cancel_apply_exit, R.id.btn_bottom_pay_rent, R.id.btn_bottom_cancel_order, R.id.btn_bottom_cancel_cancel_order, R.id.btn_bottom_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.btn_bottom_thcode:
                showQrCodeDialog(thCode);
                break;
            case R.id.btn_bottom_renewal:
                // Renewal and apply-exit both start with the same checkRefund call and differ only
                // in the type string, which onRefundCheckPassed branches on.
                presenter.checkRefund(orderSn,"xt_init","xuzu");
                break;
            case R.id.btn_bottom_link_shop:
                // The message shows tel even when it is empty. The empty check in onConfirm keeps
                // the dialer from opening with no number.
                ConfirmDialogUtil.show(this,"系统提示", "是否拨打电话：" + tel, "取消", "确定", new ConfirmDialogUtil.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        if(!StringUtil.isEmpty(tel)){
                            // ACTION_DIAL opens the dialer with the number filled in but does not
                            // place the call.
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }, "showCallDialog");
                break;
            case R.id.btn_bottom_cancel_apply_exit:
                ConfirmDialogUtil.show(this,"提示", "是否确认取消退租申请", "暂不取消", "确定取消", new ConfirmDialogUtil.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        presenter.requestOrderAction(orderSn, "order_qxtz");
                    }

                    @Override
                    public void onCancel() {

                    }
                }, "showCancelApplyExitDialog");
                break;
            case R.id.btn_bottom_apply_cancel:
                startActivity(new Intent(this, ApplyOrderCancelActivity.class).putExtra("order_sn", orderSn));
                break;
            case R.id.btn_bottom_cancel_cancel_order:
                ConfirmDialogUtil.show(this,"提示", "是否确认取消退单申请", "暂不取消", "确定取消", new ConfirmDialogUtil.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        presenter.requestOrderAction(orderSn, "order_qxtd");
                    }

                    @Override
                    public void onCancel() {

                    }
                }, "showCancelApplyCancelDialog");
                break;
            case R.id.btn_bottom_pay_rent:
                // Request code 20 is matched in onActivityResult, which reloads the order after a
                // successful payment.
                startActivityForResult(new Intent(OrderDetailActivity.this, ChoosePayTypeActivity.class)
                        .putExtra("goods_id", goodsSpecId)
                        .putExtra("order_sn", orderSn)
                        .putExtra("isFrom", 1), 20);
                break;
            case R.id.btn_bottom_cancel_order:
                ConfirmDialogUtil.show(this,"提示", "是否确认取消订单", "暂不取消", "确定取消", new ConfirmDialogUtil.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        presenter.requestOrderAction(orderSn, "cancel_order");
                    }

                    @Override
                    public void onCancel() {

                    }
                }, "showCancelDialog");
                break;
            case R.id.btn_bottom_comment:
                // Reads orderGoods, which showOrderInfo assigns before it makes the comment button
                // visible for status 10.
                startActivity(new Intent(this, SubmitCommentActivity.class).putExtra("order_id", orderId).putExtra("name", orderGoods.getGoods_name())
                        .putExtra("img", orderGoods.getGoods_img()).putExtra("msg", orderGoods.getSpe_str()));
                break;
            case R.id.btn_bottom_apply_exit:
                presenter.checkRefund(orderSn,"xt_init","tuizu");
                break;
        }
    }

    private void showQrCodeDialog(String url) {
        // Returns early so repeated taps reuse the open dialog instead of stacking a new one.
        if (qrCodeDialog != null && qrCodeDialog.isShowing()) {
            return;
        }

        // A new dialog is built on each open. Its content is full width, with 50px padding on each
        // side of the decor view.
        qrCodeDialog = new Dialog(this, R.style.MyDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.look_qr_code_layout, null);
        ViewGroup.LayoutParams popParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        qrCodeDialog.addContentView(view, popParams);
        qrCodeDialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);

        // Outside touches and the back key are both disabled, so the close button is the only way
        // to dismiss the dialog.
        qrCodeDialog.setCanceledOnTouchOutside(false);
        qrCodeDialog.setCancelable(false);
        qrCodeDialog.show();

        findView(view, R.id.qr_colse).setOnClickListener(v -> dismissQrCodeDialog(v));
        ImageView qrImg = findView(view, R.id.qr_code_img);


        // default_pic shows while loading and on failure. DiskCacheStrategy.DATA caches the
        // fetched source data rather than the cropped result.
        Glide.with(this).load(url).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).into(qrImg);
    }

    private void dismissQrCodeDialog(View v) {
        // Reached only from the close button of a dialog that was shown, so qrCodeDialog is
        // already set here.
        qrCodeDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed payment returns another result code and leaves the page unchanged.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            presenter.loadOrderDetail(orderSn, true);
        }
    }

    /**
     * MAIN delivery runs the reload on the main thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel.LeaseOrderRefresh event) {
        presenter.loadOrderDetail(orderSn, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscriptions. The unregister call matches the registration
        // made in initViews.
        presenter.unsubscribeAll();
        EventBus.getDefault().unregister(this);
    }
}
