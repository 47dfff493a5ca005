package com.ym.butler.module.ymzw.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.CreateRenewalEntity;
import com.ym.butler.entity.RenewalMsgEntity;

public class RenewalPresenter extends BasePresenter {
    public RenewalPresenter(Context context, BaseView baseView) {
        super(context, baseView);
    }

    /**
     * Loads renewal details, showing loading until the request ends.
     */
    public void loadRenewalMsg(String token, int userId, String startTime, String endTime) {
        addSubscription(ApiModel.getInstance().getRenewalMsg(token, userId, startTime, endTime)
                .doOnSubscribe(() -> showLoading()).doOnTerminate(() -> dismissProgress()).subscribe(new HttpFunc<RenewalMsgEntity>() {
                    @Override
                    public void onNext(RenewalMsgEntity renewalMsg) {
                        super.onNext(renewalMsg);
                        ((RenewalView) view).showRenewalMsg(renewalMsg);
                    }
                }));
    }

    /**
     * Submits a renewal for the contract in the given period and passes the server result to the
     * view.
     */
    public void createRenewal(String token, int userId, String startTime, String endTime, int contractId, String url) {
        addSubscription(ApiModel.getInstance().createRenewal(token, userId, startTime, endTime, contractId, url)
                .doOnSubscribe(() -> showLoading()).doOnTerminate(() -> dismissProgress()).subscribe(new HttpFunc<CreateRenewalEntity>() {
                    @Override
                    public void onNext(CreateRenewalEntity createRenewalEntity) {
                        super.onNext(createRenewalEntity);
                        ((RenewalView) view).showCreateRenewal(createRenewalEntity);
                    }
                }));
    }
}
