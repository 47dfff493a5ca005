/*
 * Binds cancellation reasons into a list whose rows each show a reason's text and a checkbox drawn
 * from the reason's own checked flag.
 */
package com.ym.butler.module.door.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.CancelReasonEntity;

import java.util.List;

/**
 * 取消上门服务原因选择Adapter
 */
public class CancelDoorAdapter extends BaseQuickAdapter<CancelReasonEntity.DataBean, BaseViewHolder> {

    public CancelDoorAdapter(List<CancelReasonEntity.DataBean> items) {
        super(R.layout.cancel_door_layout_item, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, CancelReasonEntity.DataBean item) {
        bindReasonItem(helper, item);
    }

    protected void bindReasonItem(BaseViewHolder holder, CancelReasonEntity.DataBean data) {
        holder.setText(R.id.cancel_door_reason_item, data.getValue());
        // The checkbox is redrawn from the bean on every bind, so a selection survives row
        // recycling only if the bean's checked flag is updated.
        holder.setChecked(R.id.cancel_door_checkbox_item, data.isChecked());
    }
}
