/*
 * Fetches the coupons that can be used for a goods id and total amount, then hands the full
 * response to the view. The view must implement MyCouponsView. Loading is shown for the length of
 * the request.
 */
package com.ym.butler.module.user.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EMallMyCouponsEntity;


public class MyCouponsPresenter extends BasePresenter {

    public MyCouponsPresenter(Context mContext, BaseView view) {
        super(mContext, view);
    }

    /**
     * goodsId and totalMoney are strings passed straight to the API, with no check or conversion.
     */
    public void loadCoupons(String goodsId, String totalMoney) {
        addSubscription(
                ApiModel.getInstance().getEMallMyCoupons(goodsId, totalMoney)
                        .doOnSubscribe(() -> {
                            showLoading();
                        })
                        .doOnTerminate(this::dismissProgress)
                        .subscribe(new HttpFunc<EMallMyCouponsEntity>() {
                            @Override
                            public void onNext(EMallMyCouponsEntity entity) {
                                super.onNext(entity);
                                ((MyCouponsView) view).showCoupons(entity);
                            }
                        })
        );
    }

}
