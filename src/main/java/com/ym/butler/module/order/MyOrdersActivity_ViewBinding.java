/*
 * Fills MyOrdersActivity's tab layout, pager and search field from a source view, throwing if any
 * id is missing or has another type; unbind nulls them again.
 */
package com.ym.butler.module.order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class MyOrdersActivity_ViewBinding implements Unbinder {
  private MyOrdersActivity target;

  public MyOrdersActivity_ViewBinding(MyOrdersActivity target, View source) {
    this.target = target;

    target.myOrdersTablayout = Utils.findRequiredViewAsType(source, R.id.my_orders_tablayout, "field 'myOrdersTablayout'", SlidingTabLayout.class);
    target.myOrdersViewPager = Utils.findRequiredViewAsType(source, R.id.my_orders_viewPager, "field 'myOrdersViewPager'", ViewPager.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_editText, "field 'searchEditText'", EditTextView.class);
  }

  @Override
  public void unbind() {
    MyOrdersActivity target = this.target;
    // Clearing the target first makes a second unbind throw here; no listeners are attached, so
    // nulling the fields is all that is undone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myOrdersTablayout = null;
    target.myOrdersViewPager = null;
    target.searchEditText = null;
  }
}
