/*
 * Loads a shop order's payment log from the API for a PayLogView, either under the base loading
 * indicator or for a pull-to-refresh list that must end its refresh state whether the request
 * succeeds or fails.
 */
package com.ym.butler.module.ymzw.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.PayLogEntity;

public class PayLogPresenter extends BasePresenter {

    public PayLogPresenter(Context context, BaseView baseView) {
        super(context, baseView);
    }

    /**
     * Shows the base loading indicator on subscribe and dismisses it on terminate, which covers
     * both completion and error; the view receives the entity only on success.
     */
    public void loadPayLogs(String uid, int shopId, String orderSn, String dopost) {
        // The subscription is handed to the base presenter so it is tracked along with the
        // presenter's other requests.
        addSubscription(ApiModel.getInstance().getPayLog(uid, shopId, orderSn, dopost)
                .doOnSubscribe(() -> showLoading()).doOnTerminate(() -> dismissProgress()).subscribe(new HttpFunc<PayLogEntity>() {
                    @Override
                    public void onNext(PayLogEntity payLogEntity) {
                        // The base HttpFunc handling runs before the view gets the result.
                        super.onNext(payLogEntity);
                        ((PayLogView) view).showPayLogs(payLogEntity);
                    }
                }));
    }

    /**
     * Variant without the base indicator; the view's refresh is finished on both success and
     * error.
     */
    public void loadPayLogsWithErrorHandling(String uid, int shopId, String orderSn, String dopost) {
        // No doOnSubscribe or doOnTerminate here, so only finishRefresh signals the end of the
        // request to the user.
        addSubscription(ApiModel.getInstance().getPayLog(uid, shopId, orderSn, dopost)
                .subscribe(new HttpFunc<PayLogEntity>() {
                    @Override
                    public void onNext(PayLogEntity payLogEntity) {
                        // finishRefresh is called before showPayLogs, so the refresh state ends
                        // before the new data is displayed.
                        super.onNext(payLogEntity);
                        ((PayLogView) view).finishRefresh();
                        ((PayLogView) view).showPayLogs(payLogEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finishes the refresh after the base error handling, so it never stays
                        // busy when the request fails.
                        super.onError(e);
                        ((PayLogView) view).finishRefresh();
                    }
                }));
    }
}
