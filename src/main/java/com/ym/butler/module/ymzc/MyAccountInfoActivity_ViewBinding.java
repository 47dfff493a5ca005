/*
 * Finds the two status text views and the two clickable rows for MyAccountInfoActivity, and sends
 * both rows' taps to onViewClicked through debouncing listeners. The row views are kept in fields
 * so unbind can detach those listeners and clear every reference.
 */
package com.ym.butler.module.ymzc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class MyAccountInfoActivity_ViewBinding implements Unbinder {
  private MyAccountInfoActivity target;

  private View viewRealInfo;

  private View viewConcat;

  public MyAccountInfoActivity_ViewBinding(final MyAccountInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvCreditStatus = Utils.findRequiredViewAsType(source, R.id.tv_credit_status, "field 'tvCreditStatus'", TextView.class);
    target.tvContactStatus = Utils.findRequiredViewAsType(source, R.id.tv_contact_status, "field 'tvContactStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_real_info, "method 'onViewClicked'");
    viewRealInfo = view;
    // DebouncingOnClickListener drops taps that come right after one it has just handled, so a
    // quick double tap does not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_concat, "method 'onViewClicked'");
    viewConcat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyAccountInfoActivity target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreditStatus = null;
    target.tvContactStatus = null;

    // Listeners are removed before the references are dropped, so the rows no longer call back
    // into the activity.
    viewRealInfo.setOnClickListener(null);
    viewRealInfo = null;
    viewConcat.setOnClickListener(null);
    viewConcat = null;
  }
}
