/*
 * Connects the lease-order activity's fields to views under a given root view, and routes clicks
 * on six of those views to the activity's single onViewClicked handler. The constructor looks up
 * each view by resource id and casts it to the field's declared type. Where a handler is bound, it
 * also attaches a debouncing click listener and keeps that view in a private field. unbind
 * reverses this work: it clears every field it set on the activity and detaches each listener, and
 * it may run only once per instance.
 */
package com.ym.butler.module.ymzc;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class CreateNewLeaseOrderActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views. unbind sets it to null, which also marks this binding as
     * spent, so a later unbind call fails.
     */
    private CreateNewLeaseOrderActivity target;

    /**
     * These six references exist only so that unbind can remove the click listeners attached in
     * the constructor, one for each view wired to onViewClicked.
     */
    private View viewLoanAgreement;

    private View viewCheckboxLayout;

    private View viewPayLayout;

    private View viewLeaseAgreement;

    private View viewStoreMobile;

    private View viewStorePoint;

    /**
     * target is final because each anonymous listener captures it. source is the root view
     * searched for every id, and any id missing from it makes construction throw.
     */
    public CreateNewLeaseOrderActivity_ViewBinding(final CreateNewLeaseOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id
        // is absent or the view is not the requested class. A layout change therefore fails here,
        // when the binding is made, rather than later as a null field.
        target.createNewLeaseOrderLocation = Utils.findRequiredViewAsType(source, R.id.create_new_lease_order_location, "field 'createNewLeaseOrderLocation'", ImageView.class);
        target.createLeaseMsgPic = Utils.findRequiredViewAsType(source, R.id.create_lease_msg_pic, "field 'createLeaseMsgPic'", ImageView.class);
        target.createNewOrderProduct = Utils.findRequiredViewAsType(source, R.id.create_new_order_product, "field 'createNewOrderProduct'", TextView.class);
        target.createNewOrderTime = Utils.findRequiredViewAsType(source, R.id.create_new_order_time, "field 'createNewOrderTime'", TextView.class);
        target.createNewOrderRent = Utils.findRequiredViewAsType(source, R.id.create_new_order_rent, "field 'createNewOrderRent'", TextView.class);
        target.createNewOrderType = Utils.findRequiredViewAsType(source, R.id.create_new_order_type, "field 'createNewOrderType'", TextView.class);
        target.createNewOrderServiceBank = Utils.findRequiredViewAsType(source, R.id.create_new_order_service_bank, "field 'createNewOrderServiceBank'", TextView.class);
        target.createNewOrderRepayTime = Utils.findRequiredViewAsType(source, R.id.create_new_order_repay_time, "field 'createNewOrderRepayTime'", TextView.class);
        target.createNewOrderLoanAmount = Utils.findRequiredViewAsType(source, R.id.create_new_order_loan_amount, "field 'createNewOrderLoanAmount'", TextView.class);
        target.createNewOrderBankLayout = Utils.findRequiredViewAsType(source, R.id.create_new_order_bank_layout, "field 'createNewOrderBankLayout'", LinearLayout.class);
        target.createNewOrderDepositAmount = Utils.findRequiredViewAsType(source, R.id.create_new_order_deposit_amount, "field 'createNewOrderDepositAmount'", TextView.class);
        target.createNewOrderDepositLayout = Utils.findRequiredViewAsType(source, R.id.create_new_order_deposit_layout, "field 'createNewOrderDepositLayout'", LinearLayout.class);
        target.createNewOrderAgreementCheckbox = Utils.findRequiredViewAsType(source, R.id.create_new_order_agreement_checkbox, "field 'createNewOrderAgreementCheckbox'", CheckBox.class);
        // This view serves both a field and a click handler. It is found untyped first, then cast
        // for the field, and the same instance gets the listener. The description text names both
        // uses so that the error message shows them.
        view = Utils.findRequiredView(source, R.id.create_new_order_loan_agreement, "field 'createNewOrderLoanAgreement' and method 'onViewClicked'");
        target.createNewOrderLoanAgreement = Utils.castView(view, R.id.create_new_order_loan_agreement, "field 'createNewOrderLoanAgreement'", TextView.class);
        // Keeping this reference lets unbind detach the listener even after the activity's fields
        // have been cleared.
        viewLoanAgreement = view;
        // A DebouncingOnClickListener ignores a click that arrives within the short window after
        // an earlier debounced click, so a fast double tap calls onViewClicked only once. The
        // handler receives the clicked view and must tell the six sources apart by it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.createNewOrderPayBalance = Utils.findRequiredViewAsType(source, R.id.create_new_order_pay_balance, "field 'createNewOrderPayBalance'", TextView.class);
        // This is the same field-plus-handler pattern as the loan agreement view, here cast to
        // LinearLayout for the field.
        view = Utils.findRequiredView(source, R.id.create_new_order_pay_layout, "field 'createNewOrderPayLayout' and method 'onViewClicked'");
        target.createNewOrderPayLayout = Utils.castView(view, R.id.create_new_order_pay_layout, "field 'createNewOrderPayLayout'", LinearLayout.class);
        viewPayLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.createNewOrderBizName = Utils.findRequiredViewAsType(source, R.id.create_new_order_bizName, "field 'createNewOrderBizName'", TextView.class);
        target.createNewOrderBizMobile = Utils.findRequiredViewAsType(source, R.id.create_new_order_bizMobile, "field 'createNewOrderBizMobile'", TextView.class);
        target.createNewOrderBizAddress = Utils.findRequiredViewAsType(source, R.id.create_new_order_bizAddress, "field 'createNewOrderBizAddress'", TextView.class);
        target.createNewOrderProductType = Utils.findRequiredViewAsType(source, R.id.create_new_order_product_type, "field 'createNewOrderProductType'", TextView.class);
        target.createNewFirstRent = Utils.findRequiredViewAsType(source, R.id.create_new_first_rent, "field 'createNewFirstRent'", TextView.class);
        target.createNewFirstRentLayout = Utils.findRequiredViewAsType(source, R.id.create_new_first_rent_layout, "field 'createNewFirstRentLayout'", RelativeLayout.class);
        target.createNewOrderRentHint = Utils.findRequiredViewAsType(source, R.id.create_new_order_rent_hint, "field 'createNewOrderRentHint'", TextView.class);
        target.createNewOrderTimeHint = Utils.findRequiredViewAsType(source, R.id.create_new_order_time_hint, "field 'createNewOrderTimeHint'", TextView.class);
        target.createNewOrderPayfirstHint = Utils.findRequiredViewAsType(source, R.id.create_new_order_payfirst_hint, "field 'createNewOrderPayfirstHint'", TextView.class);
        target.createNewOrderRisk = Utils.findRequiredViewAsType(source, R.id.create_new_order_risk, "field 'createNewOrderRisk'", TextView.class);
        target.createNewOrderPayText = Utils.findRequiredViewAsType(source, R.id.create_new_order_pay_text, "field 'createNewOrderPayText'", TextView.class);
        // findRequiredView without a type leaves this field as a plain View, so it is only checked
        // for presence, not for class.
        target.createNewOrderNormalTypeLayout = Utils.findRequiredView(source, R.id.create_order_normal_type_layout, "field 'createNewOrderNormalTypeLayout'");
        // None of the next four views is assigned to an activity field. They are looked up only to
        // forward clicks, so the activity holds no reference to them.
        view = Utils.findRequiredView(source, R.id.create_new_order_checkbox_layout, "method 'onViewClicked'");
        viewCheckboxLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.create_new_order_lease_agreement, "method 'onViewClicked'");
        viewLeaseAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.create_new_order_store_mobile, "method 'onViewClicked'");
        viewStoreMobile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the last of the six click sources, and all six share the one handler on the
        // activity.
        view = Utils.findRequiredView(source, R.id.create_new_order_store_point, "method 'onViewClicked'");
        viewStorePoint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read and then nulled before any clearing, so a second call sees null and
        // throws instead of running twice.
        CreateNewLeaseOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the view tree. Activity code that
        // reads these fields after unbind gets null.
        target.createNewLeaseOrderLocation = null;
        target.createLeaseMsgPic = null;
        target.createNewOrderProduct = null;
        target.createNewOrderTime = null;
        target.createNewOrderRent = null;
        target.createNewOrderType = null;
        target.createNewOrderServiceBank = null;
        target.createNewOrderRepayTime = null;
        target.createNewOrderLoanAmount = null;
        target.createNewOrderBankLayout = null;
        target.createNewOrderDepositAmount = null;
        target.createNewOrderDepositLayout = null;
        target.createNewOrderAgreementCheckbox = null;
        target.createNewOrderLoanAgreement = null;
        target.createNewOrderPayBalance = null;
        target.createNewOrderPayLayout = null;
        target.createNewOrderBizName = null;
        target.createNewOrderBizMobile = null;
        target.createNewOrderBizAddress = null;
        target.createNewOrderProductType = null;
        target.createNewFirstRent = null;
        target.createNewFirstRentLayout = null;
        target.createNewOrderRentHint = null;
        target.createNewOrderTimeHint = null;
        target.createNewOrderPayfirstHint = null;
        target.createNewOrderRisk = null;
        target.createNewOrderPayText = null;
        target.createNewOrderNormalTypeLayout = null;

        // Removing each listener breaks the link from the view back to the anonymous listener, and
        // through it to the captured activity. The held view references are then dropped too. This
        // step relies on the constructor having set all six fields.
        viewLoanAgreement.setOnClickListener(null);
        viewLoanAgreement = null;
        viewPayLayout.setOnClickListener(null);
        viewPayLayout = null;
        viewCheckboxLayout.setOnClickListener(null);
        viewCheckboxLayout = null;
        viewLeaseAgreement.setOnClickListener(null);
        viewLeaseAgreement = null;
        viewStoreMobile.setOnClickListener(null);
        viewStoreMobile = null;
        viewStorePoint.setOnClickListener(null);
        viewStorePoint = null;
    }
}
