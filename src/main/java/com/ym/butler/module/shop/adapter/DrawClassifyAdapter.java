/*
 * Lays out a sectioned category list in which header rows carry a section title and item rows
 * carry one child category each, styled by its checked flag. Both kinds register their text view
 * for the adapter's child-click callback, so selection is handled by whoever owns the adapter. The
 * data list starts null and is supplied later.
 */
package com.ym.butler.module.shop.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.entity.ClassifyEntity;
import com.ym.butler.entity.ClassifyItem;

public class DrawClassifyAdapter extends BaseSectionQuickAdapter<ClassifyItem, BaseViewHolder> {
    public DrawClassifyAdapter() {
        super(R.layout.draw_classify_layout_item, R.layout.draw_classify_head, null);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ClassifyItem item) {
        bindHead(helper, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyItem item) {
        bindItem(helper, item);
    }

    protected void bindHead(BaseViewHolder helper, ClassifyItem item) {
        // A row not flagged as a header gets an empty title rather than text left over from a
        // reused view.
        helper.setText(R.id.draw_classify_name_head, item.isHeader ? item.header : "");
        helper.addOnClickListener(R.id.draw_classify_name_head);
    }

    protected void bindItem(BaseViewHolder helper, ClassifyItem item) {
        View itemView = helper.getView(R.id.draw_classify_itemView);
        // Fresh margin parameters are built on every bind, so a reused view never keeps the
        // margins of its previous position.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The position counts header rows too, so the pattern follows adapter positions rather
        // than order within a section; for example, position 4 gives 4 % 3 = 1 and no right
        // margin.
        int position = helper.getAdapterPosition();
        // every third position also gets a right margin
        if (position % 3 == 0) {
            layoutParams.setMargins(JUtils.dip2px(10), JUtils.dip2px(5), JUtils.dip2px(10), JUtils.dip2px(5));
        } else {
            layoutParams.setMargins(JUtils.dip2px(10), JUtils.dip2px(5), 0, JUtils.dip2px(5));
        }
        itemView.setLayoutParams(layoutParams);
        final ClassifyEntity.DataBean.SonCatBean classifyEntity = item.t;
        if (classifyEntity != null) {
            helper.setText(R.id.draw_classify_name_item, classifyEntity.getCat_name());
            // Checked categories get the primary background with white text, and unchecked ones
            // get the white background with the active colour.
            helper.setBackgroundRes(R.id.draw_classify_name_item, classifyEntity.isChecked() ? R.drawable.bg_primary_edittext_shape : R.drawable.bg_white_edittext_shape);
            helper.setTextColor(R.id.draw_classify_name_item, ContextCompat.getColor(this.mContext, classifyEntity.isChecked() ? R.color.whiteColor : R.color.ActiveColor));
        }
        helper.addOnClickListener(R.id.draw_classify_name_item);
    }
}
