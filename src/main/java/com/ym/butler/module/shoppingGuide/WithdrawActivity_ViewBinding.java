/*
 * Connects the withdraw screen's layout to WithdrawActivity. The constructor finds seven views by
 * id and assigns them to the activity's fields. The all-balance text, the get-code button and the
 * submit button each get a debounced listener that calls onViewClicked. unbind sets those fields
 * to null and detaches the listeners, which is why WithdrawActivity checks the code button for
 * null.
 */
package com.ym.butler.module.shoppingGuide;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which makes a second unbind detectable.
   */
  private WithdrawActivity target;

  private View tvAllMoneyView;

  private View btnGetCodeView;

  private View btnSubmitView;

  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    target.tvAliAccount = Utils.findRequiredViewAsType(source, R.id.tv_ali_account, "field 'tvAliAccount'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    View view;
    // Each clickable view is also kept in its own field, so unbind can detach its listener after
    // the activity's fields are cleared.
    view = Utils.findRequiredView(source, R.id.tv_all_money, "field 'tvAllMoney' and method 'onViewClicked'");
    target.tvAllMoney = Utils.castView(view, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    tvAllMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields with no click handler need only the typed lookup, which throws if the view is missing
    // or of another type.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditTextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // The first call nulls target, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAliAccount = null;
    target.tvMoney = null;
    target.tvAllMoney = null;
    target.etMoney = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.btnSubmit = null;

    // The listeners capture the activity, so clearing them lets the activity be released along
    // with its views.
    tvAllMoneyView.setOnClickListener(null);
    tvAllMoneyView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
