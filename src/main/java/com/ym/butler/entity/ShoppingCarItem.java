/*
 * Adapts cart data to a sectioned list: the header constructor makes a shop header labelled with a
 * string, and the goods constructor makes a product row wrapping one GoodsBean.
 */
package com.ym.butler.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 购物车列表项（店铺为分组头，商品为行）
 */
public class ShoppingCarItem extends SectionEntity<ShoppingCarEntity.DataBean.ListBean.GoodsBean> {

    /**
     * Header-level selection flag, false until set. Keeping it in step with the check flags of
     * that shop's goods is up to the caller.
     */
    private boolean sectionCheck;

    public ShoppingCarItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ShoppingCarItem(ShoppingCarEntity.DataBean.ListBean.GoodsBean goodsBean) {
        super(goodsBean);
    }

    public boolean isSectionCheck() {
        return sectionCheck;
    }

    public void setSectionCheck(boolean sectionCheck) {
        this.sectionCheck = sectionCheck;
    }
}
