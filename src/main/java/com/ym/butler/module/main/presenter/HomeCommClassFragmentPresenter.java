/*
 * Loads one page of goods for a category list without a loading dialog and drives both the list
 * content and its paging footer. The view must implement PageView and HomeCommClassFragmentView,
 * since the callbacks cast the same view to both.
 */
package com.ym.butler.module.main.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DaoGouPddGoodsListEntity;
import com.ym.butler.module.comm.presenter.PageView;

public class HomeCommClassFragmentPresenter extends BasePresenter {
    public HomeCommClassFragmentPresenter(Context context, BaseView view) {
        super(context, view);
    }

    /**
     * page == 1 is handled as a first load; any other value is treated as loading a further page.
     */
    public void loadGoods(int page, String catId, String keyword, String sort, int withCoupon) {
        addSubscription(ApiModel.getInstance().getPddGoodsList(page, catId, keyword, sort, withCoupon)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        onGoods((DaoGouPddGoodsListEntity) o);
                    }

                    public void onGoods(DaoGouPddGoodsListEntity classEntity) {
                        super.onNext(classEntity);
                        if (page == 1) {
                            ((PageView) view).showPageLoading();
                        } else {
                            // A page at or past the last one ends paging. For example,
                            // current_page 3 with last_page 3 gives showPageEmpty, while
                            // current_page 2 with last_page 3 gives hidePageLoading so more can
                            // load.
                            if (classEntity.getData().getGoods_list().getCurrent_page() >= classEntity.getData().getGoods_list().getLast_page()) {
                                ((PageView) view).showPageEmpty();
                            } else {
                                ((PageView) view).hidePageLoading();
                            }
                        }
                        ((HomeCommClassFragmentView) view).showGoods(classEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After HttpFunc's own error handling, the footer is shown and then hidden
                        // again; showGoods is not called.
                        super.onError(e);
                        ((PageView) view).showPageLoading();
                        ((PageView) view).hidePageLoading();
                    }
                }));
    }
}
