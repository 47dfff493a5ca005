/*
 * Saves a lease address together with a JSON payload, always using the "add" action. On success it
 * shows the server's message and tells the view through onSubmitSuccess.
 */
package com.ym.butler.module.lease.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.utils.ToastUtils;


public class RealNameCertificationResultPresenter extends BasePresenter {

    public RealNameCertificationResultPresenter(Context context, BaseView view) {
        super(context, view);
    }

    public void submitRealNameResult(String json, String province, String city,
                                     String county, String address) {
        // Always sends the "add" action; json is passed as the last argument though it comes first
        // in this method.
        addSubscription(ApiModel.getInstance().saveLeaseAddress("add", province, city, county, address, json)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((NomalEntity) o);
                    }

                    public void handleResult(NomalEntity nomalEntity) {
                        // Unlike the other handlers in these presenters, this one does not call
                        // HttpFunc's onNext before using the response.
                        ToastUtils.show(nomalEntity.getMsg());
                        ((RealnameCertificationResultView) view).onSubmitSuccess();
                    }
                }));
    }
}
