/*
 * Drives an activity detail screen through three independent requests made via the ApiModel
 * singleton: the detail page, a posted comment, and the like list. Each request passes its single
 * typed result to the matching ActiveInfoView callback. Each one shows the base loading indicator
 * when subscribed and dismisses it when the stream completes or errors, and each is registered
 * through addSubscription. The view given to the constructor must implement ActiveInfoView,
 * because every success path casts it.
 */
package com.ym.butler.module.shop.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.ActiveInfoEntity;
import com.ym.butler.entity.CommentEntity;
import com.ym.butler.entity.ZanEntity;


public class ActiveInfoPresenter extends BasePresenter {

    public ActiveInfoPresenter(Context mContext, BaseView view) {
        super(mContext, view);
    }

    /**
     * 获取活动详情
     */
    public void loadActiveInfo(String uid, int shopId, int active_id, int page) {
        addSubscription(ApiModel
                .getInstance()
                .getActiveInfo(uid, shopId, active_id, page)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        // The raw HttpFunc delivers Object, so the result is cast here; a response
                        // of any other type would throw ClassCastException inside onNext.
                        handleActiveInfo((ActiveInfoEntity) o);
                    }

                    public void handleActiveInfo(ActiveInfoEntity activeInfoEntity) {
                        // The base onNext runs before the view is updated, so whatever HttpFunc
                        // does with a result happens first.
                        super.onNext(activeInfoEntity);
                        ((ActiveInfoView) view).showActiveInfo(activeInfoEntity);
                    }
                }));
    }

    /**
     * 活动评论
     */
    public void postComment(String uid, int shopId, int active_id, String content) {
        // The server's reply to the post goes straight to showComments; no separate comment load
        // follows in this class.
        addSubscription(ApiModel
                .getInstance()
                .postComment(uid, shopId, active_id, content)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleComments((CommentEntity) o);
                    }

                    public void handleComments(CommentEntity commentEntity) {
                        super.onNext(commentEntity);
                        ((ActiveInfoView) view).showComments(commentEntity);
                    }
                }));
    }

    /**
     * 获取点赞列表
     */
    public void loadZans(String uid, int shopId, int active_id) {
        // Unlike loadActiveInfo, no page number is sent, so a single call returns whatever like
        // list the server gives.
        addSubscription(ApiModel
                .getInstance()
                .getActiveZan(uid, shopId, active_id)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleZans((ZanEntity) o);
                    }

                    public void handleZans(ZanEntity zanEntity) {
                        super.onNext(zanEntity);
                        ((ActiveInfoView) view).showZans(zanEntity);
                    }
                }));
    }
}
