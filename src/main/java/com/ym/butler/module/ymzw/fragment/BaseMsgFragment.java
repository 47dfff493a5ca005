/*
 * Shows one rental order's pickup store, product, latest bill and any delay or over-time charge,
 * and picks which action buttons to show from the numeric order status. Callers pass the parsed
 * order to showOrderInfo. That call fills the views and stores the order number, the amounts and
 * the delay and over-time bill numbers in fields that onViewClicked reads later. A click opens
 * another screen with the stored order number, opens the cashier with payment extras, or posts a
 * cancel request and then asks a hosting YmzwOrderInfoActivity to reload its log. Views are bound
 * in onCreateView and unbound in onDestroyView, so showOrderInfo only works between those two
 * calls.
 */
package com.ym.butler.module.ymzw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ym.butler.R;
import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.base.BaseFragment;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.entity.YmzwOrderInfoEntity;
import com.ym.butler.module.comm.CashierActivity;
import com.ym.butler.module.lease.OrderDetailActivity;
import com.ym.butler.module.ymzw.ApplyRetreatOrderActivity;
import com.ym.butler.module.ymzw.ExitRentActivity;
import com.ym.butler.module.ymzw.PayLogActivity;
import com.ym.butler.module.ymzw.RenewalActivity;
import com.ym.butler.module.ymzw.YmzwOrderInfoActivity;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.widget.CustomRoundAngleImageView;

/**
 * getLayoutId names the layout resource, and onCreateView binds every annotated field below to the
 * view returned by the superclass.
 */
public class BaseMsgFragment extends BaseFragment {



    /**
     * ButterKnife fills all the annotated view fields in onCreateView, and unbind in onDestroyView
     * releases them.
     */
    @BindView(R.id.base_msg_product_attr)
    TextView baseMsgProductAttr;
    @BindView(R.id.base_msg_product_time)
    TextView baseMsgProductTime;
    @BindView(R.id.base_msg_product_rent)
    TextView baseMsgProductRent;
    @BindView(R.id.base_msg_product_deposit)
    TextView baseMsgProductDeposit;
    @BindView(R.id.base_msg_newest_time)
    TextView baseMsgNewestTime;
    @BindView(R.id.base_msg_newest_title)
    TextView baseMsgNewestTitle;
    @BindView(R.id.base_msg_newest_money)
    TextView baseMsgNewestMoney;
    @BindView(R.id.create_ymzc_order_locName)
    TextView createYmzcOrderLocName;
    @BindView(R.id.ymzc_order_info_delay_pay)
    Button ymzcOrderInfoDelayPay;
    @BindView(R.id.base_msg_bottom_btu_thcode)
    Button baseMsgBottomBtuThcode;
    @BindView(R.id.base_msg_bottom_btu_apply_retreat)
    Button baseMsgBottomBtuApplyRetreat;
    @BindView(R.id.base_msg_bottom_btu_cancel_retreat)
    Button baseMsgBottomBtuCancelRetreat;
    @BindView(R.id.base_msg_bottom_btu_reRent)
    Button baseMsgBottomBtuReRent;
    @BindView(R.id.base_msg_bottom_btu_mduan)
    Button baseMsgBottomBtuMduan;
    @BindView(R.id.base_msg_bottom_btu_exit_rent)
    Button baseMsgBottomBtuExitRent;
    @BindView(R.id.rl_ent_time)
    LinearLayout rlEntTime;
    @BindView(R.id.base_msg_create_time)
    TextView baseMsgCreateTime;
    @BindView(R.id.base_msg_order_sn)
    TextView baseMsgOrderSn;
    @BindView(R.id.ymzc_order_info_overTime_pay)
    Button ymzcOrderInfoOverTimePay;
    @BindView(R.id.create_ymzc_order_locMobile)
    TextView createYmzcOrderLocMobile;
    @BindView(R.id.create_ymzc_order_locAddr)
    TextView createYmzcOrderLocAddr;
    @BindView(R.id.base_msg_bottom_btu_layout)
    View baseMsgBottomBtuLayout;
    @BindView(R.id.base_msg_bottom_btu_pay)
    Button baseMsgBottomBtuPay;
    @BindView(R.id.base_msg_bottom_btu_cancel)
    Button baseMsgBottomBtuCancel;
    @BindView(R.id.base_msg_bottom_btu_cancel_exit_rent)
    Button baseMsgBottomBtucancelExitRent;
    @BindView(R.id.base_msg_end_time)
    TextView baseMsgEndTime;
    @BindView(R.id.ymzc_order_info_delay_layout)
    LinearLayout ymzcOrderInfoDelayLayout;
    @BindView(R.id.ymzc_order_info_overTime_layout)
    LinearLayout ymzcOrderInfoOverTimeLayout;
    @BindView(R.id.base_msg_pay_log_layout)
    View baseMsgPayLogLayout;

