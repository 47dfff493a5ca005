/*
 * Fetches the logistics record of one order by its string id and hands it to the view, cast to
 * LogisticsInfoView. The loading indicator is optional; two private helpers that read the same
 * loading flag show and dismiss it.
 */
package com.ym.butler.module.lzMall.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EmallLogisticsInfoEntity;

/**
 * 物流信息
 */

public class LogisticsInfoPresenter extends BasePresenter {
    /**
     * Callbacks cast view to LogisticsInfoView, so baseView must implement it.
     */
    public LogisticsInfoPresenter(Context context, BaseView baseView) {
        super(context, baseView);
    }

    /**
     * 加载物流信息
     *
     * @param orderId 订单ID
     */
    public void loadLogisticsInfo(String orderId, final boolean loading) {
        // Loads logistics info; finishRefresh runs after both success and error, so the refresh
        // never depends on whether the data arrived.
        addSubscription(ApiModel.getInstance().getEMallLogistics(orderId)
                .doOnSubscribe(() -> showLoadingIf(loading))
                .doOnTerminate(() -> hideLoadingIf(loading))
                .subscribe(new HttpFunc<EmallLogisticsInfoEntity>() {
                    @Override
                    public void onNext(EmallLogisticsInfoEntity data) {
                        // The data is shown before the refresh is finished.
                        super.onNext(data);
                        ((LogisticsInfoView) view).showLogisticsInfo(data);
                        ((LogisticsInfoView) view).finishRefresh();
                    }

                    // On failure, showLogisticsInfo is not called, so the view keeps whatever it
                    // showed before.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ((LogisticsInfoView) view).finishRefresh();
                    }
                }));
    }

    /**
     * This and hideLoadingIf share one flag, so a dismiss only follows a matching show.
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
