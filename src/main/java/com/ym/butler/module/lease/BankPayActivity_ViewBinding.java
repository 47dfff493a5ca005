/*
 * Binds the views of a bank payment layout to fields of BankPayActivity and sends clicks on four
 * of them to the activity's onViewClicked. The constructor finds each view by id under the source
 * view, casts it to the field's type and stores it on the target. It also keeps the four clickable
 * views in its own fields so their listeners can be removed later. unbind clears every target
 * field and listener, and only its first call succeeds.
 */
package com.ym.butler.module.lease;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class BankPayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private BankPayActivity target;

  /**
   * Kept only so unbind can detach the click listener, because the target's field for the same
   * view is nulled first.
   */
  private View llBankMoreView;
  private View llBankAddView;
  private View btnNextView;
  private View btnGetCodeView;

  public BankPayActivity_ViewBinding(final BankPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source, and the description string is
    // used in that error's message.
    view = Utils.findRequiredView(source, R.id.ll_bank_more, "field 'llBankMore' and method 'onViewClicked'");
    target.llBankMore = Utils.castView(view, R.id.ll_bank_more, "field 'llBankMore'", LinearLayout.class);
    llBankMoreView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views share this one handler, which must tell them apart by the id of
        // v.
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one step and are not kept here, because
    // unbind has no listener to remove from them.
    target.llBankInfo = Utils.findRequiredViewAsType(source, R.id.ll_bank_info, "field 'llBankInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bank_add, "field 'llBankAdd' and method 'onViewClicked'");
    target.llBankAdd = Utils.castView(view, R.id.ll_bank_add, "field 'llBankAdd'", LinearLayout.class);
    llBankAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRentMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_rent_money_tip, "field 'tvRentMoneyTip'", TextView.class);
    target.tvRentMoney = Utils.findRequiredViewAsType(source, R.id.tv_rent_money, "field 'tvRentMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvBankPhoneTxt = Utils.findRequiredViewAsType(source, R.id.tv_bank_phone_txt, "field 'tvBankPhoneTxt'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
  }

  @Override
  public void unbind() {
    BankPayActivity target = this.target;
    // A second unbind call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the work means only the first call gets past the check
    // above.
    this.target = null;

    target.llBankMore = null;
    target.llBankInfo = null;
    target.llBankAdd = null;
    target.tvRentMoneyTip = null;
    target.tvRentMoney = null;
    target.btnNext = null;
    target.tvOrderSn = null;
    target.tvMoney = null;
    target.tvMsg = null;
    target.tvBankPhoneTxt = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.llBottom = null;
    target.tvBankName = null;
    // The listeners are removed through the views kept here because the matching target fields
    // were set to null just above.
    llBankMoreView.setOnClickListener(null);
    llBankMoreView = null;
    llBankAddView.setOnClickListener(null);
    llBankAddView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
  }
}
