/*
 * Rows for a sectioned confirm-order list: the boolean-and-String constructor builds a header row,
 * the other wraps one EMallCreateOrderEntity goods item.
 */
package com.ym.butler.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 商城-确认订单商品分组（店铺头 / 商品）
 */
public class EMallCreateProduceEntity extends SectionEntity<EMallCreateOrderEntity.DataBean.GoodsBean> {

    public EMallCreateProduceEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public EMallCreateProduceEntity(EMallCreateOrderEntity.DataBean.GoodsBean goodsBean) {
        super(goodsBean);
    }
}
