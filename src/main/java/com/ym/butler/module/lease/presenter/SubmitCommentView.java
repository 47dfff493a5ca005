/*
 * Callbacks that SubmitCommentPresenter makes into the comment screen: the result of a
 * "comment_add", an uploaded image, and a successful submission.
 */
package com.ym.butler.module.lease.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeaseAddCommentGoodsEntity;
import com.ym.butler.entity.UploadImgEntity;

public interface SubmitCommentView extends BaseView {

    void showCommentAdded(LeaseAddCommentGoodsEntity resultEntity);

    void onSubmitSuccess();

    void showCommentImage(UploadImgEntity it);
}
