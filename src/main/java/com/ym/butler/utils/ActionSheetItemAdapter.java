/*
 * Binds each action-sheet string to a row. It shows the divider on every row except the last and
 * makes the text view a clickable child.
 */
package com.ym.butler.utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;

public class ActionSheetItemAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (String) item);
    }

    public ActionSheetItemAdapter() {
        super(R.layout.action_sheet_bottom_popupwindow_item);
    }

    protected void bindItem(BaseViewHolder holder, String item) {
       holder.setText(R.id.tv_action_sheet_item, item);
       // With three items, positions 0 and 1 show view_line and position 2 hides it.
       holder.setVisible(R.id.view_line, holder.getAdapterPosition() < getItemCount() - 1 );
       holder.addOnClickListener(R.id.tv_action_sheet_item);
    }
}
