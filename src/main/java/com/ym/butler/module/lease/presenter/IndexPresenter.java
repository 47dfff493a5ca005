/*
 * Loads the lease home page data, hands it to the view, then ends the view's refresh. The loading
 * dialog appears only on the first load, so later reloads show only the view's refresh state.
 */
package com.ym.butler.module.lease.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeaseIndexEntity;

public class IndexPresenter extends BasePresenter
{
  public IndexPresenter(Context context, BaseView view)
  {
    super(context, view);
  }

  /**
   * Both hooks capture isFirst, so the dialog shown on subscribe is the one dismissed on
   * termination; with false, neither hook touches it.
   */
  public void loadIndex(boolean isFirst)
  {
    addSubscription(ApiModel.getInstance()
      .getLeaseIndex()
      .doOnSubscribe(() -> showLoadingIfNeeded(isFirst))
      .doOnTerminate(() -> hideLoadingIfNeeded(isFirst))
      .subscribe(new HttpFunc<LeaseIndexEntity>()
    {
      @Override
      public void onNext(LeaseIndexEntity indexEntity) {
        // finishRefresh follows showIndex so the data is in place before the refresh ends.
        super.onNext(indexEntity);
        ((IndexView)IndexPresenter.this.view).showIndex(indexEntity);
        ((IndexView)IndexPresenter.this.view).finishRefresh();
      }

      @Override
      public void onError(Throwable e)
      {
        // The refresh is finished on error as well, so it ends whether or not the load
        // succeeds.
        super.onError(e);
        ((IndexView)IndexPresenter.this.view).finishRefresh();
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
}
