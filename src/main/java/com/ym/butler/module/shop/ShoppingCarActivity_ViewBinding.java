/*
 * Binds the views of a shopping-cart screen into fields of a ShoppingCarActivity and routes clicks
 * on three of them to its onViewClicked method. The constructor looks each view up by id in the
 * source view, casts it to the field's type and assigns it. It also keeps the three clickable
 * views in fields of its own. unbind reverses this once: it clears the activity's fields and
 * detaches the click listeners, and a second call throws.
 */
package com.ym.butler.module.shop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class ShoppingCarActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private ShoppingCarActivity target;

  private View cartModifyView;

  private View checkboxAllView;

  private View goPayView;

  public ShoppingCarActivity_ViewBinding(final ShoppingCarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout; the quoted field text
    // only feeds that error message.
    target.shoppingCarCartCount = Utils.findRequiredViewAsType(source, R.id.shopping_car_cart_count, "field 'shoppingCarCartCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopping_car_cart_modify, "field 'shoppingCarCartModify' and method 'onViewClicked'");
    target.shoppingCarCartModify = Utils.castView(view, R.id.shopping_car_cart_modify, "field 'shoppingCarCartModify'", TextView.class);
    // Kept so unbind can remove this listener later; the other two stored views serve the same
    // purpose.
    cartModifyView = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so one
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shoppingCarRecyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_car_recyclerView, "field 'shoppingCarRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.shopping_car_checkbox_all, "field 'shoppingCarCheckboxAll' and method 'onViewClicked'");
    target.shoppingCarCheckboxAll = Utils.castView(view, R.id.shopping_car_checkbox_all, "field 'shoppingCarCheckboxAll'", CheckBox.class);
    checkboxAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shoppingCarMoneyAll = Utils.findRequiredViewAsType(source, R.id.shopping_car_money_all, "field 'shoppingCarMoneyAll'", TextView.class);
    target.shoppingCarMoneyShow = Utils.findRequiredView(source, R.id.shopping_car_money_show, "field 'shoppingCarMoneyShow'");
    view = Utils.findRequiredView(source, R.id.shopping_car_go_pay, "field 'shoppingCarGoPay' and method 'onViewClicked'");
    target.shoppingCarGoPay = Utils.castView(view, R.id.shopping_car_go_pay, "field 'shoppingCarGoPay'", TextView.class);
    goPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCarActivity target = this.target;
    // Guards against unbinding twice, because the target is cleared before the fields and
    // listeners are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shoppingCarCartCount = null;
    target.shoppingCarCartModify = null;
    target.shoppingCarRecyclerView = null;
    target.shoppingCarCheckboxAll = null;
    target.shoppingCarMoneyAll = null;
    target.shoppingCarMoneyShow = null;
    target.shoppingCarGoPay = null;

    // Listeners are removed through the stored views rather than the activity fields, which are
    // already null at this point.
    cartModifyView.setOnClickListener(null);
    cartModifyView = null;
    checkboxAllView.setOnClickListener(null);
    checkboxAllView = null;
    goPayView.setOnClickListener(null);
    goPayView = null;
  }
}
