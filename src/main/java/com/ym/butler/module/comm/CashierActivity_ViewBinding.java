/*
 * Binds CashierActivity's annotated fields to views from its layout and attaches click listeners.
 * The constructor looks up each view by id, casts it to the declared type and stores it in the
 * activity. It routes clicks on five views (two pay rows, the pay button, the agreement row and
 * the terms link) to onViewClicked. The clickable views are also kept in fields here, so unbind
 * can remove their listeners. unbind clears both the activity fields and those listeners and can
 * run only once.
 */
package com.ym.butler.module.comm;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class CashierActivity_ViewBinding implements Unbinder {
  private CashierActivity target;

  /**
   * Kept so unbind can detach the listener; the views without a matching activity field exist only
   * through these references.
   */
  private View payOrderBtuView;

  private View llInsAgreeView;

  private View payWxPayLayoutView;

  private View payAliPayLayoutView;

  private View tvInsLinkView;

  /**
   * Each findRequired call throws if the id is missing from source, and the quoted description
   * names the field or method in that error message.
   */
  public CashierActivity_ViewBinding(final CashierActivity target, View source) {
    this.target = target;

    View view;
    target.payOrderSn = Utils.findRequiredViewAsType(source, R.id.pay_order_sn, "field 'payOrderSn'", TextView.class);
    target.payOrderLabel = Utils.findRequiredViewAsType(source, R.id.pay_order_label, "field 'payOrderLabel'", TextView.class);
    target.payOrderMoney = Utils.findRequiredViewAsType(source, R.id.pay_order_money, "field 'payOrderMoney'", TextView.class);
    target.payWxPayCheckBox = Utils.findRequiredViewAsType(source, R.id.pay_wxPay_checkBox, "field 'payWxPayCheckBox'", CheckBox.class);
    target.payAliPayCheckBox = Utils.findRequiredViewAsType(source, R.id.pay_aliPay_checkBox, "field 'payAliPayCheckBox'", CheckBox.class);
    // The pay button is both a field and a click target, so it is found once and then cast,
    // instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.pay_order_btu, "field 'payOrderBtu' and method 'onViewClicked'");
    target.payOrderBtu = Utils.castView(view, R.id.pay_order_btu, "field 'payOrderBtu'", Button.class);
    payOrderBtuView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks and forwards the
    // accepted one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbIns = Utils.findRequiredViewAsType(source, R.id.cb_ins, "field 'cbIns'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_ins_agree, "field 'llInsAgree' and method 'onViewClicked'");
    target.llInsAgree = Utils.castView(view, R.id.ll_ins_agree, "field 'llInsAgree'", LinearLayout.class);
    llInsAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two pay rows and the terms link have no field in the activity and are bound only for
    // their click handlers.
    view = Utils.findRequiredView(source, R.id.pay_wxPay_layout, "method 'onViewClicked'");
    payWxPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_aliPay_layout, "method 'onViewClicked'");
    payAliPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ins_link, "method 'onViewClicked'");
    tvInsLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call finds target already null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    // A local copy is needed because this.target is cleared before the activity fields are reset.
    CashierActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.payOrderSn = null;
    target.payOrderLabel = null;
    target.payOrderMoney = null;
    target.payWxPayCheckBox = null;
    target.payAliPayCheckBox = null;
    target.payOrderBtu = null;
    target.cbIns = null;
    target.llInsAgree = null;

    // Removes each listener so the views stop holding anonymous classes that reference the
    // activity.
    payOrderBtuView.setOnClickListener(null);
    payOrderBtuView = null;
    llInsAgreeView.setOnClickListener(null);
    llInsAgreeView = null;
    payWxPayLayoutView.setOnClickListener(null);
    payWxPayLayoutView = null;
    payAliPayLayoutView.setOnClickListener(null);
    payAliPayLayoutView = null;
    tvInsLinkView.setOnClickListener(null);
    tvInsLinkView = null;
  }
}
