/*
 * Assigns the card package screen's RecyclerView and SmartRefreshLayout from the inflated layout
 * to the activity's fields, and unbind sets both back to null. After the first unbind the activity
 * reference is gone, so a second call throws IllegalStateException.
 */
package com.ym.butler.module.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;

/**
 * 我的卡包
 */
public class MyCardPackageActivity_ViewBinding implements Unbinder {
    private MyCardPackageActivity activity;

    public MyCardPackageActivity_ViewBinding(MyCardPackageActivity activity, View source) {
        this.activity = activity;
        // findRequiredViewAsType fails with the quoted field name if the id is missing or the view
        // has another type.
        activity.appRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.app_refresh_RecyclerView, "field 'appRefreshRecyclerView'", RecyclerView.class);
        activity.appRefreshRefreshLayout = Utils.findRequiredViewAsType(source, R.id.app_refresh_refreshLayout, "field 'appRefreshRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyCardPackageActivity activity = this.activity;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        activity.appRefreshRecyclerView = null;
        activity.appRefreshRefreshLayout = null;
    }
}
