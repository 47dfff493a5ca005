/*
 * Inflates the same goods row layout for items of any type; convert binds nothing, so each row
 * shows only what the layout itself holds.
 */
package com.ym.butler.module.lzMall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;

public class CyclingZoneGoodsAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public CyclingZoneGoodsAdapter() {
        super(R.layout.layout_lzmall_cycling_zone_goods_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }
}
