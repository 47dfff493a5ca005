/*
 * Callbacks the order-list presenter drives: showOrders for each loaded page and finishRefresh to
 * end a pull-to-refresh.
 */
package com.ym.butler.module.door.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DoorOrderEntity;

/**
 * 上门服务订单页面视图抽象
 */

public interface DoorOrderView extends BaseView {

    /**
     * 展示上门服务订单
     */
    void showOrders(DoorOrderEntity entity);

    void finishRefresh();
}
