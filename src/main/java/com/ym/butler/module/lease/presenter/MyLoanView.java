/*
 * Callback for the loan detail screen, called with the converted loan.
 */
package com.ym.butler.module.lease.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeaseMyLoanEntity;

public abstract interface MyLoanView
  extends BaseView
{
  public abstract void showLoan(LeaseMyLoanEntity paramLeaseMyLoanEntity);
}
