/*
 * Connects a FindPasswordActivity to its inflated layout. The constructor looks up each required
 * view under source and stores it into the activity's fields. It also routes clicks on the
 * send-code text and on the submit button to the activity's onViewClicked. unbind must run once
 * after construction: it clears the activity fields and detaches both listeners, and a second call
 * throws.
 */
package com.ym.butler.module.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  /**
   * Kept so unbind can remove the click listener; the same view is also stored as the activity's
   * findPasswordSendCodeTextView.
   */
  private View sendCodeView;

  /**
   * The submit button is held only here, for listener removal; the activity gets no field for it.
   */
  private View submitView;

  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.findPasswordMobileEditText = Utils.findRequiredViewAsType(source, R.id.find_password_mobile_editText, "field 'findPasswordMobileEditText'", EditTextView.class);
    target.findPasswordCheckCodeEditText = Utils.findRequiredViewAsType(source, R.id.find_password_checkCode_editText, "field 'findPasswordCheckCodeEditText'", EditTextView.class);
    // Looked up once as a plain View, then cast for the field and reused for the listener, so one
    // lookup serves both purposes.
    view = Utils.findRequiredView(source, R.id.find_password_sendCode_TextView, "field 'findPasswordSendCodeTextView' and method 'onViewClicked'");
    target.findPasswordSendCodeTextView = Utils.castView(view, R.id.find_password_sendCode_TextView, "field 'findPasswordSendCodeTextView'", TextView.class);
    sendCodeView = view;
    // Clicks pass through DebouncingOnClickListener before reaching onViewClicked, which then has
    // to tell this view from the submit button by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.findPasswordNewPassEditText = Utils.findRequiredViewAsType(source, R.id.find_password_newPass_editText, "field 'findPasswordNewPassEditText'", EditTextView.class);
    target.findPasswordConfirmPassEditText = Utils.findRequiredViewAsType(source, R.id.find_password_confirmPass_editText, "field 'findPasswordConfirmPassEditText'", EditTextView.class);
    view = Utils.findRequiredView(source, R.id.find_password_submit_btu, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FindPasswordActivity target = this.target;
    // A null target means unbind already ran; throwing stops a second pass from calling
    // setOnClickListener on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findPasswordMobileEditText = null;
    target.findPasswordCheckCodeEditText = null;
    target.findPasswordSendCodeTextView = null;
    target.findPasswordNewPassEditText = null;
    target.findPasswordConfirmPassEditText = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
