/*
 * Submits a lease complaint after checking that the content and the demand are filled in. With no
 * image path, the complaint goes straight to submitLeaseRemark. With an image path, the image is
 * uploaded first, the view is shown the upload result, and the complaint is chained after the
 * upload through flatMap. Both paths show loading on subscribe, dismiss it when the chain ends,
 * and tell the ComplaintsView on success.
 */
package com.ym.butler.module.lease.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.UploadImgEntity;
import com.ym.butler.module.lease.ComplaintsActivity;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;

import rx.Observable;
import rx.functions.Func1;

public class ComplaintsPresenter extends BasePresenter
{
  public ComplaintsPresenter(Context context, BaseView view)
  {
    super(context, view);
  }

  public void submitComplaint(String applyID, String content, String demand, String imgPath)
  {
    // Content is checked before demand, so with both empty only the first prompt appears; either
    // failure returns before any request is made.
    if (StringUtil.isEmpty(content))
    {
      ToastUtils.show("请输入投诉内容");
      return;
    }
    if (StringUtil.isEmpty(demand))
    {
      ToastUtils.show("请输入投诉诉求");
      return;
    }
    if (StringUtil.isEmpty(imgPath))
    {
      addSubscription(ApiModel.getInstance()
        .submitLeaseRemark(applyID, content, demand, imgPath)
        .doOnSubscribe(this::showLoading)
        .doOnTerminate(this::dismissProgress)
        .subscribe(new HttpFunc<Object>()
      {
        @Override
        public void onNext(Object returnValue) {
          super.onNext(returnValue);
          ((ComplaintsView)ComplaintsPresenter.this.view).onSubmitSuccess();
        }
      }));
    }
    else
    {
      // Upload the image first, then submit the complaint
      String uId = CommUtil.getInstance().getUid();
      // doOnNext runs before the flatMap function for the same item, so the view receives the
      // upload result before joinUploadedIds is read for the submit call.
      addSubscription(ApiModel.getInstance()
        .uploadImage(uId, imgPath)
        .doOnNext(returnValue -> {
          showUploadResult(returnValue);
        })
        .flatMap((Func1) ((Func1<UploadImgEntity, Observable>) returnValue -> {
          return submitComplaintWithImg(applyID, content, demand, returnValue);
        }))
        .doOnSubscribe(this::showLoading)
        .doOnTerminate(this::dismissProgress)
        .subscribe(new HttpFunc<Object>()
      {
        @Override
        public void onNext(Object o) {
          super.onNext(o);
          ((ComplaintsView)ComplaintsPresenter.this.view).onSubmitSuccess();
        }
      }));
    }
  }

  private void showUploadResult(UploadImgEntity returnValue)
  {
    ((ComplaintsView)this.view).showUploadResult(returnValue);
  }

  /**
   * The image ids come from the ComplaintsActivity behind contextRef, so this presenter must be
   * built with that activity as its context or the cast fails.
   */
  private Observable submitComplaintWithImg(String applyID, String content, String demand, UploadImgEntity returnValue)
  {
    return ApiModel.getInstance()
      .submitLeaseRemark(applyID, content, demand, ((ComplaintsActivity)this.contextRef.get())
      .joinUploadedIds());
  }
}
