/*
 * Loads the end-lease details for a rental order and submits the end-lease request with the chosen
 * reason id. Each request shows loading while it runs and reports to the ApplyEndLeaseView.
 */
package com.ym.butler.module.ymzc.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.entity.YmzcApplyEndLeaseEntity;
import com.ym.butler.utils.ToastUtils;

import rx.Subscription;

public class ApplyEndLeasePresenter extends BasePresenter {

    private final Context activityContext;

    public ApplyEndLeasePresenter(Context context, BaseView view) {
        super(context, view);
        activityContext = contextRef.get();
    }

    public void loadEndLeaseDetail(String uid, int shopId, String order_no) {
        // The detail request sends "jieshu", while the submit below sends "tuizu" for the same
        // order_no.
        Subscription subscription = ApiModel.getInstance()
                .getRentCarApplyEndLease(uid, shopId, "jieshu", order_no)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        showEndLeaseDetail((YmzcApplyEndLeaseEntity) entity);
                    }

                    public void showEndLeaseDetail(YmzcApplyEndLeaseEntity entity) {
                        ((ApplyEndLeaseView)view).showEndLeaseDetail(entity);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * remarkId is the id of the chosen reason; a negative value means nothing was selected, and
     * the request is not sent.
     */
    public void submitEndLease(String uid, int shopId, String order_no, int remarkId) {
        // Zero passes this check and is sent, since only values below zero are refused.
        if (remarkId < 0) {
            ToastUtils.show("请选择原因");
            return;
        }
        // Loading is shown on subscribe and hidden when the request ends, whether it succeeds or
        // fails.
        Subscription subscription = ApiModel.getInstance()
                .submitRentCarEndLease(uid, shopId, "tuizu", order_no, remarkId)
                .doOnSubscribe(this::showLoading)
                        .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        onSubmitSuccess((NomalEntity) entity);
                    }

                    // A success only calls onSubmitSuccess on the view.
                    public void onSubmitSuccess(NomalEntity entity) {
                        ((ApplyEndLeaseView)view).onSubmitSuccess();
                    }
                });
        addSubscription(subscription);
    }
}
