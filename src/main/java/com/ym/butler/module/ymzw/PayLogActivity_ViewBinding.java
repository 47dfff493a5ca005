/*
 * Binds PayLogActivity's RecyclerView and SmartRefreshLayout for ButterKnife, and both views must
 * exist in source. No click listeners are bound, so unbind only nulls the two fields. A second
 * unbind throws because the target is already null.
 */
package com.ym.butler.module.ymzw;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;

public class PayLogActivity_ViewBinding implements Unbinder {
    private PayLogActivity target;

    public PayLogActivity_ViewBinding(PayLogActivity target, View source) {
        this.target = target;

        target.appRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.app_refresh_RecyclerView, "field 'appRefreshRecyclerView'",
                RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.app_refresh_refreshLayout, "field 'smartRefreshLayout'",
                SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PayLogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appRefreshRecyclerView = null;
        target.smartRefreshLayout = null;
    }
}
