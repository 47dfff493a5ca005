/*
 * Connects ExitRentActivity to its layout with ButterKnife. The constructor finds each required
 * view by id, assigns the typed ones to the activity's fields, and attaches a debouncing listener
 * to four views. All four listeners forward to onViewClicked, whose switch covers exactly those
 * four ids. unbind reverses this once, nulling the fields and removing the listeners, and a second
 * call throws IllegalStateException.
 */
package com.ym.butler.module.ymzw;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class ExitRentActivity_ViewBinding implements Unbinder {
  private ExitRentActivity target;

  /**
   * References to the four clickable views, kept so unbind can detach their listeners. The call
   * and navigation views have no field on the activity.
   */
  private View submitView;

  private View payButtonView;

  private View callView;

  private View naviView;

  public ExitRentActivity_ViewBinding(final ExitRentActivity target, View source) {
    this.target = target;

    View view;
    target.exitRentOvertimeTip = Utils.findRequiredViewAsType(source, R.id.exit_rent_overtime_tip, "field 'exitRentOvertimeTip'", TextView.class);
    target.exitRentOvertimeBalance = Utils.findRequiredViewAsType(source, R.id.exit_rent_overtime_balance, "field 'exitRentOvertimeBalance'", TextView.class);
    target.createYmzcOrderLocAddr = Utils.findRequiredViewAsType(source, R.id.create_ymzc_order_locAddr, "field 'createYmzcOrderLocAddr'", TextView.class);
    target.createYmzcOrderLocName = Utils.findRequiredViewAsType(source, R.id.create_ymzc_order_locName, "field 'createYmzcOrderLocName'", TextView.class);
    target.createYmzcOrderLocMobile = Utils.findRequiredViewAsType(source, R.id.create_ymzc_order_locMobile, "field 'createYmzcOrderLocMobile'", TextView.class);
    // A missing id throws IllegalStateException quoting this description. castView throws if the
    // view is not a Button, matching the field type in the activity.
    view = Utils.findRequiredView(source, R.id.exit_rent_submit, "field 'exitRentSubmit' and method 'onViewClicked'");
    target.exitRentSubmit = Utils.castView(view, R.id.exit_rent_submit, "field 'exitRentSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.exitRentPayBalance = Utils.findRequiredViewAsType(source, R.id.exit_rent_pay_balance, "field 'exitRentPayBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exit_rent_pay_btu, "field 'exitRentPayBtu' and method 'onViewClicked'");
    // The pay entry is bound as a TextView, so the layout may use any TextView subclass for this
    // id.
    target.exitRentPayBtu = Utils.castView(view, R.id.exit_rent_pay_btu, "field 'exitRentPayBtu'", TextView.class);
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as plain View; showExitRentMsg only toggles their visibility.
    target.exitRentGoPay = Utils.findRequiredView(source, R.id.exit_rent_go_pay, "field 'exitRentGoPay'");
    target.exitRentOverTimeLayout = Utils.findRequiredView(source, R.id.exit_rent_overtime_layout, "field 'exitRentOverTimeLayout'");
    // The call and navigation rows are click-only. Their taps reach the presenter's call dialog
    // and its permission-and-locate step.
    view = Utils.findRequiredView(source, R.id.create_ymzc_order_locCall, "method 'onViewClicked'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_ymzc_order_locNavi, "method 'onViewClicked'");
    naviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExitRentActivity target = this.target;
    // Only the first unbind passes this check, since target is nulled right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exitRentOvertimeTip = null;
    target.exitRentOvertimeBalance = null;
    target.createYmzcOrderLocAddr = null;
    target.createYmzcOrderLocName = null;
    target.createYmzcOrderLocMobile = null;
    target.exitRentSubmit = null;
    target.exitRentPayBalance = null;
    target.exitRentPayBtu = null;
    target.exitRentGoPay = null;
    target.exitRentOverTimeLayout = null;

    // Removing the listeners releases the captured target, so these views no longer hold the
    // activity.
    submitView.setOnClickListener(null);
    submitView = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;
    callView.setOnClickListener(null);
    callView = null;
    naviView.setOnClickListener(null);
    naviView = null;
  }
}
