/*
 * Callbacks the complaint presenter makes: one with each upload result, and one when submission
 * succeeds.
 */
package com.ym.butler.module.lease.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.UploadImgEntity;

public abstract interface ComplaintsView
  extends BaseView
{
  public abstract void onSubmitSuccess();

  public abstract void showUploadResult(UploadImgEntity paramUploadImgEntity);
}
