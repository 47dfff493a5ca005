/*
 * Loads one page of a shop's recommended products, filtered by keyword and catId, and reports
 * either the page or a failure to ShopRecommendsView. The result uses AllProductEntity, the same
 * type as the full product listing.
 */
package com.ym.butler.module.shop.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.AllProductEntity;


public class ShopRecommendsPresenter extends BasePresenter {

    public ShopRecommendsPresenter(Context mContext, BaseView view) {
        super(mContext, view);
    }

    public void loadRecommends(int shopId, String uid, String keyword, String catId,
                               int pageNum) {
        // getRecommendProducts takes uid before shopId, the reverse of this method's parameter
        // order; pageNum is forwarded unchanged, and each call makes a fresh request.
        addSubscription(ApiModel
                .getInstance()
                .getRecommendProducts(uid, shopId, keyword, catId, pageNum)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleRecommends((AllProductEntity) o);
                    }

                    public void handleRecommends(AllProductEntity allProductEntity) {
                        super.onNext(allProductEntity);
                        ((ShopRecommendsView) view).showRecommends(allProductEntity);
                    }


                    // On failure, after the base handling, the view is told the load failed.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ((ShopRecommendsView) view).onLoadFailed();
                    }
                }));
    }
}
