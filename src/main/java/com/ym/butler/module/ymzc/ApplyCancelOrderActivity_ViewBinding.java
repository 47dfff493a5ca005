/*
 * Wires ApplyCancelOrderActivity's views to its fields and sends submit-button taps to
 * onViewClicked. unbind then undoes all of it.
 */
package com.ym.butler.module.ymzc;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class ApplyCancelOrderActivity_ViewBinding implements Unbinder {

  /**
   * Cleared by unbind. A null here means the bindings were already released, and a second unbind
   * throws.
   */
  private ApplyCancelOrderActivity target;

  private View btnSubmitView;

  public ApplyCancelOrderActivity_ViewBinding(ApplyCancelOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, so a mismatch with
    // the layout fails when the screen binds.
    target.rvCause = Utils.findRequiredViewAsType(source, R.id.rv_cause, "field 'rvCause'", RecyclerView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llDepositRent = Utils.findRequiredViewAsType(source, R.id.ll_deposit_rent, "field 'llDepositRent'", LinearLayout.class);
    target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tvMoney1'", TextView.class);
    target.etAliUsername = Utils.findRequiredViewAsType(source, R.id.et_ali_username, "field 'etAliUsername'", EditTextView.class);
    target.etAliAccount = Utils.findRequiredViewAsType(source, R.id.et_ali_account, "field 'etAliAccount'", EditTextView.class);
    target.llCreditRent = Utils.findRequiredViewAsType(source, R.id.ll_credit_rent, "field 'llCreditRent'", LinearLayout.class);
    View view;
    // The submit button is looked up once and cast for the field. It also gets a debouncing
    // listener that ignores a second tap arriving before the first is handled, which limits
    // duplicate submit requests.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyCancelOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCause = null;
    target.tvMoney = null;
    target.llDepositRent = null;
    target.tvMoney1 = null;
    target.etAliUsername = null;
    target.etAliAccount = null;
    target.llCreditRent = null;
    target.btnSubmit = null;

    // Detaching the listener removes the button's reference to the anonymous class that holds the
    // activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