    @BindView(R.id.base_msg_product_init)
    TextView baseMsgProductInit;
    @BindView(R.id.base_msg_product_init_layout)
    View baseMsgProductInitLayout;
    @BindView(R.id.base_msg_product_init_money)
    TextView baseMsgProductInitMoney;

    @BindView(R.id.base_msg_product_pic)
    CustomRoundAngleImageView baseMsgProductPic;
    @BindView(R.id.base_msg_product_name)
    TextView baseMsgProductName;
    @BindView(R.id.ymzc_order_info_over_time_title)
    TextView ymzcOrderInfoOverTimeTitle;
    @BindView(R.id.ymzc_order_info_over_time_balance)
    TextView ymzcOrderInfoOverTimeBalance;
    @BindView(R.id.ymzc_order_info_delay_tip)
    TextView ymzcOrderInfoDelayTip;
    @BindView(R.id.ymzc_order_info_delay_balance)
    TextView ymzcOrderInfoDelayBalance;
    @BindView(R.id.ymzc_order_info_delay_time)
    TextView ymzcOrderInfoDelayTime;

    /**
     * Set once the activity exists, and null when the host is not an OrderDetailActivity; the
     * buy-out click checks it before doing anything.
     */
    private OrderDetailActivity orderDetailActivity;

    /**
     * Store phone number from the dept data, also shown in the store mobile text view.
     */
    private String phone;

    /**
     * 经度
     */
    public double longitude;
    /**
     * 纬度
     */
    public double latitude;
    /**
     * Store address; like the two coordinates, it keeps its previous value when an order has no
     * dept data, and the coordinates also keep theirs when the coordinate string is empty.
     */
    public String address;
    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind on it, so onCreateView must have
     * run first.
     */
    private Unbinder unbinder;

    /**
     * Order number taken from the goods data; the pay click, every startOrderActivity screen and
     * both cancel requests send it, and it stays null until an order with goods data is shown.
     */
    private String orderSn;
    private String thcode;
    /**
     * Order total from the latest showOrderInfo call, passed to the cashier as the "money" extra.
     */
    private String orderMoney;
    /**
     * Delay bill number and amount, refreshed only when the status is 3 and a delay bill exists;
     * otherwise the values from an earlier call remain.
     */
    private String delayOrderSn;
    private String delayMoney;
    /**
     * Over-time bill number and amount, refreshed only when the status is 4 and an over-time
     * record exists, and read by the over-time pay click.
     */
    private String overTimeOrderSn;
    private String overTimeMoney;

