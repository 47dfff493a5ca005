/*
 * Lists payment records, one row each with the payment title, pay time and amount. The amount has
 * its fullwidth yen sign stripped out before it is shown.
 */
package com.ym.butler.module.ymzw.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.PayLogEntity;

public class PayLogAdapter extends BaseQuickAdapter<PayLogEntity.DataBean, BaseViewHolder> {
    public PayLogAdapter() {
        super(R.layout.ymzw_pay_log_layout_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PayLogEntity.DataBean dataBean) {
        bindPayLogItem(baseViewHolder, dataBean);
    }

    protected void bindPayLogItem(BaseViewHolder helper, PayLogEntity.DataBean item) {
        helper.setText(R.id.pay_log_type_item, item.getTitle());
        helper.setText(R.id.pay_log_time_item, item.getPay_time());
        // Every fullwidth yen sign in the string is removed, e.g. "￥12.00" becomes "12.00"; a
        // halfwidth yen sign would be left in place.
        helper.setText(R.id.pay_log_balance_item, item.getPay_money().replace("\uffe5", ""));
    }
}
