/*
 * Drives an order review screen: it loads the existing review for an order number, uploads review
 * images one at a time, and submits the full review with its star ratings and image lists. Each
 * request shows a loading indicator on subscribe, hides it on termination, and is passed to
 * addSubscription. uploadAppraiseImage carries the caller's index through to showImageUploaded, so
 * the view can match each upload result to its image slot even when several uploads are running.
 * Each result is cast to the expected entity and forwarded to the MyOrderAppraiseView.
 */
package com.ym.butler.module.ymzc.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.entity.UploadImgEntity;
import com.ym.butler.entity.YmzcMyOrderAppraiseEntity;

public class MyOrderAppraisePresenter extends BasePresenter{

    private final Context appContext;

    public MyOrderAppraisePresenter(Context context, BaseView baseView) {
        super(context, baseView);
        this.appContext = this.contextRef.get();
    }

    public void loadAppraise(String uid,int shopId, String orderNo)
    {
        // The "comment" action with the order number fetches the review shown by showAppraise.
        this.addSubscription(ApiModel.getInstance().getRentCarOrderAppraise(uid,shopId,"comment",orderNo)
        .doOnSubscribe(()->{this.showLoading();})
                .doOnTerminate(()->{this.dismissProgress();})
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        YmzcMyOrderAppraiseEntity entity = (YmzcMyOrderAppraiseEntity)o;
                        this.showAppraise(entity);
                    }

                    public void showAppraise(YmzcMyOrderAppraiseEntity entity)
                    {
                        ((MyOrderAppraiseView)MyOrderAppraisePresenter.this.view).showAppraise(entity);
                    }
                }));
    }


    /**
     * index is final so the anonymous callback can capture it; only uid and data go into the
     * upload call, and index is only handed back with the result.
     */
    public void uploadAppraiseImage(String uid, int shopId, String data, final int index)
    {
        this.addSubscription(ApiModel.getInstance().uploadImage(uid,data)
                .doOnSubscribe(()->{this.showLoading();})
                .doOnTerminate(()->{this.dismissProgress();})
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes uploadImage emits an UploadImgEntity.
                        UploadImgEntity entity = (UploadImgEntity)o;
                        this.onImageUploaded(entity);
                    }

                    public void onImageUploaded(UploadImgEntity entity)
                    {
                        super.onNext(entity);
                        ((MyOrderAppraiseView)MyOrderAppraisePresenter.this.view).showImageUploaded(index,entity);
                    }
                }));
    }

    /**
     * All arguments are forwarded as given with the "tj_comment" action; the three image arguments
     * are plain strings, so the caller has to build them from earlier upload results.
     */
    public void submitAppraise(String uid, int shopId, String orderSn, String content, String packageContent,
                               String zcContent, int starNum, int zcStar, int appStar,
                               int kfStar, int  isNm, String images, String packageImages, String zcImages)
    {
        this.addSubscription(ApiModel.getInstance().submitRentCarAppraise(uid,shopId,"tj_comment",orderSn,
                content,packageContent,zcContent,starNum,zcStar,appStar,kfStar,isNm,
                images,packageImages,zcImages)
        .doOnSubscribe(()->{this.showLoading();})
                .doOnTerminate(()->{this.dismissProgress();})
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        NomalEntity entity = (NomalEntity)o;
                        this.onAppraiseSubmitted(entity);
                    }

                    // On success only onSubmitSuccess is called; the server message is not
                    // shown here.
                    public void onAppraiseSubmitted(NomalEntity entity)
                    {
                        ((MyOrderAppraiseView)MyOrderAppraisePresenter.this.view).onSubmitSuccess();
                    }
                }));
    }

}
