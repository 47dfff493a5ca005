package com.ym.butler.module.lzMall.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EMallTopicEntity;

/**
 * 专题
 */

public class TopicPresenter extends BasePresenter {
    /**
     * Presenter for topic pages.
     */
    public TopicPresenter(Context context, BaseView baseView) {
        super(context, baseView);
    }

    /**
     * 加载专题
     *
     * @param name 专题TYPE_KEY
     * @param sort 排序
     */
    public void loadTopic(String name, String sort) {
        // Loads the topic identified by name; finishRefresh runs on both success and
        // error.
        addSubscription(ApiModel.getInstance().getEMallTopic(name, sort)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<EMallTopicEntity>() {
                    @Override
                    public void onNext(EMallTopicEntity data) {
                        // On success the refresh is finished before the topic is shown.
                        super.onNext(data);
                        ((TopicView) view).finishRefresh();
                        ((TopicView) view).showTopic(data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ((TopicView) view).finishRefresh();
                    }
                }));
    }
}
