/*
 * Loads pages of recommended goods from the index request and drives the list and its paging
 * footer, without a loading dialog. Its logic matches HomeCommClassFragmentPresenter except for
 * the request and the final view callback. The view must implement PageView and
 * HomeRecommendFragmentView.
 */
package com.ym.butler.module.main.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DaoGouPddIndexPddEntity;
import com.ym.butler.module.comm.presenter.PageView;

public class HomeRecommendFragmentPresenter extends BasePresenter {
    public HomeRecommendFragmentPresenter(Context context, BaseView view) {
        super(context, view);
    }

    public void loadRecommend(int pageNum) {
        addSubscription(ApiModel.getInstance().getDaoGouIndex(pageNum)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        onRecommend((DaoGouPddIndexPddEntity) o);
                    }

                    public void onRecommend(DaoGouPddIndexPddEntity indexEntity) {
                        super.onNext(indexEntity);
                        // pageNum == 1 is handled as a first load; any other value is checked for the
                        // last page.
                        if (pageNum == 1) {
                            ((PageView) view).showPageLoading();
                        } else {
                            // Example: current_page 5 and last_page 5 means no further pages, so
                            // showPageEmpty is called; current_page 4 and last_page 5 calls
                            // hidePageLoading.
                            if (indexEntity.getData().getGoods_list().getCurrent_page() >= indexEntity.getData().getGoods_list().getLast_page()) {
                                ((PageView) view).showPageEmpty();
                            } else {
                                ((PageView) view).hidePageLoading();
                            }
                        }
                        ((HomeRecommendFragmentView) view).showRecommend(indexEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After HttpFunc handles the error, the footer is shown then hidden, and
                        // showRecommend is skipped.
                        super.onError(e);
                        ((PageView) view).showPageLoading();
                        ((PageView) view).hidePageLoading();
                    }
                }));
    }
}
