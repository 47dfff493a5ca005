package com.ym.butler.module.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.butler.R;

/**
 * Binds the grid list field of ShopInfoActivity from the inflated view.
 */
public class ShopInfoActivity_ViewBinding implements Unbinder {
    private ShopInfoActivity target;

    public ShopInfoActivity_ViewBinding(ShopInfoActivity target, View source) {
        this.target = target;

        target.shopInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'shopInfoRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShopInfoActivity target = this.target;
        // Throws if unbind runs again after the target has been cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.shopInfoRecyclerView = null;
    }
}
