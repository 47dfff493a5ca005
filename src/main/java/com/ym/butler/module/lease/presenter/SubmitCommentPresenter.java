/*
 * Submits a lease comment. With no images it sends a single request and reacts according to the
 * action. With images it first uploads them, shows each upload in the view, and then submits the
 * comment using ids that the hosting SubmitCommentActivity joins together. The image path depends
 * on the presenter's context being a SubmitCommentActivity.
 */
package com.ym.butler.module.lease.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeaseAddCommentGoodsEntity;
import com.ym.butler.entity.UploadImgEntity;
import com.ym.butler.module.lease.SubmitCommentActivity;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;

import rx.Observable;
import rx.functions.Func1;

public class SubmitCommentPresenter extends BasePresenter {

    public SubmitCommentPresenter(Context context, BaseView view) {
        super(context, view);
    }

    public void submitComment(String action, float score, String content, String images, String orderId) {
        // Content is required only for "comment_add_save". Other actions may send it empty.
        if ("comment_add_save".equals(action) && StringUtil.isEmpty(content)) {
            ToastUtils.show("请输入评价内容");
            return;
        }
        if (StringUtil.isEmpty(images)) {
            addSubscription(ApiModel.getInstance().submitLeaseComment(action, "", content, score, images, orderId)
                    .doOnSubscribe(this::showLoading)
                    .doOnTerminate(this::dismissProgress)
                    .subscribe(new HttpFunc<Object>() {
                        @Override
                        public void onNext(Object o) {
                            super.onNext(o);
                            // "comment_add" turns the Gson map into a LeaseAddCommentGoodsEntity
                            // by way of JSON, and "comment_add_save" reports success. Any other
                            // action shows nothing.
                            switch (action) {
                                case "comment_add":
                                    LinkedTreeMap<String, Object> linkedTreeMap = (LinkedTreeMap<String, Object>) o;
                                    Gson gson = new Gson();
                                    String json = gson.toJson(linkedTreeMap);
                                    LeaseAddCommentGoodsEntity resultEntity = gson.fromJson(json, LeaseAddCommentGoodsEntity.class);
                                    ((SubmitCommentView) view).showCommentAdded(resultEntity);
                                    break;
                                case "comment_add_save":
                                    ((SubmitCommentView) view).onSubmitSuccess();
                                    break;
                            }
                        }
                    }));
        } else {
            // On this path every successful submission ends in onSubmitSuccess, whatever the
            // action is.
            addSubscription(ApiModel.getInstance().uploadImage(CommUtil.getInstance().getUid(), images)
                    .doOnNext(it -> showImageUploaded(it))
                    .flatMap((Func1) ((Func1<UploadImgEntity, Observable>) it -> buildCommentRequest(action, content, score, orderId, it)))
                    .doOnSubscribe(this::showLoading)
                    .doOnTerminate(this::dismissProgress)
                    .subscribe(new HttpFunc<Object>() {
                        @Override
                        public void onNext(Object o) {
                            super.onNext(o);
                            ((SubmitCommentView) view).onSubmitSuccess();
                        }
                    }));
        }
    }

    private void showImageUploaded(UploadImgEntity it) {
        ((SubmitCommentView) view).showCommentImage(it);
    }

    private Observable buildCommentRequest(String action, String content, float score, String orderId, UploadImgEntity it) {
        // The upload result is not read here; the image ids come from joinUploadedIds on the
        // activity held by contextRef. The cast throws a ClassCastException if that context is any
        // other type.
        SubmitCommentActivity commentActivity = (SubmitCommentActivity) contextRef.get();
        return ApiModel.getInstance().submitLeaseComment(action, "", content, score, commentActivity.joinUploadedIds(), orderId);
    }
}
