/*
 * Receives order details, the end of a refresh, and notice that a status update succeeded.
 */
package com.ym.butler.module.lzMall.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EMallMyOrderDetailEntity;

/**
 * 订单详情
 */

public interface MyOrderDetailView extends BaseView {
    void showOrderDetail(EMallMyOrderDetailEntity data);

    void finishRefresh();

    void onOrderStatusChanged();
}
