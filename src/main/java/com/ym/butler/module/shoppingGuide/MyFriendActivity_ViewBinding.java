/*
 * Connects MyFriendActivity's fields to the views of its layout and sends the clicks of six views
 * to the activity's onViewClicked. The constructor does every lookup at once and fails on the
 * first required id that is missing or has the wrong type. It keeps the six clickable views in its
 * own fields. unbind undoes both halves: it clears the activity's fields, then removes the six
 * listeners, and it can run only once per binding.
 */
package com.ym.butler.module.shoppingGuide;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

/**
 * Binds the friends screen's views, as ButterKnife generates it for the @BindView and @OnClick
 * members of MyFriendActivity; the back button and the five filter columns forward clicks to
 * onViewClicked.
 */
public class MyFriendActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private MyFriendActivity target;

  /**
   * Kept apart from target.ibBack because unbind nulls the activity's fields first and still needs
   * this view to remove its listener.
   */
  private View ibBackView;

  /**
   * Each of the five filter columns is held the same way, with one field apiece.
   */
  private View llType1View;

  private View llType2View;

  private View llType3View;

  private View llType4View;

  private View llType5View;

  public MyFriendActivity_ViewBinding(MyFriendActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same object gets the listener and goes into the
    // matching ...View field.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when source has no such
    // id or the view has another type. A layout change that drops an id therefore fails here, at
    // bind time.
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // Clickable views are looked up as a plain View first and then cast for the field, so the
    // listener is set on the raw view.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageView.class);
    ibBackView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the main thread has handled the
    // previous one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the constructor's target parameter, so it keeps the activity
        // reachable until unbind removes it.
        target.onViewClicked(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditTextView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTodayAdd = Utils.findRequiredViewAsType(source, R.id.tv_today_add, "field 'tvTodayAdd'", TextView.class);
    target.tvYesterdayAdd = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_add, "field 'tvYesterdayAdd'", TextView.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    target.tvNoAuth = Utils.findRequiredViewAsType(source, R.id.tv_no_auth, "field 'tvNoAuth'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
    target.ivType1Up = Utils.findRequiredViewAsType(source, R.id.iv_type1_up, "field 'ivType1Up'", ImageView.class);
    target.ivType1Down = Utils.findRequiredViewAsType(source, R.id.iv_type1_down, "field 'ivType1Down'", ImageView.class);
    // Column 1, like columns 2 and 3, pairs a text with up and down arrow images. All five columns
    // share onViewClicked and pass their own LinearLayout as its argument.
    view = Utils.findRequiredView(source, R.id.ll_type1, "field 'llType1' and method 'onViewClicked'");
    target.llType1 = Utils.castView(view, R.id.ll_type1, "field 'llType1'", LinearLayout.class);
    llType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    target.ivType2Up = Utils.findRequiredViewAsType(source, R.id.iv_type2_up, "field 'ivType2Up'", ImageView.class);
    target.ivType2Down = Utils.findRequiredViewAsType(source, R.id.iv_type2_down, "field 'ivType2Down'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_type2, "field 'llType2' and method 'onViewClicked'");
    target.llType2 = Utils.castView(view, R.id.ll_type2, "field 'llType2'", LinearLayout.class);
    llType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvType3 = Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'tvType3'", TextView.class);
    target.ivType3Up = Utils.findRequiredViewAsType(source, R.id.iv_type3_up, "field 'ivType3Up'", ImageView.class);
    target.ivType3Down = Utils.findRequiredViewAsType(source, R.id.iv_type3_down, "field 'ivType3Down'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_type3, "field 'llType3' and method 'onViewClicked'");
    target.llType3 = Utils.castView(view, R.id.ll_type3, "field 'llType3'", LinearLayout.class);
    llType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Columns 4 and 5 bind only a text, with no arrow images.
    target.tvType4 = Utils.findRequiredViewAsType(source, R.id.tv_type4, "field 'tvType4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type4, "field 'llType4' and method 'onViewClicked'");
    target.llType4 = Utils.castView(view, R.id.ll_type4, "field 'llType4'", LinearLayout.class);
    llType4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type5, "field 'llType5' and method 'onViewClicked'");
    target.llType5 = Utils.castView(view, R.id.ll_type5, "field 'llType5'", LinearLayout.class);
    llType5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is bound after the column 5 click setup; the order has no effect because each
    // lookup only reads from source.
    target.tvType5 = Utils.findRequiredViewAsType(source, R.id.tv_type5, "field 'tvType5'", TextView.class);
    target.tvBottomTotal = Utils.findRequiredViewAsType(source, R.id.tv_bottom_total, "field 'tvBottomTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFriendActivity target = this.target;
    // A second unbind fails here instead of running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer points at the activity; the activity's own fields are
    // released next.
    this.target = null;

    // Once nulled, these fields no longer keep the views of the old layout reachable through the
    // activity, and code that reads them after unbind gets null.
    target.appbarlayout = null;
    target.collapsingToolbarLayout = null;
    target.ibBack = null;
    target.etSearch = null;
    target.ivFilter = null;
    target.toolbar = null;
    target.llSearch = null;
    target.tvNum = null;
    target.tvTodayAdd = null;
    target.tvYesterdayAdd = null;
    target.tvAuth = null;
    target.tvNoAuth = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvType1 = null;
    target.ivType1Up = null;
    target.ivType1Down = null;
    target.llType1 = null;
    target.tvType2 = null;
    target.ivType2Up = null;
    target.ivType2Down = null;
    target.llType2 = null;
    target.tvType3 = null;
    target.ivType3Up = null;
    target.ivType3Down = null;
    target.llType3 = null;
    target.tvType4 = null;
    target.llType4 = null;
    target.llType5 = null;
    target.tvType5 = null;
    target.tvBottomTotal = null;

    // Removing the listeners drops the anonymous classes that hold the activity, and the views are
    // then forgotten as well.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    llType1View.setOnClickListener(null);
    llType1View = null;
    llType2View.setOnClickListener(null);
    llType2View = null;
    llType3View.setOnClickListener(null);
    llType3View = null;
    llType4View.setOnClickListener(null);
    llType4View = null;
    llType5View.setOnClickListener(null);
    llType5View = null;
  }
}
