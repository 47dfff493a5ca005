/*
 * Sectioned row for the order-confirmation goods list: the header constructor stores a text
 * heading, and the content constructor wraps one GoodsBean from CreateOrderEntity.
 */
package com.ym.butler.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 确认订单商品列表项：店铺名为标题，商品为内容
 */
public class CreateProductEntity extends SectionEntity<CreateOrderEntity.DataBean.GoodsBean> {

    public CreateProductEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CreateProductEntity(CreateOrderEntity.DataBean.GoodsBean goodsBean) {
        super(goodsBean);
    }
}
