/*
 * Loads the data for an order-cancellation request and submits the chosen reason, both through the
 * "order_sqtd" action. Successful results go to ApplyOrderCancelView. Each request is tracked by
 * addSubscription, with showLoading on subscribe and dismissProgress on terminate.
 */
package com.ym.butler.module.lease.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeaseApplyCancelEntity;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;


public class ApplyOrderCancelPresenter extends BasePresenter {

    public ApplyOrderCancelPresenter(Context context, BaseView view) {
        super(context, view);
    }

    public void loadCancelInfo(String orderSn) {
        // Only the order number varies here; the action is fixed and the last argument is an empty
        // string.
        addSubscription(ApiModel.getInstance().cancelLeaseApply(orderSn, "order_sqtd", "")
                .doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        // The cast relies on cancelLeaseApply emitting a LeaseApplyCancelEntity.
                        // The view receives it after the base onNext handling.
                        LeaseApplyCancelEntity leaseApplyCancelEntity = (LeaseApplyCancelEntity) o;
                        handleCancelInfo(leaseApplyCancelEntity);
                    }

                    public void handleCancelInfo(LeaseApplyCancelEntity leaseApplyCancelEntity) {
                        super.onNext(leaseApplyCancelEntity);
                        ((ApplyOrderCancelView) view).showCancelInfo(leaseApplyCancelEntity);
                    }
                }));
    }

    public void submitCancel(String orderSn, String flag, String remarkId, String remark) {
        // A reason is required before submitting, while the remark may be empty.
        if (StringUtil.isEmpty(remarkId)) {
            ToastUtils.show("请选择退单原因");
            return;
        }
        // The same "order_sqtd" action as loadCancelInfo, now with the order number, reason and
        // remark.
        addSubscription(ApiModel.getInstance().submitLeaseCancel(orderSn, "order_sqtd", flag, remarkId, remark)
                .doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress).subscribe(new HttpFunc() {
            @Override
            public void onNext(Object o) {
                NomalEntity nomalEntity = (NomalEntity) o;
                handleSubmitSuccess(nomalEntity);
            }

            // Only a successful response reaches the view's onSubmitSuccess. No onError is
            // overridden here, so errors go to HttpFunc's own handling.
            public void handleSubmitSuccess(NomalEntity nomalEntity) {
                super.onNext(nomalEntity);
                ((ApplyOrderCancelView) view).onSubmitSuccess();
            }
        }));

    }
}
