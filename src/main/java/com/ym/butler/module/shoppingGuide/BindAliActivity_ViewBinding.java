/*
 * Wires BindAliActivity's four input fields and two buttons by id. Both buttons get a debounced
 * listener that calls onViewClicked. The button views are also kept in this class, so unbind can
 * detach their listeners after it has nulled the activity's fields.
 */
package com.ym.butler.module.shoppingGuide;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class BindAliActivity_ViewBinding implements Unbinder {
  private BindAliActivity target;

  /**
   * Held apart from target.btnGetCode because unbind nulls the target's fields first and still
   * needs this view to remove its listener.
   */
  private View btnGetCodeView;

  private View btnSubmitView;

  public BindAliActivity_ViewBinding(final BindAliActivity target, View source) {
    this.target = target;

    View view;
    target.etAliUsername = Utils.findRequiredViewAsType(source, R.id.et_ali_username, "field 'etAliUsername'", EditTextView.class);
    target.etAliAccount = Utils.findRequiredViewAsType(source, R.id.et_ali_account, "field 'etAliAccount'", EditTextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditTextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditTextView.class);
    // One lookup serves both the field and the click handler. The error text names both, so a
    // missing view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that repeat too quickly, so a double
    // tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindAliActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAliUsername = null;
    target.etAliAccount = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.btnSubmit = null;

    // Removing the listeners drops the anonymous classes' references to the activity along with
    // the views.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
