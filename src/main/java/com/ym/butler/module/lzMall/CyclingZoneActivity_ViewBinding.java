/*
 * Binds CyclingZoneActivity's rvList field to the rv_list view in the given source and clears that
 * field once on unbind. Construction fails if the id is missing or the view is not a RecyclerView.
 */
package com.ym.butler.module.lzMall;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class CyclingZoneActivity_ViewBinding implements Unbinder {
  private CyclingZoneActivity target;

  public CyclingZoneActivity_ViewBinding(CyclingZoneActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CyclingZoneActivity target = this.target;
    // target is nulled just below, so a second unbind finds it null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
