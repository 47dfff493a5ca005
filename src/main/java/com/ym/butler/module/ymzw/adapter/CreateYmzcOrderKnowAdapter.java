/*
 * Lists order notice entries, each a title and a body that are parsed as HTML before being shown.
 * The caller supplies the starting list in the constructor, and convert hands each entry to the
 * binding method.
 */
package com.ym.butler.module.ymzw.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.CreateYmzcOrderKnow;

import java.util.List;

public class CreateYmzcOrderKnowAdapter extends BaseQuickAdapter<CreateYmzcOrderKnow.DataBean, BaseViewHolder> {
    /**
     * The list is raw-typed, so any element that is not a CreateYmzcOrderKnow.DataBean only fails
     * later, when convert casts it during binding.
     */
    public CreateYmzcOrderKnowAdapter(List data) {
        super(R.layout.ymzw_create_ymzc_order_pop_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CreateYmzcOrderKnow.DataBean dataBean) {
        bindOrderKnowItem(baseViewHolder, dataBean);
    }

    /**
     * Html.fromHtml turns markup such as tags and entities into a styled Spanned, so each TextView
     * shows formatted text and not the raw tags.
     */
    protected void bindOrderKnowItem(BaseViewHolder baseViewHolder, CreateYmzcOrderKnow.DataBean item) {
        baseViewHolder.setText(R.id.create_ymzc_order_pop_title_item, Html.fromHtml(item.getTitle()));
        baseViewHolder.setText(R.id.create_ymzc_order_pop_content_item, Html.fromHtml(item.getContent()));
    }
}
