/*
 * Connects TopicActivity's view fields to the views found by id in the given source view, and
 * sends clicks on the four sort tabs and the invitation image to onViewClicked. The constructor
 * looks up each view with ButterKnife's required-view helpers, which throw if an id is missing or
 * the view has the wrong type. Each click listener is a DebouncingOnClickListener, which filters
 * repeated rapid clicks. unbind sets the fields and listeners to null, and it may be called only
 * once.
 */
package com.ym.butler.module.lzMall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;
import com.ym.butler.widget.ObservableScrollView;

public class TopicActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that it has already
   * run.
   */
  private TopicActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners; the four tab
   * containers have no field on the activity.
   */
  private View viewMallInvitation;

  private View viewType1;

  private View viewType2;

  private View viewType3;

  private View viewType4;

  /**
   * Fields are filled in a fixed sequence. Any missing required id throws during construction,
   * before the activity can use a partly bound field.
   */
  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    View view;
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    target.ivType2Up = Utils.findRequiredViewAsType(source, R.id.iv_type2_up, "field 'ivType2Up'", ImageView.class);
    target.ivType2Down = Utils.findRequiredViewAsType(source, R.id.iv_type2_down, "field 'ivType2Down'", ImageView.class);
    target.tvType3 = Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'tvType3'", TextView.class);
    target.ivType3Up = Utils.findRequiredViewAsType(source, R.id.iv_type3_up, "field 'ivType3Up'", ImageView.class);
    target.ivType3Down = Utils.findRequiredViewAsType(source, R.id.iv_type3_down, "field 'ivType3Down'", ImageView.class);
    target.tvType4 = Utils.findRequiredViewAsType(source, R.id.tv_type4, "field 'tvType4'", TextView.class);
    target.ivType4Up = Utils.findRequiredViewAsType(source, R.id.iv_type4_up, "field 'ivType4Up'", ImageView.class);
    target.ivType4Down = Utils.findRequiredViewAsType(source, R.id.iv_type4_down, "field 'ivType4Down'", ImageView.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.cvTopActivity = Utils.findRequiredViewAsType(source, R.id.cv_top_activity, "field 'cvTopActivity'", RecyclerView.class);
    // This view is both a field and a click source, so it is found once, then cast and stored for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_mall_invitation, "field 'ivMallInvitation' and method 'onViewClicked'");
    target.ivMallInvitation = Utils.castView(view, R.id.iv_mall_invitation, "field 'ivMallInvitation'", ImageView.class);
    viewMallInvitation = view;
    // Sends the click to the same onViewClicked that handles the sort tabs; the switch on view id
    // separates the cases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    target.llPage = Utils.findRequiredViewAsType(source, R.id.ll_page, "field 'llPage'", LinearLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    // The tab containers are looked up only to attach listeners; onViewClicked restyles them
    // through the tv and iv fields.
    view = Utils.findRequiredView(source, R.id.ll_type1, "method 'onViewClicked'");
    viewType1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type2, "method 'onViewClicked'");
    viewType2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type3, "method 'onViewClicked'");
    viewType3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type4, "method 'onViewClicked'");
    viewType4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TopicActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code that still runs on the activity, such as the scroll animation listeners,
    // sees null fields.
    target.tvType1 = null;
    target.tvType2 = null;
    target.ivType2Up = null;
    target.ivType2Down = null;
    target.tvType3 = null;
    target.ivType3Up = null;
    target.ivType3Down = null;
    target.tvType4 = null;
    target.ivType4Up = null;
    target.ivType4Down = null;
    target.rvGoodsList = null;
    target.cvTopActivity = null;
    target.ivMallInvitation = null;
    target.scrollView = null;
    target.llPage = null;
    target.srl = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous click handlers.
    viewMallInvitation.setOnClickListener(null);
    viewMallInvitation = null;
    viewType1.setOnClickListener(null);
    viewType1 = null;
    viewType2.setOnClickListener(null);
    viewType2 = null;
    viewType3.setOnClickListener(null);
    viewType3 = null;
    viewType4.setOnClickListener(null);
    viewType4 = null;
  }
}
