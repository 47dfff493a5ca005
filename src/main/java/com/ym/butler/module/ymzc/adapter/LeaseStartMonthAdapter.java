/*
 * Lists lease options from RentInfoEntity children, each labeled with its minimum number of
 * months. Selected rows are drawn in white on blue and the others in gray. Every third row gets no
 * right padding.
 */
package com.ym.butler.module.ymzc.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.entity.RentInfoEntity;
import com.ym.butler.utils.StringUtil;

public class LeaseStartMonthAdapter extends BaseQuickAdapter<RentInfoEntity.DataBean.LoanTypeBean.ChildenBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, RentInfoEntity.DataBean.LoanTypeBean.ChildenBean item) {
        bindStartMonth(helper, item);
    }

    public LeaseStartMonthAdapter() {
        super(R.layout.lease_type_item);
    }

    protected void bindStartMonth(BaseViewHolder helper, RentInfoEntity.DataBean.LoanTypeBean.ChildenBean item) {
        View view = helper.getView(R.id.product_detail_lease_type_layout);
        // This makes the position 1-based, so adapter positions 2, 5, 8… give position 3, 6, 9…
        // and get zero right padding. NO_POSITION (-1) becomes 0 and also falls into that case.
        int position = helper.getAdapterPosition() + 1;
        if (position % 3 == 0) {
            view.setPadding(JUtils.dip2px(10.0F), JUtils.dip2px(5.0F), 0, JUtils.dip2px(5.0F));
        } else {
            view.setPadding(JUtils.dip2px(10.0F), JUtils.dip2px(5.0F), JUtils.dip2px(10.0F), JUtils.dip2px(5.0F));
        }
        // Example: start_months 3 becomes "3个月起租" (rent from 3 months).
        helper.setText(R.id.product_detail_lease_type, StringUtil.nullToEmpty(String.valueOf(item.getStart_months())).concat("个月起租"));
        // Only is_select 1 counts as selected; any other value gets the unselected style.
        if (item.getIs_select() == 1) {
            helper.setTextColor(R.id.product_detail_lease_type, ContextCompat.getColor(mContext, R.color.whiteColor));
            helper.setBackgroundRes(R.id.product_detail_lease_type, R.drawable.bg_product_detail_blue_shape);
        } else {
            helper.setTextColor(R.id.product_detail_lease_type, ContextCompat.getColor(mContext, R.color.inActiveColor));
            helper.setBackgroundRes(R.id.product_detail_lease_type, R.drawable.bg_product_detail_gray_shape);
        }
    }
}
