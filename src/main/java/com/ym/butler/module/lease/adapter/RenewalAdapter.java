/*
 * Lists selectable renewal periods, each a single text cell with its date name. A checked value of
 * 1 marks the chosen period with white text on bg_blue_stroke_shape, and any other value gives
 * blue text on the gray shape. Taps on the cell go to the host through the child click listener.
 */
package com.ym.butler.module.lease.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.LeaseRenewalEntity;

public class RenewalAdapter extends BaseQuickAdapter<LeaseRenewalEntity.DataBean.CycleArrBean, BaseViewHolder> {


    public RenewalAdapter() {
        super(R.layout.layout_lease_renewal_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseRenewalEntity.DataBean.CycleArrBean item) {
        bindRenewalItem(helper, item);
    }

    protected void bindRenewalItem(BaseViewHolder helper, LeaseRenewalEntity.DataBean.CycleArrBean item) {
        boolean checked = item.getChecked() == 1;
        helper.setText(R.id.renewal_time_item, item.getDate_name())
                .setTextColor(R.id.renewal_time_item, checked ? ContextCompat.getColor(mContext, R.color.whiteColor) : ContextCompat.getColor(mContext, R.color._3A71FF))
                .setBackgroundRes(R.id.renewal_time_item, checked ? R.drawable.bg_blue_stroke_shape : R.drawable.bg_gray_serious_shape)
                .addOnClickListener(R.id.renewal_time_item);
    }

}
