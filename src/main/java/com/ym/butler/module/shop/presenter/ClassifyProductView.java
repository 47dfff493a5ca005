/*
 * Receives a product page from AllProductPresenter.loadAllProducts, or a showError call when that
 * request fails.
 */
package com.ym.butler.module.shop.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.AllProductEntity;

public interface ClassifyProductView extends BaseView {
    void showProducts(AllProductEntity allProductEntity);

    /**
     * 显示加载错误布局
     */
    void showError();
}
