/*
 * Connects a BaseMsgFragment to the views in its layout, and later disconnects them. The
 * constructor looks up each view by resource id under the given root and stores it in the
 * fragment's fields. For every button or tappable area it installs a debouncing listener that
 * forwards the click to the fragment's single onViewClicked method. Each clickable view is also
 * kept in this object's own fields so that unbind can detach its listener. Construction must
 * happen before the fragment uses any of these fields, and unbind may run only once; after it, the
 * fragment's view fields are null.
 */
package com.ym.butler.module.ymzw.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.CustomRoundAngleImageView;

/**
 * Holds the only record of which listeners were installed, so the fragment cannot detach them
 * itself and must call unbind on this object.
 */
public class BaseMsgFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private BaseMsgFragment target;

  /**
   * Each View field in this block holds a clickable view whose listener unbind must clear; all are
   * non-null from the end of construction until unbind.
   */
  private View cancelView;

  private View payView;

  private View applyRetreatView;

  private View thcodeView;

  private View cancelRetreatView;

  private View exitRentView;

  private View mduanView;

  private View reRentView;

  private View cancelExitRentView;

  private View delayPayView;

  private View overTimePayView;

  /**
   * This field and the next two hold views that are bound only for clicks, so the fragment has no
   * field for them and this object is the only holder of their references.
   */
  private View locCallView;

  private View locNaviView;

  private View payLogView;

  /**
   * source is the inflated root to search. Every lookup is required: if an id is absent or the
   * view is not of the requested type, ButterKnife throws an IllegalStateException whose message
   * uses the description string, and binding stops partway.
   */
  public BaseMsgFragment_ViewBinding(final BaseMsgFragment target, View source) {
    this.target = target;

    // Typed lookups cast the found view for the field. The product picture therefore has to be a
    // CustomRoundAngleImageView at that id, or the cast fails.
    target.createYmzcOrderLocAddr = Utils.findRequiredViewAsType(source, R.id.create_ymzc_order_locAddr, "field 'createYmzcOrderLocAddr'", TextView.class);
    target.createYmzcOrderLocName = Utils.findRequiredViewAsType(source, R.id.create_ymzc_order_locName, "field 'createYmzcOrderLocName'", TextView.class);
    target.createYmzcOrderLocMobile = Utils.findRequiredViewAsType(source, R.id.create_ymzc_order_locMobile, "field 'createYmzcOrderLocMobile'", TextView.class);
    target.baseMsgProductPic = Utils.findRequiredViewAsType(source, R.id.base_msg_productPic, "field 'baseMsgProductPic'", CustomRoundAngleImageView.class);
    target.baseMsgProductName = Utils.findRequiredViewAsType(source, R.id.base_msg_productName, "field 'baseMsgProductName'", TextView.class);
    target.baseMsgProductAttr = Utils.findRequiredViewAsType(source, R.id.base_msg_productAttr, "field 'baseMsgProductAttr'", TextView.class);
    target.baseMsgProductTime = Utils.findRequiredViewAsType(source, R.id.base_msg_productTime, "field 'baseMsgProductTime'", TextView.class);
    target.baseMsgProductRent = Utils.findRequiredViewAsType(source, R.id.base_msg_productRent, "field 'baseMsgProductRent'", TextView.class);
    target.baseMsgProductInit = Utils.findRequiredViewAsType(source, R.id.base_msg_productInit, "field 'baseMsgProductInit'", TextView.class);
    target.baseMsgProductInitMoney = Utils.findRequiredViewAsType(source, R.id.base_msg_productInit_money, "field 'baseMsgProductInitMoney'", TextView.class);
    target.baseMsgProductDeposit = Utils.findRequiredViewAsType(source, R.id.base_msg_productDeposit, "field 'baseMsgProductDeposit'", TextView.class);
    target.baseMsgNewestTitle = Utils.findRequiredViewAsType(source, R.id.base_msg_newest_title, "field 'baseMsgNewestTitle'", TextView.class);
    target.baseMsgNewestMoney = Utils.findRequiredViewAsType(source, R.id.base_msg_newest_money, "field 'baseMsgNewestMoney'", TextView.class);
    target.baseMsgNewestTime = Utils.findRequiredViewAsType(source, R.id.base_msg_newest_time, "field 'baseMsgNewestTime'", TextView.class);
    target.baseMsgOrderSn = Utils.findRequiredViewAsType(source, R.id.base_msg_order_sn, "field 'baseMsgOrderSn'", TextView.class);
    target.baseMsgCreateTime = Utils.findRequiredViewAsType(source, R.id.base_msg_create_time, "field 'baseMsgCreateTime'", TextView.class);
    // These three lookups return plain View with no cast, so the matching fragment fields hold
    // View references rather than a specific layout type.
    target.baseMsgProductInitLayout = Utils.findRequiredView(source, R.id.base_msg_productInit_layout, "field 'baseMsgProductInitLayout'");
    target.baseMsgBottomBtuLayout = Utils.findRequiredView(source, R.id.base_msg_bottom_btu_layout, "field 'baseMsgBottomBtuLayout'");
    target.baseMsgPayLogLayout = Utils.findRequiredView(source, R.id.base_msg_pay_log_layout, "field 'baseMsgPayLogLayout'");
    // view is reused for each clickable item. It is first looked up untyped with a description
    // that names both the field and the method, then cast to Button for the fragment field, saved
    // for unbind, and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.base_msg_bottom_btu_cancel, "field 'baseMsgBottomBtuCancel' and method 'onViewClicked'");
    target.baseMsgBottomBtuCancel = Utils.castView(view, R.id.base_msg_bottom_btu_cancel, "field 'baseMsgBottomBtuCancel'", Button.class);
    cancelView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has handled the current one, so a quick double tap on, for example, pay reaches the fragment
    // once. The listener captures the constructor's target parameter, not this.target, so it keeps
    // calling the fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to this same handler, so the fragment must tell them apart
        // by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_msg_bottom_btu_pay, "field 'baseMsgBottomBtuPay' and method 'onViewClicked'");
    target.baseMsgBottomBtuPay = Utils.castView(view, R.id.base_msg_bottom_btu_pay, "field 'baseMsgBottomBtuPay'", Button.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_msg_bottom_btu_apply_retreat, "field 'baseMsgBottomBtuApplyRetreat' and method 'onViewClicked'");
    target.baseMsgBottomBtuApplyRetreat = Utils.castView(view, R.id.base_msg_bottom_btu_apply_retreat, "field 'baseMsgBottomBtuApplyRetreat'", Button.class);
    applyRetreatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_msg_bottom_btu_thcode, "field 'baseMsgBottomBtuThcode' and method 'onViewClicked'");
    target.baseMsgBottomBtuThcode = Utils.castView(view, R.id.base_msg_bottom_btu_thcode, "field 'baseMsgBottomBtuThcode'", Button.class);
    thcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_msg_bottom_btu_cancel_retreat, "field 'baseMsgBottomBtuCancelRetreat' and method 'onViewClicked'");
    target.baseMsgBottomBtuCancelRetreat = Utils.castView(view, R.id.base_msg_bottom_btu_cancel_retreat, "field 'baseMsgBottomBtuCancelRetreat'", Button.class);
    cancelRetreatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_msg_bottom_btu_exit_rent, "field 'baseMsgBottomBtuExitRent' and method 'onViewClicked'");
    target.baseMsgBottomBtuExitRent = Utils.castView(view, R.id.base_msg_bottom_btu_exit_rent, "field 'baseMsgBottomBtuExitRent'", Button.class);
    exitRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_msg_bottom_btu_mduan, "field 'baseMsgBottomBtuMduan' and method 'onViewClicked'");
    target.baseMsgBottomBtuMduan = Utils.castView(view, R.id.base_msg_bottom_btu_mduan, "field 'baseMsgBottomBtuMduan'", Button.class);
    mduanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_msg_bottom_btu_reRent, "field 'baseMsgBottomBtuReRent' and method 'onViewClicked'");
    target.baseMsgBottomBtuReRent = Utils.castView(view, R.id.base_msg_bottom_btu_reRent, "field 'baseMsgBottomBtuReRent'", Button.class);
    reRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description string only feeds the error message. The assignment on the next line is what
    // must match the fragment's declared field name, baseMsgBottomBtucancelExitRent, lowercase c
    // included.
    view = Utils.findRequiredView(source, R.id.base_msg_bottom_btu_cancel_exit_rent, "field 'baseMsgBottomBtucancelExitRent' and method 'onViewClicked'");
    target.baseMsgBottomBtucancelExitRent = Utils.castView(view, R.id.base_msg_bottom_btu_cancel_exit_rent, "field 'baseMsgBottomBtucancelExitRent'", Button.class);
    cancelExitRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Binding resumes for the end-time row and the delay and overtime sections, whose text and
    // layout fields are typed lookups like the ones above.
    target.baseMsgEndTime = Utils.findRequiredViewAsType(source, R.id.base_msg_end_time, "field 'baseMsgEndTime'", TextView.class);
    target.rlEntTime = Utils.findRequiredViewAsType(source, R.id.rl_ent_time, "field 'rlEntTime'", LinearLayout.class);
    target.ymzcOrderInfoDelayLayout = Utils.findRequiredViewAsType(source, R.id.ymzc_order_info_delay_layout, "field 'ymzcOrderInfoDelayLayout'", LinearLayout.class);
    target.ymzcOrderInfoDelayBalance = Utils.findRequiredViewAsType(source, R.id.ymzc_order_info_delay_balance, "field 'ymzcOrderInfoDelayBalance'", TextView.class);
    target.ymzcOrderInfoDelayTime = Utils.findRequiredViewAsType(source, R.id.ymzc_order_info_delay_time, "field 'ymzcOrderInfoDelayTime'", TextView.class);
    // The delay section's pay button gets the same wiring as the bottom buttons: a Button field on
    // the fragment, a saved reference in delayPayView, and a forwarding listener.
    view = Utils.findRequiredView(source, R.id.ymzc_order_info_delay_pay, "field 'ymzcOrderInfoDelayPay' and method 'onViewClicked'");
    target.ymzcOrderInfoDelayPay = Utils.castView(view, R.id.ymzc_order_info_delay_pay, "field 'ymzcOrderInfoDelayPay'", Button.class);
    delayPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ymzcOrderInfoDelayTip = Utils.findRequiredViewAsType(source, R.id.ymzc_order_info_delay_tip, "field 'ymzcOrderInfoDelayTip'", TextView.class);
    target.ymzcOrderInfoOverTimeTitle = Utils.findRequiredViewAsType(source, R.id.ymzc_order_info_overTime_title, "field 'ymzcOrderInfoOverTimeTitle'", TextView.class);
    target.ymzcOrderInfoOverTimeBalance = Utils.findRequiredViewAsType(source, R.id.ymzc_order_info_overTime_balance, "field 'ymzcOrderInfoOverTimeBalance'", TextView.class);
    // The overtime pay button is wired the same way, with its reference kept in overTimePayView
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ymzc_order_info_overTime_pay, "field 'ymzcOrderInfoOverTimePay' and method 'onViewClicked'");
    target.ymzcOrderInfoOverTimePay = Utils.castView(view, R.id.ymzc_order_info_overTime_pay, "field 'ymzcOrderInfoOverTimePay'", Button.class);
    overTimePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ymzcOrderInfoOverTimeLayout = Utils.findRequiredViewAsType(source, R.id.ymzc_order_info_overTime_layout, "field 'ymzcOrderInfoOverTimeLayout'", LinearLayout.class);
    // The description names only the method because this view has no fragment field; its reference
    // lives only in locCallView.
    view = Utils.findRequiredView(source, R.id.create_ymzc_order_locCall, "method 'onViewClicked'");
    locCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_ymzc_order_locNavi, "method 'onViewClicked'");
    locNaviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay-log entry is likewise click-only. Its enclosing section is the separate
    // baseMsgPayLogLayout field bound earlier.
    view = Utils.findRequiredView(source, R.id.base_msg_pay_log, "method 'onViewClicked'");
    payLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reads target into a local and clears this.target before any other step, so a repeated call
   * throws IllegalStateException instead of touching the fragment again.
   */
  @Override
  public void unbind() {
    BaseMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment view field so the fragment no longer references the old view tree.
    // Fragment code that reads these fields after unbind gets null.
    target.createYmzcOrderLocAddr = null;
    target.createYmzcOrderLocName = null;
    target.createYmzcOrderLocMobile = null;
    target.baseMsgProductPic = null;
    target.baseMsgProductName = null;
    target.baseMsgProductAttr = null;
    target.baseMsgProductTime = null;
    target.baseMsgProductRent = null;
    target.baseMsgProductInit = null;
    target.baseMsgProductInitMoney = null;
    target.baseMsgProductDeposit = null;
    target.baseMsgNewestTitle = null;
    target.baseMsgNewestMoney = null;
    target.baseMsgNewestTime = null;
    target.baseMsgOrderSn = null;
    target.baseMsgCreateTime = null;
    target.baseMsgProductInitLayout = null;
    target.baseMsgBottomBtuLayout = null;
    target.baseMsgPayLogLayout = null;
    target.baseMsgBottomBtuCancel = null;
    target.baseMsgBottomBtuPay = null;
    target.baseMsgBottomBtuApplyRetreat = null;
    target.baseMsgBottomBtuThcode = null;
    target.baseMsgBottomBtuCancelRetreat = null;
    target.baseMsgBottomBtuExitRent = null;
    target.baseMsgBottomBtuMduan = null;
    target.baseMsgBottomBtuReRent = null;
    target.baseMsgBottomBtucancelExitRent = null;
    target.baseMsgEndTime = null;
    target.rlEntTime = null;
    target.ymzcOrderInfoDelayLayout = null;
    target.ymzcOrderInfoDelayBalance = null;
    target.ymzcOrderInfoDelayTime = null;
    target.ymzcOrderInfoDelayPay = null;
    target.ymzcOrderInfoDelayTip = null;
    target.ymzcOrderInfoOverTimeTitle = null;
    target.ymzcOrderInfoOverTimeBalance = null;
    target.ymzcOrderInfoOverTimePay = null;
    target.ymzcOrderInfoOverTimeLayout = null;

    // Removing each listener breaks the link from the view back to the fragment, and nulling the
    // field lets this object drop the view too. None of these fields can be null here, because a
    // constructor that returned normally assigned all of them.
    cancelView.setOnClickListener(null);
    cancelView = null;
    payView.setOnClickListener(null);
    payView = null;
    applyRetreatView.setOnClickListener(null);
    applyRetreatView = null;
    thcodeView.setOnClickListener(null);
    thcodeView = null;
    cancelRetreatView.setOnClickListener(null);
    cancelRetreatView = null;
    exitRentView.setOnClickListener(null);
    exitRentView = null;
    mduanView.setOnClickListener(null);
    mduanView = null;
    reRentView.setOnClickListener(null);
    reRentView = null;
    cancelExitRentView.setOnClickListener(null);
    cancelExitRentView = null;
    delayPayView.setOnClickListener(null);
    delayPayView = null;
    overTimePayView.setOnClickListener(null);
    overTimePayView = null;
    locCallView.setOnClickListener(null);
    locCallView = null;
    locNaviView.setOnClickListener(null);
    locNaviView = null;
    payLogView.setOnClickListener(null);
    payLogView = null;
  }
}
