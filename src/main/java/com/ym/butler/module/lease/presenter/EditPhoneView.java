/*
 * Callback the phone-change presenter makes with the new number after a successful change.
 */
package com.ym.butler.module.lease.presenter;

import com.ym.butler.base.BaseView;

public abstract interface EditPhoneView
  extends BaseView
{
  public abstract void onPhoneChanged(String paramString);
}
