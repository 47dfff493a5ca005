/*
 * Connects the order detail screen's views to the fields of MyOrderDetailActivity and sends clicks
 * on nine of them to the activity's single onViewClicked handler. The constructor looks up every
 * view by id under the given root and writes it into the matching activity field, casting it to
 * the declared widget type. Each clickable view is also kept in a private field here, so that
 * unbind can detach its listener after the activity's own reference has been cleared. unbind
 * undoes all of this and may run only once per binding.
 */
package com.ym.butler.module.ymzc;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class MyOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity stays set until unbind runs, and unbind uses null here to detect that the
   * bindings were already cleared.
   */
  private MyOrderDetailActivity target;

  /**
   * The fields ending in View hold the nine clickable views. unbind needs them to remove
   * listeners, because by then the activity's fields are already null.
   */
  private View llRentListView;

  private View tvShopCallPhoneView;

  private View tvShopNavView;

  private View tvInsLinkView;

  private View btnBuyInsView;

  private View llAboutAgreementView;

  private View llMoreView;

  private View btnPayView;

  private View llDeliveryView;

  /**
   * The description string passed to each Utils call names the field, and ButterKnife puts it in
   * the exception it throws when a required id is missing or has the wrong type.
   */
  public MyOrderDetailActivity_ViewBinding(final MyOrderDetailActivity target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view: it is looked up once, cast into the activity
    // field, stored in a field of this class, and then given a listener.
    View view;
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.llTopDfh = Utils.findRequiredViewAsType(source, R.id.ll_top_dfh, "field 'llTopDfh'", LinearLayout.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvOrderStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_order_status1, "field 'tvOrderStatus1'", TextView.class);
    target.tvOrderRentMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_rent_money, "field 'tvOrderRentMoney'", TextView.class);
    target.tvOrderRentPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_rent_pay_time, "field 'tvOrderRentPayTime'", TextView.class);
    target.llTopIng = Utils.findRequiredViewAsType(source, R.id.ll_top_ing, "field 'llTopIng'", LinearLayout.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvOrderUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_update_time, "field 'tvOrderUpdateTime'", TextView.class);
    target.tvOrderGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_name, "field 'tvOrderGoodsName'", TextView.class);
    target.tvOrderGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_money, "field 'tvOrderGoodsMoney'", TextView.class);
    target.tvOrderRentType = Utils.findRequiredViewAsType(source, R.id.tv_order_rent_type, "field 'tvOrderRentType'", TextView.class);
    target.tvOrderRentDate = Utils.findRequiredViewAsType(source, R.id.tv_order_rent_date, "field 'tvOrderRentDate'", TextView.class);
    target.tvOrderRentDeposit = Utils.findRequiredViewAsType(source, R.id.tv_order_rent_deposit, "field 'tvOrderRentDeposit'", TextView.class);
    target.tvOrderRentList = Utils.findRequiredViewAsType(source, R.id.tv_order_rent_list, "field 'tvOrderRentList'", TextView.class);
    // The description names both the field and the method because this one view feeds the activity
    // field and the click handler.
    view = Utils.findRequiredView(source, R.id.ll_rent_list, "field 'llRentList' and method 'onViewClicked'");
    target.llRentList = Utils.castView(view, R.id.ll_rent_list, "field 'llRentList'", LinearLayout.class);
    llRentListView = view;
    // ButterKnife's debouncing listener drops a second click that arrives while the first is still
    // being delivered, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.tvOrderServiceShopName = Utils.findRequiredViewAsType(source, R.id.tv_order_service_shop_name, "field 'tvOrderServiceShopName'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopPhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_phone, "field 'tvShopPhone'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    // The shop call view follows the same pattern as the rent list row: find, cast to TextView,
    // store, then attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_shop_call_phone, "field 'tvShopCallPhone' and method 'onViewClicked'");
    target.tvShopCallPhone = Utils.castView(view, R.id.tv_shop_call_phone, "field 'tvShopCallPhone'", TextView.class);
    tvShopCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_nav, "field 'tvShopNav' and method 'onViewClicked'");
    target.tvShopNav = Utils.castView(view, R.id.tv_shop_nav, "field 'tvShopNav'", TextView.class);
    tvShopNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llShopInfo = Utils.findRequiredViewAsType(source, R.id.ll_shop_info, "field 'llShopInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ins_link, "field 'tvInsLink' and method 'onViewClicked'");
    target.tvInsLink = Utils.castView(view, R.id.tv_ins_link, "field 'tvInsLink'", TextView.class);
    tvInsLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderInsMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_ins_money, "field 'tvOrderInsMoney'", TextView.class);
    // The buy button is cast to Button rather than TextView. If the layout's widget at this id has
    // a different type, the cast fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_buy_ins, "field 'btnBuyIns' and method 'onViewClicked'");
    target.btnBuyIns = Utils.castView(view, R.id.btn_buy_ins, "field 'btnBuyIns'", Button.class);
    btnBuyInsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNoBuyIns = Utils.findRequiredViewAsType(source, R.id.ll_no_buy_ins, "field 'llNoBuyIns'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_about_agreement, "field 'llAboutAgreement' and method 'onViewClicked'");
    target.llAboutAgreement = Utils.castView(view, R.id.ll_about_agreement, "field 'llAboutAgreement'", LinearLayout.class);
    llAboutAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pay button is bound like the buy button and goes to the same shared click handler.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llIns = Utils.findRequiredViewAsType(source, R.id.ll_ins, "field 'llIns'", LinearLayout.class);
    target.ivMoreMore = Utils.findRequiredViewAsType(source, R.id.iv_more_more, "field 'ivMoreMore'", ImageView.class);
    target.tvShopTip = Utils.findRequiredViewAsType(source, R.id.tv_shop_tip, "field 'tvShopTip'", TextView.class);
    // The delivery row is the last clickable view bound. Its stored reference is the last listener
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.ll_delivery, "field 'llDelivery' and method 'onViewClicked'");
    target.llDelivery = Utils.castView(view, R.id.ll_delivery, "field 'llDelivery'", LinearLayout.class);
    llDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every view reference and click listener set up by the constructor.
   */
  @Override
  public void unbind() {
    MyOrderDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so this binding no longer reaches the activity even
    // though the local copy is used below.
    this.target = null;

    // Each activity field is nulled, so the activity no longer holds the views after unbinding.
    target.tvOrderStatus = null;
    target.llTopDfh = null;
    target.tvGoodsName = null;
    target.tvOrderStatus1 = null;
    target.tvOrderRentMoney = null;
    target.tvOrderRentPayTime = null;
    target.llTopIng = null;
    target.tvOrderSn = null;
    target.tvOrderUpdateTime = null;
    target.tvOrderGoodsName = null;
    target.tvOrderGoodsMoney = null;
    target.tvOrderRentType = null;
    target.tvOrderRentDate = null;
    target.tvOrderRentDeposit = null;
    target.tvOrderRentList = null;
    target.llRentList = null;
    target.tvOrderServiceShopName = null;
    target.tvShopName = null;
    target.tvShopPhone = null;
    target.tvShopAddress = null;
    target.tvShopCallPhone = null;
    target.tvShopNav = null;
    target.llShopInfo = null;
    target.tvInsLink = null;
    target.tvOrderInsMoney = null;
    target.btnBuyIns = null;
    target.llNoBuyIns = null;
    target.llAboutAgreement = null;
    target.tvMore = null;
    target.llMore = null;
    target.btnPay = null;
    target.llIns = null;
    target.ivMoreMore = null;
    target.tvShopTip = null;
    target.llDelivery = null;

    // Removing each listener drops the anonymous class that captured the activity, and then the
    // stored view reference is released.
    llRentListView.setOnClickListener(null);
    llRentListView = null;
    tvShopCallPhoneView.setOnClickListener(null);
    tvShopCallPhoneView = null;
    tvShopNavView.setOnClickListener(null);
    tvShopNavView = null;
    tvInsLinkView.setOnClickListener(null);
    tvInsLinkView = null;
    btnBuyInsView.setOnClickListener(null);
    btnBuyInsView = null;
    llAboutAgreementView.setOnClickListener(null);
    llAboutAgreementView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    llDeliveryView.setOnClickListener(null);
    llDeliveryView = null;
  }
}
