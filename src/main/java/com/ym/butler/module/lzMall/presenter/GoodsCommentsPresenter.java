/*
 * Loads one page of a goods item's comments and reports paging state through PageView before
 * handing the data to GoodsCommentsView, so the view must implement both.
 */
package com.ym.butler.module.lzMall.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EMallGoodsCommentsEntity;
import com.ym.butler.module.comm.presenter.PageView;


/**
 * mallPresenter
 */

public class GoodsCommentsPresenter extends BasePresenter {

    public GoodsCommentsPresenter(Context context, BaseView view) {
        super(context, view);
    }

    /**
     * 加载商品评论列表
     */

    public void loadComments(int goodsId, String dopost, int page) {
        addSubscription(ApiModel.getInstance().getEMallGoodsComments(goodsId, dopost, page)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleComments((EMallGoodsCommentsEntity) o);
                    }

                    public void handleComments(EMallGoodsCommentsEntity entity) {
                        super.onNext(entity);

                        // This only picks showPageLoading for page 1 and hidePageLoading for later
                        // pages; the last-page check below runs regardless.
                        if (page == 1) {
                            ((PageView) view).showPageLoading();
                        } else {
                            ((PageView) view).hidePageLoading();
                        }

                        // Checked independently of the page number, so a single-page result, e.g.
                        // page 1 with current_page 1 and last_page 1, gets showPageLoading and
                        // then showPageEmpty.
                        if (entity.getData().getCurrent_page() >= entity.getData().getLast_page()) {
                            ((PageView) view).showPageEmpty();
                        }

                        // 显示商品评论列表数据
                        ((GoodsCommentsView) view).showComments(entity, page);
                    }

                    // After base error handling, calls showPageLoading then hidePageLoading;
                    // showComments is not called.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        ((PageView) view).showPageLoading();
                        ((PageView) view).hidePageLoading();
                    }
                }));
    }
}
