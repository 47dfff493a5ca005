/*
 * Binds MyLoanListActivity's refresh layout and recycler view from the source view and clears them
 * in unbind; there are no click listeners to attach or remove, and a second unbind throws.
 */
package com.ym.butler.module.lease;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;

public class MyLoanListActivity_ViewBinding implements Unbinder {
    private MyLoanListActivity target;

    public MyLoanListActivity_ViewBinding(MyLoanListActivity target, View source) {
        this.target = target;

        // Either lookup throws if the id is missing or the view has another type.
        target.appRefreshRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'appRefreshRefreshLayout'", SmartRefreshLayout.class);
        target.appRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'appRefreshRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyLoanListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.appRefreshRefreshLayout = null;
        target.appRefreshRecyclerView = null;
    }
}
