/*
 * Shows overdue-charge rows for an exit-rent request. Each row joins the item's title with its day
 * count in full-width parentheses, followed by 天, and prefixes the amount with ￥.
 */
package com.ym.butler.module.lease.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.LeaseExitRentMsgEntity;

public class ApplyExitMoneyAdapter extends BaseQuickAdapter {

    public ApplyExitMoneyAdapter() {
        super(R.layout.layout_lease_apply_exit_money_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // The raw Object is cast, so every item handed to this adapter must be a YqListBean or
        // binding throws ClassCastException.
        convertYqItem(holder, (LeaseExitRentMsgEntity.DataBean.YqBean.YqListBean) item);
    }

    protected void convertYqItem(BaseViewHolder helper, LeaseExitRentMsgEntity.DataBean.YqBean.YqListBean yqListBean) {
        // Example: title "A" and day 3 give "A（3天）"; money 20 on the next line gives "￥20".
        helper.setText(R.id.exit_rent_overtime_name, yqListBean.getTitle() + "（" + yqListBean.getDay() + "天）");
        helper.setText(R.id.exit_rent_overtime_balance, "￥" + yqListBean.getMoney());
    }

}
