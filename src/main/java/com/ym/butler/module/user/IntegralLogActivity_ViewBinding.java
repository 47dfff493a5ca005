/*
 * Binds the RecyclerView and SmartRefreshLayout of IntegralLogActivity from the layout under
 * source into its fields. unbind nulls both, and throws IllegalStateException if the binding was
 * already cleared. No click listeners are wired here; refresh and load-more are attached by the
 * activity itself in initData.
 */
package com.ym.butler.module.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;

public class IntegralLogActivity_ViewBinding implements Unbinder {
  private IntegralLogActivity target;

  public IntegralLogActivity_ViewBinding(IntegralLogActivity target, View source) {
    this.target = target;

    target.appRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.app_refresh_RecyclerView, "field 'appRefreshRecyclerView'", RecyclerView.class);
    target.appRefreshRefreshLayout = Utils.findRequiredViewAsType(source, R.id.app_refresh_refreshLayout, "field 'appRefreshRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IntegralLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appRefreshRecyclerView = null;
    target.appRefreshRefreshLayout = null;
  }
}
