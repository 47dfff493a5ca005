/*
 * Receives each loaded page of lease orders together with its page number.
 */
package com.ym.butler.module.lease.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeaseMyOrderListEntity;

/**
 * <p/>
 * 租赁订单列表View
 */

public interface OrderListView extends BaseView {
    void showOrderList(int page, LeaseMyOrderListEntity result);
}
