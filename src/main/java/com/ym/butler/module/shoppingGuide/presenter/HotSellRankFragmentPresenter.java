/*
 * Loads hot-sell rankings page by page for an isDay flag and a category, and drives PageView
 * paging state. The constructor needs a BaseView and the casts need PageView and
 * HotSellRankFragmentView. HotSellRankFragmentView does not extend BaseView, so the view must
 * implement all three.
 */
package com.ym.butler.module.shoppingGuide.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DaoGouPddHotSellRankEntity;
import com.ym.butler.module.comm.presenter.PageView;

public class HotSellRankFragmentPresenter extends BasePresenter {
    public HotSellRankFragmentPresenter(Context context, BaseView view) {
        super(context, view);
    }

    public void loadHotSellRankPage(final int page, int isDay, String catId, final boolean showProgress) {
        addSubscription(ApiModel.getInstance().getPddHotSellRank(page, isDay, catId).doOnSubscribe(() -> showLoading(showProgress)).doOnTerminate(() -> hideLoading(showProgress)).subscribe(new HttpFunc() {
            @Override
            public void onNext(Object o) {
                DaoGouPddHotSellRankEntity entity = (DaoGouPddHotSellRankEntity) o;
                super.onNext(entity);
                // Page 1 calls only showPageLoading. Later pages call showPageEmpty once
                // current_page is at or past last_page, e.g. 7 of 7, and hidePageLoading
                // otherwise. getData() and getGoods_list() must be non-null here.
                if (page == 1) {
                    ((PageView) view).showPageLoading();
                } else if (entity.getData().getGoods_list().getCurrent_page() >= entity.getData().getGoods_list().getLast_page()) {
                    ((PageView) view).showPageEmpty();
                } else {
                    ((PageView) view).hidePageLoading();
                }
                ((HotSellRankFragmentView) view).showHotSellRank(entity);
            }

            // Failures call showPageLoading and then hidePageLoading.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((PageView) view).showPageLoading();
                ((PageView) view).hidePageLoading();
            }
        }));
    }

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
}
