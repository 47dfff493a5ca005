/*
 * Connects CreditCertificationActivity to its inflated layout through ButterKnife. The constructor
 * looks up each required view under source by id and stores the typed views in the activity's
 * fields. It also gives five views a debouncing click listener that forwards to the activity's
 * onViewClicked. Clickable views are also kept in this binding so unbind can detach their
 * listeners. unbind must run once, after the constructor: it nulls the activity's view fields and
 * the listeners, and a second call throws IllegalStateException.
 */
package com.ym.butler.module.ymzw;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class CreditCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. The constructor sets it and unbind clears it, and unbind's null check on
   * it is what rejects a second call.
   */
  private CreditCertificationActivity target;

  /**
   * Each of these five View fields holds a view that received a click listener, so unbind can
   * remove it. The last two are click-only and have no field on the activity.
   */
  private View leftPicView;

  private View rightPicView;

  private View submitView;

  private View agreementView;

  private View checkboxLayoutView;

  public CreditCertificationActivity_ViewBinding(final CreditCertificationActivity target,
      View source) {
    this.target = target;

    // Shared scratch variable: each clickable view is looked up into it, stored and given its
    // listener, then the variable is reused for the next id.
    View view;
    // findRequiredView throws IllegalStateException quoting the description string when the id is
    // absent from source. A layout missing any of these views therefore fails at bind time instead
    // of leaving a null field.
    view = Utils.findRequiredView(source, R.id.credit_certification_leftPic, "field 'creditCertificationLeftPic' and method 'onViewClicked'");
    // castView checks the type, here ImageView, and throws if the view found under the id is of
    // another class.
    target.creditCertificationLeftPic = Utils.castView(view, R.id.credit_certification_leftPic, "field 'creditCertificationLeftPic'", ImageView.class);
    leftPicView = view;
    // DebouncingOnClickListener filters rapid repeated taps. doClick passes the tapped view
    // itself, so onViewClicked must tell the five sources apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.credit_certification_rightPic, "field 'creditCertificationRightPic' and method 'onViewClicked'");
    target.creditCertificationRightPic = Utils.castView(view, R.id.credit_certification_rightPic, "field 'creditCertificationRightPic'", ImageView.class);
    rightPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one call with findRequiredViewAsType.
    target.creditCertificationCheckBox = Utils.findRequiredViewAsType(source, R.id.credit_certification_agreement_checkbox, "field 'creditCertificationCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.credit_certification_btu, "field 'creditCertificationBtu' and method 'onViewClicked'");
    target.creditCertificationBtu = Utils.castView(view, R.id.credit_certification_btu, "field 'creditCertificationBtu'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.creditCertificationLeftTick = Utils.findRequiredViewAsType(source, R.id.credit_certification_leftTick, "field 'creditCertificationLeftTick'", ImageView.class);
    target.creditCertificationrightTick = Utils.findRequiredViewAsType(source, R.id.credit_certification_rightTick, "field 'creditCertificationrightTick'", ImageView.class);
    // The nine form fields from here on are bound as the project's EditTextView, so the layout
    // must use that class for these ids or the cast throws.
    target.creditCertificationEditFaceName = Utils.findRequiredViewAsType(source, R.id.credit_certification_edit_face_name, "field 'creditCertificationEditFaceName'", EditTextView.class);
    target.creditCertificationEditFaceSex = Utils.findRequiredViewAsType(source, R.id.credit_certification_edit_face_sex, "field 'creditCertificationEditFaceSex'", EditTextView.class);
    target.creditCertificationEditFaceBirth = Utils.findRequiredViewAsType(source, R.id.credit_certification_edit_face_birth, "field 'creditCertificationEditFaceBirth'", EditTextView.class);
    target.creditCertificationEditFaceNationly = Utils.findRequiredViewAsType(source, R.id.credit_certification_edit_face_nationly, "field 'creditCertificationEditFaceNationly'", EditTextView.class);
    target.creditCertificationEditFaceIdNo = Utils.findRequiredViewAsType(source, R.id.credit_certification_edit_face_idNo, "field 'creditCertificationEditFaceIdNo'", EditTextView.class);
    target.creditCertificationEditFaceAddress = Utils.findRequiredViewAsType(source, R.id.credit_certification_edit_face_address, "field 'creditCertificationEditFaceAddress'", EditTextView.class);
    target.creditCertificationEditBackIssue = Utils.findRequiredViewAsType(source, R.id.credit_certification_edit_back_issue, "field 'creditCertificationEditBackIssue'", EditTextView.class);
    target.creditCertificationEditBackStartAndEnd = Utils.findRequiredViewAsType(source, R.id.credit_certification_edit_back_startAndEnd, "field 'creditCertificationEditBackStartAndEnd'", EditTextView.class);
    target.creditCertificationEditMobile = Utils.findRequiredViewAsType(source, R.id.credit_certification_edit_mobile, "field 'creditCertificationEditMobile'", EditTextView.class);
    target.creditCertificationLeftAlpha = Utils.findRequiredViewAsType(source, R.id.credit_certification_leftAlpha, "field 'creditCertificationLeftAlpha'", TextView.class);
    target.creditCertificationRightAlpha = Utils.findRequiredViewAsType(source, R.id.credit_certification_rightAlpha, "field 'creditCertificationRightAlpha'", TextView.class);
    // The agreement link and the checkbox row are click targets only. The activity gets no field
    // for them, and the only references are agreementView and checkboxLayoutView.
    view = Utils.findRequiredView(source, R.id.credit_certification_credit_agreement, "method 'onViewClicked'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.credit_certification_checkbox_layout, "method 'onViewClicked'");
    checkboxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CreditCertificationActivity target = this.target;
    // Copying target into a local and then nulling the field makes the binding single-use: any
    // later unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each view field drops the activity's references to views of this layout.
    target.creditCertificationLeftPic = null;
    target.creditCertificationRightPic = null;
    target.creditCertificationCheckBox = null;
    target.creditCertificationBtu = null;
    target.creditCertificationLeftTick = null;
    target.creditCertificationrightTick = null;
    target.creditCertificationEditFaceName = null;
    target.creditCertificationEditFaceSex = null;
    target.creditCertificationEditFaceBirth = null;
    target.creditCertificationEditFaceNationly = null;
    target.creditCertificationEditFaceIdNo = null;
    target.creditCertificationEditFaceAddress = null;
    target.creditCertificationEditBackIssue = null;
    target.creditCertificationEditBackStartAndEnd = null;
    target.creditCertificationEditMobile = null;
    target.creditCertificationLeftAlpha = null;
    target.creditCertificationRightAlpha = null;

    // Listeners are removed too, because each anonymous listener captures target and would
    // otherwise keep the activity reachable from its views.
    leftPicView.setOnClickListener(null);
    leftPicView = null;
    rightPicView.setOnClickListener(null);
    rightPicView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    checkboxLayoutView.setOnClickListener(null);
    checkboxLayoutView = null;
  }
}
