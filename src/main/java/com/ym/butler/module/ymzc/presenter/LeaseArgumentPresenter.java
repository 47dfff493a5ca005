package com.ym.butler.module.ymzc.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.ArgumentEntity;
import com.ym.butler.entity.LeaseAgreeEntity;


/**
 * Fetches agreement document URLs for display.
 */
public class LeaseArgumentPresenter extends BasePresenter {
    public LeaseArgumentPresenter(Context context, BaseView view) {
        super(context, view);
    }

    public void loadLeaseArgument(String apiToken, int uid, String order_id, String agreement_no, String no, String tag) {
        addSubscription(ApiModel.getInstance().getArgument(apiToken, uid, order_id,agreement_no, no, tag)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<ArgumentEntity>() {
                    @Override
                    public void onNext(ArgumentEntity entity) {
                        super.onNext(entity);
                        // A response with no data is ignored, so the view is not called and keeps
                        // its previous state.
                        if (entity.getData() != null) {
                            ((LeaseArgumentView) LeaseArgumentPresenter.this.view).showAgreement(entity.getData().getUrl());
                        }
                    }
                }));
    }

    public void loadLeaseAgreement(String order_id, String agreement_no, String no, String tag, String product_id,String lease) {
        // Unlike loadLeaseArgument, this request sends no token or user id.
        addSubscription(ApiModel.getInstance().getLeaseAgreement(order_id,agreement_no, no, tag, product_id,lease)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<LeaseAgreeEntity>() {
                    @Override
                    public void onNext(LeaseAgreeEntity entity) {
                        super.onNext(entity);
                        if (entity.getData() != null) {
                            ((LeaseArgumentView) LeaseArgumentPresenter.this.view).showAgreement(entity.getData().getUrl());
                        }
                    }
                }));
    }
}
