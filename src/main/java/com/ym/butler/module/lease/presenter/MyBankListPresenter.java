/*
 * Manages the user's bank card list. loadBankList fetches a page, while setDefaultBank and
 * deleteCard each send their change and then, chained through flatMap, reload page 1 and hand it
 * to the view. The loading dialog is shown for every change, but for page loads only when isFirst
 * is true. A toast confirms a change before the reload is requested.
 */
package com.ym.butler.module.lease.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeaseMyBankListEntity;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.module.comm.presenter.PageView;
import com.ym.butler.utils.ToastUtils;

import rx.Observable;
import rx.functions.Func1;

public class MyBankListPresenter extends BasePresenter
{
  /**
   * Read once from contextRef when the presenter is built.
   */
  private final Context context;

  public MyBankListPresenter(Context context, BaseView view)
  {
    super(context, view);
    this.context = this.contextRef.get();
  }

  /**
   * pageNum is handed back to showBankList together with the loaded result.
   */
  public void loadBankList(String userId, int status, int pageNum, boolean isFirst)
  {
    addSubscription(ApiModel.getInstance()
      .getLeaseBankList(userId, status, pageNum, "new_list")
      .doOnSubscribe(() -> showLoadingIfNeeded(isFirst))
      .doOnTerminate(() -> hideLoadingIfNeeded(isFirst))
      .subscribe(new HttpFunc<LeaseMyBankListEntity>()
    {
      @Override
      public void onNext(LeaseMyBankListEntity leaseMyBankListEntity) {
        // The view must implement PageView as well as MyBankListView, or these casts fail; page 1
        // calls showPageLoading and any later page calls hidePageLoading.
        if (pageNum == 1)
        {
          ((PageView)MyBankListPresenter.this.view).showPageLoading();
        }
        else {
          ((PageView)MyBankListPresenter.this.view).hidePageLoading();
        }
        ((MyBankListView)MyBankListPresenter.this.view).showBankList(pageNum, leaseMyBankListEntity);
      }
    }));
  }

  private void showLoadingIfNeeded(boolean isFirst)
  {
    if (isFirst)
    {
      showLoading();
    }
  }

  private void hideLoadingIfNeeded(boolean isFirst)
  {
    if (isFirst)
    {
      dismissProgress();
    }
  }

  public void setDefaultBank(String userId, int status, int bankID)
  {
    addSubscription(ApiModel.getInstance()
      .setDefaultBank(userId, status, "editDefult", bankID)
      .flatMap((Func1) ((Func1<NomalEntity, Observable>) entity -> {
        return reloadAfterSetDefault(userId, status, entity);
      }))
      .doOnSubscribe(this::showLoading)
      .doOnTerminate(this::dismissProgress)
      .subscribe(new HttpFunc<LeaseMyBankListEntity>()
    {
      @Override
      public void onNext(LeaseMyBankListEntity leaseMyBankListEntity) {
        ((MyBankListView)MyBankListPresenter.this.view).showBankList(1, leaseMyBankListEntity);
      }
    }));
  }

  // Reloads the first page once the default card is set
  private static Observable reloadAfterSetDefault(String userId, int status, NomalEntity entity)
  {
    // The toast runs inside flatMap, after the update succeeds and before the reload request.
    ToastUtils.show("设置成功");
    return ApiModel.getInstance().getLeaseBankList(userId, status, 1, "new_list");
  }

  public void deleteCard(String userId, int status, int bankID)
  {
    addSubscription(ApiModel.getInstance()
      .deleteBank(userId, status, "delCard", bankID)
      .flatMap((Func1) ((Func1<NomalEntity, Observable>) entity -> {
        return reloadAfterDelete(userId, status, entity);
      }))
      .doOnSubscribe(this::showLoading)
      .doOnTerminate(this::dismissProgress)
      .subscribe(new HttpFunc<LeaseMyBankListEntity>()
    {
      @Override
      public void onNext(LeaseMyBankListEntity leaseMyBankListEntity) {
        ((MyBankListView)MyBankListPresenter.this.view).showBankList(1, leaseMyBankListEntity);
      }
    }));
  }

  // Reloads the first page once the card is deleted
  private static Observable reloadAfterDelete(String userId, int status, NomalEntity entity)
  {
    ToastUtils.show("删除成功");
    return ApiModel.getInstance().getLeaseBankList(userId, status, 1, "new_list");
  }
}
