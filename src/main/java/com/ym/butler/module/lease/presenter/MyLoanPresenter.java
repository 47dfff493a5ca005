/*
 * Loads one loan application for the user and shows it as a LeaseMyLoanEntity, converting the
 * untyped response through Gson.
 */
package com.ym.butler.module.lease.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeaseMyLoanEntity;


public class MyLoanPresenter extends BasePresenter
{
  private final Context context;

  public MyLoanPresenter(Context context, BaseView view)
  {
    super(context, view);
    this.context = this.contextRef.get();
  }

  public void loadLoan(String userId, String applyID)
  {
    addSubscription(ApiModel.getInstance()
      .submitReceipt(userId, applyID)
      .doOnSubscribe(this::showLoading)
      .doOnTerminate(this::dismissProgress)
      .subscribe(new HttpFunc<Object>()
    {
      @Override
      public void onNext(Object o) {
        // The payload is expected as a JSON object, which Gson parses as a LinkedTreeMap; it is
        // re-serialized and parsed into the entity class, so any other shape fails the cast.
        LinkedTreeMap mapData = (LinkedTreeMap)o;
        Gson gson = new Gson();
        LeaseMyLoanEntity entity = (LeaseMyLoanEntity)gson.fromJson(gson.toJson(mapData), LeaseMyLoanEntity.class);
        ((MyLoanView)MyLoanPresenter.this.view).showLoan(entity);
      }
    }));
  }
}
