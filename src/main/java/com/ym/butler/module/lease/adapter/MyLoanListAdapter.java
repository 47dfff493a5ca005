/*
 * Fills each loan row with its monthly payment, receipt, amount, last payment time and status
 * text. Taps on the tv_loan_ht, payment history and repay-now views go to the host through the
 * child click listener. Status 4 alone changes the row: the status text turns red and the
 * repay-now area appears.
 */
package com.ym.butler.module.lease.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.LeaseMyLoanListEntity;
import com.ym.butler.utils.StringUtil;

public class MyLoanListAdapter extends BaseQuickAdapter<LeaseMyLoanListEntity.DataBean, BaseViewHolder> {

    public MyLoanListAdapter() {
        super(R.layout.layout_lease_my_loan_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseMyLoanListEntity.DataBean item) {
        bindLoanItem(helper, item);
    }

    protected void bindLoanItem(BaseViewHolder helper, LeaseMyLoanListEntity.DataBean item) {
        // Null values become empty text, so a missing monthly amount shows only "/月".
        helper.setText(R.id.tv_month_money, StringUtil.nullToEmpty(item.getYuegong()) + "/月");
        helper.setText(R.id.tv_loan_no, StringUtil.nullToEmpty(item.getReceipt_id()));
        helper.setText(R.id.tv_loan_money, StringUtil.nullToEmpty(item.getLoan_amount()));
        helper.setText(R.id.tv_loan_date, StringUtil.nullToEmpty(item.getLast_pay_time()));
        helper.setText(R.id.tv_loan_status, StringUtil.nullToEmpty(item.getStatus_tip()));
        helper.setTextColor(R.id.tv_loan_status, ContextCompat.getColor(mContext, item.getStatus() == 4 ? R.color.zw_red3 : R.color.ActiveColor));
        // setGone shows the view when the condition is true and hides it otherwise.
        helper.setGone(R.id.ll_loan_now_repayment, item.getStatus() == 4);
        helper.addOnClickListener(R.id.tv_loan_ht, R.id.tv_payment_history, R.id.tv_loan_now_repayment);
    }
}
