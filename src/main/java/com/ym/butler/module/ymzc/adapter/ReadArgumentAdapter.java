/*
 * Lists agreement checkboxes, each with its text and checked state from the item. Clicks on the
 * row and on the checkbox are forwarded to the owner.
 */
package com.ym.butler.module.ymzc.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.ReadArgumentEntity;

public class ReadArgumentAdapter extends BaseQuickAdapter<ReadArgumentEntity.DataBean.CheckboxBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ReadArgumentEntity.DataBean.CheckboxBean item) {
        bindArgument(helper, item);
    }

    public ReadArgumentAdapter() {
        super(R.layout.read_argument_layout_item);
    }

    protected void bindArgument(BaseViewHolder helper, ReadArgumentEntity.DataBean.CheckboxBean item) {
        helper.setText(R.id.read_argument_text_item, item.getText());
        // The box is checked only when check equals 1; any other value leaves it unchecked.
        helper.setChecked(R.id.read_argument_checkbox, item.getCheck() == 1);
        // The adapter never changes the item's check value itself, so a new state only appears
        // after the owner updates the item and the row is bound again.
        helper.addOnClickListener(R.id.read_argument_checkbox_item, R.id.read_argument_checkbox);
    }
}
