/*
 * Fetches one page of pickup sites for the order being created and tells the view both the paging
 * state and the data. The view must implement PageView as well as ExtractGoodsSiteView, since both
 * casts are made on every response.
 */
package com.ym.butler.module.lzMall.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EMallCreateOrderSiteListEntity;
import com.ym.butler.module.comm.presenter.PageView;


/**
 * 提货站点网店Presenter
 */

public class ExtractGoodsSitePresenter extends BasePresenter {
    private Context context;

    public ExtractGoodsSitePresenter(Context context, BaseView view) {
        super(context, view);

        this.context = context;
    }

    /**
     * 加载站点列表
     *
     * @param page    页码
     */
    public void loadSites(
            int page, String dopost, String gids,
            int num, int cid, String lat, String lng) {
        // Every parameter is forwarded to getEMallSiteList unchanged; page is also kept for the
        // paging decision below.
        addSubscription(ApiModel.getInstance().getEMallSiteList(
                page, dopost, gids, num, cid, lat, lng)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleSites((EMallCreateOrderSiteListEntity) o);
                    }

                    public void handleSites(EMallCreateOrderSiteListEntity entity) {
                        super.onNext(entity);

                        // Page 1 always gets showPageLoading, even if it is also the last page; a
                        // later page whose current_page reaches last_page, e.g. 3 of 3, gets
                        // showPageEmpty; any other page gets hidePageLoading.
                        if (page == 1) {
                            ((PageView) view).showPageLoading();
                        } else if (entity.getData().getCurrent_page() >= entity.getData().getLast_page()) {
                            ((PageView) view).showPageEmpty();
                        } else {
                            ((PageView) view).hidePageLoading();
                        }

                        // 显示站点列表数据
                        ((ExtractGoodsSiteView) view).showSites(entity, page);
                    }
                }));
    }
}
