/*
 * Callbacks that the order-creation presenter invokes with parsed results, one for order creation
 * and one for product-order submission.
 */
package com.ym.butler.module.order.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.CreateOrderEntity;
import com.ym.butler.entity.DoOrderProductEntity;

public interface CreateOrderView extends BaseView {

    void showCreateOrder(CreateOrderEntity result);
    void showOrderProduct(DoOrderProductEntity result);

}
