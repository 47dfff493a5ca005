/*
 * Binds the order detail screen's views to fields of a MyOrderDetailActivity and routes the clicks
 * of eleven views to its one onViewClicked method. The constructor looks up each view under source
 * by id and assigns it to the matching activity field. For each clickable view, it also keeps the
 * view in a private field and installs a listener. unbind reverses this: it clears the activity's
 * fields, detaches each stored listener and drops the stored views. It may run only once after
 * construction; a second call throws.
 */
package com.ym.butler.module.lzMall;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;

/**
 * The only state is the activity reference and one stored view per click target, and unbind sets
 * all of these back to null.
 */
public class MyOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
     */
    private MyOrderDetailActivity target;

    /**
     * Click-target views are kept only so unbind can remove their listeners. Each anonymous
     * listener holds the final target parameter, so a listener left attached would keep the
     * activity reachable from its view.
     */
    private View viewBtnApplyCancelOrder;

    private View viewBtnCancelOrder;

    private View viewFabService;

    private View viewBtnGoPay;

    private View viewBtnConfirmReceipt;

    private View viewBtnComment;

    private View viewTvLinkJs;

    private View viewTvThCode;

    private View viewTvNav;

    private View viewTvThCode1;

    private View viewLlLogistics;

    /**
     * source is the root searched for every id, and target is the activity whose fields are
     * filled. Each findRequired call throws an IllegalStateException, quoting its description
     * string, when the id is absent under source. The typed lookups and castView also throw when
     * the view found is not of the given class. So a layout missing any of these ids stops
     * construction at that lookup.
     */
    public MyOrderDetailActivity_ViewBinding(final MyOrderDetailActivity target, View source) {
        this.target = target;

        // Scratch reference reused for each clickable view: it is found untyped, cast into its
        // field, stored for unbind and then given a listener.
        View view;
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvOrderStatusTip = Utils.findRequiredViewAsType(source, R.id.tv_order_status_tip, "field 'tvOrderStatusTip'", TextView.class);
        target.tvDeliveryType = Utils.findRequiredViewAsType(source, R.id.tv_delivery_type, "field 'tvDeliveryType'", TextView.class);
        target.tvDeliveryUser = Utils.findRequiredViewAsType(source, R.id.tv_delivery_user, "field 'tvDeliveryUser'", TextView.class);
        target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'", TextView.class);
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
        target.rvOrderInfoList = Utils.findRequiredViewAsType(source, R.id.rv_order_info_list, "field 'rvOrderInfoList'", RecyclerView.class);
        target.rvRecommendGoods = Utils.findRequiredViewAsType(source, R.id.rv_recommend_goods, "field 'rvRecommendGoods'", RecyclerView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // The view under fab_service is typed as a LinearLayout for the ivService field, so the
        // cast fails if the layout declares another class there.
        view = Utils.findRequiredView(source, R.id.fab_service, "field 'ivService' and method 'onViewClicked'");
        target.ivService = Utils.castView(view, R.id.fab_service, "field 'ivService'", LinearLayout.class);
        viewFabService = view;
        // DebouncingOnClickListener passes a tap on to doClick only while a shared flag is set. It
        // clears the flag and posts a task to set it again, so a second tap on any debounced view
        // before that task runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click target calls the same activity method with the clicked view, so that
                // method has to tell the sources apart from v.
                target.onViewClicked(v);
            }
        });
        target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
        target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
        target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", RelativeLayout.class);
        target.tvChangeMoney = Utils.findRequiredViewAsType(source, R.id.tv_change_money, "field 'tvChangeMoney'", TextView.class);
        target.llChangeMoney = Utils.findRequiredViewAsType(source, R.id.ll_change_money, "field 'llChangeMoney'", RelativeLayout.class);
        target.tvRealPayment = Utils.findRequiredViewAsType(source, R.id.tv_real_payment, "field 'tvRealPayment'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_apply_cancel_order, "field 'btnApplyCancelOrder' and method 'onViewClicked'");
        target.btnApplyCancelOrder = Utils.castView(view, R.id.btn_apply_cancel_order, "field 'btnApplyCancelOrder'", Button.class);
        viewBtnApplyCancelOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onViewClicked'");
        target.btnCancelOrder = Utils.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'", Button.class);
        viewBtnCancelOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_go_pay, "field 'btnGoPay' and method 'onViewClicked'");
        target.btnGoPay = Utils.castView(view, R.id.btn_go_pay, "field 'btnGoPay'", Button.class);
        viewBtnGoPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm_receipt, "field 'btnConfirmReceipt' and method 'onViewClicked'");
        target.btnConfirmReceipt = Utils.castView(view, R.id.btn_confirm_receipt, "field 'btnConfirmReceipt'", Button.class);
        viewBtnConfirmReceipt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // srl is bound as a field only and gets no listener, so unbind only nulls it.
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'onViewClicked'");
        target.btnComment = Utils.castView(view, R.id.btn_comment, "field 'btnComment'", Button.class);
        viewBtnComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
        target.tvFreightLabel = Utils.findRequiredViewAsType(source, R.id.tv_freight_label, "field 'tvFreightLabel'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        // tv_th_code and tv_th_code1 are separate views with their own fields and stored views,
        // and both feed the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_th_code, "field 'tvThCode' and method 'onViewClicked'");
        target.tvThCode = Utils.castView(view, R.id.tv_th_code, "field 'tvThCode'", TextView.class);
        viewTvThCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_link_js, "field 'tvLinkJs' and method 'onViewClicked'");
        target.tvLinkJs = Utils.castView(view, R.id.tv_link_js, "field 'tvLinkJs'", TextView.class);
        viewTvLinkJs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nav, "field 'tvNav' and method 'onViewClicked'");
        target.tvNav = Utils.castView(view, R.id.tv_nav, "field 'tvNav'", TextView.class);
        viewTvNav = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_th_code1, "field 'tvThCode1' and method 'onViewClicked'");
        target.tvThCode1 = Utils.castView(view, R.id.tv_th_code1, "field 'tvThCode1'", TextView.class);
        viewTvThCode1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        // ll_logistics is bound for clicks only and no activity field receives it. unbind
        // therefore nulls nothing for it on the activity and only detaches its listener.
        view = Utils.findRequiredView(source, R.id.ll_logistics, "method 'onViewClicked'");
        viewLlLogistics = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the activity fields first and then the listeners. Afterwards the binding holds no
     * reference to the activity or to any of its views.
     */
    @Override
    public void unbind() {
        MyOrderDetailActivity target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null)  throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the remaining steps, so a repeat call is detected even if a later step
        // throws.
        this.target = null;

        // Nulls every field the constructor assigned, including the typed fields of the click
        // targets.
        target.tvOrderStatus = null;
        target.tvOrderStatusTip = null;
        target.tvDeliveryType = null;
        target.tvDeliveryUser = null;
        target.tvDeliveryAddress = null;
        target.rvGoods = null;
        target.rvOrderInfoList = null;
        target.rvRecommendGoods = null;
        target.llBottom = null;
        target.ivService = null;
        target.tvFreight = null;
        target.tvCouponMoney = null;
        target.llCoupon = null;
        target.tvChangeMoney = null;
        target.llChangeMoney = null;
        target.tvRealPayment = null;
        target.btnApplyCancelOrder = null;
        target.btnCancelOrder = null;
        target.btnGoPay = null;
        target.btnConfirmReceipt = null;
        target.srl = null;
        target.btnComment = null;
        target.tvDeliveryTime = null;
        target.tvFreightLabel = null;
        target.ivRight = null;
        target.tvThCode = null;
        target.tvLinkJs = null;
        target.tvNav = null;
        target.tvThCode1 = null;
        target.tvShopName = null;

        // Removing each listener breaks the link from view to activity that the anonymous listener
        // holds, and the stored view is then dropped.
        viewFabService.setOnClickListener(null);
        viewFabService = null;
        viewBtnApplyCancelOrder.setOnClickListener(null);
        viewBtnApplyCancelOrder = null;
        viewBtnCancelOrder.setOnClickListener(null);
        viewBtnCancelOrder = null;
        viewBtnGoPay.setOnClickListener(null);
        viewBtnGoPay = null;
        viewBtnConfirmReceipt.setOnClickListener(null);
        viewBtnConfirmReceipt = null;
        viewBtnComment.setOnClickListener(null);
        viewBtnComment = null;
        viewTvThCode.setOnClickListener(null);
        viewTvThCode = null;
        viewTvLinkJs.setOnClickListener(null);
        viewTvLinkJs = null;
        viewTvNav.setOnClickListener(null);
        viewTvNav = null;
        viewTvThCode1.setOnClickListener(null);
        viewTvThCode1 = null;
        viewLlLogistics.setOnClickListener(null);
        viewLlLogistics = null;
    }
}