    /**
     * Runs after the host activity is created, so getActivity is available here for the type
     * check.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        orderDetailActivity = getActivity() instanceof OrderDetailActivity ? (OrderDetailActivity) getActivity() : null;

    }


    /**
     * Fills every section from one order and sets button and section visibility; the bound views
     * must exist and the fragment must be attached, because Glide is given getActivity. Calling it
     * again with a new order re-applies all visibility rules.
     */
    public void showOrderInfo(YmzwOrderInfoEntity.DataBean orderInfo) {
        orderMoney = orderInfo.getOrder_money();
        YmzwOrderInfoEntity.DataBean.YqZdBean yqZdBean = orderInfo.getYq_zd();
        YmzwOrderInfoEntity.DataBean.YqBean yqBean = orderInfo.getYq();
        int order_status = orderInfo.getOrder_status();
        // Only the value 1 enables buy-out or renewal; any other value hides those buttons in
        // status 3.
        boolean isMaiduan = orderInfo.getIs_maiduan() == 1;
        boolean isXuzu = orderInfo.getIs_xuzu() == 1;
        thcode = orderInfo.getThcode();
        YmzwOrderInfoEntity.DataBean.DeptBean deptBean = orderInfo.getDept();

        YmzwOrderInfoEntity.DataBean.GoodsBean goodsBean = orderInfo.getGoods();
        YmzwOrderInfoEntity.DataBean.ZdBean zdBean = orderInfo.getZd();

        // Without dept data the store texts keep whatever they showed before.
        if (deptBean != null) {
            address = deptBean.getAddress();
            String name = deptBean.getName();
            phone = deptBean.getTel();
            String coordinat = deptBean.getCoordinate();
            if (!TextUtils.isEmpty(coordinat)) {
                // The coordinate string is longitude first, then latitude: "113.2,23.1" gives
                // longitude 113.2 and latitude 23.1.
                String[] temps = coordinat.split(",");
                latitude = Double.parseDouble(temps[1]);
                longitude = Double.parseDouble(temps[0]);
            }
            createYmzcOrderLocAddr.setText(address);
            createYmzcOrderLocName.setText(name);
            createYmzcOrderLocMobile.setText(phone);
        }
        if (goodsBean != null) {
            String goods_name = goodsBean.getGoods_name();
            String specStr = goodsBean.getSpe_str();
            String cycleStr = goodsBean.getCycle_str();
            String init_money = goodsBean.getInit_money();
            String init_name = goodsBean.getInit_name();
            float init_money_s = goodsBean.getInit_money_s();
            String goods_img = goodsBean.getGoods_img();
            String yajin_money = goodsBean.getYajin_money();
            String spe_money = goodsBean.getSpe_money();
            String create_time = goodsBean.getCreate_time();
            orderSn = goodsBean.getOrder_sn();

            baseMsgProductName.setText(goods_name);
            // Falls back to the product name when the spec string is empty, so the attribute line
            // is never left blank by a missing spec.
            baseMsgProductAttr.setText(TextUtils.isEmpty(specStr) ? goods_name : specStr);
            baseMsgProductTime.setText(cycleStr);
            // Strips any ￥ sign so only the number is shown, for example "￥99.00" becomes "99.00";
            // the same is done for deposit, service-package and bill amounts.
            baseMsgProductRent.setText(spe_money.replace("￥", ""));
            baseMsgProductDeposit.setText(yajin_money.replace("￥", ""));
            baseMsgCreateTime.setText(create_time);
            baseMsgOrderSn.setText(orderSn);

            // The service-package texts are only filled when its numeric amount is non-zero, and
            // the layout below is hidden when it is zero.
            if (init_money_s != 0) {
                baseMsgProductInit.setText(StringUtil.isEmpty(init_name) ? "无名称" : init_name);//服务包名称
                baseMsgProductInitMoney.setText(init_money.replace("￥", ""));//服务包费用
            }

            baseMsgProductInitLayout.setVisibility(init_money_s == 0 ? View.GONE : View.VISIBLE);//服务包布局

            // Loads the product image scaled to 200 by 200, with the default picture shown while
            // loading and on error; DATA caches the original downloaded data on disk.
            Glide.with(getActivity()).load(goods_img).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).override(200, 200).diskCacheStrategy(DiskCacheStrategy.DATA).into(baseMsgProductPic);
        }
        if (zdBean != null) {
            String zdtime = zdBean.getZdtime();
            String cycle_money = zdBean.getCycle_money();
            String zdtitle = zdBean.getZdtitle();
            baseMsgNewestTitle.setText(zdtitle);
            baseMsgNewestMoney.setText(cycle_money.replace("￥", ""));
            baseMsgNewestTime.setText(zdtime);
        }


        // Clears every action button first, so buttons shown for an earlier status do not stay
        // visible when the status changes.
        hideBottomButtons();

        // Each case shows only the buttons for that status. Status -1 and any status without a
        // case (such as 9) leave the container's visibility as it was, with all buttons hidden.
        switch (order_status) {
            case -1://关闭
                break;
            case 0://等待付款
                baseMsgBottomBtuLayout.setVisibility(View.VISIBLE);
                baseMsgBottomBtuCancel.setVisibility(View.VISIBLE);
                baseMsgBottomBtuPay.setVisibility(View.VISIBLE);
                break;
            case 1://已付款 待发家
                baseMsgBottomBtuLayout.setVisibility(View.GONE);
                break;
            case 2://实体商品申请退货
                baseMsgBottomBtuLayout.setVisibility(View.VISIBLE);
                baseMsgBottomBtuApplyRetreat.setVisibility(View.VISIBLE);
                baseMsgBottomBtuThcode.setVisibility(View.VISIBLE);
                break;
            // For example, status 3 with buy-out allowed and renewal not allowed shows exit-rent
            // and buy-out and hides renewal.
            case 3://已发货，在租 已收货
                baseMsgBottomBtuLayout.setVisibility(View.VISIBLE);
                baseMsgBottomBtuExitRent.setVisibility(View.VISIBLE);
                baseMsgBottomBtuMduan.setVisibility(isMaiduan ? View.VISIBLE : View.GONE);
                baseMsgBottomBtuReRent.setVisibility(isXuzu ? View.VISIBLE : View.GONE);
                break;
            case 4://申请退租 （逾期还未处理退租）
                baseMsgBottomBtuLayout.setVisibility(View.VISIBLE);
                baseMsgBottomBtucancelExitRent.setVisibility(View.VISIBLE);
                break;
            case 5://申请断押 未处理
                baseMsgBottomBtuLayout.setVisibility(View.GONE);
                break;
            case 6://申请退货 未处理
                baseMsgBottomBtuLayout.setVisibility(View.VISIBLE);
                baseMsgBottomBtuCancelRetreat.setVisibility(View.VISIBLE);
                break;
            case 7://实体商品退货成功
                baseMsgBottomBtuLayout.setVisibility(View.GONE);
                break;
            case 8://完成 已断押
            case 10://到期关闭订单
                baseMsgBottomBtuLayout.setVisibility(View.GONE);
                break;
        }

