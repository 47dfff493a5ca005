/*
 * Loads one shop's information by shopId and uid and passes it to ShopInfoView.showShopInfo, with
 * the base loading indicator covering the request until it completes or fails.
 */
package com.ym.butler.module.shop.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.ShopInfoEntity;


public class ShopInfoPresenter extends BasePresenter {

    public ShopInfoPresenter(Context mContext, BaseView view) {
        super(mContext, view);
    }

    /**
     * There is no onError override, so on failure this class makes no view callback beyond
     * whatever the base HttpFunc error handling does.
     */
    public void loadShopInfo(int shopId,String uid){
        addSubscription(ApiModel
                .getInstance()
                .getShopInfo(shopId,uid)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleShopInfo((ShopInfoEntity) o);
                    }

                    public void handleShopInfo(ShopInfoEntity shopInfoEntity) {
                        super.onNext(shopInfoEntity);
                        ((ShopInfoView) view).showShopInfo(shopInfoEntity);
                    }
                }));
    }
}
