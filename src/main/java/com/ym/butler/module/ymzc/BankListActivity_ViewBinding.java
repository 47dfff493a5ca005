/*
 * Connects BankListActivity to its layout: the constructor looks up the RecyclerView and the add
 * button and sends add-button clicks to onViewClicked, and unbind undoes this once.
 */
package com.ym.butler.module.ymzc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class BankListActivity_ViewBinding implements Unbinder {

    private BankListActivity target;
    private View btnAddView;

    public BankListActivity_ViewBinding(BankListActivity target, View source) {
        this.target = target;
        // A required lookup: if the layout lacks this id or holds another view type, binding fails
        // immediately instead of leaving the field null.
        target.appRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.app_refresh_RecyclerView, "field 'appRefreshRecyclerView'", RecyclerView.class);
        View btnAdd = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
        this.btnAddView = btnAdd;
        // The debouncing listener drops a repeat click that arrives before the first is handled,
        // so a quick double tap opens AddBankActivity once.
        btnAdd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        BankListActivity target = this.target;
        // A second unbind is an error, since target is cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.appRefreshRecyclerView = null;

        // Removing the listener breaks the view's reference back to the activity.
        this.btnAddView.setOnClickListener(null);
        this.btnAddView = null;
    }
}
