/*
 * Binds ApplyOrderCancelActivity's cause label, remark field and two amount labels. Taps on the
 * cause row and the submit button go through debounced listeners to onViewClicked. unbind clears
 * those fields and listeners and throws if it is called a second time.
 */
package com.ym.butler.module.lease;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class ApplyOrderCancelActivity_ViewBinding implements Unbinder {
  private ApplyOrderCancelActivity target;

  /**
   * The activity has no fields for either clickable view, so the binding keeps its own references
   * for unbind to detach.
   */
  private View chooseCauseView;

  private View submitView;

  public ApplyOrderCancelActivity_ViewBinding(final ApplyOrderCancelActivity target, View source) {
    this.target = target;

    View view;
    target.tvCause = Utils.findRequiredViewAsType(source, R.id.tv_cause, "field 'tvCause'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditTextView.class);
    target.tvDepositMoney = Utils.findRequiredViewAsType(source, R.id.tv_deposit_money, "field 'tvDepositMoney'", TextView.class);
    target.tvRentMoney = Utils.findRequiredViewAsType(source, R.id.tv_rent_money, "field 'tvRentMoney'", TextView.class);
    // A missing ll_choose_cause or btn_submit id throws here, naming the onViewClicked method that
    // needs it.
    view = Utils.findRequiredView(source, R.id.ll_choose_cause, "method 'onViewClicked'");
    chooseCauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyOrderCancelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeat unbind into the exception above instead of a second
    // clearing pass.
    this.target = null;

    target.tvCause = null;
    target.etRemark = null;
    target.tvDepositMoney = null;
    target.tvRentMoney = null;

    chooseCauseView.setOnClickListener(null);
    chooseCauseView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
