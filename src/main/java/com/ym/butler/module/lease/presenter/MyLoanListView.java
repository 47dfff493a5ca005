/*
 * Callback for the loan list screen, called with the converted list.
 */
package com.ym.butler.module.lease.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeaseMyLoanListEntity;

public abstract interface MyLoanListView
  extends BaseView
{
  public abstract void showLoanList(LeaseMyLoanListEntity paramLeaseMyLoanListEntity);
}
