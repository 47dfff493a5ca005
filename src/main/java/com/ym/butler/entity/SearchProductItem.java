/*
 * Wraps search results for a sectioned adapter. The header constructor makes a shop header row
 * with no goods, and the goods constructor makes a product row that is not a header.
 */
package com.ym.butler.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 搜索商品结果列表项（店铺为分组头，商品为行）
 */
public class SearchProductItem extends SectionEntity<SearchProductEntity.DataBeanX.DataBean.GoodsBean> {

    /**
     * Neither constructor sets these fields. Code that builds header rows must call the setters,
     * or shop_id stays 0 and shop_logo stays null.
     */
    private int shop_id;
    private String shop_logo;

    public SearchProductItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SearchProductItem(SearchProductEntity.DataBeanX.DataBean.GoodsBean goodsBean) {
        super(goodsBean);
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }
}
