/*
 * Loads one page of search results for a query, sort and type, and hands it to a view that must
 * implement both PageView and SearchResultFragmentView, because the callbacks cast the same view
 * to each. A progress dialog is shown only when the caller asks for one. Paging state is set from
 * the page number and from the response's current and last page before the goods are passed on.
 */
package com.ym.butler.module.shoppingGuide.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DaoGouPddGoodsListEntity;
import com.ym.butler.module.comm.presenter.PageView;

public class SearchResultFragmentPresenter extends BasePresenter {
    public SearchResultFragmentPresenter(Context context, BaseView view) {
        super(context, view);
    }

    public void searchGoods(final int page, String query, String sort, int type, final boolean showProgress) {
        // doOnTerminate runs on success and on error alike, so a dialog opened by doOnSubscribe is
        // closed either way; with showProgress false neither step touches the dialog.
        addSubscription(ApiModel.getInstance().getPddGoodsList(page, "", query, sort, type).doOnSubscribe(() -> showLoadingIf(showProgress)).doOnTerminate(() -> hideLoadingIf(showProgress)).subscribe(new HttpFunc<DaoGouPddGoodsListEntity>() {

            @Override
            public void onNext(DaoGouPddGoodsListEntity daoGouPddGoodsListEntity) {
                handleResult(daoGouPddGoodsListEntity);
            }

            public void handleResult(DaoGouPddGoodsListEntity daoGouPddGoodsListEntity) {
                super.onNext(daoGouPddGoodsListEntity);
                // Page 1 always calls showPageLoading. A later page at its end, e.g. current_page
                // 3 with last_page 3, calls showPageEmpty, while current 2 of 3 calls
                // hidePageLoading. showSearchResult follows in every branch.
                if (page == 1) {
                    ((PageView) SearchResultFragmentPresenter.this.view).showPageLoading();
                } else if (daoGouPddGoodsListEntity.getData().getGoods_list().getCurrent_page() >= daoGouPddGoodsListEntity.getData().getGoods_list().getLast_page()) {
                    ((PageView) SearchResultFragmentPresenter.this.view).showPageEmpty();
                } else {
                    ((PageView) SearchResultFragmentPresenter.this.view).hidePageLoading();
                }
                ((SearchResultFragmentView) SearchResultFragmentPresenter.this.view).showSearchResult(daoGouPddGoodsListEntity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((PageView) SearchResultFragmentPresenter.this.view).showPageLoading();
                ((PageView) SearchResultFragmentPresenter.this.view).hidePageLoading();
            }
        }));
    }

    private void showLoadingIf(boolean showProgress) {
        if (showProgress) {
            showLoading();
        }
    }

    private void hideLoadingIf(boolean showProgress) {
        if (showProgress) {
            dismissProgress();
        }
    }
}
