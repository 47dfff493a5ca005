/*
 * Receives the followed-shop list from FocusShopPresenter after each successful load.
 */
package com.ym.butler.module.shop.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.FocusShopEntity;

public interface FocusShopView extends BaseView {

    /**
     * 展示商铺列表
     */
    void showFocusShop(FocusShopEntity focusShopEntity);
}
