/*
 * Binds one installment per row: qishu, amount, date, benjin, lixi, faxi and fangshi, with the
 * four money fields prefixed by "￥". A tap on the whole row goes to the host through the child
 * click listener.
 */
package com.ym.butler.module.lease.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.LeasePaymentHistoryEntity;
import com.ym.butler.utils.StringUtil;

public class PaymentHistoryAdapter extends BaseQuickAdapter<LeasePaymentHistoryEntity.DataBean.ListBean, BaseViewHolder> {

    public PaymentHistoryAdapter() {
        super(R.layout.layout_lease_payment_history_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeasePaymentHistoryEntity.DataBean.ListBean item) {
        bindHistoryItem(helper, item);
    }

    protected void bindHistoryItem(BaseViewHolder helper, LeasePaymentHistoryEntity.DataBean.ListBean item) {
        helper.addOnClickListener(R.id.ll_item);
        helper.setText(R.id.tv_no, StringUtil.nullToEmpty(item.getQishu()));
        // A null amount still shows the bare "￥" sign.
        helper.setText(R.id.tv_money, "￥" + StringUtil.nullToEmpty(item.getMoney()));
        helper.setText(R.id.tv_time, StringUtil.nullToEmpty(item.getDate()));
        helper.setText(R.id.tv_benjin, "￥" + StringUtil.nullToEmpty(item.getBenjin()));
        helper.setText(R.id.tv_lixi, "￥" + StringUtil.nullToEmpty(item.getLixi()));
        helper.setText(R.id.tv_faxi, "￥" + StringUtil.nullToEmpty(item.getFaxi()));
        helper.setText(R.id.tv_fangshi, StringUtil.nullToEmpty(item.getFangshi()));
        // The bottom divider shows on every row but the last, so with 5 rows only position 4 hides
        // it.
        helper.setGone(R.id.line_bottom, helper.getAdapterPosition() != getItemCount() - 1);
    }
}
