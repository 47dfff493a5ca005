/*
 * Binds AddBankActivity's views and clicks by id. Each required view is looked up in the source
 * view and stored in the activity's fields, and Utils throws if a view is missing or of the wrong
 * type. All five clickable views get a DebouncingOnClickListener that forwards to onViewClicked,
 * and each of those views is also kept in a field here so unbind can detach its listener. unbind
 * clears the activity's fields and these listeners, and it works only once: a second call throws
 * IllegalStateException.
 */
package com.ym.butler.module.lease;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class AddBankActivity_ViewBinding implements Unbinder {
    private AddBankActivity target;
    /**
     * Kept only for unbind. ll_agree, iv_scan and tv_agree have no field in the activity, so these
     * view fields are their only reference.
     */
    private View btnGetCodeView;
    private View btnSubmitView;
    private View llAgreeView;
    private View ivScanView;
    private View tvAgreeView;

    public AddBankActivity_ViewBinding(AddBankActivity target, View source) {
        this.target = target;

        target.etBankNo = Utils.findRequiredViewAsType(source, R.id.et_bank_no, "field 'etBankNo'", EditTextView.class);
        target.etBankPhone = Utils.findRequiredViewAsType(source, R.id.et_bank_phone, "field 'etBankPhone'", EditTextView.class);
        target.etBankCode = Utils.findRequiredViewAsType(source, R.id.et_bank_code, "field 'etBankCode'", EditTextView.class);
        View view;
        // The description string goes into the exception message if the view is missing.
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
        target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
        btnGetCodeView = view;
        // Debouncing ignores further clicks until the first one's main-thread post has run, so a
        // double tap does not send two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.ll_agree, "method 'onViewClicked'");
        llAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
        ivScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
        tvAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddBankActivity target = this.target;
        // The target is cleared before the fields, so a repeated unbind reaches the exception
        // above.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etBankNo = null;
        target.etBankPhone = null;
        target.etBankCode = null;
        target.btnGetCode = null;
        target.btnSubmit = null;
        target.cbAgree = null;

        // Listeners are detached so the views no longer hold the activity through these callbacks.
        btnGetCodeView.setOnClickListener(null);
        btnGetCodeView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        llAgreeView.setOnClickListener(null);
        llAgreeView = null;
        ivScanView.setOnClickListener(null);
        ivScanView = null;
        tvAgreeView.setOnClickListener(null);
        tvAgreeView = null;
    }
}
