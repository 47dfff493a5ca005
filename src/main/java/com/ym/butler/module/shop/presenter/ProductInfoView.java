/*
 * Receives product details and cart lists from ProductInfoPresenter; showCartResult is called both
 * by the combined load and after adding to the cart.
 */
package com.ym.butler.module.shop.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.ProductInfoEntity;
import com.ym.butler.entity.ShoppingCarEntity;

public interface ProductInfoView extends BaseView {

    /**
     * 显示商品详情
     *
     */
    void showProductInfo(ProductInfoEntity productInfoEntity);

    void showCartResult(ShoppingCarEntity shoppingCarEntity);
}
