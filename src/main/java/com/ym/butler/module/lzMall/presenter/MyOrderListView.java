/*
 * Receives one order list response; no page number comes with it.
 */
package com.ym.butler.module.lzMall.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EMallMyOrdersEntity;

/**
 * 我的订单
 */

public interface MyOrderListView extends BaseView {
    void showOrderList(EMallMyOrdersEntity data);
}
