/*
 * Renders plain strings as month labels in warr_model_layout_item rows by appending 个月 to each
 * value.
 */
package com.ym.butler.module.warr.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;

public class WarrModelAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

    public WarrModelAdapter() {
        super(R.layout.warr_model_layout_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindModelItem(helper, item);
    }

    protected void bindModelItem(BaseViewHolder helper, String item) {
        // Only adapter positions 0, 1 and 2 get text, so item "12" at position 1 becomes 12个月;
        // from position 3 on, the label is not set here.
        switch (helper.getAdapterPosition()){
            case 0:
                helper.setText(R.id.warr_model_lable_item,"".concat(item).concat("个月"));
                break;
            case 1:
                helper.setText(R.id.warr_model_lable_item,"".concat(item).concat("个月"));
                break;
            case 2:
                helper.setText(R.id.warr_model_lable_item,"".concat(item).concat("个月"));
                break;
            default:
                break;
        }
    }
}
