/*
 * Binds the EditPhoneActivity layout's views into the activity's fields. It sends clicks on the
 * get-code and submit buttons to target.onViewClicked through debouncing listeners. unbind
 * reverses all of it, and it may be called only once.
 */
package com.ym.butler.module.lease;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class EditPhoneActivity_ViewBinding implements Unbinder {
    private EditPhoneActivity target;

    /**
     * The two clickable views are kept here so that unbind can detach their listeners after the
     * target's fields have been nulled.
     */
    private View viewBtnGetCode;
    private View viewBtnSubmit;

    /**
     * Each lookup is a required one, so the layout must contain every id listed here. Both buttons
     * share the single onViewClicked handler, which tells them apart by the view passed in.
     */
    public EditPhoneActivity_ViewBinding(final EditPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditTextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
        target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
        viewBtnGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llOtherPhoneInfo = Utils.findRequiredViewAsType(source, R.id.ll_other_phone_info, "field 'llOtherPhoneInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        EditPhoneActivity target = this.target;
        // A second unbind call fails here, before anything else is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNewPhone = null;
        target.etCode = null;
        target.btnGetCode = null;
        target.llOtherPhoneInfo = null;
        target.btnSubmit = null;

        // Removing the listeners drops the anonymous listeners, which capture target, so the views
        // no longer reference the activity.
        viewBtnGetCode.setOnClickListener(null);
        viewBtnGetCode = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
