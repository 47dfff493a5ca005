/*
 * Fills each points-log row with the change description and the score. convert only forwards to
 * bindItem.
 */
package com.ym.butler.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.IntegralListEntity;

/**
 * 积分流水记录
 */
public class IntegralLogAdapter extends BaseQuickAdapter<IntegralListEntity.DataBeanX.DataBean, BaseViewHolder> {

    public IntegralLogAdapter() {
        super(R.layout.integral_log_layout_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralListEntity.DataBeanX.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, IntegralListEntity.DataBeanX.DataBean item) {
        helper.setText(R.id.integral_log_desc_item, item.getChange_desc());
        // The score is turned into a String because an int passed to setText is taken as a string
        // resource id.
        helper.setText(R.id.integral_log_score_item, String.valueOf(item.getScore()));
    }
}
