/*
 * Binds each view field of OrderDetailBaseMsgFragment to its view in an inflated layout, wires
 * four of those views to the fragment's onViewClicked, and undoes all of this in unbind. The
 * constructor looks up every id in source through ButterKnife's Utils, which throws if a view is
 * missing or has the wrong type, and names the field from the description string in its message.
 * The four clickable views are also held in this object's own fields so that unbind can detach
 * their listeners after the fragment's fields are cleared. unbind works once: it nulls target
 * first, so a second call throws.
 */
package com.ym.butler.module.lease.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class OrderDetailBaseMsgFragment_ViewBinding implements Unbinder {
    /**
     * This holds the fragment until unbind. Null means the bindings have already been cleared.
     */
    private OrderDetailBaseMsgFragment target;

    /**
     * These four views carry click listeners and are kept so unbind can remove the listeners. All
     * four are null after unbind.
     */
    private View delayPayView;
    private View overTimePayView;
    private View payLogLayoutView;
    private View extInfoView;

    /**
     * source is the root of the inflated layout. Lookups run in order, and the first missing or
     * mistyped id aborts the constructor with an exception that names its field.
     */
    public OrderDetailBaseMsgFragment_ViewBinding(final OrderDetailBaseMsgFragment target, View source) {
        this.target = target;

        // One local is reused for each clickable view, because it must be both cast into a field
        // and given a listener.
        View view;
        target.ymzcOrderInfoDelayTip = Utils.findRequiredViewAsType(source, R.id.ymzc_order_info_delay_tip, "field 'ymzcOrderInfoDelayTip'", TextView.class);
        target.ymzcOrderInfoDelayTime = Utils.findRequiredViewAsType(source, R.id.ymzc_order_info_delay_time, "field 'ymzcOrderInfoDelayTime'", TextView.class);
        target.ymzcOrderInfoDelayBalance = Utils.findRequiredViewAsType(source, R.id.ymzc_order_info_delay_balance, "field 'ymzcOrderInfoDelayBalance'", TextView.class);
        // For clickable views, lookup and cast are split so the untyped view can receive the
        // listener. The description names both the field and the method so a failure explains
        // either use.
        view = Utils.findRequiredView(source, R.id.btn_delay_pay, "field 'ymzcOrderInfoDelayPay' and method 'onViewClicked'");
        target.ymzcOrderInfoDelayPay = Utils.castView(view, R.id.btn_delay_pay, "field 'ymzcOrderInfoDelayPay'", Button.class);
        delayPayView = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread runs its
        // re-enable post, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view itself is forwarded, and onViewClicked tells the four sources
                // apart by its id.
                target.onViewClicked(v);
            }
        });
        // Plain lookups like this one bind a field only and attach no listener.
        target.ymzcOrderInfoDelayLayout = Utils.findRequiredViewAsType(source, R.id.ymzc_order_info_delay_layout, "field 'ymzcOrderInfoDelayLayout'", LinearLayout.class);
        target.ymzcOrderInfoOverTimeTitle = Utils.findRequiredViewAsType(source, R.id.ymzc_order_info_overTime_title, "field 'ymzcOrderInfoOverTimeTitle'", TextView.class);
        target.ymzcOrderInfoOverTimeBalance = Utils.findRequiredViewAsType(source, R.id.ymzc_order_info_overTime_balance, "field 'ymzcOrderInfoOverTimeBalance'", TextView.class);
        // The overtime button follows the same lookup, cast, store and listen pattern as the delay
        // button.
        view = Utils.findRequiredView(source, R.id.btn_overTime_pay, "field 'ymzcOrderInfoOverTimePay' and method 'onViewClicked'");
        target.ymzcOrderInfoOverTimePay = Utils.castView(view, R.id.btn_overTime_pay, "field 'ymzcOrderInfoOverTimePay'", Button.class);
        overTimePayView = view;
        // This routes to the same onViewClicked, which chooses the overtime cashier call from the
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ymzcOrderInfoOverTimeLayout = Utils.findRequiredViewAsType(source, R.id.ymzc_order_info_overTime_layout, "field 'ymzcOrderInfoOverTimeLayout'", LinearLayout.class);
        // The shop, goods and money views below are display-only and bound by type.
        target.ivShopPhoto = Utils.findRequiredViewAsType(source, R.id.iv_shop_photo, "field 'ivShopPhoto'", ImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.ivGoodsPhoto = Utils.findRequiredViewAsType(source, R.id.iv_goods_photo, "field 'ivGoodsPhoto'", ImageView.class);
        target.baseMsgProductName = Utils.findRequiredViewAsType(source, R.id.base_msg_productName, "field 'baseMsgProductName'", TextView.class);
        target.baseMsgProductAttr = Utils.findRequiredViewAsType(source, R.id.base_msg_productAttr, "field 'baseMsgProductAttr'", TextView.class);
        target.baseMsgProductTime = Utils.findRequiredViewAsType(source, R.id.base_msg_productTime, "field 'baseMsgProductTime'", TextView.class);
        target.tvDepositUnit = Utils.findRequiredViewAsType(source, R.id.tv_deposit_unit, "field 'tvDepositUnit'", TextView.class);
        target.tvDepositMoney = Utils.findRequiredViewAsType(source, R.id.tv_deposit_money, "field 'tvDepositMoney'", TextView.class);
        target.tvDepositFree = Utils.findRequiredViewAsType(source, R.id.tv_deposit_free, "field 'tvDepositFree'", TextView.class);
        target.tvCurrentRentUnit = Utils.findRequiredViewAsType(source, R.id.tv_current_rent_unit, "field 'tvCurrentRentUnit'", TextView.class);
        target.tvCurrentRentMoney = Utils.findRequiredViewAsType(source, R.id.tv_current_rent_money, "field 'tvCurrentRentMoney'", TextView.class);
        target.tvExpirationTime = Utils.findRequiredViewAsType(source, R.id.tv_expiration_time, "field 'tvExpirationTime'", TextView.class);
        // This relative layout is only bound. The clickable pay-log view is the separate
        // base_msg_pay_log_layout below.
        target.baseMsgPayLog = Utils.findRequiredViewAsType(source, R.id.base_msg_pay_log, "field 'baseMsgPayLog'", RelativeLayout.class);
        target.baseMsgNewestTitle = Utils.findRequiredViewAsType(source, R.id.base_msg_newest_title, "field 'baseMsgNewestTitle'", TextView.class);
        target.baseMsgNewestMoney = Utils.findRequiredViewAsType(source, R.id.base_msg_newest_money, "field 'baseMsgNewestMoney'", TextView.class);
        target.baseMsgNewestTime = Utils.findRequiredViewAsType(source, R.id.base_msg_newest_time, "field 'baseMsgNewestTime'", TextView.class);

        // The pay-log area is cast to LinearLayout, matching its field type. A layout that used
        // another container for this id would fail here.
        view = Utils.findRequiredView(source, R.id.base_msg_pay_log_layout, "field 'baseMsgPayLogLayout' and method 'onViewClicked'");
        target.baseMsgPayLogLayout = Utils.castView(view, R.id.base_msg_pay_log_layout, "field 'baseMsgPayLogLayout'", LinearLayout.class);
        payLogLayoutView = view;
        // A tap anywhere in this area reaches onViewClicked, which opens the pay-log screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.baseMsgOrderSn = Utils.findRequiredViewAsType(source, R.id.base_msg_order_sn, "field 'baseMsgOrderSn'", TextView.class);
        target.baseMsgCreateTime = Utils.findRequiredViewAsType(source, R.id.base_msg_create_time, "field 'baseMsgCreateTime'", TextView.class);
        target.rlCurrentRentMoney = Utils.findRequiredViewAsType(source, R.id.rl_current_rent_money, "field 'rlCurrentRentMoney'", RelativeLayout.class);
        target.tvTotalRentUnit = Utils.findRequiredViewAsType(source, R.id.tv_total_rent_unit, "field 'tvTotalRentUnit'", TextView.class);
        target.tvTotalRentMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_rent_money, "field 'tvTotalRentMoney'", TextView.class);
        target.rlTotalRentMoney = Utils.findRequiredViewAsType(source, R.id.rl_total_rent_money, "field 'rlTotalRentMoney'", RelativeLayout.class);
        target.llEndTime = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
        target.baseMsgNewestPayType = Utils.findRequiredViewAsType(source, R.id.base_msg_newest_pay_type, "field 'baseMsgNewestPayType'", TextView.class);
        // The loan number and status texts are filled only when showOrderInfo finds a receipt_id.
        target.tvLoanNo = Utils.findRequiredViewAsType(source, R.id.tv_loan_no, "field 'tvLoanNo'", TextView.class);
        target.tvLoanStatus = Utils.findRequiredViewAsType(source, R.id.tv_loan_status, "field 'tvLoanStatus'", TextView.class);

        // The ext row is both a bound field and a click source, and onViewClicked opens the loan
        // screen only when a receipt id is cached.
        view = Utils.findRequiredView(source, R.id.ll_ext_info, "field 'llExtInfo' and method 'onViewClicked'");
        target.llExtInfo = Utils.castView(view, R.id.ll_ext_info, "field 'llExtInfo'", LinearLayout.class);
        extInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // This is the last required lookup. Once the constructor returns, every annotated field of
        // the fragment is non-null.
        target.llMargin = Utils.findRequiredViewAsType(source, R.id.ll_margin, "field 'llMargin'", LinearLayout.class);
    }

    /**
     * The fragment's bound references are cleared here and the click listeners detached.
     */
    @Override
    public void unbind() {
        // The field is copied to a local and nulled before the work, so a repeated call finds null
        // and throws instead of clearing twice.
        OrderDetailBaseMsgFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, showOrderInfo or any other method that touches the views would
        // hit null fields, so none may run after unbind.
        target.ymzcOrderInfoDelayTip = null;
        target.ymzcOrderInfoDelayTime = null;
        target.ymzcOrderInfoDelayBalance = null;
        target.ymzcOrderInfoDelayPay = null;
        target.ymzcOrderInfoDelayLayout = null;
        target.ymzcOrderInfoOverTimeTitle = null;
        target.ymzcOrderInfoOverTimeBalance = null;
        target.ymzcOrderInfoOverTimePay = null;
        target.ymzcOrderInfoOverTimeLayout = null;
        target.ivShopPhoto = null;
        target.tvShopName = null;
        target.ivGoodsPhoto = null;
        target.baseMsgProductName = null;
        target.baseMsgProductAttr = null;
        target.baseMsgProductTime = null;
        target.tvDepositUnit = null;
        target.tvDepositMoney = null;
        target.tvDepositFree = null;
        target.tvCurrentRentUnit = null;
        target.tvCurrentRentMoney = null;
        target.tvExpirationTime = null;
        target.baseMsgPayLog = null;
        target.baseMsgNewestTitle = null;
        target.baseMsgNewestMoney = null;
        target.baseMsgNewestTime = null;
        target.baseMsgPayLogLayout = null;
        target.baseMsgOrderSn = null;
        target.baseMsgCreateTime = null;
        target.rlCurrentRentMoney = null;
        target.tvTotalRentUnit = null;
        target.tvTotalRentMoney = null;
        target.rlTotalRentMoney = null;
        target.llEndTime = null;
        target.baseMsgNewestPayType = null;
        target.tvLoanNo = null;
        target.tvLoanStatus = null;
        target.llExtInfo = null;
        target.llMargin = null;

        // Listeners are removed before the references are dropped, so the detached views can no
        // longer call into the fragment.
        delayPayView.setOnClickListener(null);
        delayPayView = null;
        overTimePayView.setOnClickListener(null);
        overTimePayView = null;
        payLogLayoutView.setOnClickListener(null);
        payLogLayoutView = null;
        extInfoView.setOnClickListener(null);
        extInfoView = null;
    }
}
