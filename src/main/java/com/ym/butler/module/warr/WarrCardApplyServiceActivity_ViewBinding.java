/*
 * Binds WarrCardApplyServiceActivity's views for Butter Knife. The constructor fills the
 * activity's four view fields from the given root. It also attaches debouncing click listeners
 * that send both the apply button and the address row to onViewClicked. unbind reverses all of
 * this once.
 */
package com.ym.butler.module.warr;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class WarrCardApplyServiceActivity_ViewBinding implements Unbinder {
    private WarrCardApplyServiceActivity target;

    /**
     * Kept so that unbind can detach their listeners, since neither view is stored in an activity
     * field.
     */
    private View applyButton;
    private View addressLayout;

    public WarrCardApplyServiceActivity_ViewBinding(final WarrCardApplyServiceActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredViewAsType throws when the id is missing from the layout or
        // the view has a different type.
        target.warrCardApplyServiceRecy = Utils.findRequiredViewAsType(source, R.id.warr_card_apply_service_recy, "field 'warrCardApplyServiceRecy'", RecyclerView.class);
        target.warrCardApplyServiceReason = Utils.findRequiredViewAsType(source, R.id.warr_card_apply_service_reason, "field 'warrCardApplyServiceReason'", EditTextView.class);
        target.warrCardApplyServiceMobile = Utils.findRequiredViewAsType(source, R.id.warr_card_apply_service_mobile, "field 'warrCardApplyServiceMobile'", TextView.class);
        target.warrCardApplyServiceAddress = Utils.findRequiredViewAsType(source, R.id.warr_card_apply_service_address, "field 'warrCardApplyServiceAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.warr_card_apply_btu, "method 'onViewClicked'");
        applyButton = view;
        // The debouncing listener ignores repeat clicks that come in before the first one has been
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.warr_card_apply_service_address_layout, "method 'onViewClicked'");
        addressLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        WarrCardApplyServiceActivity target = this.target;
        // A second unbind fails rather than touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.warrCardApplyServiceRecy = null;
        target.warrCardApplyServiceReason = null;
        target.warrCardApplyServiceMobile = null;
        target.warrCardApplyServiceAddress = null;

        // Removing the listeners drops their references to the activity along with the view
        // references.
        applyButton.setOnClickListener(null);
        applyButton = null;
        addressLayout.setOnClickListener(null);
        addressLayout = null;
    }
}
