/*
 * Wires the exit-rent screen's layout into ApplyExitRentActivity. The constructor looks up each
 * required view by id and stores it on the activity's fields. It also attaches debounced click
 * listeners to four views, and all of them forward to the single onViewClicked handler, which
 * tells the views apart by id. unbind reverses this by clearing the activity fields and detaching
 * the listeners. It must run at most once, because a second call finds the target already null and
 * throws.
 */
package com.ym.butler.module.lease;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class ApplyExitRentActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; unbind nulls it and uses that null as its
   * already-cleared marker.
   */
  private ApplyExitRentActivity target;

  /**
   * The four private View fields keep the clickable views so unbind can detach their listeners,
   * even though two of them (call and navigation) have no matching field on the activity.
   */
  private View exitRentSubmitView;

  private View exitRentPayBtuView;

  private View locCallView;

  private View locNaviView;

  public ApplyExitRentActivity_ViewBinding(final ApplyExitRentActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws with the quoted field name if the id is missing from the
    // inflated layout, so dropping one of these ids from the layout fails at bind time rather than
    // as a later null pointer.
    target.exitRentOvertimeTip = Utils.findRequiredViewAsType(source, R.id.exit_rent_overtime_tip, "field 'exitRentOvertimeTip'", TextView.class);
    target.createYmzcOrderLocAddr = Utils.findRequiredViewAsType(source, R.id.create_ymzc_order_locAddr, "field 'createYmzcOrderLocAddr'", TextView.class);
    target.createYmzcOrderLocName = Utils.findRequiredViewAsType(source, R.id.create_ymzc_order_locName, "field 'createYmzcOrderLocName'", TextView.class);
    target.createYmzcOrderLocMobile = Utils.findRequiredViewAsType(source, R.id.create_ymzc_order_locMobile, "field 'createYmzcOrderLocMobile'", TextView.class);
    // The submit and pay views are fetched untyped first, so the same view can be cast into the
    // activity field and also kept locally for the click listener.
    view = Utils.findRequiredView(source, R.id.exit_rent_submit, "field 'exitRentSubmit' and method 'onViewClicked'");
    target.exitRentSubmit = Utils.castView(view, R.id.exit_rent_submit, "field 'exitRentSubmit'", Button.class);
    exitRentSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.exitRentPayBalance = Utils.findRequiredViewAsType(source, R.id.exit_rent_pay_balance, "field 'exitRentPayBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exit_rent_pay_btu, "field 'exitRentPayBtu' and method 'onViewClicked'");
    target.exitRentPayBtu = Utils.castView(view, R.id.exit_rent_pay_btu, "field 'exitRentPayBtu'", TextView.class);
    exitRentPayBtuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.exitRentGoPay = Utils.findRequiredView(source, R.id.exit_rent_go_pay, "field 'exitRentGoPay'");
    target.exitRentOverTimeLayout = Utils.findRequiredView(source, R.id.exit_rent_overtime_layout, "field 'exitRentOverTimeLayout'");
    target.rvChaoshiList = Utils.findRequiredViewAsType(source, R.id.rv_chaoshi_list, "field 'rvChaoshiList'", RecyclerView.class);
    // The call and navigation views get only a listener and no activity field; onViewClicked
    // recognises them by their id alone.
    view = Utils.findRequiredView(source, R.id.create_ymzc_order_locCall, "method 'onViewClicked'");
    locCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_ymzc_order_locNavi, "method 'onViewClicked'");
    locNaviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyExitRentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field writes makes any repeat call hit the exception above.
    this.target = null;

    target.exitRentOvertimeTip = null;
    target.createYmzcOrderLocAddr = null;
    target.createYmzcOrderLocName = null;
    target.createYmzcOrderLocMobile = null;
    target.exitRentSubmit = null;
    target.exitRentPayBalance = null;
    target.exitRentPayBtu = null;
    target.exitRentGoPay = null;
    target.exitRentOverTimeLayout = null;
    target.rvChaoshiList = null;

    // Removing each listener drops the anonymous class's reference to the activity, so a tap after
    // unbind no longer reaches onViewClicked.
    exitRentSubmitView.setOnClickListener(null);
    exitRentSubmitView = null;
    exitRentPayBtuView.setOnClickListener(null);
    exitRentPayBtuView = null;
    locCallView.setOnClickListener(null);
    locCallView = null;
    locNaviView.setOnClickListener(null);
    locNaviView = null;
  }
}
