/*
 * Fetches the payment log of one order, with the list type "zd_list", and passes it to a view that
 * must implement both OrderPayLogView and PageView.
 */
package com.ym.butler.module.lease.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeasePayLogEntity;
import com.ym.butler.module.comm.presenter.PageView;

/**
 * <p/>
 * 支付记录Presenter
 */

public class OrderPayLogPresenter extends BasePresenter {


    public OrderPayLogPresenter(Context context, BaseView view) {
        super(context, view);
    }

    /**
     * showDialog only decides whether the loading dialog is shown and dismissed.
     */
    public void loadPayLog(String order_sn, boolean showDialog) {
        addSubscription(ApiModel.getInstance().getLeasePayLog(order_sn, "zd_list")
                .doOnSubscribe(() -> {
                    showLoadingIf(showDialog);
                })
                .doOnTerminate(() -> hideLoadingIf(showDialog)).subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object result) {
                        LeasePayLogEntity o = (LeasePayLogEntity) result;
                        handleResult(o);
                    }

                    // The log is shown first and then showPageLoading is called on each success.
                    // There is no onError override, so errors get only HttpFunc's default
                    // handling.
                    public void handleResult(LeasePayLogEntity o) {
                        super.onNext(o);

                        ((OrderPayLogView) view).showPayLog(o);
                        ((PageView) view).showPageLoading();
                    }

                }));
    }

    private void showLoadingIf(boolean showDialog) {
        if (showDialog) {
            showLoading();
        }
    }

    private void hideLoadingIf(boolean showDialog) {
        if (showDialog) {
            dismissProgress();
        }
    }
}
