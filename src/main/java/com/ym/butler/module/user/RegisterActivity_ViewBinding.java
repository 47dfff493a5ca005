/*
 * Binds the registration screen. Ten views go into RegisterActivity fields: the code button, next
 * button, five text inputs, the password-eye and agreement checkboxes, and the agreement text.
 * Click listeners go on five views, all forwarding to the single onViewClicked handler. Views that
 * are both fields and click sources are found once as a View, then cast, and that reference is
 * kept for unbind. The constructor must complete before the activity uses its fields, and unbind
 * releases fields then listeners and works only once.
 */
package com.ym.butler.module.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null state is what the double-unbind guard checks.
   */
  private RegisterActivity target;

  private View checkCodeBtuView;

  private View registerNextView;

  private View registerEyesView;

  private View userAgreementView;

  /**
   * The agreement row is clickable but not exposed to the activity, so this is its only reference.
   */
  private View agreeLayoutView;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not a Button throws here, aborting construction with the
    // earlier fields already assigned.
    view = Utils.findRequiredView(source, R.id.check_code_btu, "field 'checkCodeBtu' and method 'onViewClicked'");
    target.checkCodeBtu = Utils.castView(view, R.id.check_code_btu, "field 'checkCodeBtu'", Button.class);
    checkCodeBtuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_next, "field 'registerNext' and method 'onViewClicked'");
    target.registerNext = Utils.castView(view, R.id.register_next, "field 'registerNext'", TextView.class);
    registerNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These inputs receive no listeners here; only their references are stored.
    target.registerUserName = Utils.findRequiredViewAsType(source, R.id.register_user_name, "field 'registerUserName'", EditTextView.class);
    target.registerPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'registerPhone'", EditTextView.class);
    target.registerPassword = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'registerPassword'", EditTextView.class);
    target.registerConfirmpwd = Utils.findRequiredViewAsType(source, R.id.register_confirmpwd, "field 'registerConfirmpwd'", EditTextView.class);
    target.registerCheckCode = Utils.findRequiredViewAsType(source, R.id.register_checkCode, "field 'registerCheckCode'", EditTextView.class);
    view = Utils.findRequiredView(source, R.id.register_eyes, "field 'registerEyes' and method 'onViewClicked'");
    // A CheckBox toggles its own checked state on click; the listener adds a call to onViewClicked
    // on top of that toggle.
    target.registerEyes = Utils.castView(view, R.id.register_eyes, "field 'registerEyes'", CheckBox.class);
    registerEyesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This checkbox gets no listener here. Clicks on the enclosing ll_register_agree view reach
    // the handler with that view's id instead.
    target.AgreementCheckbox = Utils.findRequiredViewAsType(source, R.id.register_agreement_checkbox, "field 'AgreementCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.user_agreement, "field 'userAgreement' and method 'onViewClicked'");
    target.userAgreement = Utils.castView(view, R.id.user_agreement, "field 'userAgreement'", TextView.class);
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_register_agree, "method 'onViewClicked'");
    agreeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call finds target already null and throws rather than touching cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields are nulled so the activity no longer holds the layout after unbind.
    target.checkCodeBtu = null;
    target.registerNext = null;
    target.registerUserName = null;
    target.registerPhone = null;
    target.registerPassword = null;
    target.registerConfirmpwd = null;
    target.registerCheckCode = null;
    target.registerEyes = null;
    target.AgreementCheckbox = null;
    target.userAgreement = null;

    // Each listener captures target, so detaching them keeps the views from holding the activity
    // alive. The five view references are then dropped too.
    checkCodeBtuView.setOnClickListener(null);
    checkCodeBtuView = null;
    registerNextView.setOnClickListener(null);
    registerNextView = null;
    registerEyesView.setOnClickListener(null);
    registerEyesView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    agreeLayoutView.setOnClickListener(null);
    agreeLayoutView = null;
  }
}
