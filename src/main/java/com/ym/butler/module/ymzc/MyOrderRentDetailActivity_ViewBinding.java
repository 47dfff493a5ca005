/*
 * Connects MyOrderRentDetailActivity's ten display fields (nine text views and the repayment
 * block's layout) to their views by id, and nulls them all in unbind. It sets no listeners, so
 * unbinding only clears fields. Each lookup fails at bind time if an id is missing from the layout
 * or has a different widget type than its field.
 */
package com.ym.butler.module.ymzc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class MyOrderRentDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity stays set until unbind, which uses null here to detect a repeated call.
   */
  private MyOrderRentDetailActivity target;

  /**
   * source is the root view searched for every id.
   */
  public MyOrderRentDetailActivity_ViewBinding(MyOrderRentDetailActivity target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPayDate = Utils.findRequiredViewAsType(source, R.id.tv_pay_date, "field 'tvPayDate'", TextView.class);
    target.tvHkStat = Utils.findRequiredViewAsType(source, R.id.tv_hk_stat, "field 'tvHkStat'", TextView.class);
    target.tvHkNum = Utils.findRequiredViewAsType(source, R.id.tv_hk_num, "field 'tvHkNum'", TextView.class);
    target.tvHkDate = Utils.findRequiredViewAsType(source, R.id.tv_hk_date, "field 'tvHkDate'", TextView.class);
    target.tvBj = Utils.findRequiredViewAsType(source, R.id.tv_bj, "field 'tvBj'", TextView.class);
    target.tvLx = Utils.findRequiredViewAsType(source, R.id.tv_lx, "field 'tvLx'", TextView.class);
    target.llHdStat = Utils.findRequiredViewAsType(source, R.id.ll_hd_stat, "field 'llHdStat'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderRentDetailActivity target = this.target;
    // Calling unbind a second time finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each activity field is nulled so the activity no longer holds the views after unbinding.
    target.tvMoney = null;
    target.tvPayMoney = null;
    target.tvDate = null;
    target.tvPayDate = null;
    target.tvHkStat = null;
    target.tvHkNum = null;
    target.tvHkDate = null;
    target.tvBj = null;
    target.tvLx = null;
    target.llHdStat = null;
  }
}
