/*
 * Butter Knife binding for StoreGoodsFragment: the constructor finds the two required
 * RecyclerViews in the source view and assigns them, and unbind clears them again.
 */
package com.ym.butler.module.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class StoreGoodsFragment_ViewBinding implements Unbinder {
    private StoreGoodsFragment target;

    public StoreGoodsFragment_ViewBinding(StoreGoodsFragment target, View source) {
        this.target = target;

        target.classifyRecyclerView = Utils.findRequiredViewAsType(source, R.id.classify_RecyclerView, "field 'classifyRecyclerView'", RecyclerView.class);
        target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_RecyclerView, "field 'itemRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StoreGoodsFragment target = this.target;
        // The target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.classifyRecyclerView = null;
        target.itemRecyclerView = null;
    }
}
