/*
 * Callbacks for the home screen: show the loaded data, and end the refresh after success or
 * failure.
 */
package com.ym.butler.module.lease.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeaseIndexEntity;

public abstract interface IndexView
  extends BaseView
{
  public abstract void showIndex(LeaseIndexEntity paramLeaseIndexEntity);

  public abstract void finishRefresh();
}
