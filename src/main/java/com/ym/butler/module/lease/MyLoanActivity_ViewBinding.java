/*
 * Connects MyLoanActivity to its layout: the constructor looks up each view in the source view,
 * stores it in the activity's matching field, and attaches a debounced click listener to the nine
 * views that trigger onViewClicked. References to those nine clickable views are kept in fields of
 * this object so unbind can later detach their listeners. unbind clears the activity's view fields
 * and the listeners, and may run only once, since a second call throws.
 */
package com.ym.butler.module.lease;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class MyLoanActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; its being null is what marks the bindings as
     * already released.
     */
    private MyLoanActivity target;

    /**
     * Each of these nine fields holds a view that was given a click listener, including tv_hksm
     * and tv_sxtx which have no field on the activity, so unbind can remove the listener again.
     */
    private View viewWidthDraw;
    private View viewMyLoanList;
    private View viewRepaymentSchedule;
    private View viewPaymentHistory;
    private View viewMyBank;
    private View viewLoanHt;
    private View viewLoanNowRepayment;
    private View viewHksm;
    private View viewSxtx;

    /**
     * Lookups run in this fixed order and each one throws if the id is missing from source or, for
     * typed lookups, the view is of another class; the quoted description names the field or
     * method in that error message.
     */
    public MyLoanActivity_ViewBinding(final MyLoanActivity target, View source) {
        this.target = target;

        target.tvMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_money_tip, "field 'tvMoneyTip'", TextView.class);
        // view is reused as a scratch variable for every clickable lookup, so each listener must
        // be attached before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_width_draw, "field 'tvWidthDraw' and method 'onViewClicked'");
        // castView converts the view already found, so each clickable view is looked up once for
        // both the field and the listener.
        target.tvWidthDraw = Utils.castView(view, R.id.tv_width_draw, "field 'tvWidthDraw'", TextView.class);
        viewWidthDraw = view;
        // DebouncingOnClickListener passes a click on only through doClick(View); every bound view calls
        // the same onViewClicked, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // tvLabel gets no listener because onViewClicked has no case for its id.
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_my_loan_list, "field 'llMyLoanList' and method 'onViewClicked'");
        target.llMyLoanList = Utils.castView(view, R.id.ll_my_loan_list, "field 'llMyLoanList'", LinearLayout.class);
        viewMyLoanList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // tv_repayment_schedule and tv_payment_history follow the same pattern; onViewClicked adds
        // the stored loan id only for the history screen.
        view = Utils.findRequiredView(source, R.id.tv_repayment_schedule, "field 'tvRepaymentSchedule' and method 'onViewClicked'");
        target.tvRepaymentSchedule = Utils.castView(view, R.id.tv_repayment_schedule, "field 'tvRepaymentSchedule'", TextView.class);
        viewRepaymentSchedule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_payment_history, "field 'tvPaymentHistory' and method 'onViewClicked'");
        target.tvPaymentHistory = Utils.castView(view, R.id.tv_payment_history, "field 'tvPaymentHistory'", TextView.class);
        viewPaymentHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without a case in onViewClicked are only stored, with no listener.
        target.llUnSettlement = Utils.findRequiredViewAsType(source, R.id.ll_un_settlement, "field 'llUnSettlement'", LinearLayout.class);
        target.tvMyBankNum = Utils.findRequiredViewAsType(source, R.id.tv_my_bank_num, "field 'tvMyBankNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_my_bank, "field 'llMyBank' and method 'onViewClicked'");
        target.llMyBank = Utils.castView(view, R.id.ll_my_bank, "field 'llMyBank'", LinearLayout.class);
        viewMyBank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvMonthMoney = Utils.findRequiredViewAsType(source, R.id.tv_month_money, "field 'tvMonthMoney'", TextView.class);
        target.tvLoanNo = Utils.findRequiredViewAsType(source, R.id.tv_loan_no, "field 'tvLoanNo'", TextView.class);
        target.tvLoanMoney = Utils.findRequiredViewAsType(source, R.id.tv_loan_money, "field 'tvLoanMoney'", TextView.class);
        target.tvLoanDate = Utils.findRequiredViewAsType(source, R.id.tv_loan_date, "field 'tvLoanDate'", TextView.class);
        target.tvLoanStatus = Utils.findRequiredViewAsType(source, R.id.tv_loan_status, "field 'tvLoanStatus'", TextView.class);
        // tv_loan_ht opens the agreement action sheet in onViewClicked; like the others it goes
        // through a debounced listener.
        view = Utils.findRequiredView(source, R.id.tv_loan_ht, "field 'tvLoanHt' and method 'onViewClicked'");
        target.tvLoanHt = Utils.castView(view, R.id.tv_loan_ht, "field 'tvLoanHt'", TextView.class);
        viewLoanHt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_loan_now_repayment, "field 'tvLoanNowRepayment' and method 'onViewClicked'");
        target.tvLoanNowRepayment = Utils.castView(view, R.id.tv_loan_now_repayment, "field 'tvLoanNowRepayment'", TextView.class);
        viewLoanNowRepayment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The pay-now row is only stored; its click is handled through tv_loan_now_repayment,
        // bound above.
        target.llLoanNowRepayment = Utils.findRequiredViewAsType(source, R.id.ll_loan_now_repayment, "field 'llLoanNowRepayment'", LinearLayout.class);
        target.ivBgLogo = Utils.findRequiredViewAsType(source, R.id.iv_bg_logo, "field 'ivBgLogo'", ImageView.class);
        target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'ivBankLogo'", ImageView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
        target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
        target.llMyLoan = Utils.findRequiredViewAsType(source, R.id.ll_my_loan, "field 'llMyLoan'", LinearLayout.class);
        // tv_hksm and tv_sxtx exist only to be clicked, so they are found without a cast and
        // assigned to no activity field; the description mentions just the method.
        view = Utils.findRequiredView(source, R.id.tv_hksm, "method 'onViewClicked'");
        viewHksm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sxtx, "method 'onViewClicked'");
        viewSxtx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local lets the method clear this.target first and still null the
        // activity's fields; a second unbind finds null and throws.
        MyLoanActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the activity's view fields drops its references to views of the old layout.
        target.tvMoneyTip = null;
        target.tvWidthDraw = null;
        target.tvLabel = null;
        target.llMyLoanList = null;
        target.tvRepaymentSchedule = null;
        target.tvPaymentHistory = null;
        target.llUnSettlement = null;
        target.tvMyBankNum = null;
        target.llMyBank = null;
        target.tvMonthMoney = null;
        target.tvLoanNo = null;
        target.tvLoanMoney = null;
        target.tvLoanDate = null;
        target.tvLoanStatus = null;
        target.tvLoanHt = null;
        target.tvLoanNowRepayment = null;
        target.llLoanNowRepayment = null;
        target.ivBgLogo = null;
        target.ivBankLogo = null;
        target.tvBankName = null;
        target.tvCardNo = null;
        target.llBank = null;
        target.llMyLoan = null;

        // Each kept view has its listener removed before the field is dropped, so the view no
        // longer calls back into the activity.
        viewWidthDraw.setOnClickListener(null);
        viewWidthDraw = null;
        viewMyLoanList.setOnClickListener(null);
        viewMyLoanList = null;
        viewRepaymentSchedule.setOnClickListener(null);
        viewRepaymentSchedule = null;
        viewPaymentHistory.setOnClickListener(null);
        viewPaymentHistory = null;
        viewMyBank.setOnClickListener(null);
        viewMyBank = null;
        viewLoanHt.setOnClickListener(null);
        viewLoanHt = null;
        viewLoanNowRepayment.setOnClickListener(null);
        viewLoanNowRepayment = null;
        // The two click-only views are released the same way even though the activity never held
        // them.
        viewHksm.setOnClickListener(null);
        viewHksm = null;
        viewSxtx.setOnClickListener(null);
        viewSxtx = null;
    }
}
