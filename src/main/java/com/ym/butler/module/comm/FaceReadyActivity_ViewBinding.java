/*
 * Wires FaceReadyActivity's start button to its no-argument onViewClicked through a debouncing
 * click listener, and keeps that view so unbind can remove the listener.
 */
package com.ym.butler.module.comm;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class FaceReadyActivity_ViewBinding implements Unbinder {
  private FaceReadyActivity target;

  private View faceReadyStartBtuView;

  public FaceReadyActivity_ViewBinding(final FaceReadyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if face_ready_start_btu is missing from the layout, naming onViewClicked in the
    // message.
    view = Utils.findRequiredView(source, R.id.face_ready_start_btu, "method 'onViewClicked'");
    faceReadyStartBtuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    faceReadyStartBtuView.setOnClickListener(null);
    faceReadyStartBtuView = null;
  }
}
