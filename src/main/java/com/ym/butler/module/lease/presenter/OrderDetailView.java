/*
 * Callbacks that OrderDetailPresenter invokes: order info and log results, the end of a refresh, a
 * status change after an action, and a passed refund check.
 */
package com.ym.butler.module.lease.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeaseMyOrderInfoEntity;
import com.ym.butler.entity.LeaseMyOrderLogEntity;

/**
 * <p/>
 * 租赁订单详情页View
 */

public interface OrderDetailView extends BaseView {
    void showOrderInfo(LeaseMyOrderInfoEntity result);

    void showOrderLog(LeaseMyOrderLogEntity result);

    void finishRefresh();

    void onOrderStatusChanged();

    void onRefundCheckPassed(String intent);
}
