/*
 * Receives the shop information loaded by ShopInfoPresenter on each successful request.
 */
package com.ym.butler.module.shop.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.ShopInfoEntity;

public interface ShopInfoView extends BaseView{

    /**
     * 显示商铺信息
     */
    void showShopInfo(ShopInfoEntity shopInfoEntity);
}
