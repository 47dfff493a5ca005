/*
 * Receives the shop material loaded by ShopMaterPresenter once its request succeeds.
 */
package com.ym.butler.module.shop.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.ShopMaterEntity;

public interface ShopMaterView extends BaseView{

    /**
     * 显示商铺素材
     */
    void showShopMaterial(ShopMaterEntity shopMaterEntity);
}
