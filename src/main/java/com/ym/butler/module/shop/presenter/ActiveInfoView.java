/*
 * Callbacks that ActiveInfoPresenter invokes with each parsed result: the detail page, the reply
 * to a comment post, and the like list, each called only on success.
 */
package com.ym.butler.module.shop.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.ActiveInfoEntity;
import com.ym.butler.entity.CommentEntity;
import com.ym.butler.entity.ZanEntity;

public interface ActiveInfoView extends BaseView {

    /**
     * 活动详情
     */
    void showActiveInfo(ActiveInfoEntity activeInfoEntity);

    /**
     * 评论列表
     */
    void showComments(CommentEntity commentEntity);

    /**
     * 点赞列表
     */
    void showZans(ZanEntity zanEntity);
}
