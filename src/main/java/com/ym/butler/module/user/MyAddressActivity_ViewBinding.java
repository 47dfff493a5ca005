/*
 * Connects MyAddressActivity to its inflated layout. It assigns the address list view to the
 * activity's field and routes taps on the add button through a debouncing listener to
 * onViewClicked. unbind reverses this, and calling it a second time throws.
 */
package com.ym.butler.module.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class MyAddressActivity_ViewBinding implements Unbinder {
    private MyAddressActivity activity;
    private View addButton;

    public MyAddressActivity_ViewBinding(final MyAddressActivity activity, View source) {
        this.activity = activity;
        activity.myAddressRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_address_recyclerView, "field 'myAddressRecyclerView'", RecyclerView.class);
        // Kept in a field so unbind can detach the click listener; the lookup fails with a message
        // naming onViewClicked if the layout lacks this id.
        addButton = Utils.findRequiredView(source, R.id.my_address_add, "method 'onViewClicked'");
        // DebouncingOnClickListener drops taps that arrive in quick succession, on top of the
        // double-click guard in startAddressActivity.
        addButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MyAddressActivity activity = this.activity;
        // The activity reference is nulled on the first call, so a second call lands here.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.myAddressRecyclerView = null;
        addButton.setOnClickListener(null);
        addButton = null;
    }
}
