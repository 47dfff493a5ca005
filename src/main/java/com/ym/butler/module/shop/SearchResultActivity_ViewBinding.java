/*
 * Connects SearchResultActivity's list and refresh-layout fields to their views inside the given
 * source view, and clears them again on unbind.
 */
package com.ym.butler.module.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
    private SearchResultActivity target;

    /**
     * Each lookup throws if the id is missing or the view has another type; the quoted field name
     * goes into that message.
     */
    public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
        this.target = target;

        target.searchShopRecy = Utils.findRequiredViewAsType(source, R.id.app_refresh_RecyclerView, "field 'searchShopRecy'", RecyclerView.class);
        target.appRefreshRefreshLayout = Utils.findRequiredViewAsType(source, R.id.app_refresh_refreshLayout, "field 'appRefreshRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SearchResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.searchShopRecy = null;
        target.appRefreshRefreshLayout = null;
    }
}
