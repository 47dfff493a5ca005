/*
 * Loads paged goods lists from two endpoints: a list filtered by category, keyword, sort and
 * coupon flag, and a special list by name. Each list goes to the matching
 * ClassGoodsListActivityView method. Both follow the same shape: optional progress hooks around
 * the request, one PageView paging call chosen from the response, then the data handed over. The
 * view must also implement PageView, or the casts throw ClassCastException.
 */
package com.ym.butler.module.shoppingGuide.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DaoGouPddGoodsListEntity;
import com.ym.butler.entity.DaoGouPddSpecialGoodsListEntity;
import com.ym.butler.module.comm.presenter.PageView;

public class ClassGoodsListActivityPresenter extends BasePresenter {
    public ClassGoodsListActivityPresenter(Context context, BaseView view) {
        super(context, view);
    }

    /**
     * All filter arguments are forwarded unchanged. page is read again inside the subscriber to
     * choose the paging call when the response arrives.
     */
    public void loadGoodsList(final int page, String catId, String keyword, String sortType, int withCoupon, final boolean showProgress) {
        addSubscription(ApiModel.getInstance().getPddGoodsList(page, catId, keyword, sortType, withCoupon).doOnSubscribe(() -> showGoodsLoading(showProgress)).doOnTerminate(() -> hideGoodsLoading(showProgress)).subscribe(new HttpFunc() {
            @Override
            public void onNext(Object o) {
                DaoGouPddGoodsListEntity entity = (DaoGouPddGoodsListEntity) o;
                super.onNext(entity);
                // On later pages, reaching the last page, e.g. current_page 5 with last_page 5,
                // calls showPageEmpty; otherwise hidePageLoading runs. This branch expects
                // getData() and getGoods_list() to be non-null.
                if (page == 1) {
                    ((PageView) view).showPageLoading();
                } else if (entity.getData().getGoods_list().getCurrent_page() >= entity.getData().getGoods_list().getLast_page()) {
                    ((PageView) view).showPageEmpty();
                } else {
                    ((PageView) view).hidePageLoading();
                }
                ((ClassGoodsListActivityView) view).showGoodsList(entity);
            }

            // Errors call showPageLoading and then hidePageLoading, in that order, after the base
            // handler.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((PageView) view).showPageLoading();
                ((PageView) view).hidePageLoading();
            }
        }));
    }

    /**
     * The base showLoading runs only when showProgress is true, so callers that pass false get no
     * loading call.
     */
    private void showGoodsLoading(boolean showProgress) {
        if (showProgress) {
            showLoading();
        }
    }

    private void hideGoodsLoading(boolean showProgress) {
        if (showProgress) {
            dismissProgress();
        }
    }

    /**
     * Applies the same paging rules as loadGoodsList to the special-goods response and delivers it
     * through showSpecialGoodsList.
     */
    public void loadSpecialGoodsList(final int page, String name, final boolean showProgress) {
        addSubscription(ApiModel.getInstance().getPddSpecialGoods(page, name).doOnSubscribe(() -> showSpecialLoading(showProgress)).doOnTerminate(() -> hideSpecialLoading(showProgress)).subscribe(new HttpFunc() {
            @Override
            public void onNext(Object o) {
                DaoGouPddSpecialGoodsListEntity entity = (DaoGouPddSpecialGoodsListEntity) o;
                super.onNext(entity);
                if (page == 1) {
                    ((PageView) view).showPageLoading();
                } else if (entity.getData().getGoods_list().getCurrent_page() >= entity.getData().getGoods_list().getLast_page()) {
                    ((PageView) view).showPageEmpty();
                } else {
                    ((PageView) view).hidePageLoading();
                }
                ((ClassGoodsListActivityView) view).showSpecialGoodsList(entity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((PageView) view).showPageLoading();
                ((PageView) view).hidePageLoading();
            }
        }));
    }

    private void showSpecialLoading(boolean showProgress) {
        if (showProgress) {
            showLoading();
        }
    }

    private void hideSpecialLoading(boolean showProgress) {
        if (showProgress) {
            dismissProgress();
        }
    }
}
