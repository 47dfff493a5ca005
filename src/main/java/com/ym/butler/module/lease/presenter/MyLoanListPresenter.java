/*
 * Loads the user's loan list for a loan type and passes it to the view as a typed entity. The
 * response arrives untyped and is converted through Gson before display.
 */
package com.ym.butler.module.lease.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeaseMyLoanListEntity;


public class MyLoanListPresenter extends BasePresenter
{
  private final Context context;

  public MyLoanListPresenter(Context context, BaseView view)
  {
    super(context, view);
    this.context = this.contextRef.get();
  }

  public void loadLoanList(String userId, String loanType)
  {
    addSubscription(ApiModel.getInstance()
      .submitReceipt(userId, loanType)
      .doOnSubscribe(this::showLoading)
      .doOnTerminate(this::dismissProgress)
      .subscribe(new HttpFunc<Object>()
    {
      @Override
      public void onNext(Object o) {
        // Gson parses an untyped JSON object into a LinkedTreeMap, so the payload must be an
        // object; writing it back to JSON and parsing it with the entity class gives typed fields.
        LinkedTreeMap mapData = (LinkedTreeMap)o;
        Gson gson = new Gson();
        LeaseMyLoanListEntity entity = (LeaseMyLoanListEntity)gson.fromJson(gson.toJson(mapData), LeaseMyLoanListEntity.class);
        ((MyLoanListView)MyLoanListPresenter.this.view).showLoanList(entity);
      }
    }));
  }
}
