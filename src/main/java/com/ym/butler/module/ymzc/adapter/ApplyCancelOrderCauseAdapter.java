/*
 * Lists cancellation reasons held in CheckEntity items, with one row each from a fixed item
 * layout. convert delegates to showCancelCause, which writes the title and shows a blue tick only
 * on checked rows.
 */
package com.ym.butler.module.ymzc.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.CheckEntity;
import com.ym.butler.utils.StringUtil;

public class ApplyCancelOrderCauseAdapter extends BaseQuickAdapter<CheckEntity, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, CheckEntity item) {
        showCancelCause(helper, item);
    }

    public ApplyCancelOrderCauseAdapter() {
        // The owner supplies data later, because no list is passed here.
        super(R.layout.ymzc_apply_cancel_order_cause_item);
    }

    protected void showCancelCause(BaseViewHolder helper, CheckEntity item) {
        helper.setText(R.id.tv_name, StringUtil.nullToEmpty(item.getTitle()));
        if (item.isChecked()) {
            helper.setVisible(R.id.iv_done, true);
            helper.setImageResource(R.id.iv_done, R.drawable.icon_done_blue);
        } else {
            // The tick is hidden explicitly because recycled rows would otherwise keep the tick
            // from a previously checked item.
            helper.setVisible(R.id.iv_done, false);
        }
    }
}
