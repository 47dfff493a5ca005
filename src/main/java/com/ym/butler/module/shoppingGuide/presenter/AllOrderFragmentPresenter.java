/*
 * Fetches one page of orders for a type and drives the paging state of a view that must implement
 * both PageView and AllOrderFragmentView, or the casts throw ClassCastException. The base
 * showLoading and dismissProgress run only when progress is true. Each response leads to exactly
 * one PageView call, and then the entity is handed to showOrders.
 */
package com.ym.butler.module.shoppingGuide.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DaoGouOrderListEntity;
import com.ym.butler.module.comm.presenter.PageView;

public class AllOrderFragmentPresenter extends BasePresenter {
    public AllOrderFragmentPresenter(Context context, BaseView view) {
        super(context, view);
    }

    public void loadOrderList(int type, final int page, final boolean progress) {
        addSubscription(ApiModel.getInstance().getDaoGouOrders(type, page).doOnSubscribe(() -> showLoading(progress)).doOnTerminate(() -> hideLoading(progress)).subscribe(new HttpFunc() {
            @Override
            public void onNext(Object o) {
                DaoGouOrderListEntity entity = (DaoGouOrderListEntity) o;
                super.onNext(entity);
                // Page 1 always calls showPageLoading without checking the last page. Later pages
                // call showPageEmpty once current_page reaches last_page, e.g. current 4 of last
                // 4. A null data block falls through to hidePageLoading.
                if (page == 1) {
                    ((PageView) view).showPageLoading();
                } else if (entity.getData() != null && entity.getData().getCurrent_page() >= entity.getData().getLast_page()) {
                    ((PageView) view).showPageEmpty();
                } else {
                    ((PageView) view).hidePageLoading();
                }
                ((AllOrderFragmentView) view).showOrders(entity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((PageView) view).showPageLoading();
                ((PageView) view).hidePageLoading();
            }
        }));
    }

    private void showLoading(boolean progress) {
        if (progress) {
            showLoading();
        }
    }

    private void hideLoading(boolean progress) {
        if (progress) {
            dismissProgress();
        }
    }
}
