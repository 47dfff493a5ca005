/*
 * Handles three requests for a goods detail screen: the detail itself, share data for a goods id,
 * and a task submission. Each passes its entity to GoodsDetailActivityView. None overrides
 * onError, so on failure only HttpFunc's handler runs and no GoodsDetailActivityView method is
 * called.
 */
package com.ym.butler.module.shoppingGuide.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DaoGouPddGoodsDetailEntity;
import com.ym.butler.entity.DaoGouPddGoodsShareEntity;
import com.ym.butler.entity.NomalEntity;

import rx.functions.Action0;

public class GoodsDetailActivityPresenter extends BasePresenter {
    public GoodsDetailActivityPresenter(Context context, BaseView view) {
        super(context, view);
    }

    public void loadGoodsDetail(String goodsId, final boolean showProgress) {
        addSubscription(ApiModel.getInstance().getPddGoodsDetail(goodsId).doOnSubscribe(() -> showLoading(showProgress)).doOnTerminate(() -> hideLoading(showProgress)).subscribe(new HttpFunc() {
            @Override
            public void onNext(Object o) {
                DaoGouPddGoodsDetailEntity entity = (DaoGouPddGoodsDetailEntity) o;
                super.onNext(entity);
                ((GoodsDetailActivityView) view).showGoodsDetail(entity);
            }
        }));
    }

    /**
     * This one-argument overload calls the inherited no-argument showLoading. That is a different
     * method by arity, not a recursive call.
     */
    private void showLoading(boolean showProgress) {
        if (showProgress) {
            showLoading();
        }
    }

    private void hideLoading(boolean showProgress) {
        if (showProgress) {
            dismissProgress();
        }
    }

    public void shareGoods(String id, int type) {
        // this::showLoading must fit the no-argument Action0, so it binds to the inherited
        // showLoading(), not the boolean overload. type is not sent to the API; it is only echoed
        // back to showShareInfo.
        addSubscription(ApiModel.getInstance().getPddGoodsShare(id).doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress).subscribe(new HttpFunc() {
            @Override
            public void onNext(Object o) {
                DaoGouPddGoodsShareEntity entity = (DaoGouPddGoodsShareEntity) o;
                super.onNext(entity);
                ((GoodsDetailActivityView) view).showShareInfo(entity, type);
            }
        }));
    }

    public void submitGoodsAction(final int action) {
        // The request carries no arguments; action is only handed back to showActionResult once
        // the response arrives.
        addSubscription(ApiModel.getInstance().getDaoGouTask().doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress).subscribe(new HttpFunc() {
            @Override
            public void onNext(Object o) {
                NomalEntity entity = (NomalEntity) o;
                super.onNext(entity);
                ((GoodsDetailActivityView) view).showActionResult(action);
            }
        }));
    }
}
