/*
 * ButterKnife binder for MyBankListActivity. It assigns rvList, srl and cvAdd, and routes
 * debounced clicks on ll_add_bank to onViewClicked. unbind() clears the fields and the listener
 * once, and a second call throws.
 */
package com.ym.butler.module.lease;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;

public class MyBankListActivity_ViewBinding implements Unbinder {
  private MyBankListActivity target;

  private View viewLlAddBank;

  public MyBankListActivity_ViewBinding(final MyBankListActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.cvAdd = Utils.findRequiredViewAsType(source, R.id.cv_add, "field 'cvAdd'", CardView.class);
    // ll_add_bank is bound only for its click, so the view is kept only in viewLlAddBank for later
    // listener removal.
    view = Utils.findRequiredView(source, R.id.ll_add_bank, "method 'onViewClicked'");
    viewLlAddBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyBankListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.srl = null;
    target.cvAdd = null;

    // Removing the listener lets the view drop its reference to the activity held by the anonymous
    // listener.
    viewLlAddBank.setOnClickListener(null);
    viewLlAddBank = null;
  }
}
