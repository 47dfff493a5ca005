/*
 * Connects BankPayActivity to its layout. The constructor fills each view field from the source
 * view. For the four clickable views (add-card text, pay button, card number, code button), it
 * also installs a listener that forwards to onViewClicked and keeps each of those views in its own
 * field. unbind may run once: it clears the activity's fields and removes the four listeners.
 */
package com.ym.butler.module.ymzc;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class BankPayActivity_ViewBinding implements Unbinder {

    private BankPayActivity target;
    private View addBankView;
    private View btnPayView;
    private View tvBankNoView;
    private View btnGetCodeView;

    public BankPayActivity_ViewBinding(BankPayActivity target, View source) {
        this.target = target;
        target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        // Found first as a plain View so the listener can be set, then cast with a checked type; a
        // missing id or wrong type fails here rather than later.
        View addBank = Utils.findRequiredView(source, R.id.addBank, "field 'addBank' and method 'onViewClicked'");
        target.addBank = Utils.castView(addBank, R.id.addBank, "field 'addBank'", TextView.class);
        this.addBankView = addBank;
        // Debounced, so a quick double tap reaches onViewClicked once.
        addBank.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.llHaveBank = Utils.findRequiredViewAsType(source, R.id.ll_have_bank, "field 'llHaveBank'", LinearLayout.class);
        View btnPay = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
        target.btnPay = Utils.castView(btnPay, R.id.btn_pay, "field 'btnPay'", Button.class);
        this.btnPayView = btnPay;
        // The pay button uses the same debouncing, which keeps a fast double tap from reaching
        // onViewClicked twice and issuing two payment calls.
        btnPay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View tvBankNo = Utils.findRequiredView(source, R.id.tv_bank_no, "field 'tvBankNo' and method 'onViewClicked'");
        target.tvBankNo = Utils.castView(tvBankNo, R.id.tv_bank_no, "field 'tvBankNo'", TextView.class);
        this.tvBankNoView = tvBankNo;
        tvBankNo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvPhoneNo = Utils.findRequiredViewAsType(source, R.id.tv_phone_no, "field 'tvPhoneNo'", TextView.class);
        target.etCardPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_card_phone_code, "field 'etCardPhoneCode'", EditTextView.class);
        View btnGetCode = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
        target.btnGetCode = Utils.castView(btnGetCode, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
        this.btnGetCodeView = btnGetCode;
        // Also debounced, so a double tap on the code button reaches onViewClicked once.
        btnGetCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        BankPayActivity target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvOrderSn = null;
        target.tvMoney = null;
        target.addBank = null;
        target.llHaveBank = null;
        target.btnPay = null;
        target.tvBankNo = null;
        target.tvPhoneNo = null;
        target.etCardPhoneCode = null;
        target.btnGetCode = null;

        // The listeners are removed so the views no longer reference the activity through the
        // anonymous classes.
        this.addBankView.setOnClickListener(null);
        this.addBankView = null;
        this.btnPayView.setOnClickListener(null);
        this.btnPayView = null;
        this.tvBankNoView.setOnClickListener(null);
        this.tvBankNoView = null;
        this.btnGetCodeView.setOnClickListener(null);
        this.btnGetCodeView = null;
    }
}
