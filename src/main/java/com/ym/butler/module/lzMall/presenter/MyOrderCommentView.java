/*
 * Told when the comment is submitted, and given the image upload result before submission.
 */
package com.ym.butler.module.lzMall.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.UploadImgEntity;

public interface MyOrderCommentView extends BaseView {

    void onSubmitSuccess();

    void showUploadResult(UploadImgEntity data);
}
