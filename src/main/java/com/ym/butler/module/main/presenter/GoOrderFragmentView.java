/*
 * Callbacks from GoOrderFragmentPresenter: product attributes for the chosen goods, and the cart
 * as refetched after an add.
 */
package com.ym.butler.module.main.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.ProductAttrEntity;
import com.ym.butler.entity.ShoppingCarEntity;

public interface GoOrderFragmentView extends BaseView {
    void showProductAttr(ProductAttrEntity productAttr);

    void showShoppingCar(ShoppingCarEntity carEntity);
}
