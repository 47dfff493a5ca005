/*
 * Shows one rental order's detail page and sends the user on to follow-up screens. The order
 * number arrives as the "order_sn" extra, and the presenter is asked for the order on every
 * resume, on a refresh event and after a cancellation. Its reply lands in showOrderInfo, which
 * fills the views and caches status, package, rent type and extension months. Click handlers read
 * those cached fields to choose dialogs, presenter calls or activities, and the presenter answers
 * through the view callbacks for agreement files, end-of-lease results and map navigation. The
 * EventBus registration made in initViews is released in onDestroy together with the presenter's
 * subscriptions.
 */
package com.ym.butler.module.ymzc;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EventModel;
import com.ym.butler.entity.YmzcJieShuEntity;
import com.ym.butler.entity.YmzcOrderInfoEntity;
import com.ym.butler.module.comm.CashierActivity;
import com.ym.butler.module.ymzc.presenter.MyOrderInfoPresenter;
import com.ym.butler.module.ymzc.presenter.MyOrderInfoView;
import com.ym.butler.utils.ActionSheetDialogUtil;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ConfirmDialogUtil;
import com.ym.butler.utils.OpenLocalMapUtil;
import com.ym.butler.utils.StringUtil;

import java.net.URISyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderDetailActivity extends BaseActivity implements MyOrderInfoView {


    @BindView(R.id.tv_more_more)
    ImageView ivMoreMore;//更多
    @BindView(R.id.ll_top_ing)
    LinearLayout llTopIng;// 租赁中头布局
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;//商品名称
    @BindView(R.id.tv_order_status1)
    TextView tvOrderStatus1;//租赁状态1
    @BindView(R.id.tv_order_rent_money)
    TextView tvOrderRentMoney;//本期租金
    @BindView(R.id.tv_order_rent_pay_time)
    TextView tvOrderRentPayTime;//交租日期
    @BindView(R.id.ll_top_dfh)
    LinearLayout llTopDfh;//待发货
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;//租赁状态
    @BindView(R.id.btn_pay)
    Button btnPay;//立即支付
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;//订单号
    @BindView(R.id.tv_order_updateTime)
    TextView tvOrderUpdateTime;//更新时间
    @BindView(R.id.tv_order_goods_name)
    TextView tvOrderGoodsName;//租赁商品名称
    @BindView(R.id.tv_order_goods_money)
    TextView tvOrderGoodsMoney;//商品月租金
    @BindView(R.id.ll_delivery)
    LinearLayout llDelivery;//商品交付信息
    @BindView(R.id.tv_order_rent_type)
    TextView tvOrderRentType;//租赁方式
    @BindView(R.id.tv_order_rent_date)
    TextView tvOrderRentDate;//租赁期限（月）
    @BindView(R.id.tv_order_rent_deposit)
    TextView tvOrderRentDeposit;//租赁保证金
    @BindView(R.id.tv_order_rent_list)
    TextView tvOrderRentList;//租金清单
    @BindView(R.id.ll_rent_list)
    LinearLayout llRentList;//查看费用清单
    @BindView(R.id.ll_shop_info)
    LinearLayout llShopInfo;//门店信息

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;//门店名称
    @BindView(R.id.tv_shop_phone)
    TextView tvShopPhone;//门店电话
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;//门店地址
    @BindView(R.id.tv_shop_call_phone)
    TextView tvShopCallPhone;//拨打电话
    @BindView(R.id.tv_shop_nav)
    TextView tvShopNav;//导航
    @BindView(R.id.ll_ins)
    LinearLayout llIns;//保险
    @BindView(R.id.ll_no_buy_ins)
    LinearLayout llNoBuyIns;//未购买保险信息
    @BindView(R.id.tv_ins_link)
    TextView tvInsLink;//详情链接
    @BindView(R.id.tv_order_ins_money)
    TextView tvOrderInsMoney;//保险费用
    @BindView(R.id.btn_buy_ins)
    Button btnBuyIns;//购买保险
    @BindView(R.id.tv_order_rent_deliver_way)
    TextView tvShopTip;//商品提车地址提示
    @BindView(R.id.tv_around_service_name)
    TextView tvOrderServiceShopName;//商品取车/提车门店
    @BindView(R.id.tv_more)
    TextView tvMore;//更多
    @BindView(R.id.ll_more)
    LinearLayout llMore;//更多操作
    @BindView(R.id.ll_about_agreement)
    LinearLayout llAboutAgreement;//协议与说明

    /**
     * Empty until initViews reads the extra; every presenter call and every child activity gets
     * this value.
     */
    private String orderSn = "";
    /**
     * Stays empty when the order has no dept block, which makes the call-phone click do nothing.
     */
    private String shopPhone = "";

    private MyOrderInfoPresenter presenter;

    private String shopAddress;
    private String shopCity;
    /**
     * Filled from the dept coordinate string and used as the navigation destination; both stay 0.0
     * when the coordinate is empty.
     */
    private double shopLng;
    private double shopLat;

    /**
     * These four are 0 until the first showOrderInfo; with orderStatus 0 the more row does
     * nothing, and with rentType 0 the agreement row opens no sheet.
     */
    private int orderStatus;
    private int packageId;
    private int rentType;
    private int extMonth = 0;

    private String emptyText = "";

    @Override
    protected int getLayoutId() {
        return R.layout.ymzc_my_order_detail_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("订单详情");
        initStatusBar();
        // Pairs with the unregister in onDestroy; onEvent below is the only subscriber method.
        EventBus.getDefault().register(this);
        // getStringExtra returns null when the extra is absent, and that null is then passed on
        // unchanged.
        orderSn = getIntent().getStringExtra("order_sn");
    }

    @Override
    protected void initData() {
        // The presenter is created here and used from onResume onward, so loadOrderInfo depends on
        // initData having run before the first resume.
        presenter = new MyOrderInfoPresenter(this, this);
        tvInsLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvInsLink.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from the payment, cancel or end-lease
        // screens shows the updated order.
        presenter.loadOrderInfo(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), orderSn);
    }

    @Override
    public void showOrderInfo(YmzcOrderInfoEntity entity) {
        // Cached because the click handlers and openLeaseArgument read them after the load has
        // finished.
        packageId = entity.getData().getPackage_id();
        orderStatus = entity.getData().getOrder_status();
        rentType = entity.getData().getRent_type();
        extMonth = entity.getData().getExt_month();
        YmzcOrderInfoEntity.DataBean.DeptBean deptBean = entity.getData().getDept();
        if (deptBean != null) {
            shopPhone = deptBean.getTel();
            shopAddress = deptBean.getAddress();
            String shopName = deptBean.getName();
            String coordinate = deptBean.getCoordinate();
            if (!TextUtils.isEmpty(coordinate)) {
                // The first comma-separated part becomes the latitude and the second the
                // longitude: "30.25,120.16" gives shopLat 30.25 and shopLng 120.16.
                String[] split = coordinate.split(",");
                shopLng = Double.parseDouble(split[1]);
                shopLat = Double.parseDouble(split[0]);
            }
        }
        //租赁中 头部展示
        llTopIng.setVisibility(entity.getData().getOrder_status() > 2 ? View.VISIBLE : View.GONE);
        tvGoodsName.setText(StringUtil.nullToEmpty(entity.getData().getP_name()));
        tvOrderStatus1.setText(StringUtil.nullToEmpty(entity.getData().getOrder_status_txt()));
        tvGoodsName.setText(StringUtil.nullToEmpty(entity.getData().getP_name()));
        tvOrderRentMoney.setText("本期租金：".concat(StringUtil.nullToEmpty(entity.getData().getRent().getRent_money())));
        tvOrderRentPayTime.setText("交租日期：".concat(StringUtil.nullToEmpty(String.valueOf(entity.getData().getRent().getRent_date()))));

        //待发货 头部展示
        llTopDfh.setVisibility(entity.getData().getOrder_status() == 2 ? View.VISIBLE : View.GONE);
        tvOrderStatus.setText(StringUtil.nullToEmpty(entity.getData().getOrder_status_txt()));
        // The pay button needs status 3 together with a stat of 0 or 3; for example, status 3 with
        // stat 1 hides it.
        boolean isVisablePay = entity.getData().getOrder_status() == 3 &&
                (entity.getData().getStat() == 0 || entity.getData().getStat() == 3);
        btnPay.setVisibility(isVisablePay ? View.VISIBLE : View.GONE);
        tvOrderSn.setText(StringUtil.nullToEmpty(entity.getData().getOrder_sn()));
        tvOrderUpdateTime.setText(StringUtil.nullToEmpty(entity.getData().getUpdate_time()));
        tvGoodsName.setText(StringUtil.nullToEmpty(entity.getData().getP_name()));

        //租赁商品信息
        tvOrderGoodsName.setText(StringUtil.nullToEmpty(entity.getData().getP_name()));
        tvOrderGoodsMoney.setText("￥".concat(StringUtil.nullToEmpty(entity.getData().getRentmoney())).concat("/月"));

        //商品交付信息
        llDelivery.setVisibility(entity.getData().getOrder_status() >= 3 ? View.VISIBLE : View.GONE);
        tvOrderRentType.setText(StringUtil.nullToEmpty(entity.getData().getRent_type_txt()));
        // The rent term gets a month suffix, so rent_date 12 shows as "12个月".
        tvOrderRentDate.setText(StringUtil.nullToEmpty(String.valueOf(entity.getData().getRent_date())).concat("个月"));
        tvOrderRentDeposit.setText(StringUtil.nullToEmpty(entity.getData().getDeposit_money()));

        //租金清单
        tvOrderRentList.setText("￥".concat(StringUtil.nullToEmpty(entity.getData().getRentmoney())));

        //商品取（提）车地址
        if (entity.getData().getOrder_status() == 2) {
            tvShopTip.setText("请到以下地址提车");
            tvShopTip.setVisibility(View.VISIBLE);
        } else if (entity.getData().getOrder_status() == 4) {
            tvShopTip.setText("请到以下地址还车");
            tvShopTip.setVisibility(View.VISIBLE);
        } else {
            tvShopTip.setVisibility(View.GONE);
        }
        // Without a dept block the shop texts keep whatever they showed before, because nothing
        // resets them here.
        if (deptBean != null) {
            tvOrderServiceShopName.setText(StringUtil.nullToEmpty(deptBean.getName()));
            tvShopName.setText(StringUtil.nullToEmpty(deptBean.getName()));
            tvShopPhone.setText(StringUtil.nullToEmpty(deptBean.getTel()));
            tvShopAddress.setText(StringUtil.nullToEmpty(deptBean.getAddress()));
        }

        //保险：已购买，或状态小于3且续租月数不超过1时显示
        boolean isVisable = entity.getData().getBuy_ins() == 1 || (entity.getData().getOrder_status() < 3 && entity.getData().getExt_month() <= 1);
        llIns.setVisibility(isVisable ? View.VISIBLE : View.GONE);
        // The not-bought insurance details appear only for status 2 with buy_ins 0. The amount
        // reads "已购买" for buy_ins 1 and otherwise shows the insurance money after a currency sign,
        // so money "300" gives "￥300".
        llNoBuyIns.setVisibility(entity.getData().getBuy_ins() == 0 && entity.getData().getOrder_status() == 2 ? View.VISIBLE : View.GONE);
        tvOrderInsMoney.setText(entity.getData().getBuy_ins() == 1 ? "已购买" : "￥".concat(entity.getData().getInsurance().getMoney()));

        //更多
        if (entity.getData().getOrder_status() == 2) {
            tvMore.setText("申请退单");
            ivMoreMore.setVisibility(View.VISIBLE);
        } else if (entity.getData().getOrder_status() == 3) {
            tvMore.setText("结束租赁");
            ivMoreMore.setVisibility(View.VISIBLE);
        } else if (entity.getData().getOrder_status() == 4) {
            tvMore.setText("取消退租");
            ivMoreMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setText("无");
            ivMoreMore.setVisibility(View.GONE);
        }

    }

    @Override
    public void showSystemMap(BDLocation bdLocation) {
        // The device location is the start point, and the cached shop fields supply the
        // destination.
        String uri = OpenLocalMapUtil.getDefaultMapUri(String.valueOf(bdLocation.getLatitude()), String.valueOf(bdLocation.getLongitude()), bdLocation.getStreet(), String.valueOf(shopLng), String.valueOf(shopLat), shopAddress, bdLocation.getCity(), shopCity);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        startActivity(intent);
    }

    @Override
    public void openAgreementFile(String url) {
        openArgument("lease-sign", url);
    }

    /**
     * Reloads the order to show its new state.
     */
    @Override
    public void onOrderCancelled() {
        presenter.loadOrderInfo(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), orderSn);
    }

    /**
     * status_tip 0 leads to the end-lease application screen, and 1 to 3 lead to the invoicing
     * screen with the package id added; any other value leaves the user on this page.
     */
    @Override
    public void showEndResult(YmzcJieShuEntity entity) {
        if (entity.getData().getStatus_tip() == 0) {
            //跳转到申请退租页面
            Intent intent = new Intent(this, ApplyEndLeaseActivity.class);
            intent.putExtra("rent_type", rentType);
            intent.putExtra("order_sn", orderSn);
            startActivity(intent);
        } else if (entity.getData().getStatus_tip() == 1 || entity.getData().getStatus_tip() == 2 || entity.getData().getStatus_tip() == 3) {
            //跳转到开票页面
            Intent intent = new Intent(this, SotInvoicingActivity.class);
            intent.putExtra("rent_type", rentType);
            intent.putExtra("order_sn", orderSn);
            intent.putExtra("package_id", packageId);
            startActivity(intent);
        }
    }

    @Override
    public void showGaodeMap(BDLocation bdLocation) {
        // Both points go through convertCoordinate, and the URI takes index 1 before index 0 of
        // each result.
        double[] startPoints = OpenLocalMapUtil.convertCoordinate(bdLocation.getLatitude(), bdLocation.getLongitude());
        double[] endPoints = OpenLocalMapUtil.convertCoordinate(shopLng, shopLat);
        String uri = OpenLocalMapUtil.getGaodeMapUri(String.valueOf(startPoints[1]), String.valueOf(startPoints[0]), String.valueOf(endPoints[1]), String.valueOf(endPoints[0]), bdLocation.getStreet(), shopAddress);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Setting the package means that only that map app receives the intent, rather than any
        // ACTION_VIEW handler.
        intent.setPackage("com.autonavi.minimap");
        intent.setData(Uri.parse(uri));
        startActivity(intent);
    }

    @Override
    public void showBaiduMap(BDLocation bdLocation) {
        String uri = OpenLocalMapUtil.getBaiduMapUri(String.valueOf(bdLocation.getLatitude()), String.valueOf(bdLocation.getLongitude()), bdLocation.getStreet(), String.valueOf(shopLng), String.valueOf(shopLat), shopAddress, bdLocation.getCity(), shopCity);
        Intent intent = null;
        try {
            intent = Intent.parseUri(uri, 0);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binding after super.onCreate attaches the @BindView fields and the @OnClick handler to
        // this activity's content.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.ll_more, R.id.ll_about_agreement, R.id.ll_delivery,
            R.id.tv_ins_link, R.id.ll_rent_list, R.id.btn_pay, R.id.btn_buy_ins,
            R.id.tv_shop_call_phone, R.id.tv_shop_nav})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // Opens the cashier with the order number and the isFrom value 105.
            case R.id.btn_buy_ins:
                intent = new Intent(this, CashierActivity.class);
                intent.putExtra("order_sn", orderSn);
                intent.putExtra("isFrom", 105);
                startActivity(intent);
                break;
            case R.id.ll_delivery://交付详情
                intent = new Intent(this, DeliveryDetailActivity.class);
                intent.putExtra("order_sn", orderSn);
                startActivity(intent);
                break;
            case R.id.tv_ins_link:
                intent = new Intent(this, LeaseArgumentActivity.class);
                intent.putExtra("sign", "insurance-detail");
                startActivity(intent);
                break;
            // Paying rent and viewing the rent list open the same screen with the same extras.
            case R.id.btn_pay://支付租金
            case R.id.ll_rent_list://租金清单
                intent = new Intent(this, MyOrderRentListActivity.class);
                intent.putExtra("order_sn", orderSn);
                intent.putExtra("rent_type", rentType);
                startActivity(intent);
                break;
            case R.id.ll_about_agreement://协议与说明
                // For rent type 1 the sheet has four entries, or five when extMonth is above 1;
                // for example, extMonth 3 adds a fifth entry at index 4. Rent type 2 offers one
                // entry, and other types show nothing.
                if (rentType == 1) {
                    String[] types = new String[]{"租赁协议", "征信授权协议", "嘉兴银行代扣协议", "嘉兴银行贷款合同"};
                    String[] type4 = new String[]{"租赁协议", "征信授权协议", "嘉兴银行代扣协议", "嘉兴银行贷款合同", "定期租赁合约补充协议"};
                    String[] temp = extMonth > 1 ? type4 : types;
                    ActionSheetDialogUtil.getInstance().show(this, temp, this::openLeaseArgument);
                } else if (rentType == 2) {
                    String[] types = new String[]{"租赁协议"};
                    ActionSheetDialogUtil.getInstance().show(this, types, this::openFile);
                }
                break;
            case R.id.ll_more://更多
                // Status 4 asks for confirmation before cancelOrder, status 3 calls endOrder
                // directly, and status 2 opens the cancel-request screen; other statuses do
                // nothing.
                switch (orderStatus) {
                    case 4://取消退租
                        ConfirmDialogUtil.show(this, "提示", "是否确认取消退租?", "取消", "确定", new ConfirmDialogUtil.OnClickListener() {
                            @Override
                            public void onConfirm() {
                                presenter.cancelOrder(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), orderSn);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }, "confirmSotDialog");
                        break;
                    case 3://结束租赁
                        presenter.endOrder(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), orderSn);
                        break;
                    case 2://申请退单
                        intent = new Intent(this, ApplyCancelOrderActivity.class);
                        intent.putExtra("rent_type", rentType);
                        intent.putExtra("order_sn", orderSn);
                        startActivity(intent);
                        break;
                }
                break;
            case R.id.tv_shop_call_phone:
                if (!StringUtil.isEmpty(shopPhone)) {
                    // The presenter owns the call dialog; an empty phone number never reaches it.
                    presenter.showCallDialog(shopPhone);
                }
                break;
            case R.id.tv_shop_nav:
                // Navigation starts from a location request; the destination comes from shopLng,
                // shopLat and shopAddress as cached by showOrderInfo.
                presenter.requestLocation();
                break;
        }
    }

    /**
     * Index 4 exists only in the five-entry sheet, so it opens the agreement screen with sign
     * "lease-sign-qz". Every other index goes to the presenter as a string, so row 2 becomes "2".
     */
    private void openLeaseArgument(int position) {
        if (position == 4 && extMonth > 1) {
            startActivity(new Intent(this, LeaseArgumentActivity.class)
                    .putExtra("sign", "lease-sign-qz")
                    .putExtra("order_sn", orderSn)
                    .putExtra("package_id", String.valueOf(packageId)));
        } else {
            presenter.loadArgument(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), packageId, rentType, position + "", "getfile");
        }
    }

    /**
     * The chosen position is not forwarded; the request carries an empty string in place of an
     * index.
     */
    private void openFile(int position) {
        presenter.loadArgument(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), packageId, rentType, "", "getfile");
    }

    /**
     * openAgreementFile calls this with sign "lease-sign" to show a fetched agreement URL.
     */
    private void openArgument(String sign, String url) {
        Intent intent = new Intent(this, LookArguActivity.class);
        intent.putExtra("sign", sign);
        intent.putExtra("url", url);
        startActivity(intent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel.RefreshRentOrderInfo refreshRentOrderInfo) {
        presenter.loadOrderInfo(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), orderSn);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscriptions alongside the EventBus registration made in
        // initViews.
        presenter.unsubscribeAll();
        EventBus.getDefault().unregister(this);
    }
}
