/*
 * Lists an order's payments with remark, amount, time and payment name. A payment that carries an
 * ext object also shows an extra block with its receipt id and status. Tapping that block opens
 * MyLoanActivity for the receipt.
 */
package com.ym.butler.module.lease.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.LeaseMyOrderInfoEntity;
import com.ym.butler.module.lease.MyLoanActivity;
import com.ym.butler.utils.StringUtil;

public class OrderPayLogAdapter extends BaseQuickAdapter<LeaseMyOrderInfoEntity.DataBean.ZdBean, BaseViewHolder> {

    public OrderPayLogAdapter() {
        super(R.layout.layout_lease_order_pay_log_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseMyOrderInfoEntity.DataBean.ZdBean item) {
        bindPayItem(helper, item);
    }


    protected void bindPayItem(BaseViewHolder helper, LeaseMyOrderInfoEntity.DataBean.ZdBean item) {
        LeaseMyOrderInfoEntity.DataBean.ZdBean.ExtBean ext = item.getExt();
        helper.setText(R.id.base_msg_newest_title, StringUtil.nullToEmpty(item.getRemark()));
        // The "￥" sign is stripped from the amount, so "￥99.00" shows as "99.00".
        helper.setText(R.id.base_msg_newest_money, StringUtil.nullToEmpty(item.getPay_money()).replace("￥", ""));
        helper.setText(R.id.base_msg_newest_time, StringUtil.nullToEmpty(item.getPay_time()));
        helper.setText(R.id.base_msg_newest_pay_type, StringUtil.nullToEmpty(item.getPayment_name()));
        // The block shows only when ext exists and is gone otherwise.
        helper.setGone(R.id.ll_ext_info, item.getExt() != null);
        // The texts and click handler are set for every ext, so a recycled row never keeps the
        // previous row's values.
        if (ext != null) {
            helper.setText(R.id.tv_loan_no, StringUtil.nullToEmpty(ext.getReceipt_id()));
            helper.setText(R.id.tv_loan_status, StringUtil.nullToEmpty(ext.getStatus()));
            helper.getView(R.id.ll_ext_info).setOnClickListener(v -> openLoanDetail(ext, v));
        }
    }

    /**
     * An empty receipt id does nothing; otherwise the id is passed under the key "receipt_id".
     */
    private void openLoanDetail(LeaseMyOrderInfoEntity.DataBean.ZdBean.ExtBean ext, View v) {
        if (StringUtil.isEmpty(ext.getReceipt_id())) {
            return;
        }
        mContext.startActivity(new Intent(mContext, MyLoanActivity.class).putExtra("receipt_id", ext.getReceipt_id()));
    }
}
