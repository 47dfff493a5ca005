/*
 * Connects RepaymentScheduleActivity to its layout by storing its scroll view and list in the
 * activity's fields. unbind clears both fields and throws if it is called a second time. There are
 * no click bindings here.
 */
package com.ym.butler.module.lease;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class RepaymentScheduleActivity_ViewBinding implements Unbinder {
    private RepaymentScheduleActivity target;

    public RepaymentScheduleActivity_ViewBinding(RepaymentScheduleActivity target, View source) {
        this.target = target;

        // Throws if either id is missing from source.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RepaymentScheduleActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.scrollView = null;
        target.rvList = null;
    }
}
