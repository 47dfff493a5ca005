/*
 * Binds SearchShopActivity's shop list field to the search_shop_Recy view and clears that field on
 * unbind.
 */
package com.ym.butler.module.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class SearchShopActivity_ViewBinding implements Unbinder {
    private SearchShopActivity target;

    public SearchShopActivity_ViewBinding(SearchShopActivity target, View source) {
        this.target = target;

        target.searchShopRecy = Utils.findRequiredViewAsType(source, R.id.search_shop_Recy, "field 'searchShopRecy'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is set to null before the field is cleared.
        SearchShopActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.searchShopRecy = null;
    }
}
