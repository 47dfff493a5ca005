/*
 * Connects CreateOrderActivity's layout to its fields and to its click handler. The constructor
 * finds each required view in source, stores it in the activity's field, and routes clicks from
 * the four clickable views to onViewClicked through DebouncingOnClickListener. unbind undoes this
 * by nulling the fields and detaching the listeners. It can run only once: a second call finds
 * target already cleared and throws.
 */
package com.ym.butler.module.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class CreateOrderActivity_ViewBinding implements Unbinder {
  private CreateOrderActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners even after the
   * activity's fields are nulled.
   */
  private View viewAddAddress;

  private View viewHasAddress;

  private View viewDeliveryClick;

  private View viewSubmit;

  public CreateOrderActivity_ViewBinding(final CreateOrderActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method this view serves, and it appears in the
    // error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.create_order_add_address, "field 'createOrderAddAddress' and method 'onViewClicked'");
    target.createOrderAddAddress = view;
    viewAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_order_has_address, "field 'createOrderHasAddress' and method 'onViewClicked'");
    target.createOrderHasAddress = view;
    viewHasAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Typed lookups cast the found view to the given class, so a layout view of a different type
    // fails here at bind time.
    target.createOrderProductRecyclerView = Utils.findRequiredViewAsType(source, R.id.create_order_product_recyclerView, "field 'createOrderProductRecyclerView'", RecyclerView.class);
    target.createOrderDeliveryText = Utils.findRequiredViewAsType(source, R.id.create_order_delivery_text, "field 'createOrderDeliveryText'", TextView.class);
    target.createOrderDeliveryMark = Utils.findRequiredViewAsType(source, R.id.create_order_delivery_mark, "field 'createOrderDeliveryMark'", EditTextView.class);
    target.createOrderTotalMoney = Utils.findRequiredViewAsType(source, R.id.create_order_total_money, "field 'createOrderTotalMoney'", TextView.class);
    target.createOrderUserInfo = Utils.findRequiredViewAsType(source, R.id.create_order_user_info, "field 'createOrderUserInfo'", TextView.class);
    target.createOrderUserAddr = Utils.findRequiredViewAsType(source, R.id.create_order_user_addr, "field 'createOrderUserAddr'", TextView.class);
    // The delivery row and the submit button only get click listeners; the activity keeps no field
    // for either.
    view = Utils.findRequiredView(source, R.id.create_order_delivery_click, "method 'onViewClicked'");
    viewDeliveryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_order_submit_btu, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CreateOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail immediately instead of touching
    // released views.
    this.target = null;

    target.createOrderAddAddress = null;
    target.createOrderHasAddress = null;
    target.createOrderProductRecyclerView = null;
    target.createOrderDeliveryText = null;
    target.createOrderDeliveryMark = null;
    target.createOrderTotalMoney = null;
    target.createOrderUserInfo = null;
    target.createOrderUserAddr = null;

    // Listeners are detached before the references are dropped, so a view that outlives the
    // activity no longer calls back into it.
    viewAddAddress.setOnClickListener(null);
    viewAddAddress = null;
    viewHasAddress.setOnClickListener(null);
    viewHasAddress = null;
    viewDeliveryClick.setOnClickListener(null);
    viewDeliveryClick = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
