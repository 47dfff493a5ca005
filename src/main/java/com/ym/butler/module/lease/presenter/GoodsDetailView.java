/*
 * Callbacks for the item detail screen: the base detail, a detail for a chosen spec, and the end
 * of loading.
 */
package com.ym.butler.module.lease.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeaseGoodsDetailEntity;

public abstract interface GoodsDetailView
  extends BaseView
{
  public abstract void showGoodsDetail(LeaseGoodsDetailEntity paramLeaseGoodsDetailEntity);

  public abstract void showDetailVariant(LeaseGoodsDetailEntity paramLeaseGoodsDetailEntity);

  public abstract void onLoadFinished();
}
