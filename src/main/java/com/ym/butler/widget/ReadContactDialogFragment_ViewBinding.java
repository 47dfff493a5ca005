/*
 * Binds the fragment's layout views to its fields and routes clicks on four views to
 * onViewClicked. The constructor looks up each required view in the given root and stores the
 * clickable ones so unbind can remove their listeners. unbind then clears every field and listener
 * and drops the target. Each instance binds once and can unbind once.
 */
package com.ym.butler.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class ReadContactDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private ReadContactDialogFragment target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View addPersonPopGoIndexView;
  private View addPersonResetBtuView;
  private View addPersonPopBtuView;
  private View addPersonPopArgumentView;

  public ReadContactDialogFragment_ViewBinding(final ReadContactDialogFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException, naming the field, when the id is missing or
    // the view has another type, so the layout and the fields must stay in step.
    target.addPersonPopFailText = Utils.findRequiredViewAsType(source, R.id.add_person_pop_fail_text, "field 'addPersonPopFailText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_person_pop_go_index, "field 'addPersonPopGoIndex' and method 'onViewClicked'");
    target.addPersonPopGoIndex = Utils.castView(view, R.id.add_person_pop_go_index, "field 'addPersonPopGoIndex'", LinearLayout.class);
    addPersonPopGoIndexView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has moved
    // past the previous one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_person_reset_btu, "field 'addPersonResetBtu' and method 'onViewClicked'");
    target.addPersonResetBtu = Utils.castView(view, R.id.add_person_reset_btu, "field 'addPersonResetBtu'", TextView.class);
    addPersonResetBtuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addPersonPopNoPermission = Utils.findRequiredViewAsType(source, R.id.add_person_pop_no_permission, "field 'addPersonPopNoPermission'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_person_pop_btu, "field 'addPersonPopBtu' and method 'onViewClicked'");
    target.addPersonPopBtu = Utils.castView(view, R.id.add_person_pop_btu, "field 'addPersonPopBtu'", TextView.class);
    addPersonPopBtuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addPersonPopHasPermission = Utils.findRequiredViewAsType(source, R.id.add_person_pop_has_permission, "field 'addPersonPopHasPermission'", LinearLayout.class);
    target.addPersonPopMobile = Utils.findRequiredViewAsType(source, R.id.add_person_pop_mobile, "field 'addPersonPopMobile'", EditTextView.class);
    target.addPersonPopName = Utils.findRequiredViewAsType(source, R.id.add_person_pop_name, "field 'addPersonPopName'", EditTextView.class);
    target.addPersonPopMobile1 = Utils.findRequiredViewAsType(source, R.id.add_person_pop_mobile1, "field 'addPersonPopMobile1'", EditTextView.class);
    target.addPersonPopName1 = Utils.findRequiredViewAsType(source, R.id.add_person_pop_name1, "field 'addPersonPopName1'", EditTextView.class);
    // This view has no field and is bound only for its click, so the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.add_person_pop_argument, "method 'onViewClicked'");
    addPersonPopArgumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReadContactDialogFragment target = this.target;
    // A second unbind fails here with a clear message instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips on any later call.
    this.target = null;

    target.addPersonPopFailText = null;
    target.addPersonPopGoIndex = null;
    target.addPersonResetBtu = null;
    target.addPersonPopNoPermission = null;
    target.addPersonPopBtu = null;
    target.addPersonPopHasPermission = null;
    target.addPersonPopMobile = null;
    target.addPersonPopName = null;
    target.addPersonPopMobile1 = null;
    target.addPersonPopName1 = null;

    // Listeners are removed so the views no longer hold the fragment after unbinding.
    addPersonPopGoIndexView.setOnClickListener(null);
    addPersonPopGoIndexView = null;
    addPersonResetBtuView.setOnClickListener(null);
    addPersonResetBtuView = null;
    addPersonPopBtuView.setOnClickListener(null);
    addPersonPopBtuView = null;
    addPersonPopArgumentView.setOnClickListener(null);
    addPersonPopArgumentView = null;
  }
}
