/*
 * Renders one withdrawal record per row of a quick-adapter list, splitting its creation timestamp
 * into separate date and time labels and coloring the status label by status code.
 */
package com.ym.butler.module.shoppingGuide.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.DaoGouDrawListEntity;

public class WithdrawDetailAdapter extends BaseQuickAdapter<DaoGouDrawListEntity.DataBeanX.DataBean, BaseViewHolder> {

    public WithdrawDetailAdapter() {
        super(R.layout.layout_daogou_withdraw_detail_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DaoGouDrawListEntity.DataBeanX.DataBean item) {
        bindDetail(helper, item);
    }

    protected void bindDetail(BaseViewHolder helper, DaoGouDrawListEntity.DataBeanX.DataBean item) {
        // create_time must contain a space: the text after the first space becomes the time and
        // the text before it the date, so "A B" gives date A and time B; with no space, index 1
        // throws ArrayIndexOutOfBoundsException.
        helper.setText(R.id.tv_time, item.getCreate_time().split(" ")[1]);
        helper.setText(R.id.tv_date, item.getCreate_time().split(" ")[0]);
        helper.setText(R.id.tv_msg, item.getRemark());
        // Appends the currency unit 元 directly to the price text, so "12.5" is shown as "12.5元".
        helper.setText(R.id.tv_money, item.getPrice().concat("元"));
        helper.setText(R.id.tv_status, item.getStatus_tip());
        // Status 0 gets the _FB5D5D color; every other status value gets inActiveColor.
        helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, item.getStatus() == 0 ? R.color._FB5D5D : R.color.inActiveColor));

    }
}
