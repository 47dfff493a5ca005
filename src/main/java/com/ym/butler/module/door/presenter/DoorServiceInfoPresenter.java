/*
 * Drives the door-service detail screen through DoorServiceInfoView callbacks: loading the detail,
 * loading cancellation reasons, cancelling an order, and scoring an order then reloading its
 * detail. Every request is added to the presenter's subscriptions and wrapped with showLoading on
 * subscribe and dismissProgress on termination, so one loading indicator covers each call.
 * Responses are cast to the expected entity type before reaching the view, which must implement
 * DoorServiceInfoView.
 */
package com.ym.butler.module.door.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.CancelReasonEntity;
import com.ym.butler.entity.DoorServiceInfoEntity;
import com.ym.butler.entity.NomalEntity;

import rx.Observable;
import rx.functions.Func1;

/**
 * 上门服务信息业务类
 */

public class DoorServiceInfoPresenter extends BasePresenter {

    public DoorServiceInfoPresenter(Context mContext, BaseView view) {
        super(mContext, view);
    }

    /**
     * 加载上门服务信息
     */
    public void loadServiceInfo(String uid, int serviceId, int shopId, String orderId) {
        // The same detail request is reused by submitAndLoadInfo after a score is accepted.
        addSubscription(ApiModel.getInstance()
                .getDoorServiceInfo(uid, serviceId, shopId, orderId)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleServiceInfo((DoorServiceInfoEntity) o);
                    }

                    public void handleServiceInfo(DoorServiceInfoEntity entity) {
                        super.onNext(entity);
                        ((DoorServiceInfoView) view).showServiceInfo(entity);
                    }
                }));
    }

    /**
     * 加载取消上门服务原因
     */
    public void loadCancelReasons(String uid, int serviceId, int shopId, String orderId) {
        // Only loads the reason list; nothing is cancelled until submitService runs.
        addSubscription(ApiModel.getInstance()
                .getCancelReasons(uid, serviceId, shopId, orderId)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleCancelReasons((CancelReasonEntity) o);
                    }

                    public void handleCancelReasons(CancelReasonEntity entity) {
                        super.onNext(entity);
                        ((DoorServiceInfoView) view).showCancelReasons(entity);
                    }
                }));
    }

    /**
     * Sends a cancellation with the chosen reason id and remark. On success the view is only told
     * the order is cancelled; the detail is not reloaded here.
     */
    public void submitService(String uid, int serviceId, int shopId, String orderId, String reasonid, String remark) {
        addSubscription(ApiModel.getInstance()
                .cancelDoorOrder(uid, serviceId, shopId, orderId, reasonid, remark)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleSubmitted((NomalEntity) o);
                    }

                    public void handleSubmitted(NomalEntity entity) {
                        super.onNext(entity);
                        ((DoorServiceInfoView)view).onOrderCancelled();
                    }
                }));
    }

    /**
     * 提交评分和加载信息
     */
    public void submitAndLoadInfo(String uid, int serviceId, int shopId,
                                  String orderId, int score) {
        // Chains two requests: the score is posted, onScoreSubmitted fires from doOnNext, then
        // flatMap requests the detail for the same order and its result reaches showServiceInfo.
        // If scoring fails, the error skips both the callback and the reload.
        addSubscription(ApiModel.getInstance()
                .scoreDoorOrder(uid, serviceId, shopId, orderId, score)
                .doOnNext(entity -> onSubmitFinished(entity))
                .flatMap((Func1) ((Func1<NomalEntity, Observable>) entity -> fetchServiceInfo(uid, serviceId, shopId, orderId, entity)))
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleServiceInfo((DoorServiceInfoEntity) o);
                    }

                    public void handleServiceInfo(DoorServiceInfoEntity entity) {
                        super.onNext(entity);
                        ((DoorServiceInfoView) view).showServiceInfo(entity);
                    }
                }));
    }

    /**
     * Runs before the detail reload starts, so the view learns the score succeeded even if the
     * reload then fails.
     */
    private void onSubmitFinished(NomalEntity entity) {
        ((DoorServiceInfoView)view).onScoreSubmitted();
    }

    /**
     * Ignores the score response and just issues the detail request for the same order.
     */
    private static Observable fetchServiceInfo(String uid, int serviceId, int shopId, String orderId, NomalEntity entity) {
        return ApiModel.getInstance()
                .getDoorServiceInfo(uid, serviceId, shopId, orderId);
    }
}
