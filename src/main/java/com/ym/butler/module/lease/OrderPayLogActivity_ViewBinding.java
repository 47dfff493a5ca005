/*
 * Binds OrderPayLogActivity's list and refresh layout to their ids in source, failing with an
 * exception if either view is missing or has another type. unbind() nulls both fields and throws
 * if called a second time.
 */
package com.ym.butler.module.lease;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;

public class OrderPayLogActivity_ViewBinding implements Unbinder {
    private OrderPayLogActivity target;

    public OrderPayLogActivity_ViewBinding(OrderPayLogActivity target, View source) {
        this.target = target;

        // The layout returned by OrderPayLogActivity.getLayoutId must contain both of these ids.
        target.appRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.app_refresh_RecyclerView, "field 'appRefreshRecyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.app_refresh_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        OrderPayLogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appRefreshRecyclerView = null;
        target.smartRefreshLayout = null;
    }
}
