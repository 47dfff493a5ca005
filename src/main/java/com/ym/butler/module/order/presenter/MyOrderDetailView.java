/*
 * Receives an order's details and a signal that a status-change request returned a result.
 */
package com.ym.butler.module.order.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.MyOrderDetailEntity;

public interface MyOrderDetailView extends BaseView {

    void showOrderDetail(MyOrderDetailEntity result);
    void onOrderStatusChanged();

}
