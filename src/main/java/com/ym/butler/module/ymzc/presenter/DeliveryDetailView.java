/*
 * A single callback that receives the delivery detail loaded by DeliveryDetailPresenter.
 */
package com.ym.butler.module.ymzc.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.YmzcDeliveryDetailEntity;

public interface DeliveryDetailView extends BaseView {
    void showDeliveryDetail(YmzcDeliveryDetailEntity entity);
}
