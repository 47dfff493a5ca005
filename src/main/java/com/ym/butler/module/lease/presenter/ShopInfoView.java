/*
 * Callbacks that ShopInfoPresenter makes into the shop screen: the shop details, a page of
 * comments, a comment's replies, and an updated comment.
 */
package com.ym.butler.module.lease.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeaseShopCommentEntity;
import com.ym.butler.entity.LeaseShopEntity;

import java.util.ArrayList;

public interface ShopInfoView extends BaseView {

    void showComments(int page, LeaseShopCommentEntity shopCommentEntity);

    void showShopInfo(LeaseShopEntity shopCommentEntity);

    /**
     * position is the same index the caller passed to ShopInfoPresenter.loadCommentAction, handed
     * back unchanged.
     */
    void showReplies(int position, ArrayList<LeaseShopCommentEntity.DataBeanX.DataBean.SonListBean> sonList);

    void showCommentUpdate(int position, LeaseShopCommentEntity.DataBeanX.DataBean dataBean);
}
