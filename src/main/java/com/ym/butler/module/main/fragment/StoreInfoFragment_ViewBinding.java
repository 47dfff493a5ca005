/*
 * Connects the fragment's layout to its fields and its click handler. The constructor looks up
 * each required view in source, casts it to TextView and stores it on the target. It routes taps
 * on the address label and the phone icon to onViewClicked through debouncing listeners. The two
 * clickable views are kept so that unbind can remove their listeners; unbind clears the target's
 * fields and listeners, and a second call throws IllegalStateException.
 */
package com.ym.butler.module.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class StoreInfoFragment_ViewBinding implements Unbinder {
  private StoreInfoFragment target;

  private View shopAddrView;

  private View callPhoneView;

  public StoreInfoFragment_ViewBinding(final StoreInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view is not a
    // TextView, and the description string names the field in that error.
    target.bizInfoShopName = Utils.findRequiredViewAsType(source, R.id.biz_info_shop_name, "field 'bizInfoShopName'", TextView.class);
    target.bizInfoShopTime = Utils.findRequiredViewAsType(source, R.id.biz_info_shop_time, "field 'bizInfoShopTime'", TextView.class);
    // One lookup serves both the field and the click binding for the address label.
    view = Utils.findRequiredView(source, R.id.biz_info_shop_addr, "field 'bizInfoShopAddr' and method 'onViewClicked'");
    target.bizInfoShopAddr = Utils.castView(view, R.id.biz_info_shop_addr, "field 'bizInfoShopAddr'", TextView.class);
    shopAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bizInfoShopIntro = Utils.findRequiredViewAsType(source, R.id.biz_info_shop_intro, "field 'bizInfoShopIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cllPhone, "method 'onViewClicked'");
    callPhoneView = view;
    // DebouncingOnClickListener lets one tap through and drops further taps until it re-enables,
    // so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bizInfoShopName = null;
    target.bizInfoShopTime = null;
    target.bizInfoShopAddr = null;
    target.bizInfoShopIntro = null;

    shopAddrView.setOnClickListener(null);
    shopAddrView = null;
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
  }
}
