/*
 * Connects RealNameCertificationActivity's @BindView fields to views in the source view and routes
 * clicks from seven views to onViewClicked. Each lookup fails at once if an id is missing or its
 * view has the wrong type. unbind reverses both steps: it nulls the activity's fields and removes
 * every click listener. After unbind the activity must not touch these fields, because they are
 * null.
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
import com.ym.butler.widget.RatioImageView;

public class RealNameCertificationActivity_ViewBinding implements Unbinder {
  private RealNameCertificationActivity target;

  /**
   * Each clicked view is kept here so unbind can remove its listener, including views that have no
   * field in the activity.
   */
  private View btnGetCodeView;
  private View tvOtherPhoneView;
  private View llFaceView;
  private View llBackView;
  private View cancelView;
  private View confirmView;
  private View submitView;

  public RealNameCertificationActivity_ViewBinding(RealNameCertificationActivity target,
      View source) {
    this.target = target;

    target.ivSfzFace = Utils.findRequiredViewAsType(source, R.id.iv_sfz_face, "field 'ivSfzFace'", RatioImageView.class);
    target.ivSfzBack = Utils.findRequiredViewAsType(source, R.id.iv_sfz_back, "field 'ivSfzBack'", RatioImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditTextView.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditTextView.class);
    target.etLeasePhone = Utils.findRequiredViewAsType(source, R.id.et_lease_phone, "field 'etLeasePhone'", EditTextView.class);
    View view;
    // btn_get_code is both a field and a click target, so the failure message names both; castView
    // then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one before it
    // resets, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOtherPhoneInfo = Utils.findRequiredViewAsType(source, R.id.ll_other_phone_info, "field 'llOtherPhoneInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_other_phone, "field 'tvOtherPhone' and method 'onViewClicked'");
    target.tvOtherPhone = Utils.castView(view, R.id.tv_other_phone, "field 'tvOtherPhone'", TextView.class);
    tvOtherPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llLeasePhone = Utils.findRequiredViewAsType(source, R.id.ll_lease_phone, "field 'llLeasePhone'", LinearLayout.class);
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditTextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditTextView.class);
    // ll_face, ll_back, the cancel, the confirm and the submit views have no activity field; only
    // their listeners are set, so the messages name just the method.
    view = Utils.findRequiredView(source, R.id.ll_face, "method 'onViewClicked'");
    llFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_info_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_info_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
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
    RealNameCertificationActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSfzFace = null;
    target.ivSfzBack = null;
    target.etName = null;
    target.etIdCard = null;
    target.etLeasePhone = null;
    target.btnGetCode = null;
    target.llOtherPhoneInfo = null;
    target.tvOtherPhone = null;
    target.llLeasePhone = null;
    target.etNewPhone = null;
    target.etCode = null;

    // Removing the listeners stops these views from calling onViewClicked on an activity whose
    // fields are now null.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    tvOtherPhoneView.setOnClickListener(null);
    tvOtherPhoneView = null;
    llFaceView.setOnClickListener(null);
    llFaceView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
