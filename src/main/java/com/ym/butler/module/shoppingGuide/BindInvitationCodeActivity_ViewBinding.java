/*
 * Binds BindInvitationCodeActivity's code input and submit button by id. It gives both the submit
 * button and the scan area a debounced listener that calls onViewClicked. The scan area has no
 * field on the activity, so only its view is kept here, for unbind to detach.
 */
package com.ym.butler.module.shoppingGuide;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class BindInvitationCodeActivity_ViewBinding implements Unbinder {
  private BindInvitationCodeActivity target;

  private View btnSubmitView;

  private View llScanView;

  public BindInvitationCodeActivity_ViewBinding(final BindInvitationCodeActivity target, View source
  ) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_scan is bound only for its click, so the error text names just the method.
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'onViewClicked'");
    llScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindInvitationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.btnSubmit = null;

    // The listeners are removed after the fields are nulled, using the views stored here, which
    // releases the listeners' references to the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llScanView.setOnClickListener(null);
    llScanView = null;
  }
}
