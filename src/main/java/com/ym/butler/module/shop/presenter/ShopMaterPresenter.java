/*
 * Fetches a shop's material for shopId and uid and forwards the ShopMaterEntity to ShopMaterView,
 * with the base loading indicator covering the request.
 */
package com.ym.butler.module.shop.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.ShopMaterEntity;


public class ShopMaterPresenter extends BasePresenter {

    public ShopMaterPresenter(Context mContext, BaseView view) {
        super(mContext, view);
    }

    /**
     * 获取商铺素材
     */
    public void loadShopMaterial(int shopId, String uid) {
        addSubscription(ApiModel
                .getInstance()
                .getShopMaterial(shopId, uid)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        // The result is cast to ShopMaterEntity and passed through the base onNext
                        // before showShopMaterial is called; on failure this class calls nothing
                        // on the view.
                        handleShopMaterial((ShopMaterEntity) o);
                    }

                    public void handleShopMaterial(ShopMaterEntity shopMaterEntity) {
                        super.onNext(shopMaterEntity);
                        ((ShopMaterView) view).showShopMaterial(shopMaterEntity);
                    }
                }));
    }
}
