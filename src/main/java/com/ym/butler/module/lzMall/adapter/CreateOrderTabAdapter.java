/*
 * Draws a row of string tabs where the selected one is raised. It is taller, flush with the top,
 * rounded on both of its first two corners, and white with accent text. The other tabs are
 * shorter, pushed down and tinted grey. selectedPosition is the only state; setSelectedPosition
 * stores it and redraws all rows, so the old and new tabs both restyle.
 */
package com.ym.butler.module.lzMall.adapter;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.widget.RoundCornerLayout;

public class CreateOrderTabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Adapter position of the raised tab; 0 raises the first tab before any call.
     */
    private int selectedPosition = 0;

    public CreateOrderTabAdapter() {
        super(R.layout.layout_lzmall_create_order_tab_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tab_item, item);
        RoundCornerLayout rc_tab_item = helper.getView(R.id.rc_tab_item);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.rc_tab_item).getLayoutParams();
        // Layout params are written in both branches because recycled rows keep the margin and
        // height of their previous item.
        if (helper.getAdapterPosition() == selectedPosition) {
            // Example: the selected tab is 50dp tall with no top margin, and the others are 40dp
            // with a 10dp top margin, so every tab ends 50dp below the row's top.
            layoutParams.topMargin = JUtils.dip2px(0);
            layoutParams.height = JUtils.dip2px(50);
            rc_tab_item.setRoundCorners(true, true, false, false);
            helper.setBackgroundColor(R.id.tv_tab_item, ContextCompat.getColor(mContext, R.color.whiteColor));
            helper.setTextColor(R.id.tv_tab_item, ContextCompat.getColor(mContext, R.color._FF6F56));
        } else {
            layoutParams.topMargin = JUtils.dip2px(10);
            layoutParams.height = JUtils.dip2px(40);
            // Corners are cleared first so a recycled row loses old rounding; then the first tab
            // sets only the first flag and the last tab only the second.
            rc_tab_item.setRoundCorners(false, false, false, false);
            if (helper.getAdapterPosition() == 0) {
                rc_tab_item.setRoundCorners(true, false, false, false);
            }
            if (helper.getAdapterPosition() == getItemCount() - 1) {
                rc_tab_item.setRoundCorners(false, true, false, false);
            }
            helper.setBackgroundColor(R.id.tv_tab_item, ContextCompat.getColor(mContext, R.color._0c000000));
            helper.setTextColor(R.id.tv_tab_item, ContextCompat.getColor(mContext, R.color.inActiveColor));
        }
        // Setting the params again is what applies the changed margin and height.
        helper.getView(R.id.rc_tab_item).setLayoutParams(layoutParams);
    }

    /**
     * Any value is accepted; a position outside the list leaves every tab unselected.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
