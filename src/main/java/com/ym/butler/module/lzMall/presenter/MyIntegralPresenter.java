/*
 * Loads one page of the user's points list for a type and sets the list footer state from the
 * points list's page metadata. The view must implement both PageView and MyIntegralView. The
 * loading indicator is optional through the loading flag.
 */
package com.ym.butler.module.lzMall.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.MyIntegralEntity;
import com.ym.butler.module.comm.presenter.PageView;

/**
 * 我的积分
 */

public class MyIntegralPresenter extends BasePresenter {
    private Context context;
    public MyIntegralPresenter(Context context, BaseView baseView) {
        super(context, baseView);
        this.context = context;
    }

    /**
     * 加载积分列表
     * @param type
     * @param page
     * @param loading
     */
    public void loadIntegralList(int type, final int page, final boolean loading) {
        // The loading indicator is shown on subscribe and dismissed on terminate only when loading
        // is true.
        addSubscription(ApiModel.getInstance().getMyIntegral(type, page)
                .doOnSubscribe(() -> showLoadingIf(loading))
                .doOnTerminate(() -> hideLoadingIf(loading))
                .subscribe(new HttpFunc<MyIntegralEntity>() {
                    @Override
                    public void onNext(MyIntegralEntity data) {
                        super.onNext(data);
                        // Page 1 always sets the loading state, even if the list has a single
                        // page.
                        if (page == 1) {
                            ((PageView) view).showPageLoading();
                        } else {
                            // The page metadata is nested under jifen_list. For example,
                            // current_page 5 with last_page 5 calls showPageEmpty, while
                            // current_page 4 calls hidePageLoading.
                            if (data.getData().getJifen_list().getCurrent_page() >= data.getData().getJifen_list().getLast_page()){
                                ((PageView) view).showPageEmpty();
                            } else {
                                ((PageView) view).hidePageLoading();
                            }
                        }
                        ((MyIntegralView)view).showIntegralList(page, data);
                    }
                }));
    }

    /**
     * Show and hide read the same flag, so they always come in pairs.
     */
    private void showLoadingIf(boolean loading) {
        if (loading) {
            showLoading();
        }
    }

    private void hideLoadingIf(boolean loading) {
        if (loading) {
            dismissProgress();
        }
    }
}
