/*
 * Binds BalanceWithdrawActivity's phone field and get-code button. It attaches debounced click
 * listeners to the get-code button, the bank row and the submit button, and all of them forward to
 * onViewClicked. unbind clears the two fields and the three listeners, and it fails if run twice.
 */
package com.ym.butler.module.lease;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class BalanceWithdrawActivity_ViewBinding implements Unbinder {
  private BalanceWithdrawActivity target;

  /**
   * These references exist so that unbind can remove each listener; the activity has no fields for
   * the bank row or the submit button.
   */
  private View getCodeView;

  private View chooseBankView;

  private View submitView;

  public BalanceWithdrawActivity_ViewBinding(final BalanceWithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditTextView.class);
    // The get-code view is both the btnGetCode field, whose text color the activity changes, and a
    // click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_bank, "method 'onViewClicked'");
    chooseBankView = view;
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
    BalanceWithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields makes a second unbind throw rather than repeat the
    // work.
    this.target = null;

    target.etPhone = null;
    target.btnGetCode = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    chooseBankView.setOnClickListener(null);
    chooseBankView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
