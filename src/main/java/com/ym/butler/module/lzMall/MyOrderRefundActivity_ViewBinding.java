/*
 * Binds the refund screen's views into MyOrderRefundActivity and sends submit button clicks to its
 * onViewClicked. unbind clears the fields, removes the listener and drops the stored button.
 */
package com.ym.butler.module.lzMall;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.CustomRoundAngleImageView;
import com.ym.butler.widget.EditTextView;

public class MyOrderRefundActivity_ViewBinding implements Unbinder {
    private MyOrderRefundActivity target;

    /**
     * Kept only so unbind can detach the listener. The listener holds the final target, so leaving
     * it attached would keep the activity reachable from the button.
     */
    private View viewBtnSubmit;

    /**
     * Each lookup throws when its id is missing under source or the view has another class, naming
     * the field in the message. The image field requires a CustomRoundAngleImageView and the
     * amount field an EditTextView.
     */
    public MyOrderRefundActivity_ViewBinding(final MyOrderRefundActivity target, View source) {
        this.target = target;

        View view;
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.ivGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'ivGoodsImage'", CustomRoundAngleImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
        target.tvGoodsAttr = Utils.findRequiredViewAsType(source, R.id.tv_goods_attr, "field 'tvGoodsAttr'", TextView.class);
        target.tvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'tvGoodsNumber'", TextView.class);
        target.etRefundMoney = Utils.findRequiredViewAsType(source, R.id.et_refund_money, "field 'etRefundMoney'", EditTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        // The debounced listener drops a tap that arrives before the re-enable task posted by an
        // earlier tap has run, so a quick double tap produces one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llRefund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyOrderRefundActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null)  throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvShopName = null;
        target.ivGoodsImage = null;
        target.tvGoodsName = null;
        target.tvGoodsMoney = null;
        target.tvGoodsAttr = null;
        target.tvGoodsNumber = null;
        target.etRefundMoney = null;
        target.btnSubmit = null;
        target.llRefund = null;

        // The listener is removed after the fields are cleared, and the stored view is then
        // dropped, so the binding keeps no view.
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
