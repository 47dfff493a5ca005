/*
 * Fetches the URL of a lease agreement document in one of two ways and shows it through
 * LeaseArgumentView.showAgreement, with the loading indicator visible during the request.
 * loadLeaseArgument asks getArgument by alias, external and package ids and order number.
 * loadLeaseAgreement asks getLeaseAgreement by order, date and plan ids plus a getfile value.
 */
package com.ym.butler.module.ymzc.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.ArgumentEntity;
import com.ym.butler.entity.LeaseAgreeEntity;


public class LeaseArgumentPresenter extends BasePresenter {
    public LeaseArgumentPresenter(Context context, BaseView view) {
        super(context, view);
    }

    public void loadLeaseArgument(String uid, int shopId, String alias, String externalId, String packId, String orderSn) {
        addSubscription(ApiModel.getInstance().getArgument(uid, shopId, alias,externalId, packId, orderSn)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<ArgumentEntity>() {
                    @Override
                    public void onNext(ArgumentEntity entity) {
                        super.onNext(entity);
                        // A response without data shows nothing and raises no error here, so the
                        // view stays as it was.
                        if (entity.getData() != null) {
                            ((LeaseArgumentView) LeaseArgumentPresenter.this.view).showAgreement(entity.getData().getUrl());
                        }
                    }
                }));
    }

    public void loadLeaseAgreement(String alias, String orderSn, String dateId, String planId, String orderId,String getfile) {
        // Unlike loadLeaseArgument, no user id is passed in: ApiModel fills uid and shopid itself.
        addSubscription(ApiModel.getInstance().getLeaseAgreement(alias,orderSn, dateId, planId, orderId,getfile)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<LeaseAgreeEntity>() {
                    @Override
                    public void onNext(LeaseAgreeEntity entity) {
                        super.onNext(entity);
                        // Uses the same null guard as loadLeaseArgument; only the data's URL
                        // reaches the view.
                        if (entity.getData() != null) {
                            ((LeaseArgumentView) LeaseArgumentPresenter.this.view).showAgreement(entity.getData().getUrl());
                        }
                    }
                }));
    }
}
