/*
 * Loads the index for the home fragment with no loading dialog and no paging logic, sending each
 * HttpFunc-processed result to a view that must implement HomeFragmentView.
 */
package com.ym.butler.module.main.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DaoGouPddIndexPddEntity;

public class HomeFragmentPresenter extends BasePresenter {
    public HomeFragmentPresenter(Context context, BaseView view) {
        super(context, view);
    }

    /**
     * Fetches the index for the given page and passes it to the view unchanged.
     */
    public void loadIndex(int pageNum) {
        // Uses the same getDaoGouIndex request as HomeRecommendFragmentPresenter; errors get only
        // HttpFunc's default handling here.
        addSubscription(ApiModel.getInstance().getDaoGouIndex(pageNum)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        onIndex((DaoGouPddIndexPddEntity) o);
                    }

                    public void onIndex(DaoGouPddIndexPddEntity indexEntity) {
                        super.onNext(indexEntity);
                        ((HomeFragmentView) view).showIndex(indexEntity);
                    }
                }));
    }
}
