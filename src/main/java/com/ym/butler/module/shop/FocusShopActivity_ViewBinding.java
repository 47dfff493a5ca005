/*
 * Binds swipeRecyclerView into FocusShopActivity's field, failing if that view is missing or is
 * not a RecyclerView; unbind clears the field and throws if called a second time.
 */
package com.ym.butler.module.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class FocusShopActivity_ViewBinding implements Unbinder {
    private FocusShopActivity target;

    public FocusShopActivity_ViewBinding(FocusShopActivity target, View source) {
        this.target = target;

        target.swipeMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeMenuRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FocusShopActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.swipeMenuRecyclerView = null;
    }
}
