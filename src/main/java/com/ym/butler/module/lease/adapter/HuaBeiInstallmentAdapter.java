/*
 * Lists installment plans as selectable cards. Each card shows the per-period amount, the period
 * count and a per-period fee. Its border and text colours follow the plan's checked flag, and taps
 * on ll_item go to the adapter's child-click listener.
 */
package com.ym.butler.module.lease.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.LeasePaymentEntity;

public class HuaBeiInstallmentAdapter extends BaseQuickAdapter {

    public HuaBeiInstallmentAdapter() {
        super(R.layout.layout_lease_huabei_installment_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        convertInstallment(holder, (LeasePaymentEntity.FenQiExtBean) item);
    }

    protected void convertInstallment(BaseViewHolder helper, LeasePaymentEntity.FenQiExtBean item) {
        helper.addOnClickListener(R.id.ll_item);
        // Amount 100 with 3 periods reads "￥100x3期".
        helper.setText(R.id.tv_title, "￥" + item.getHb_amount() + "x" + item.getHb_fq_num() + "期");

        helper.setText(R.id.tv_msg, "手续费¥" + item.getSxf() + "/期");

        // Checked plans get a blue border and blue title and fee text. Unchecked plans get a gray
        // border, ActiveColor title and gray fee text.
        helper.setBackgroundRes(R.id.ll_item, item.isChecked() ? R.drawable.bg_white_border_blue_radius_5 : R.drawable.bg_white_border_gray_radius_5);

        helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, item.isChecked() ? R.color._3A71FF : R.color.ActiveColor));
        helper.setTextColor(R.id.tv_msg, ContextCompat.getColor(mContext, !item.isChecked() ? R.color.order_gray_text_color : R.color._3A71FF));
    }
}
