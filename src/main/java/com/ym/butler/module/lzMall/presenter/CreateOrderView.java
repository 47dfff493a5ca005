package com.ym.butler.module.lzMall.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EMallCreateOrderEntity;

/**
 * 创建订单View
 */


public interface CreateOrderView extends BaseView {
    /**
     * 创建订单
     */

    void showOrder(EMallCreateOrderEntity entity);

    /**
     * 创建订单
     */

    void showOrderWithAddress(
            EMallCreateOrderEntity.DataBean.ShippingTypeListBean.ShippingAddressBean shippingAddress,
            EMallCreateOrderEntity entity);
}
