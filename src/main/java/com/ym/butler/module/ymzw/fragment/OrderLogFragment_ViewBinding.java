/*
 * Binds the two views of OrderLogFragment, the order-number text and the log list, by id under the
 * given root, and clears them on unbind. A missing id or a wrong view type makes the constructor
 * throw. A second unbind throws IllegalStateException because the first one nulled target.
 */
package com.ym.butler.module.ymzw.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class OrderLogFragment_ViewBinding implements Unbinder {
  private OrderLogFragment target;

  public OrderLogFragment_ViewBinding(OrderLogFragment target, View source) {
    this.target = target;

    target.orderLogOrderSn = Utils.findRequiredViewAsType(source, R.id.order_log_order_sn, "field 'orderLogOrderSn'", TextView.class);
    target.orderLogRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_log_RecyclerView, "field 'orderLogRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderLogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderLogOrderSn = null;
    target.orderLogRecyclerView = null;
  }
}
