/*
 * Binds the views of ComplaintsActivity's layout into its fields and routes taps on the submit
 * button to onViewClicked. The constructor does all the lookups, and unbind reverses them exactly
 * once.
 */
package com.ym.butler.module.lease;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class ComplaintsActivity_ViewBinding implements Unbinder {
    private ComplaintsActivity target;

    private View submitView;

    public ComplaintsActivity_ViewBinding(ComplaintsActivity target, View view) {
        this.target = target;
        target.tvShopName = Utils.findRequiredViewAsType(view, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(view, R.id.et_content, "field 'etContent'", EditTextView.class);
        target.rvPhoto = Utils.findRequiredViewAsType(view, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
        target.etRemark = Utils.findRequiredViewAsType(view, R.id.et_remark, "field 'etRemark'", EditTextView.class);
        // The submit view is kept so unbind can detach its listener; a missing id makes the
        // required lookup fail at once.
        submitView = Utils.findRequiredView(view, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(submitView, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        // The debouncing listener ignores rapid repeat taps before it calls onViewClicked, which
        // limits double submits.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        ComplaintsActivity target = this.target;
        // A second call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvShopName = null;
        target.etContent = null;
        target.rvPhoto = null;
        target.etRemark = null;
        target.btnSubmit = null;

        // Clearing the listener drops the click handler's reference to the activity.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
