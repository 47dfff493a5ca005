/*
 * Looks up the three view fields of OrderDetailLogListFragment in the inflated layout, failing if
 * any id is missing or has another type, and clears them in unbind. It attaches no click
 * listeners.
 */
package com.ym.butler.module.lease.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class OrderDetailLogListFragment_ViewBinding implements Unbinder {
  private OrderDetailLogListFragment target;

  public OrderDetailLogListFragment_ViewBinding(OrderDetailLogListFragment target, View source) {
    this.target = target;

    target.orderLogOrderSn = Utils.findRequiredViewAsType(source, R.id.order_log_order_sn, "field 'orderLogOrderSn'", TextView.class);
    target.orderLogRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_log_RecyclerView, "field 'orderLogRecyclerView'", RecyclerView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
  }

  /**
   * target is nulled first, so a second call throws. After unbind, showLogs must not run because
   * tvOrderSn is null.
   */
  @Override
  public void unbind() {
    OrderDetailLogListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderLogOrderSn = null;
    target.orderLogRecyclerView = null;
    target.tvOrderSn = null;
  }
}
