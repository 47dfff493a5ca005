/*
 * Lists lease types from CheckEntity items in the shared lease-option layout. A checked item is
 * drawn in white on blue and an unchecked one in gray. The padding rule is the same as in the
 * start-month list: every third row has no right padding.
 */
package com.ym.butler.module.ymzc.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.entity.CheckEntity;

public class LeaseTypeAdapter extends BaseQuickAdapter<CheckEntity, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, CheckEntity item) {
        bindLeaseType(helper, item);
    }

    public LeaseTypeAdapter() {
        super(R.layout.lease_type_item);
    }

    protected void bindLeaseType(BaseViewHolder helper, CheckEntity item) {
        View view = helper.getView(R.id.product_detail_lease_type_layout);
        // This makes the position 1-based: adapter positions 2, 5, 8… match position % 3 == 0 and
        // lose the right padding. NO_POSITION (-1) becomes 0 and also matches.
        int position = helper.getAdapterPosition() + 1;
        if (position % 3 == 0) {
            view.setPadding(JUtils.dip2px(10.0F), JUtils.dip2px(5.0F), 0, JUtils.dip2px(5.0F));
        } else {
            view.setPadding(JUtils.dip2px(10.0F), JUtils.dip2px(5.0F), JUtils.dip2px(10.0F), JUtils.dip2px(5.0F));
        }
        helper.setText(R.id.product_detail_lease_type, item.getTitle());
        // Text color and background are set in both branches, so recycled rows never keep the
        // previous item's look.
        if (item.isChecked()) {
            helper.setTextColor(R.id.product_detail_lease_type, ContextCompat.getColor(mContext, R.color.whiteColor));
            helper.setBackgroundRes(R.id.product_detail_lease_type, R.drawable.bg_product_detail_blue_shape);
        } else {
            helper.setTextColor(R.id.product_detail_lease_type, ContextCompat.getColor(mContext, R.color.inActiveColor));
            helper.setBackgroundRes(R.id.product_detail_lease_type, R.drawable.bg_product_detail_gray_shape);
        }
    }
}
