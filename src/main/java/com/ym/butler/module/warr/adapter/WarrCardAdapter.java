/*
 * Binds each warranty card from the card list reply into a warr_card_layout_item row, filling
 * type, status, battery count, purchase date, warranty text and tip, and makes the row's
 * apply/cancel button a child-click target.
 */
package com.ym.butler.module.warr.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.WarrCardEntity;

public class WarrCardAdapter extends BaseQuickAdapter<WarrCardEntity.DataBeanX.DataBean, BaseViewHolder>{

    public WarrCardAdapter() {
        super(R.layout.warr_card_layout_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WarrCardEntity.DataBeanX.DataBean item) {
        bindCardItem(helper, item);
    }

    protected void bindCardItem(BaseViewHolder helper, WarrCardEntity.DataBeanX.DataBean item) {
        helper.setText(R.id.warr_card_type_item,item.getType_name());
        helper.setText(R.id.warr_card_status_item,item.getStatus_txt());
        // The count is prefixed with a label, so a qrcode_count of 3 shows as 电池只数：3.
        helper.setText(R.id.warr_card_num_item,"电池只数：".concat(String.valueOf(item.getQrcode_count())));
        helper.setText(R.id.warr_card_time_item,"购买日期：".concat(item.getUpdate_time()));
        helper.setText(R.id.warr_card_suplus_item,item.getBaoxiuqi());
        // The tip block is visible only when apply_status is 1, and any other value sets it to
        // gone.
        helper.setGone(R.id.warr_card_tip_layout_item,item.getApply_status() == 1);
        helper.setText(R.id.warr_card_tip_item,item.getTip_txt());
        helper.addOnClickListener(R.id.warr_card_apply_cancel_item);
    }
}
