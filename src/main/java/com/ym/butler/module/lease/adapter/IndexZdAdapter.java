/*
 * Lists bills due for repayment, one per row, showing title, amount and repayment time. The row's
 * submit button opens BankPayActivity for that bill's order_sn with is_zhifu set to 1.
 */
package com.ym.butler.module.lease.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.LeaseIndexEntity;
import com.ym.butler.module.lease.BankPayActivity;

public class IndexZdAdapter extends BaseQuickAdapter {

    public IndexZdAdapter() {
        super(R.layout.layout_lease_index_zd_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        convertZd(holder, (LeaseIndexEntity.DataBean.OrderSubBean) item);
    }

    protected void convertZd(BaseViewHolder helper, LeaseIndexEntity.DataBean.OrderSubBean orderSubBean) {
        helper.setText(R.id.tv_title, orderSubBean.getTitle());
        helper.setText(R.id.tv_money, orderSubBean.getMoney());
        helper.setText(R.id.tv_date, orderSubBean.getHk_time());
        // The listener is set again on every bind, so the lambda captures the bean now in the row
        // and a recycled view never pays the previous bill.
        helper.getView(R.id.cv_submit).setOnClickListener(view -> openBankPay(orderSubBean, view));
    }

    /**
     * Sends order_sn from the bill plus an is_zhifu extra of 1; no other bill data reaches the
     * payment screen.
     */
    private void openBankPay(LeaseIndexEntity.DataBean.OrderSubBean mData, View view) {
        mContext.startActivity(new Intent(mContext, BankPayActivity.class)
                .putExtra("order_sn", mData.getOrder_sn())
                .putExtra("is_zhifu", 1));
    }

}
