/*
 * Loads search history page by page and reports paging state through PageView before handing each
 * page to SearchHistoryFragmentView. SearchHistoryFragmentView does not extend BaseView, so the
 * view must implement BaseView, PageView and SearchHistoryFragmentView. showProgress chooses
 * between two whole subscriber copies instead of toggling the hooks.
 */
package com.ym.butler.module.shoppingGuide.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DaoGouPddSearchHistoryEntity;
import com.ym.butler.module.comm.presenter.PageView;


public class SearchHistoryFragmentPresenter extends BasePresenter {
    public SearchHistoryFragmentPresenter(Context context, BaseView view) {
        super(context, view);
    }

    public void loadSearchHistory(final int page, boolean showProgress) {
        if (showProgress) {
            // The progress path calls showLoading at subscribe, and doOnTerminate calls
            // dismissProgress on success or error.
            addSubscription(ApiModel.getInstance().getPddSearchHistory(page).doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress).subscribe(new HttpFunc() {
                @Override
                public void onNext(Object o) {
                    DaoGouPddSearchHistoryEntity entity = (DaoGouPddSearchHistoryEntity) o;
                    super.onNext(entity);
                    // This path makes exactly one paging call. Page 1 gets showPageLoading, later
                    // pages get showPageEmpty once current_page reaches last_page, and
                    // hidePageLoading runs otherwise.
                    if (page == 1) {
                        ((PageView) view).showPageLoading();
                    } else if (entity.getData().getGoods_list().getCurrent_page() >= entity.getData().getGoods_list().getLast_page()) {
                        ((PageView) view).showPageEmpty();
                    } else {
                        ((PageView) view).hidePageLoading();
                    }
                    ((SearchHistoryFragmentView) view).showSearchHistory(entity);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ((PageView) view).showPageLoading();
                    ((PageView) view).hidePageLoading();
                }
            }));
        } else {
            // The quiet path adds no loading hooks, and its paging differs: it checks for the last
            // page on every page, page 1 included.
            addSubscription(ApiModel.getInstance().getPddSearchHistory(page).subscribe(new HttpFunc() {
                @Override
                public void onNext(Object o) {
                    DaoGouPddSearchHistoryEntity entity = (DaoGouPddSearchHistoryEntity) o;
                    super.onNext(entity);
                    if (page == 1) {
                        ((PageView) view).showPageLoading();
                    } else {
                        ((PageView) view).hidePageLoading();
                    }
                    // This check runs after the page-1 or later-page call. So page 1 with
                    // current_page 1 of last_page 1 calls showPageLoading and then showPageEmpty,
                    // which the progress path never does. data and goods_list must be non-null for
                    // every page here.
                    if (entity.getData().getGoods_list().getCurrent_page() >= entity.getData().getGoods_list().getLast_page()) {
                        ((PageView) view).showPageEmpty();
                    }
                    ((SearchHistoryFragmentView) view).showSearchHistory(entity);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ((PageView) view).showPageLoading();
                    ((PageView) view).hidePageLoading();
                }
            }));
        }
    }
}
