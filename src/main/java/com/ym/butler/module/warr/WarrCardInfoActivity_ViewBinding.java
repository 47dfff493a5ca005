/*
 * Binds WarrCardInfoActivity's views for Butter Knife. The constructor looks up seven display
 * views by id and stores them in the activity's fields. It then binds the two buttons, each both
 * as a typed field and as a click source sent to onViewClicked through a debouncing listener.
 * unbind can run once: it clears every field the constructor set and removes both listeners.
 */
package com.ym.butler.module.warr;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class WarrCardInfoActivity_ViewBinding implements Unbinder {
    private WarrCardInfoActivity target;

    /**
     * Untyped references to the two buttons, kept so unbind can detach their listeners after the
     * activity's fields are cleared.
     */
    private View applyButton;
    private View infoButton;

    public WarrCardInfoActivity_ViewBinding(final WarrCardInfoActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredViewAsType throws when an id is missing from the layout or
        // the view's type does not match the field.
        target.warrCardInfoType = Utils.findRequiredViewAsType(source, R.id.warr_card_info_type, "field 'warrCardInfoType'", TextView.class);
        target.warrCardInfoRecy = Utils.findRequiredViewAsType(source, R.id.warr_card_info_recy, "field 'warrCardInfoRecy'", RecyclerView.class);
        target.warrCardInfoStatus = Utils.findRequiredViewAsType(source, R.id.warr_card_info_status, "field 'warrCardInfoStatus'", TextView.class);
        target.warrCardInfoSuplusDay = Utils.findRequiredViewAsType(source, R.id.warr_card_info_suplus_day, "field 'warrCardInfoSuplusDay'", TextView.class);
        target.warrCardInfoDay1 = Utils.findRequiredViewAsType(source, R.id.warr_card_info_day1, "field 'warrCardInfoDay1'", TextView.class);
        target.warrCardInfoDay2 = Utils.findRequiredViewAsType(source, R.id.warr_card_info_day2, "field 'warrCardInfoDay2'", TextView.class);
        target.warrCardInfoDay3 = Utils.findRequiredViewAsType(source, R.id.warr_card_info_day3, "field 'warrCardInfoDay3'", TextView.class);
        // The lookup's description names both the field and the method, so any error message
        // covers both uses of this view.
        view = Utils.findRequiredView(source, R.id.warr_card_apply_btu, "field 'warrCardApplyBtu' and method 'onViewClicked'");
        // castView checks that the found view is a Button before storing it, and the same view
        // object then receives the listener.
        target.warrCardApplyBtu = Utils.castView(view, R.id.warr_card_apply_btu, "field 'warrCardApplyBtu'", Button.class);
        applyButton = view;
        // The debouncing listener ignores repeat taps that come in before the first one is
        // handled, so one quick double tap opens one apply screen or one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.warr_card_info_btu, "field 'warrCardInfoBtu' and method 'onViewClicked'");
        target.warrCardInfoBtu = Utils.castView(view, R.id.warr_card_info_btu, "field 'warrCardInfoBtu'", Button.class);
        infoButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        WarrCardInfoActivity target = this.target;
        // A second call fails here instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind fails at the check above.
        this.target = null;

        target.warrCardInfoType = null;
        target.warrCardInfoRecy = null;
        target.warrCardInfoStatus = null;
        target.warrCardInfoSuplusDay = null;
        target.warrCardInfoDay1 = null;
        target.warrCardInfoDay2 = null;
        target.warrCardInfoDay3 = null;
        // Both button fields are cleared together with the display fields, leaving the activity
        // with no view references from this binding.
        target.warrCardApplyBtu = null;
        target.warrCardInfoBtu = null;

        // The listeners hold the activity through target, so removing them frees the activity from
        // the views.
        applyButton.setOnClickListener(null);
        applyButton = null;
        infoButton.setOnClickListener(null);
        infoButton = null;
    }
}
