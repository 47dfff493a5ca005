/*
 * Callbacks for GoodsDetailPresenter: goods detail data, the position of a claimed coupon, and the
 * end of a refresh.
 */
package com.ym.butler.module.lzMall.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EMallGoodsDetailEntity;

/**
 * 商品详情
 */

public interface GoodsDetailView extends BaseView {

    void showGoodsDetail(EMallGoodsDetailEntity data);

    void onCouponReceived(int position);

    void finishRefresh();
}
