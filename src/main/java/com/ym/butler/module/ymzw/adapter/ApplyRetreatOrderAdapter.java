/*
 * Binds each deposit-refund line item of a retreat application into one row, showing its money
 * amount and its title; rows use the layout passed to the super constructor and get their data
 * through BaseQuickAdapter's usual list methods.
 */
package com.ym.butler.module.ymzw.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.RetreatReasonEntity;

/**
 * 申请退租物品适配器
 */

public class ApplyRetreatOrderAdapter extends BaseQuickAdapter<RetreatReasonEntity.DataBean.ZdBean, BaseViewHolder> {

    public ApplyRetreatOrderAdapter() {
        super(R.layout.ymzw_apply_retreat_order_layout_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RetreatReasonEntity.DataBean.ZdBean zdBean) {
        bindRetreatOrderItem(baseViewHolder, zdBean);
    }

    /**
     * Both values go in as text exactly as the entity returns them, so any currency sign or
     * formatting has to be in the string already.
     */
    protected void bindRetreatOrderItem(BaseViewHolder helper, RetreatReasonEntity.DataBean.ZdBean item) {
        helper.setText(R.id.apply_retreat_order_balance_item, item.getMoney());
        helper.setText(R.id.apply_retreat_order_title_item, item.getTitle());
    }
}
