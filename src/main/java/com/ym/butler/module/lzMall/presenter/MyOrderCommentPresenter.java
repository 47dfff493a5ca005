/*
 * Submits an order comment and uploads an image first when an image path is given. Without an
 * image, params are posted directly. With an image, the upload result goes to the view, the image
 * URL is stored in params under images[i], and the comment is posted in the same chain. The image
 * URL is read from the MyOrderCommentActivity behind contextRef, so the context must be that
 * activity.
 */
package com.ym.butler.module.lzMall.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.UploadImgEntity;
import com.ym.butler.module.lzMall.MyOrderCommentActivity;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.StringUtil;

import java.util.HashMap;

import rx.Observable;
import rx.functions.Func1;

/**
 * 订单评论
 */

public class MyOrderCommentPresenter extends BasePresenter {
    public MyOrderCommentPresenter(Context context, BaseView baseView) {
        super(context, baseView);
    }

    /**
     * i is the index used in the images key. params is the caller's own map, and it is modified
     * when an image is uploaded. Both branches call onSubmitSuccess on success.
     */
    public void submitOrderComment(final int i, String order_no, String order_goods_id, final HashMap<String, String> params, String imgPath) {
        // With no image path, only the comment request is sent.
        if (StringUtil.isEmpty(imgPath)) {
            addSubscription(ApiModel.getInstance().submitEMallOrderExtra(order_no, order_goods_id, params)
                    .doOnSubscribe(this::showLoading)
                    .doOnTerminate(this::dismissProgress)
                    .subscribe(new HttpFunc<Object>() {
                        @Override
                        public void onNext(Object data) {
                            super.onNext(data);
                            ((MyOrderCommentView) view).onSubmitSuccess();
                        }
                    }));
        } else {
            // 先上传图片，再带上图片地址提交评论
            addSubscription(ApiModel.getInstance().uploadImage(CommUtil.getInstance().getUid(), imgPath)
                    .doOnNext(data -> showUploadResult(data))
                    .flatMap((Func1) ((Func1<UploadImgEntity, Observable>) data -> attachImageAndSubmit(params, i, order_no, order_goods_id, data)))
                    .doOnSubscribe(this::showLoading)
                    .doOnTerminate(this::dismissProgress)
                    .subscribe(new HttpFunc<Object>() {
                        @Override
                        public void onNext(Object data) {
                            super.onNext(data);
                            ((MyOrderCommentView) view).onSubmitSuccess();
                        }
                    }));
        }
    }

    /**
     * This runs in doOnNext, before flatMap, so the view sees the upload result before the comment
     * is submitted.
     */
    private void showUploadResult(UploadImgEntity data) {
        ((MyOrderCommentView) view).showUploadResult(data);
    }

    /**
     * params is changed in place, so the caller's map gains the new entry; for example, i = 0 adds
     * the key images[0].
     */
    private Observable attachImageAndSubmit(HashMap params, int i, String order_no, String order_goods_id, UploadImgEntity data) {
        // The URL comes from the activity, and showUploadResult has already run by this point. Any
        // URL the activity takes from that result can therefore be read here.
        params.put("images[" + i + "]", ((MyOrderCommentActivity) contextRef.get()).getImageUrl());
        return ApiModel.getInstance().submitEMallOrderExtra(order_no, order_goods_id, params);
    }

}
