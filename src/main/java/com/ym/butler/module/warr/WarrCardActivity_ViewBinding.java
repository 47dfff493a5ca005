/*
 * Binds WarrCardActivity's list and refresh layout into its fields and routes add-button clicks to
 * the activity's no-argument onViewClicked. The button view is kept so that unbind can remove its
 * listener after the fields are nulled.
 */
package com.ym.butler.module.warr;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;

public class WarrCardActivity_ViewBinding implements Unbinder {
  /**
   * A null value means unbind has already run.
   */
  private WarrCardActivity target;

  private View addWarrCardBtuView;

  public WarrCardActivity_ViewBinding(final WarrCardActivity target, View source) {
    this.target = target;

    View view;
    target.appRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.app_refresh_RecyclerView, "field 'appRefreshRecyclerView'", RecyclerView.class);
    target.appRefreshRefreshLayout = Utils.findRequiredViewAsType(source, R.id.app_refresh_refreshLayout, "field 'appRefreshRefreshLayout'", SmartRefreshLayout.class);
    // Throws if the layout has no add_warr_card_btu view.
    view = Utils.findRequiredView(source, R.id.add_warr_card_btu, "method 'onViewClicked'");
    addWarrCardBtuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onViewClicked, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WarrCardActivity target = this.target;
    // A second call fails here instead of hitting the already cleared button reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appRefreshRecyclerView = null;
    target.appRefreshRefreshLayout = null;

    addWarrCardBtuView.setOnClickListener(null);
    addWarrCardBtuView = null;
  }
}
