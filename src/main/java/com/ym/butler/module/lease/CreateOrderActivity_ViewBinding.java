/*
 * Binds CreateOrderActivity's annotated fields and click handler to a view tree, following the
 * Butter Knife pattern. The constructor looks up each required view by id, casts it to the field's
 * type and stores it on the target. Seven clickable views get a debouncing listener that forwards
 * to onViewClicked. Those seven views are also kept here so that unbind can detach their
 * listeners. unbind clears the target's fields and listeners once, and a second call throws.
 */
package com.ym.butler.module.lease;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

/**
 * One instance per bound activity; target stays non-null until unbind.
 */
public class CreateOrderActivity_ViewBinding implements Unbinder {
    private CreateOrderActivity target;

    /**
     * Held only so that unbind can remove their click listeners; iv_back, ll_agree and tv_agree
     * have no activity field of their own.
     */
    private View btnNextView;
    private View cbAgreeView;
    private View payWxPayLayoutView;
    private View payAliPayLayoutView;
    private View ivBackView;
    private View llAgreeView;
    private View tvAgreeView;

    /**
     * Lookups follow field order, with the click views wired as they come; a missing id or a wrong
     * view type fails at once with the quoted description, so the layout and the fields must
     * match.
     */
    public CreateOrderActivity_ViewBinding(CreateOrderActivity target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.activityTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_title_tv, "field 'activityTitleTv'", TextView.class);
        target.sbZmxy = Utils.findRequiredViewAsType(source, R.id.sb_zmxy, "field 'sbZmxy'", SwitchButton.class);
        target.llTotalRentMoney = Utils.findRequiredViewAsType(source, R.id.ll_total_rent_money, "field 'llTotalRentMoney'", LinearLayout.class);
        target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
        target.rlRentMoney = Utils.findRequiredViewAsType(source, R.id.rl_rent_money, "field 'rlRentMoney'", RelativeLayout.class);
        target.payWxPayCheckBox = Utils.findRequiredViewAsType(source, R.id.pay_wxPay_checkBox, "field 'payWxPayCheckBox'", CheckBox.class);
        target.payAliPayCheckBox = Utils.findRequiredViewAsType(source, R.id.pay_aliPay_checkBox, "field 'payAliPayCheckBox'", CheckBox.class);
        // Shared temporary for the views that need both a field cast and a listener.
        View view;
        // The description names both the field and the method, so an error for a missing btn_next
        // reports both uses.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        // Each forwarded click passes through the debouncing listener, which drops a click that
        // arrives before the re-enable posted after the previous click has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, so onViewClicked tells the sources apart by id.
                target.onViewClicked(p0);
            }
        });
        target.ivShopPhoto = Utils.findRequiredViewAsType(source, R.id.iv_shop_photo, "field 'ivShopPhoto'", ImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsSpe = Utils.findRequiredViewAsType(source, R.id.tv_goods_spe, "field 'tvGoodsSpe'", TextView.class);
        target.tvRentDate = Utils.findRequiredViewAsType(source, R.id.tv_rent_date, "field 'tvRentDate'", TextView.class);
        target.tvRentMoney = Utils.findRequiredViewAsType(source, R.id.tv_rent_money, "field 'tvRentMoney'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.tvExtName = Utils.findRequiredViewAsType(source, R.id.tv_ext_name, "field 'tvExtName'", TextView.class);
        target.tvExtVal = Utils.findRequiredViewAsType(source, R.id.tv_ext_val, "field 'tvExtVal'", TextView.class);
        target.rlExtInfo = Utils.findRequiredViewAsType(source, R.id.rl_ext_info, "field 'rlExtInfo'", RelativeLayout.class);
        target.tvDepositTip = Utils.findRequiredViewAsType(source, R.id.tv_deposit_tip, "field 'tvDepositTip'", TextView.class);
        target.tvDepositMoney = Utils.findRequiredViewAsType(source, R.id.tv_deposit_money, "field 'tvDepositMoney'", TextView.class);
        target.tvTotalRentMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_rent_money, "field 'tvTotalRentMoney'", TextView.class);
        target.tvChooseReceivingType = Utils.findRequiredViewAsType(source, R.id.tv_choose_receiving_type, "field 'tvChooseReceivingType'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditTextView.class);
        // cb_agree gets a click listener rather than a check-change listener, so only taps reach
        // onViewClicked, and setChecked calls from the activity do not loop back.
        view = Utils.findRequiredView(source, R.id.cb_agree, "field 'cbAgree' and method 'onViewClicked'");
        target.cbAgree = Utils.castView(view, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        cbAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTotalDepositMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_deposit_money, "field 'tvTotalDepositMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pay_wxPay_layout, "field 'payWxPayLayout' and method 'onViewClicked'");
        target.payWxPayLayout = Utils.castView(view, R.id.pay_wxPay_layout, "field 'payWxPayLayout'", RelativeLayout.class);
        payWxPayLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_aliPay_layout, "field 'payAliPayLayout' and method 'onViewClicked'");
        target.payAliPayLayout = Utils.castView(view, R.id.pay_aliPay_layout, "field 'payAliPayLayout'", RelativeLayout.class);
        payAliPayLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlChooseReceivingType = Utils.findRequiredViewAsType(source, R.id.rl_choose_receiving_type, "field 'rlChooseReceivingType'", RelativeLayout.class);
        target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
        // Bound only for the method; the view is stored here, but nothing is written to the
        // activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_agree, "method 'onViewClicked'");
        llAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
        tvAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local before clearing, so a second unbind finds null and throws
        // instead of clearing twice.
        CreateOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the view tree be collected even while the activity lives on.
        target.scrollView = null;
        target.activityTitleTv = null;
        target.sbZmxy = null;
        target.llTotalRentMoney = null;
        target.llPayType = null;
        target.rlRentMoney = null;
        target.payWxPayCheckBox = null;
        target.payAliPayCheckBox = null;
        target.btnNext = null;
        target.ivShopPhoto = null;
        target.tvShopName = null;
        target.ivGoodsImg = null;
        target.tvGoodsName = null;
        target.tvGoodsSpe = null;
        target.tvRentDate = null;
        target.tvRentMoney = null;
        target.tvTotalMoney = null;
        target.tvExtName = null;
        target.tvExtVal = null;
        target.rlExtInfo = null;
        target.tvDepositTip = null;
        target.tvDepositMoney = null;
        target.tvTotalRentMoney = null;
        target.tvChooseReceivingType = null;
        target.etRemark = null;
        target.cbAgree = null;
        target.tvTotalDepositMoney = null;
        target.payWxPayLayout = null;
        target.payAliPayLayout = null;
        target.rlChooseReceivingType = null;
        target.tvBottomTip = null;

        // The listeners capture the activity, so each one is removed before the stored view is
        // dropped.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        cbAgreeView.setOnClickListener(null);
        cbAgreeView = null;
        payWxPayLayoutView.setOnClickListener(null);
        payWxPayLayoutView = null;
        payAliPayLayoutView.setOnClickListener(null);
        payAliPayLayoutView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llAgreeView.setOnClickListener(null);
        llAgreeView = null;
        tvAgreeView.setOnClickListener(null);
        tvAgreeView = null;
    }
}
