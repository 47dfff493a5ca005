/*
 * Wires ScanActivity to its layout. The constructor looks up two required views into the
 * activity's fields and attaches debouncing click listeners to three others, each forwarding to
 * onViewClicked, which then switches on the view id. unbind reverses this by clearing the fields
 * and the listeners, and it may run only once.
 */
package com.ym.butler.module.comm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  /**
   * Click views are held only so unbind can detach each listener.
   */
  private View viewIbBack;

  private View viewIbPhoto;

  private View viewLightLayout;

  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    // Reused for each click view in turn; each one is saved to its own field before the variable
    // is overwritten.
    View view;
    target.lightBtn = Utils.findRequiredViewAsType(source, R.id.light_btn, "field 'lightBtn'", ImageView.class);
    target.lightTitle = Utils.findRequiredViewAsType(source, R.id.light_title, "field 'lightTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_photo, "method 'onViewClicked'");
    viewIbPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_layout, "method 'onViewClicked'");
    viewLightLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lightBtn = null;
    target.lightTitle = null;

    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewIbPhoto.setOnClickListener(null);
    viewIbPhoto = null;
    viewLightLayout.setOnClickListener(null);
    viewLightLayout = null;
  }
}
