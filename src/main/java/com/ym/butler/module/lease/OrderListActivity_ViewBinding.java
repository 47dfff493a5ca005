/*
 * Binds OrderListActivity's five view fields to the views with matching ids in source, and clears
 * them again on unbind. The constructor fails with an exception if any id is missing or has the
 * wrong type. unbind() may run only once, because it uses the nulled target to detect a repeat
 * call.
 */
package com.ym.butler.module.lease;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;

public class OrderListActivity_ViewBinding implements Unbinder {
    private OrderListActivity target;

    public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
        this.target = target;

        target.rvListIng = Utils.findRequiredViewAsType(source, R.id.rv_list_ing, "field 'rvListIng'", RecyclerView.class);
        target.rvListComplete = Utils.findRequiredViewAsType(source, R.id.rv_list_complete, "field 'rvListComplete'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.tvIngLabel = Utils.findRequiredViewAsType(source, R.id.tv_ing_label, "field 'tvIngLabel'", TextView.class);
        target.tvCompleteLabel = Utils.findRequiredViewAsType(source, R.id.tv_complete_label, "field 'tvCompleteLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderListActivity target = this.target;
        // A second unbind() throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvListIng = null;
        target.rvListComplete = null;
        target.srl = null;
        target.tvIngLabel = null;
        target.tvCompleteLabel = null;
    }
}
