/*
 * Binds ApplyRetreatOrderActivity's four view fields to views found in the given layout, and
 * routes taps on the reason selector and the submit button to its onViewClicked. The two clickable
 * views are kept in fields so unbind can detach their listeners. Unbind also nulls the activity's
 * view fields and may run only once.
 */
package com.ym.butler.module.ymzw;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class ApplyRetreatOrderActivity_ViewBinding implements Unbinder
{
  private ApplyRetreatOrderActivity target;

  private View selectView;

  private View submitView;

  public ApplyRetreatOrderActivity_ViewBinding(final ApplyRetreatOrderActivity target,
      View source)
  {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type, so a
    // layout mismatch fails at bind time rather than on first use.
    target.applyRetreatOrderSelectReason = Utils.findRequiredViewAsType(source, R.id.apply_retreat_order_select_reason, "field 'applyRetreatOrderSelectReason'", TextView.class);
    target.applyRetreatOrderEditReason = Utils.findRequiredViewAsType(source, R.id.apply_retreat_order_edit_reason, "field 'applyRetreatOrderEditReason'", EditTextView.class);
    target.applyRetreatOrderMobile = Utils.findRequiredViewAsType(source, R.id.apply_retreat_order_mobile, "field 'applyRetreatOrderMobile'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.apply_retreat_order_RecyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.apply_retreat_order_select, "method 'onViewClicked'");
    selectView = view;
    // Both views share one handler, which tells them apart by view id; the debouncing listener
    // drops repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_retreat_order_btu, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind()
  {
    ApplyRetreatOrderActivity target = this.target;
    // A second unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applyRetreatOrderSelectReason = null;
    target.applyRetreatOrderEditReason = null;
    target.applyRetreatOrderMobile = null;
    target.recyclerView = null;

    selectView.setOnClickListener(null);
    selectView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
