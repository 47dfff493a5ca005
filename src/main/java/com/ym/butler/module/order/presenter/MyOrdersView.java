/*
 * Receives one page of orders from either a listing or a search request.
 */
package com.ym.butler.module.order.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.MyOrdersEntity;

public interface MyOrdersView extends BaseView {

    void showOrders(MyOrdersEntity result);

}
