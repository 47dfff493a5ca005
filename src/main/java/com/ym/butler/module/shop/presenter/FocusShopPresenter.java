/*
 * Loads the list of followed shops and passes it to FocusShopView, with the loading indicator
 * optional on each call. Two private helpers gate both showing and dismissing the indicator on the
 * same pullDown flag. Within this class, the indicator is therefore dismissed only by a request
 * that showed it.
 */
package com.ym.butler.module.shop.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.FocusShopEntity;

public class FocusShopPresenter extends BasePresenter {

    public FocusShopPresenter(Context mContext, BaseView view) {
        super(mContext, view);
    }

    /**
     * 获取关注商铺列表
     *
     * @param uid      用户ID
     * @param shopId   店铺ID
     * @param pullDown 为 true 时显示加载进度
     */
    public void loadFocusShop(String uid, int shopId, boolean pullDown) {
        // The lambdas capture this call's pullDown, so each request keeps its own choice even if a
        // later call passes another value; for example, with pullDown false nothing is shown or
        // dismissed.
        addSubscription(ApiModel
                .getInstance()
                .getFocusShops(uid, shopId)
                .doOnSubscribe(() -> showLoadingIf(pullDown))
                .doOnTerminate(() -> hideLoadingIf(pullDown))
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleFocusShop((FocusShopEntity) o);
                    }

                    public void handleFocusShop(FocusShopEntity focusShopEntity) {
                        super.onNext(focusShopEntity);
                        ((FocusShopView) view).showFocusShop(focusShopEntity);
                    }
                }));
    }

    private void showLoadingIf(boolean pullDown) {
        if (pullDown) {
            showLoading();
        }
    }

    private void hideLoadingIf(boolean pullDown) {
        if (pullDown) {
            dismissProgress();
        }
    }

}
