/*
 * Wires IndexRentActivity's bound views. The constructor looks up the RecyclerView, the refresh
 * layout and the right-hand icon; Utils' required lookups throw if a view is missing or of the
 * wrong type. unbind releases these references and the click listener again.
 */
package com.ym.butler.module.ymzc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;

public class IndexRentActivity_ViewBinding implements Unbinder {
  private IndexRentActivity target;

  private View ivRightView;

  public IndexRentActivity_ViewBinding(final IndexRentActivity target, View source) {
    this.target = target;

    View view;
    target.appRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.app_refresh_RecyclerView, "field 'appRefreshRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.app_refresh_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The icon is kept in a field so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    ivRightView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open
    // UserMsgActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    IndexRentActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appRefreshRecyclerView = null;
    target.smartRefreshLayout = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
