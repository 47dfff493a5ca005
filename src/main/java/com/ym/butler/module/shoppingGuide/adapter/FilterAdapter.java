/*
 * List adapter for filter options, where each CheckEntity row shows its title in a colour chosen
 * by its checked flag.
 */
package com.ym.butler.module.shoppingGuide.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.CheckEntity;

public class FilterAdapter extends BaseQuickAdapter<CheckEntity, BaseViewHolder> {
    public FilterAdapter() {
        super(R.layout.layout_filter_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckEntity item) {
        bindFilterItem(helper, item);
    }

    protected void bindFilterItem(BaseViewHolder holder, CheckEntity entity) {
        holder.setText(R.id.tv_text, entity.getTitle());
        // Checked rows use the active colour and others grey. The colour is set on every bind
        // because a recycled row would otherwise keep the previous item's colour.
        holder.setTextColor(R.id.tv_text, ContextCompat.getColor(mContext, entity.isChecked() ? R.color.ActiveColor : R.color.order_gray_text_color));
    }
}
