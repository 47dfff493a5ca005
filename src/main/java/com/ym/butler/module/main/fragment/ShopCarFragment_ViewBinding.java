/*
 * Connects ShopCarFragment's bound fields and its click handler to the inflated layout. The
 * constructor looks up each id as a required view, casts it to the field's type and stores it on
 * the fragment. For the five clickable ids it also keeps the view and installs a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind reverses all of this, and each
 * binding allows it only once.
 */
package com.ym.butler.module.main.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;

public class ShopCarFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ShopCarFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View viewCartModify;
  private View viewCheckboxAll;
  private View viewNoLoginText;
  private View viewGoPay;
  private View viewNoLoginLayout;

  public ShopCarFragment_ViewBinding(final ShopCarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent, and the quoted text names the field in
    // the error message.
    target.shoppingCarCartCount = Utils.findRequiredViewAsType(source, R.id.shopping_car_cart_count, "field 'shoppingCarCartCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopping_car_cart_modify, "field 'shoppingCarCartModify' and method 'onViewClicked'");
    // castView checks the found view against the field's type before it is assigned.
    target.shoppingCarCartModify = Utils.castView(view, R.id.shopping_car_cart_modify, "field 'shoppingCarCartModify'", TextView.class);
    viewCartModify = view;
    // Each listener passes the clicked view itself, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shoppingCarRecyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_car_recyclerView, "field 'shoppingCarRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.shopping_car_checkbox_all, "field 'shoppingCarCheckboxAll' and method 'onViewClicked'");
    target.shoppingCarCheckboxAll = Utils.castView(view, R.id.shopping_car_checkbox_all, "field 'shoppingCarCheckboxAll'", CheckBox.class);
    viewCheckboxAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shoppingCarMoneyAll = Utils.findRequiredViewAsType(source, R.id.shopping_car_money_all, "field 'shoppingCarMoneyAll'", TextView.class);
    target.shoppingCarMoneyShow = Utils.findRequiredViewAsType(source, R.id.shopping_car_money_show, "field 'shoppingCarMoneyShow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shopping_car_go_pay, "field 'shoppingCarGoPay' and method 'onViewClicked'");
    target.shoppingCarGoPay = Utils.castView(view, R.id.shopping_car_go_pay, "field 'shoppingCarGoPay'", TextView.class);
    viewGoPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.app_refresh_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.shopCarTitle = Utils.findRequiredViewAsType(source, R.id.shop_car_title, "field 'shopCarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_login, "field 'tvNoLogin' and method 'onViewClicked'");
    target.tvNoLogin = Utils.castView(view, R.id.tv_no_login, "field 'tvNoLogin'", TextView.class);
    viewNoLoginText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlShopCartContent = Utils.findRequiredViewAsType(source, R.id.rl_shop_cart_content, "field 'rlShopCartContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_no_login, "field 'llNoLogin' and method 'onViewClicked'");
    target.llNoLogin = Utils.castView(view, R.id.ll_no_login, "field 'llNoLogin'", LinearLayout.class);
    viewNoLoginLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ShopCarFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment no longer refers to the destroyed views.
    target.shoppingCarCartCount = null;
    target.shoppingCarCartModify = null;
    target.shoppingCarRecyclerView = null;
    target.shoppingCarCheckboxAll = null;
    target.shoppingCarMoneyAll = null;
    target.shoppingCarMoneyShow = null;
    target.shoppingCarGoPay = null;
    target.smartRefreshLayout = null;
    target.shopCarTitle = null;
    target.tvNoLogin = null;
    target.rlShopCartContent = null;
    target.llNoLogin = null;
    target.toolBar = null;

    // Removes the listeners so the views no longer hold callbacks into the fragment.
    viewCartModify.setOnClickListener(null);
    viewCartModify = null;
    viewCheckboxAll.setOnClickListener(null);
    viewCheckboxAll = null;
    viewGoPay.setOnClickListener(null);
    viewGoPay = null;
    viewNoLoginText.setOnClickListener(null);
    viewNoLoginText = null;
    viewNoLoginLayout.setOnClickListener(null);
    viewNoLoginLayout = null;
  }
}