        // The end-time row appears from status 3 upward, including 8 and 10, and is hidden for -1,
        // 0, 1 and 2.
        rlEntTime.setVisibility(order_status >= 3 ? View.VISIBLE : View.GONE);
        if (order_status >= 3) {
            baseMsgEndTime.setText(orderInfo.getDq_time());
        }
        // The payment log is hidden only while unpaid (0) or paid and waiting (1); every other
        // status, including -1, shows it.
        baseMsgPayLogLayout.setVisibility(order_status == 0 || order_status == 1 ? View.GONE : View.VISIBLE);

        if (order_status == 3 && yqZdBean != null) {
            delayMoney = yqZdBean.getMoney();
            delayOrderSn = yqZdBean.getOrder_sn();
        }

        if (order_status == 4 && yqBean != null) {
            overTimeMoney = yqBean.getYq_money();
            overTimeOrderSn = yqBean.getOrder_sn();
        }

        // The delay section needs status 3, a delay bill and a non-empty bill number; a bill
        // without a number keeps the section hidden.
        ymzcOrderInfoDelayLayout.setVisibility(order_status == 3 && yqZdBean != null && !TextUtils.isEmpty(yqZdBean.getOrder_sn()) ? View.VISIBLE : View.GONE);

        // The delay texts are filled whenever a delay bill exists, even when the section stays
        // hidden.
        if (yqZdBean != null) {
            ymzcOrderInfoDelayBalance.setText(yqZdBean.getMoney());
            ymzcOrderInfoDelayTime.setText(yqZdBean.getEnd_time());
        }
        // The over-time section needs status 4 and an over-time record whose is_yq flag is 1.
        ymzcOrderInfoOverTimeLayout.setVisibility(order_status == 4 && yqBean != null && yqBean.getIs_yq() == 1 ? View.VISIBLE : View.GONE);
    }


    /**
     * Hides each action button but not their container; showOrderInfo sets the container's
     * visibility separately for each status.
     */
    private void hideBottomButtons() {
        baseMsgBottomBtuCancel.setVisibility(View.GONE);
        baseMsgBottomBtuPay.setVisibility(View.GONE);
        baseMsgBottomBtuApplyRetreat.setVisibility(View.GONE);
        baseMsgBottomBtuThcode.setVisibility(View.GONE);
        baseMsgBottomBtuCancelRetreat.setVisibility(View.GONE);
        baseMsgBottomBtuExitRent.setVisibility(View.GONE);
        baseMsgBottomBtuMduan.setVisibility(View.GONE);
        baseMsgBottomBtuReRent.setVisibility(View.GONE);
        baseMsgBottomBtucancelExitRent.setVisibility(View.GONE);
    }


    /**
     * Single handler for all bottom buttons, store shortcuts, bill payments and the payment-log
     * entry, dispatched on the clicked view's id.
     */
    @OnClick({R.id.base_msg_bottom_btu_cancel,
            R.id.base_msg_bottom_btu_pay,
            R.id.base_msg_bottom_btu_thcode,
            R.id.base_msg_bottom_btu_apply_retreat,
            R.id.base_msg_bottom_btu_cancel_retreat,
            R.id.create_ymzc_order_locCall,
            R.id.create_ymzc_order_locNavi,
            R.id.base_msg_bottom_btu_exit_rent,
            R.id.base_msg_bottom_btu_mduan,
            R.id.base_msg_bottom_btu_reRent,
            R.id.base_msg_bottom_btu_cancel_exit_rent,
            R.id.ymzc_order_info_delay_pay,
            R.id.base_msg_pay_log,
            R.id.ymzc_order_info_overTime_pay
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_msg_bottom_btu_cancel://取消订单
                break;
            case R.id.base_msg_bottom_btu_pay://付款
                // The cashier gets the stored order number and total with a fixed title; the
                // isFrom code and the dopost value are passed as constants.
                Intent intent = new Intent(getActivity(), CashierActivity.class);
                intent.putExtra("order_sn", orderSn);
                intent.putExtra("order_title", "商品租金");
                intent.putExtra("money", orderMoney);
                intent.putExtra("isFrom", 203);
                intent.putExtra("dopost", "order_pay");
                startActivity(intent);
                break;
            case R.id.base_msg_bottom_btu_thcode://发货码
                break;
            case R.id.base_msg_bottom_btu_apply_retreat://申请退货
                startOrderActivity(ApplyRetreatOrderActivity.class);
                break;
            case R.id.base_msg_bottom_btu_cancel_retreat://取消退货
                // Posts the "order_qxtd" action through handleOrderAction; cancelling exit-rent
                // below posts "order_qxtz" the same way.
                handleOrderAction("order_qxtd");
                break;
            case R.id.create_ymzc_order_locCall:
                break;
            case R.id.create_ymzc_order_locNavi:
                break;
            case R.id.base_msg_bottom_btu_exit_rent://申请退租
                startOrderActivity(ExitRentActivity.class);
                break;
            case R.id.base_msg_bottom_btu_mduan://申请断押
                if (orderDetailActivity != null) {
                    CommUtil.getInstance().getUid();
                    CommUtil.getInstance().getDefaultShopId();
                }
                break;
            case R.id.base_msg_bottom_btu_reRent://续租
                startOrderActivity(RenewalActivity.class);
                break;
            case R.id.base_msg_bottom_btu_cancel_exit_rent://取消退租
                handleOrderAction("order_qxtz");
                break;
            case R.id.ymzc_order_info_delay_pay://延期租金支付
                ((YmzwOrderInfoActivity) getActivity()).goToCashier("延期租金", delayMoney, delayOrderSn, "yq_pay");
                break;
            case R.id.base_msg_pay_log://支付记录
                startOrderActivity(PayLogActivity.class);
                break;
            case R.id.ymzc_order_info_overTime_pay://超时租金支付
                ((YmzwOrderInfoActivity) getActivity()).goToCashier("超时租金", overTimeMoney, overTimeOrderSn, "chaoshiPay");
                break;

        }

    }

    /**
     * Sends the given action for the current order, with the user id and default shop id from
     * CommUtil and an empty string and 0 as the other two arguments. On a successful response it
     * asks the host to reload the order log.
     */
    private void handleOrderAction(String dopost) {
        ApiModel.getInstance().submitExitRent(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), orderSn, "", 0, dopost)
                .subscribe(new HttpFunc<NomalEntity>() {
                    @Override
                    public void onNext(NomalEntity entity) {
                        super.onNext(entity);
                        // instanceof is false when the fragment is detached, because getActivity
                        // is then null, and also false for any other host, so the reload is
                        // skipped in both cases.
                        if (getActivity() instanceof YmzwOrderInfoActivity) {
                            ((YmzwOrderInfoActivity) getActivity()).requestOrderLog();
                        }
                    }
                });
    }

    /**
     * Opens the given screen with only the stored order number as the "order_sn" extra, so
     * showOrderInfo must have run for it to be set.
     */
    private void startOrderActivity(Class<? extends BaseActivity> clz) {
        Intent intent = new Intent(getActivity(), clz);
        intent.putExtra("order_sn", orderSn);
        startActivity(intent);
    }

    /**
     * Nothing to set up here; the views are filled by showOrderInfo.
     */
    @Override
    protected void initView() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before showOrderInfo touches any view field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields can no longer be used, so showOrderInfo must not be
        // called until the view is created again.
        unbinder.unbind();
    }

    /**
     * Layout inflated for this fragment, which must contain every id bound or listed for clicks
     * above.
     */
    @Override
    protected int getLayoutId() {

        return R.layout.base_msg_layout;
    }

    /**
     * No data is fetched here; order data arrives only through showOrderInfo.
     */
    @Override
    protected void loadData() {

    }

}
