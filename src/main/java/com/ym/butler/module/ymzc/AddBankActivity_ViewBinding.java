/*
 * Binds the bank-card form's views in AddBankActivity to its fields. It routes taps on the
 * get-code button, scan icon, submit button, agreement row and agreement link to the one
 * target.onViewClicked, which tells them apart by view id. The constructor does every lookup once
 * and unbind reverses it. unbind must run at most once, because a second call finds target already
 * null and throws.
 */
package com.ym.butler.module.ymzc;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class AddBankActivity_ViewBinding implements Unbinder {

  /**
   * Kept only so unbind can clear the activity's fields. Setting it to null there is also how a
   * repeated unbind is detected.
   */
  private AddBankActivity target;

  /**
   * Each view that gets a click listener is kept here, including views with no activity field, so
   * unbind can detach every listener.
   */
  private View btnGetCodeView;
  private View ivScanView;
  private View btSubmitView;
  private View addBankAgreeLayoutView;
  private View addBankAgreeView;

  public AddBankActivity_ViewBinding(AddBankActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. A layout change therefore fails here, when the screen binds, instead of showing
    // up later as a null field.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", EditTextView.class);
    target.etCardPhone = Utils.findRequiredViewAsType(source, R.id.et_card_phone, "field 'etCardPhone'", EditTextView.class);
    target.etCardPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_card_phone_code, "field 'etCardPhoneCode'", EditTextView.class);
    target.addBankAgreeCheckbox = Utils.findRequiredViewAsType(source, R.id.add_bank_agree_checkbox, "field 'addBankAgreeCheckbox'", CheckBox.class);
    View view;
    // One lookup serves both the field and the listener, and castView then checks the type before
    // assigning the field.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // handled, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bank_agree_layout, "method 'onViewClicked'");
    addBankAgreeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bank_agree, "method 'onViewClicked'");
    addBankAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.etCardNo = null;
    target.etCardPhone = null;
    target.etCardPhoneCode = null;
    target.addBankAgreeCheckbox = null;
    target.btnGetCode = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous classes that point back at the activity.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    addBankAgreeLayoutView.setOnClickListener(null);
    addBankAgreeLayoutView = null;
    addBankAgreeView.setOnClickListener(null);
    addBankAgreeView = null;
  }
}
