/*
 * Callbacks for ShopRecommendsPresenter: a page of recommended products, or onLoadFailed when the
 * request errors.
 */
package com.ym.butler.module.shop.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.AllProductEntity;

public interface ShopRecommendsView extends BaseView{

    void showRecommends(AllProductEntity allProductEntity);

    void onLoadFailed();
}
