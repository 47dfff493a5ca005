/*
 * Binds MyContactListActivity's rvList to rv_list and sends btn_add taps through a debouncing
 * listener to onViewClicked. The button view is kept so unbind can detach its listener and then
 * clear both references.
 */
package com.ym.butler.module.ymzc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class MyContactListActivity_ViewBinding implements Unbinder {
  private MyContactListActivity target;

  private View viewBtnAdd;

  public MyContactListActivity_ViewBinding(final MyContactListActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    viewBtnAdd = view;
    // The debouncing listener ignores a tap that follows another too closely, so one quick double
    // tap cannot open two add dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyContactListActivity target = this.target;
    // Unbinding twice throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
