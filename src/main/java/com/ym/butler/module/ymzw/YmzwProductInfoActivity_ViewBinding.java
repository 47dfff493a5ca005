/*
 * Connects the activity's annotated views and its click handler to the inflated layout. The
 * constructor looks up each required view by id and assigns it directly to the activity's fields.
 * It then attaches a debouncing listener to five buttons, each forwarding to onViewClicked, where
 * the view id picks the action. unbind reverses this: it clears the activity's fields, detaches
 * and drops each listener, and may run only once.
 */
package com.ym.butler.module.ymzw;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ym.butler.R;
import com.yyydjk.library.BannerLayout;

public class YmzwProductInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind also uses it to detect a second call.
   */
  private YmzwProductInfoActivity activity;

  /**
   * The button views are kept only so that unbind can detach their listeners.
   */
  private View backView;
  private View shareView;
  private View callView;
  private View chooseView;
  private View goView;

  public YmzwProductInfoActivity_ViewBinding(YmzwProductInfoActivity activity, View view) {
    this.activity = activity;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so the layout must contain every one of these ids.
    activity.ymzcInfoBanner = Utils.findRequiredViewAsType(view, R.id.ymzc_info_banner, "field 'ymzcInfoBanner'", BannerLayout.class);
    activity.ymzcProductInfoRecyclerView = Utils.findRequiredViewAsType(view, R.id.ymzc_product_info_RecyclerView, "field 'ymzcProductInfoRecyclerView'", RecyclerView.class);
    activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.collapsingToolbarLayout = Utils.findRequiredViewAsType(view, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    activity.appbarlayout = Utils.findRequiredViewAsType(view, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    activity.ymzcProductInfoProductName = Utils.findRequiredViewAsType(view, R.id.ymzc_product_info_productName, "field 'ymzcProductInfoProductName'", TextView.class);
    activity.ymzcProductInfoRent = Utils.findRequiredViewAsType(view, R.id.ymzc_product_info_rent, "field 'ymzcProductInfoRent'", TextView.class);
    activity.ymzcProductInfoDeposit = Utils.findRequiredViewAsType(view, R.id.ymzc_product_info_deposit, "field 'ymzcProductInfoDeposit'", TextView.class);
    activity.ymzcProductInfoZcmd = Utils.findRequiredViewAsType(view, R.id.ymzc_product_info_zcmd, "field 'ymzcProductInfoZcmd'", TextView.class);
    activity.ymzcProductInfoBzcxz = Utils.findRequiredViewAsType(view, R.id.ymzc_product_info_bzcxz, "field 'ymzcProductInfoBzcxz'", TextView.class);
    activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);

    //多个事件
    backView = Utils.findRequiredView(view, R.id.ib_back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap runs onViewClicked once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });

    shareView = Utils.findRequiredView(view, R.id.ymzc_product_info_share, "method 'onViewClicked'");
    shareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });

    callView = Utils.findRequiredView(view, R.id.ymzc_product_info_call, "method 'onViewClicked'");
    callView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });

    chooseView = Utils.findRequiredView(view, R.id.ymzc_product_info_choose, "method 'onViewClicked'");
    chooseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });

    goView = Utils.findRequiredView(view, R.id.ymzc_product_info_go, "method 'onViewClicked'");
    goView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });

  }

  @Override
  public void unbind() {
    YmzwProductInfoActivity target = activity;
    // A second unbind throws because the first one set activity to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.ymzcInfoBanner = null;
    target.ymzcProductInfoRecyclerView = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.appbarlayout = null;
    target.ymzcProductInfoProductName = null;
    target.ymzcProductInfoRent = null;
    target.ymzcProductInfoDeposit = null;
    target.ymzcProductInfoZcmd = null;
    target.ymzcProductInfoBzcxz = null;
    target.tvTitle = null;

    // Each listener is removed before its reference is dropped, so these views stop calling into
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    callView.setOnClickListener(null);
    callView = null;
    chooseView.setOnClickListener(null);
    chooseView = null;
    goView.setOnClickListener(null);
    goView = null;

  }
}
