/*
 * Connects OrderRenewalActivity's view fields to the views found by id under source, and routes
 * taps on five of them to onViewClicked. The constructor does all the lookups and listener wiring
 * at once. unbind reverses this by nulling each field and clearing each listener, and it may run
 * only once per binding.
 */
package com.ym.butler.module.lease;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.CustomRoundAngleImageView;

public class OrderRenewalActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this; a null value marks the bindings as already released.
   */
  private OrderRenewalActivity target;

  /**
   * The clickable views are kept apart from the activity fields, so unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View tvMoreExtView;

  private View tvJydkhtView;

  private View tvSxtxView;

  private View llAgreeView;

  private View btnNextView;

  public OrderRenewalActivity_ViewBinding(final OrderRenewalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is absent or the view has another type, so a
    // layout mismatch surfaces when the screen is bound.
    target.renewalProductPic = Utils.findRequiredViewAsType(source, R.id.renewal_product_pic, "field 'renewalProductPic'", CustomRoundAngleImageView.class);
    target.renewalProductName = Utils.findRequiredViewAsType(source, R.id.renewal_product_name, "field 'renewalProductName'", TextView.class);
    target.renewalProductAttr = Utils.findRequiredViewAsType(source, R.id.renewal_product_attr, "field 'renewalProductAttr'", TextView.class);
    target.renewalProductRecyclerview = Utils.findRequiredViewAsType(source, R.id.renewal_product_recyclerview, "field 'renewalProductRecyclerview'", RecyclerView.class);
    target.renewalProductEndTime = Utils.findRequiredViewAsType(source, R.id.renewal_product_end_time, "field 'renewalProductEndTime'", TextView.class);
    target.renewalProductBalance = Utils.findRequiredViewAsType(source, R.id.renewal_product_balance, "field 'renewalProductBalance'", TextView.class);
    // Each clickable view is looked up untyped, cast for its field, then kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_more_ext, "field 'tvMoreExt' and method 'onViewClicked'");
    target.tvMoreExt = Utils.castView(view, R.id.tv_more_ext, "field 'tvMoreExt'", TextView.class);
    tvMoreExtView = view;
    // DebouncingOnClickListener drops taps that follow another too quickly, then forwards to
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPayType = Utils.findRequiredViewAsType(source, R.id.rv_pay_type, "field 'rvPayType'", RecyclerView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_jydkht, "field 'tvJydkht' and method 'onViewClicked'");
    target.tvJydkht = Utils.castView(view, R.id.tv_jydkht, "field 'tvJydkht'", TextView.class);
    tvJydkhtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sxtx, "field 'tvSxtx' and method 'onViewClicked'");
    target.tvSxtx = Utils.castView(view, R.id.tv_sxtx, "field 'tvSxtx'", TextView.class);
    tvSxtxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agree, "field 'llAgree' and method 'onViewClicked'");
    target.llAgree = Utils.castView(view, R.id.ll_agree, "field 'llAgree'", LinearLayout.class);
    llAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.renewalProductBottomBalance = Utils.findRequiredViewAsType(source, R.id.renewal_product_bottom_balance, "field 'renewalProductBottomBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMoneyInfo = Utils.findRequiredViewAsType(source, R.id.ll_money_info, "field 'llMoneyInfo'", LinearLayout.class);
    target.cvPayType = Utils.findRequiredViewAsType(source, R.id.cv_pay_type, "field 'cvPayType'", CardView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvBottomTotalTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_total_tip, "field 'tvBottomTotalTip'", TextView.class);
  }

  /**
   * Reading target into a local before clearing the field lets a second call fail with
   * IllegalStateException, while the first call still nulls every reference.
   */
  @Override
  public void unbind() {
    OrderRenewalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.renewalProductPic = null;
    target.renewalProductName = null;
    target.renewalProductAttr = null;
    target.renewalProductRecyclerview = null;
    target.renewalProductEndTime = null;
    target.renewalProductBalance = null;
    target.tvMoreExt = null;
    target.rvPayType = null;
    target.cbAgree = null;
    target.tvJydkht = null;
    target.tvSxtx = null;
    target.llAgree = null;
    target.renewalProductBottomBalance = null;
    target.btnNext = null;
    target.llMoneyInfo = null;
    target.cvPayType = null;
    target.llBottom = null;
    target.tvBottomTotalTip = null;

    // Listeners are removed so the views stop holding the activity through the anonymous listener
    // classes.
    tvMoreExtView.setOnClickListener(null);
    tvMoreExtView = null;
    tvJydkhtView.setOnClickListener(null);
    tvJydkhtView = null;
    tvSxtxView.setOnClickListener(null);
    tvSxtxView = null;
    llAgreeView.setOnClickListener(null);
    llAgreeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
