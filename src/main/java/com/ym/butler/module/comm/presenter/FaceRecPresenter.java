/*
 * Drives the face-recognition screen: it sends the face check and the face-data upload through
 * ApiModel, and runs a once-a-second countdown, handing each result, error and tick to the view.
 * Each Rx subscription is registered through addSubscription. The countdown's subscription is also
 * kept in a field, so cancelCountdown can drop that one alone. The view given to the constructor
 * must implement FaceRecView, because every callback casts it to that type.
 */
package com.ym.butler.module.comm.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.FaceAuthEntity;
import com.ym.butler.entity.NomalEntity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * @Description: 人脸识别认证
 */
public class FaceRecPresenter extends BasePresenter{

    public FaceRecPresenter(Context context,BaseView view) {
        super(context,view);
    }


    /**
     * 检查人脸识别结果
     */
    public void submitFaceAuth(String uid, int shopId, String data, String dopost, int flag){
        // The response goes to showFaceAuthResult and any failure to onFaceAuthError, each after
        // HttpFunc's own handling runs through super. No loading message is shown for this call.
        addSubscription(ApiModel.getInstance().submitFaceAuth(uid,shopId,data,dopost,flag)
                .subscribe(new HttpFunc<FaceAuthEntity>(){
                    @Override
                    public void onNext(FaceAuthEntity body) {
                        super.onNext(body);
                        ((FaceRecView)view).showFaceAuthResult(body);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ((FaceRecView)view).onFaceAuthError();
                    }
                })
        );

    }

    /**
     * 提交人脸识别数据
     */
    public void submitFaceData(String uid,int shopId,String data,String ext,String faceId,String dopost,int flag){

        // The loading message appears when the upload is subscribed, and doOnTerminate dismisses
        // it on both success and error.
        addSubscription(ApiModel.getInstance().uploadFaceData(uid,shopId,data,ext,faceId,dopost,flag).doOnSubscribe(()->{showProgress();})
        .doOnTerminate(this::dismissProgress).subscribe(new HttpFunc<NomalEntity>(){
            @Override
            public void onNext(NomalEntity nomalEntity) {
                super.onNext(nomalEntity);
                ((FaceRecView)view).showSubmitResult(nomalEntity);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ((FaceRecView)view).onSubmitError();
            }
        }));
    }
    private void showProgress() {
        showLoadingMessage("正在提交数据");
    }


    /**
     * Holds the subscription of the latest countdown so cancelCountdown can find it. It is null
     * before the first countdown and after a cancel.
     */
    private Subscription subscription;

    /**
     * 开始倒计时-无动画
     */
    public void startCountdown(int count) {
        // The first tick comes at once and then one every second. The map step turns tick t into
        // count - t, and take stops after count + 1 values. For example, count 3 shows 3, 2, 1, 0
        // and then completes, and count 0 shows only 0.
        addSubscription(subscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(time-> count - time.intValue())
                .take( count + 1)
                .subscribe(new HttpFunc<Integer>(){
                    @Override
                    public void onNext(Integer cunt) {
                        super.onNext(cunt);
                        ((FaceRecView)view).showCountdown(cunt);
                    }

                    @Override
                    public void onCompleted() {
                        // Fires only when the countdown reaches 0, not when it is cancelled, so
                        // onCountdownFinished never runs after cancelCountdown.
                        super.onCompleted();
                        ((FaceRecView)view).onCountdownFinished();
                    }
                }));
    }

    public void cancelCountdown() {
        // The field is checked and then cleared, so calling this with no countdown started, or
        // twice, does nothing.
        if (getSubscriptions() != null && subscription != null) {
            getSubscriptions().remove(subscription);
            subscription = null;
        }
    }
}
