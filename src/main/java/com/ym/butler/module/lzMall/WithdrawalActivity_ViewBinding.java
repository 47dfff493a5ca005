/*
 * Connects WithdrawalActivity's five view fields by id and sends clicks on the submit button,
 * tv_set and tv_all to onViewClicked through debouncing listeners. unbind sets the fields to null,
 * removes the listeners, and throws if it is called a second time.
 */
package com.ym.butler.module.lzMall;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the bindings as cleared.
   */
  private WithdrawalActivity target;

  /**
   * Kept only so unbind can remove the click listeners; tv_set and tv_all have no field on the
   * activity.
   */
  private View viewSubmit;

  private View viewSet;

  private View viewAll;

  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    target.tvDrawalType = Utils.findRequiredViewAsType(source, R.id.tv_drawal_type, "field 'tvDrawalType'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditTextView.class);
    target.tvMontyTip = Utils.findRequiredViewAsType(source, R.id.tv_monty_tip, "field 'tvMontyTip'", TextView.class);
    // The submit button is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    // tv_set and tv_all are found only to attach listeners; a missing id still throws here.
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'onViewClicked'");
    viewSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    // Guards against a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDrawalType = null;
    target.etMoney = null;
    target.tvMontyTip = null;
    target.btnSubmit = null;
    target.tvRole = null;

    // Removing the listeners drops the click handlers' references to the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewSet.setOnClickListener(null);
    viewSet = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
  }
}
