/*
 * Receives the payment log loaded for one order.
 */
package com.ym.butler.module.lease.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeasePayLogEntity;

/**
 * <p/>
 * 支付记录View
 */

public interface OrderPayLogView extends BaseView{
    void showPayLog(LeasePayLogEntity result);
}
