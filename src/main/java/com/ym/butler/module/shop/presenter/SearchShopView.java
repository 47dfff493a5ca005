/*
 * Receives SearchShopPresenter's results: a page of matching shops or a page of matching products,
 * each from its own request.
 */
package com.ym.butler.module.shop.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.SearchProductEntity;
import com.ym.butler.entity.SearchShopEntity;

public interface SearchShopView extends BaseView{

    /**
     * 搜索商铺列表
     */
    void showShops(SearchShopEntity searchShopEntity);

    /**
     * 搜索商品列表
     */
    void showProducts(SearchProductEntity searchProductEntity);
}
