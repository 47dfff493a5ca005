/*
 * Binds MyFriendFragment's list and refresh-layout fields to views in a given layout, failing if
 * either id is missing or has the wrong type. unbind nulls both fields and throws if it is called
 * a second time.
 */
package com.ym.butler.module.shoppingGuide.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;

public class MyFriendFragment_ViewBinding implements Unbinder {
  private MyFriendFragment target;

  public MyFriendFragment_ViewBinding(MyFriendFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyFriendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.srl = null;
  }
}
