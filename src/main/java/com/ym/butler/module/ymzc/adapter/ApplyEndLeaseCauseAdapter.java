/*
 * Lists end-of-lease reasons from CheckEntity items and marks each row as selected or not through
 * its text color and background. It reuses the cancel-reason item layout.
 */
package com.ym.butler.module.ymzc.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.CheckEntity;
import com.ym.butler.utils.StringUtil;

public class ApplyEndLeaseCauseAdapter extends BaseQuickAdapter<CheckEntity, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, CheckEntity item) {
        showEndLeaseCause(helper, item);
    }

    public ApplyEndLeaseCauseAdapter() {
        // Shares the cancel-reason layout, so that layout must contain both tv_name and ll_item.
        super(R.layout.ymzc_apply_cancel_order_cause_item);
    }

    protected void showEndLeaseCause(BaseViewHolder helper, CheckEntity item) {
        helper.setText(R.id.tv_name, StringUtil.nullToEmpty(item.getTitle()));
        // Color and background are set in both states on every bind, so a recycled row never keeps
        // the previous item's selected look.
        helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, item.isChecked() ? R.color.whiteColor : R.color.inActiveColor));
        helper.setBackgroundRes(R.id.ll_item, item.isChecked() ? R.drawable.bg_apply_end_lease_cause_active : R.drawable.bg_apply_end_lease_cause);
    }
}
