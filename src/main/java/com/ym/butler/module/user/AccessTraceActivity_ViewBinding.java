/*
 * Butter Knife binding that fills AccessTraceActivity's two view fields from the inflated layout
 * and fails if an id is missing or has the wrong type.
 */
package com.ym.butler.module.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;

public class AccessTraceActivity_ViewBinding implements Unbinder {
  private AccessTraceActivity target;

  public AccessTraceActivity_ViewBinding(AccessTraceActivity target, View source) {
    this.target = target;

    target.appRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.app_refresh_RecyclerView, "field 'appRefreshRecyclerView'", RecyclerView.class);
    target.appRefreshRefreshLayout = Utils.findRequiredViewAsType(source, R.id.app_refresh_refreshLayout, "field 'appRefreshRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AccessTraceActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appRefreshRecyclerView = null;
    target.appRefreshRefreshLayout = null;
  }
}
