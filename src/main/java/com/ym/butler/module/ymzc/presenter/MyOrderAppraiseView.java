/*
 * Callbacks for the review screen: showAppraise gets the loaded review, showImageUploaded gets
 * each upload result with its slot index, and onSubmitSuccess follows submission.
 */
package com.ym.butler.module.ymzc.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.UploadImgEntity;
import com.ym.butler.entity.YmzcMyOrderAppraiseEntity;

public interface MyOrderAppraiseView extends BaseView {

    public void showAppraise(YmzcMyOrderAppraiseEntity entity);

    public void showImageUploaded(int index, UploadImgEntity entity);

    public void onSubmitSuccess();
}
