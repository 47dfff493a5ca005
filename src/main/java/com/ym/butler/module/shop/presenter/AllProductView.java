/*
 * Receives the two results of AllProductPresenter's combined load, the category titles and a
 * product page, in whichever order they arrive.
 */
package com.ym.butler.module.shop.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.AllProductEntity;
import com.ym.butler.entity.ClassifyEntity;

public interface AllProductView extends BaseView {
    void showClassify(ClassifyEntity classifyEntity);

    void showAllProducts(AllProductEntity allProductEntity);
}
