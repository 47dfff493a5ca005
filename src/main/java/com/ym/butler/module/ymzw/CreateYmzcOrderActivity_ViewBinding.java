/*
 * Connects CreateYmzcOrderActivity's sixteen view fields to views found in the source layout. It
 * routes taps on the call, map and pay views to the activity's onViewClicked. ButterKnife.bind in
 * the activity's onCreate builds it. The three clickable views are kept in fields so unbind can
 * remove their listeners. Unbind also nulls every field it set, so the activity no longer holds
 * the views.
 */
package com.ym.butler.module.ymzw;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.CustomRoundAngleImageView;

public class CreateYmzcOrderActivity_ViewBinding implements Unbinder
{
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private CreateYmzcOrderActivity target;

  /**
   * Kept only so unbind can detach the listener set in the constructor; the same holds for the map
   * and pay views below.
   */
  private View locCallView;

  private View locNaviView;

  private View payView;

  public CreateYmzcOrderActivity_ViewBinding(final CreateYmzcOrderActivity target, View source)
  {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type, with the
    // field name in the message, so a layout mismatch fails at bind time.
    target.createYmzcOrderLocAddr = Utils.findRequiredViewAsType(source, R.id.create_ymzc_order_locAddr, "field 'createYmzcOrderLocAddr'", TextView.class);
    target.createYmzcOrderLocName = Utils.findRequiredViewAsType(source, R.id.create_ymzc_order_locName, "field 'createYmzcOrderLocName'", TextView.class);
    target.createYmzcOrderLocMobile = Utils.findRequiredViewAsType(source, R.id.create_ymzc_order_locMobile, "field 'createYmzcOrderLocMobile'", TextView.class);
    target.createYmzcOrderProductPic = Utils.findRequiredViewAsType(source, R.id.create_ymzc_order_productPic, "field 'createYmzcOrderProductPic'", CustomRoundAngleImageView.class);
    target.createYmzcOrderProductName = Utils.findRequiredViewAsType(source, R.id.create_ymzc_order_productName, "field 'createYmzcOrderProductName'", TextView.class);
    target.createYmzcOrderProductAttr = Utils.findRequiredViewAsType(source, R.id.create_ymzc_order_productAttr, "field 'createYmzcOrderProductAttr'", TextView.class);
    target.createYmzcOrderProductTime = Utils.findRequiredViewAsType(source, R.id.create_ymzc_order_productTime, "field 'createYmzcOrderProductTime'", TextView.class);
    target.createYmzcOrderProductRent = Utils.findRequiredViewAsType(source, R.id.create_ymzc_order_productRent, "field 'createYmzcOrderProductRent'", TextView.class);
    target.createYmzcOrderProductInit = Utils.findRequiredViewAsType(source, R.id.create_ymzc_order_productInit, "field 'createYmzcOrderProductInit'", TextView.class);
    target.createYmzcOrderProductDeposit = Utils.findRequiredViewAsType(source, R.id.create_ymzc_order_productDeposit, "field 'createYmzcOrderProductDeposit'", TextView.class);
    target.createYmzcOrderTotalMoney = Utils.findRequiredViewAsType(source, R.id.create_ymzc_order_totalMoney, "field 'createYmzcOrderTotalMoney'", TextView.class);
    target.createYmzcOrderInitName = Utils.findRequiredViewAsType(source, R.id.create_ymzc_order_initName, "field 'createYmzcOrderInitName'", TextView.class);
    // The init row is fetched without a type check because its field is declared as a plain View.
    target.createYmzcOrderInitLayout = Utils.findRequiredView(source, R.id.create_ymzc_order_initLayout, "field 'createYmzcOrderInitLayout'");
    target.createYmzcOrderCreditMoney = Utils.findRequiredViewAsType(source, R.id.create_ymzc_order_credit_money, "field 'createYmzcOrderCreditMoney'", TextView.class);
    target.createYmzcOrderCreditMoneyLayout = Utils.findRequiredViewAsType(source, R.id.create_ymzc_order_credit_moneyLayout, "field 'createYmzcOrderCreditMoneyLayout'", RelativeLayout.class);
    target.tvRealPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_pay_money, "field 'tvRealPayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create_ymzc_order_locCall, "method 'onViewClicked'");
    locCallView = view;
    // All three taps go to the single onViewClicked, which switches on the view id; the debouncing
    // listener ignores a tap that arrives while the previous one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_ymzc_order_locNavi, "method 'onViewClicked'");
    locNaviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_ymzc_order_pay, "method 'onViewClicked'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind()
  {
    CreateYmzcOrderActivity target = this.target;
    // Unbinding twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the activity no longer keeps the view tree reachable
    // after unbind.
    target.createYmzcOrderLocAddr = null;
    target.createYmzcOrderLocName = null;
    target.createYmzcOrderLocMobile = null;
    target.createYmzcOrderProductPic = null;
    target.createYmzcOrderProductName = null;
    target.createYmzcOrderProductAttr = null;
    target.createYmzcOrderProductTime = null;
    target.createYmzcOrderProductRent = null;
    target.createYmzcOrderProductInit = null;
    target.createYmzcOrderProductDeposit = null;
    target.createYmzcOrderTotalMoney = null;
    target.createYmzcOrderInitName = null;
    target.createYmzcOrderInitLayout = null;
    target.createYmzcOrderCreditMoney = null;
    target.createYmzcOrderCreditMoneyLayout = null;
    target.tvRealPayMoney = null;

    // Listeners are removed so the views stop calling back into the activity after unbind; the
    // stored views are then released too.
    locCallView.setOnClickListener(null);
    locCallView = null;
    locNaviView.setOnClickListener(null);
    locNaviView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
