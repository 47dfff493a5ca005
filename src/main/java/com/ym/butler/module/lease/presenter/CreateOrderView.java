/*
 * Callbacks for the checkout screen: order details to display, and the order number once the
 * deposit is paid.
 */
package com.ym.butler.module.lease.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeaseCreateOrderInfo;

public abstract interface CreateOrderView
  extends BaseView
{
  public abstract void showOrderInfo(LeaseCreateOrderInfo paramLeaseCreateOrderInfo);

  public abstract void onDepositPaid(String paramString);
}
