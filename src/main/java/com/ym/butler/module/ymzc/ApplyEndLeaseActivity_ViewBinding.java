/*
 * Connects ApplyEndLeaseActivity's step buttons, reason list and contact texts to its fields. Taps
 * on the phone text and the submit button go to onViewClicked. unbind clears the fields and
 * detaches both listeners.
 */
package com.ym.butler.module.ymzc;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class ApplyEndLeaseActivity_ViewBinding implements Unbinder {

  /**
   * Nulled by unbind. Finding it null there means the bindings were already released, and the call
   * throws.
   */
  private ApplyEndLeaseActivity target;

  /**
   * Kept so unbind can remove the listener from each clickable view.
   */
  private View tvTelView;
  private View btnSubmitView;

  public ApplyEndLeaseActivity_ViewBinding(ApplyEndLeaseActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view is of another class, so a
    // layout mismatch fails at bind time.
    target.rbStep1 = Utils.findRequiredViewAsType(source, R.id.rb_step1, "field 'rbStep1'", RadioButton.class);
    target.rbStep2 = Utils.findRequiredViewAsType(source, R.id.rb_step2, "field 'rbStep2'", RadioButton.class);
    target.rbStep3 = Utils.findRequiredViewAsType(source, R.id.rb_step3, "field 'rbStep3'", RadioButton.class);
    target.rvCause = Utils.findRequiredViewAsType(source, R.id.rv_cause, "field 'rvCause'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    View view;
    // tvTel is both a field and a click source, so one lookup feeds castView for the field and
    // also receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_tel, "field 'tvTel' and method 'onViewClicked'");
    target.tvTel = Utils.castView(view, R.id.tv_tel, "field 'tvTel'", TextView.class);
    tvTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener ignores a tap that comes before the previous one has been handled,
    // which guards against double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyEndLeaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbStep1 = null;
    target.rbStep2 = null;
    target.rbStep3 = null;
    target.rvCause = null;
    target.tvName = null;
    target.tvTel = null;
    target.tvAddress = null;
    target.btnSubmit = null;

    // Listeners are removed first, so the views stop holding the anonymous classes that point at
    // the activity.
    tvTelView.setOnClickListener(null);
    tvTelView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
