/*
 * Loads the information for an exit-rent application and submits the application, passing each
 * successful response to ApplyExitRentView. Both requests are registered with addSubscription, run
 * showLoading on subscribe and run dismissProgress on terminate. The two calls share no data:
 * submit takes all its values as parameters.
 */
package com.ym.butler.module.lease.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeaseExitRentMsgEntity;
import com.ym.butler.entity.NomalEntity;


public class ApplyExitRentPresenter extends BasePresenter {

    private Context context;
    private boolean canSubmit = true;

    public ApplyExitRentPresenter(Context context, BaseView view) {
        super(context, view);
        // The context is read back from the base class's contextRef, not taken straight from the
        // parameter.
        this.context = contextRef.get();
    }

    public void loadExitRentMsg(String uid, int shopId, String orderSn, String dopost) {
        addSubscription(ApiModel.getInstance().exitLeaseRent(uid, shopId, orderSn, dopost)
                .doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        // The cast relies on exitLeaseRent emitting a LeaseExitRentMsgEntity. The
                        // view is updated after the base onNext handling.
                        LeaseExitRentMsgEntity leaseExitRentMsgEntity = (LeaseExitRentMsgEntity) o;
                        handleExitRentMsg(leaseExitRentMsgEntity);
                    }

                    public void handleExitRentMsg(LeaseExitRentMsgEntity leaseExitRentMsgEntity) {
                        super.onNext(leaseExitRentMsgEntity);
                        ((ApplyExitRentView) view).showExitRentMsg(leaseExitRentMsgEntity);
                    }
                }));
    }

    /**
     * isYq and dopost are sent to the server unchanged. No checks are made on them
     * here.
     */
    public void submitExitRent(String uid, int shopId, String orderSn, String flag, int isYq, String dopost) {
        addSubscription(ApiModel.getInstance().submitLeaseExit(uid, shopId, orderSn, flag, isYq, dopost)
                .doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        NomalEntity nomalEntity = (NomalEntity) o;
                        handleSubmitSuccess(nomalEntity);
                    }

                    // On success the view's onSubmitSuccess is called. This subscriber overrides
                    // no onError, so failures go to HttpFunc's own onError.
                    public void handleSubmitSuccess(NomalEntity nomalEntity) {
                        super.onNext(nomalEntity);
                        ((ApplyExitRentView) view).onSubmitSuccess();
                    }
                }));
    }
}
