/*
 * Callback for the bank card list screen, given a page number and the list loaded for it.
 */
package com.ym.butler.module.lease.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeaseMyBankListEntity;

public abstract interface MyBankListView
  extends BaseView
{
  public abstract void showBankList(int paramInt, LeaseMyBankListEntity paramLeaseMyBankListEntity);
}
