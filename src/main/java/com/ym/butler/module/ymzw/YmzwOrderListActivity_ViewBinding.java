/*
 * Looks up the list and refresh views by id in the given root view and assigns them to the
 * activity's fields, failing if either is missing or of the wrong type. unbind nulls both fields
 * and the stored target.
 */
package com.ym.butler.module.ymzw;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;

public class YmzwOrderListActivity_ViewBinding implements Unbinder {
    private YmzwOrderListActivity target;

    public YmzwOrderListActivity_ViewBinding(YmzwOrderListActivity target, View source) {
        this.target = target;

        target.appRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.app_refresh_RecyclerView, "field 'appRefreshRecyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.app_refresh_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        YmzwOrderListActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appRefreshRecyclerView = null;
        target.smartRefreshLayout = null;
    }
}
