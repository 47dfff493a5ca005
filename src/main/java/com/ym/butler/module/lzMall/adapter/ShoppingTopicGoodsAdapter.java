/*
 * Inflates the shopping-topic goods item layout for each element of an untyped list. convert reads
 * nothing from the item, so every row shows the layout as declared.
 */
package com.ym.butler.module.lzMall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;

public class ShoppingTopicGoodsAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public ShoppingTopicGoodsAdapter() {
        super(R.layout.layout_lzmall_shopping_topic_goods_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }
}
