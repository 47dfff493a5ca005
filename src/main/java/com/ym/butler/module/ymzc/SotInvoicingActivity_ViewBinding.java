/*
 * Binds the settlement screen's views to a SotInvoicingActivity. The constructor finds each
 * required view by id in the source view and stores it in the activity. The pay button and both
 * agreement links get click listeners that forward to the activity's onViewClicked. Those three
 * clickable views are also held here so unbind can detach their listeners, after which unbind
 * clears every bound field and throws if called again.
 */
package com.ym.butler.module.ymzc;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;

/**
 * 逾期结算
 */
public class SotInvoicingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what makes a second unbind throw.
   */
  private SotInvoicingActivity target;

  /**
   * Kept only for unbind, since each listener captures the activity and would otherwise keep it
   * reachable from the view.
   */
  private View viewZlAgreement;

  private View viewDqAgreement;

  private View viewPay;

  /**
   * Each lookup throws IllegalStateException naming the field when the id is missing from source
   * or the view is not of the expected type, so the layout must contain all fifteen views.
   */
  public SotInvoicingActivity_ViewBinding(final SotInvoicingActivity target, View source) {
    this.target = target;

    View view;
    target.tvRentType = Utils.findRequiredViewAsType(source, R.id.tv_rent_type, "field 'tvRentType'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvDiffDay = Utils.findRequiredViewAsType(source, R.id.tv_diff_day, "field 'tvDiffDay'", TextView.class);
    target.llDifDay = Utils.findRequiredViewAsType(source, R.id.ll_dif_day, "field 'llDifDay'", LinearLayout.class);
    target.tvDiffMoney = Utils.findRequiredViewAsType(source, R.id.tv_diff_money, "field 'tvDiffMoney'", TextView.class);
    target.llDiffMoney = Utils.findRequiredViewAsType(source, R.id.ll_diff_money, "field 'llDiffMoney'", LinearLayout.class);
    target.tvDeditMoney = Utils.findRequiredViewAsType(source, R.id.tv_dedit_money, "field 'tvDeditMoney'", TextView.class);
    target.llDedit = Utils.findRequiredViewAsType(source, R.id.ll_dedit, "field 'llDedit'", LinearLayout.class);
    target.tvDiffMsg = Utils.findRequiredViewAsType(source, R.id.tv_diff_msg, "field 'tvDiffMsg'", TextView.class);
    target.tvDeditMsg = Utils.findRequiredViewAsType(source, R.id.tv_dedit_msg, "field 'tvDeditMsg'", TextView.class);
    // Found as a plain View first so the same reference can be cast for the field, kept for unbind
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_zl_agreement, "field 'tvZlAgreement' and method 'onViewClicked'");
    target.tvZlAgreement = Utils.castView(view, R.id.tv_zl_agreement, "field 'tvZlAgreement'", TextView.class);
    viewZlAgreement = view;
    // The debouncing listener ignores a tap that comes while another debounced click is still
    // being handled, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the captured constructor parameter, so the tap reaches the activity until the
        // listener itself is removed.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dq_agreement, "field 'tvDqAgreement' and method 'onViewClicked'");
    target.tvDqAgreement = Utils.castView(view, R.id.tv_dq_agreement, "field 'tvDqAgreement'", TextView.class);
    viewDqAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    viewPay = view;
    // Debouncing here keeps a quick double tap on pay from starting CashierActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SotInvoicingActivity target = this.target;
    // The local copy lets the activity's fields be cleared after this.target is set to null; a
    // second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so activity code that runs after unbind gets null instead of a
    // stale view.
    target.tvRentType = null;
    target.tvOrderStatus = null;
    target.tvDiffDay = null;
    target.llDifDay = null;
    target.tvDiffMoney = null;
    target.llDiffMoney = null;
    target.tvDeditMoney = null;
    target.llDedit = null;
    target.tvDiffMsg = null;
    target.tvDeditMsg = null;
    target.tvZlAgreement = null;
    target.tvDqAgreement = null;
    target.tvAllMoney = null;
    target.btnPay = null;
    target.llBottom = null;

    // Listeners go before the stored views, since each one still holds the activity through its
    // captured target.
    viewZlAgreement.setOnClickListener(null);
    viewZlAgreement = null;
    viewDqAgreement.setOnClickListener(null);
    viewDqAgreement = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
  }
}
