/*
 * Callbacks used by ShoppingCarPresenter: showCart for plain loads and the delete flow's reload,
 * showUpdatedCart for the reload after a quantity change, showCheckResult for every check, and
 * showError from the quantity-change flow.
 */
package com.ym.butler.module.shop.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.CheckShoppingCarEntity;
import com.ym.butler.entity.ShoppingCarEntity;

public interface ShoppingCarView extends BaseView {
    /**
     * 显示检查购物车的结果
     */
    void showCheckResult(CheckShoppingCarEntity checkShoppingCarEntity);

    /**
     * 展示购物车
     */
    void showCart(ShoppingCarEntity shoppingCarEntity);

    /**
     * 显示更新之后的购物车
     */
    void showUpdatedCart(ShoppingCarEntity shoppingCarEntity);

    /**
     * 显示错误视图
     */
    void showError();
}
