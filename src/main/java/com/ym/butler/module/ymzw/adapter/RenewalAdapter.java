/*
 * Shows the renewal period choices as selectable chips. Each chip's look comes from the item's
 * checked flag, and taps are handed to the host as child clicks on the chip.
 */
package com.ym.butler.module.ymzw.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.RenewalMsgEntity;

public class RenewalAdapter extends BaseQuickAdapter<RenewalMsgEntity.DataBean.CycleArrBean, BaseViewHolder> {
    public RenewalAdapter() {
        super(R.layout.ymzw_renewal_layout_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RenewalMsgEntity.DataBean.CycleArrBean cycleArrBean) {
        bindRenewalItem(baseViewHolder, cycleArrBean);
    }

    /**
     * This only draws the checked state and never changes it; the host's child-click handler has
     * to update the items' checked flags and refresh the list for the highlight to move.
     */
    protected void bindRenewalItem(BaseViewHolder helper, RenewalMsgEntity.DataBean.CycleArrBean item) {
        boolean checked = item.isChecked();
        // A checked chip gets white text on the blue stroked background, an unchecked one
        // ActiveColor text on the grey background.
        helper
                .setText(R.id.renewal_time_item, item.getDate_name())
                .setTextColor(R.id.renewal_time_item, checked ? ContextCompat.getColor(mContext, R.color.whiteColor) : ContextCompat.getColor(mContext, R.color.ActiveColor))
                .setBackgroundRes(R.id.renewal_time_item, checked ? R.drawable.bg_blue_stroke_shape : R.drawable.bg_gray_serious_shape)
                .addOnClickListener(R.id.renewal_time_item);
    }
}
