/*
 * Loads a lease item's details and routes the result by spec: without a spec the view shows the
 * full detail, and with one it shows the variant. The view is told the load finished once the
 * request completes.
 */
package com.ym.butler.module.lease.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeaseGoodsDetailEntity;
import com.ym.butler.utils.StringUtil;


public class GoodsDetailPresenter extends BasePresenter
{
  public GoodsDetailPresenter(Context context, BaseView view)
  {
    super(context, view);
  }

  public void loadGoodsDetail(String goodsID, String shopGoodsID, String formHash, String spec)
  {
    // The same request serves both the base item and a chosen spec; only the view callback
    // differs.
    addSubscription(ApiModel.getInstance()
      .getLeaseGoodsDetail(goodsID, shopGoodsID, formHash, spec)
      .doOnSubscribe(this::showLoading)
      .doOnTerminate(this::dismissProgress)
      .subscribe(new HttpFunc<LeaseGoodsDetailEntity>()
    {
      @Override
      public void onNext(LeaseGoodsDetailEntity goodsDetailEntity) {
        super.onNext(goodsDetailEntity);
        if (StringUtil.isEmpty(spec))
        {
          ((GoodsDetailView)GoodsDetailPresenter.this.view).showGoodsDetail(goodsDetailEntity);
        }
        else {
          ((GoodsDetailView)GoodsDetailPresenter.this.view).showDetailVariant(goodsDetailEntity);
        }
      }

      // onLoadFinished is called only from onCompleted, so it does not run when the request fails.
      @Override
      public void onCompleted()
      {
        super.onCompleted();
        ((GoodsDetailView)GoodsDetailPresenter.this.view).onLoadFinished();
      }
    }));
  }
}
