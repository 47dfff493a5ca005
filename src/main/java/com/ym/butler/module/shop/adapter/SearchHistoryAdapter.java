/*
 * Shows past search terms as tags, one string per row.
 */
package com.ym.butler.module.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchHistoryAdapter() {
        super(R.layout.search_history_layout_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindHistory(helper, item);
    }

    protected void bindHistory(BaseViewHolder helper, String item) {
        // The tag reports taps through the adapter's child-click callback, leaving the owner to
        // act on the chosen term.
        helper.setText(R.id.tv_tag, item);
        helper.addOnClickListener(R.id.tv_tag);
    }
}
