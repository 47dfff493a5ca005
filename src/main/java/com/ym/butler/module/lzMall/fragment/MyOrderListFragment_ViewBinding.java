/*
 * Binds MyOrderListFragment's RecyclerView and SmartRefreshLayout fields from the given root view
 * and clears them again on unbind; it holds the fragment until unbind so a second unbind can be
 * detected.
 */
package com.ym.butler.module.lzMall.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;

public class MyOrderListFragment_ViewBinding implements Unbinder {
    private MyOrderListFragment fragment;

    public MyOrderListFragment_ViewBinding(MyOrderListFragment Fragment, View source) {
        this.fragment = Fragment;

        // findRequiredViewAsType fails with an exception naming the field if the id is absent or
        // the view has another type.
        Fragment.appRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.app_refresh_RecyclerView, "field 'appRefreshRecyclerView'", RecyclerView.class);
        Fragment.appRefreshRefreshLayout = Utils.findRequiredViewAsType(source, R.id.app_refresh_refreshLayout, "field 'appRefreshRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyOrderListFragment Fragment = this.fragment;
        // A second unbind throws because the first one nulled the fragment reference.
        if (Fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;

            Fragment.appRefreshRecyclerView = null;
            Fragment.appRefreshRefreshLayout = null;

        }
    }
}
